/*
 * Binds ringtone rows and can host one feed ad inside a row's flAd container. convert fills the
 * cover, name and singer and chooses which row gets the ad slot. showFeedAd requests the ad from
 * the hosting AdBaseActivity and keeps the returned FeedAd, so later binds can reattach it. Ads
 * stay off until enableAds sets the flag and rebinds the list, and the request is sent at most
 * once per adapter.
 */
package com.obsadex.play.ui.home.adapter

import android.widget.FrameLayout
import com.obsadex.play.databinding.ItemHomeLayoutBinding
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cszs.freemusicasyoulike.R
import unnamed.AppVariant
import com.hncj.android.ad.core.FeedAd
import unnamed.ViewParentUtil
import unnamed.gone
import unnamed.visible

class HomeCopyRingtoneAdapter :
    BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemHomeLayoutBinding>>(R.layout.item_home_layout) {

    /**
     * Set before the first request so rebinding never starts a second ad load.
     */
    private var adStarted = false
    /**
     * Cached ad from the success callback; the second callback clears it.
     */
    private var feedAd: FeedAd? = null
    /**
     * Stays false until enableAds, so no ad is requested before then.
     */
    private var adEnabled = false

    // Re-attaches a cached feed ad and requests one the first time ads are enabled.
    private fun showFeedAd(layout: FrameLayout) {

        if (feedAd != null) {
            layout.removeAllViews()
            feedAd?.adView?.apply {
                // A view can have only one parent, so the ad view is detached from any earlier row
                // before addView.
                ViewParentUtil.removeFromParent(this)
                layout.addView(this)
            }
        }

        // Runs only for the first call after enableAds; a later call without a cached ad, or any
        // call before ads are enabled, hides the container.
        if (!adStarted && adEnabled) {
            adStarted = true
            (context as AdBaseActivity<*, *>).adStartFeed(
                layout,
                {
                    // Keeps the loaded ad so a recycled row can show it again without a new
                    // request.
                    feedAd = it
                }
            ) {
                feedAd = null
            }
        } else if (feedAd == null) {
            layout.gone()
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ItemHomeLayoutBinding>, item: RingtoneBean) {
        holder.dataBinding?.apply {
            Glide.with(imageView)
                .load(item.iconUrl)
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .centerCrop()
                .into(imageView)

            tvMusicName.text = item.musicName.trim()
            tvSinger.text = item.singer.trim()

            ivMore.gone()
            // No ad slot is handled when the variant hides feed ads or is ad free; flAd is then
            // left as it is.
            if (!AppVariant.isFeedAdHidden() && !AppVariant.isAdFreeVariant()) {
                if (data.size < 2) {
                    if (ProjectConfig.removeAdFeed) {
                        flAd.gone()
                    } else {

                        if (holder.layoutPosition == data.size - 1) {
                            flAd.visible()
                            showFeedAd(flAd)
                        }

                    }
                } else {
                    if (ProjectConfig.removeAdFeed) {
                        flAd.gone()
                    } else {

                        // With items present, the ad sits only in the row at position 1; every
                        // other row hides flAd so that recycled rows do not show an ad.
                        if (holder.layoutPosition == 1) {
                            flAd.visible()
                            showFeedAd(flAd)
                        } else {
                            flAd.gone()
                        }

                    }
                }
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds the visible rows, so the ad row calls showFeedAd again with the
     * flag now set.
     */
    fun enableAds() {
        adEnabled = true
        notifyDataSetChanged()
    }
}
