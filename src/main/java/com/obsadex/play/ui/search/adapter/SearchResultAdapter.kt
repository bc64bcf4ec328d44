/*
 * Binds search result rows of RingtoneBean with cover art, name and singer, then adds
 * layout-specific extras chosen through ThemeUtil. These are a full-width function bar, a divider
 * hidden on the first row, or a favorite toggle stored through MusicCollectionRepository. When ads
 * are not hidden, one row hosts a feed ad whose view is cached in the adapter so later binds can
 * reattach it. showFeedAd asks the hosting AdBaseActivity for the ad at most once, and only while
 * feedAdEnabled is true. The activity's callbacks fill and clear feedAd.
 */
package com.obsadex.play.ui.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obsadex.play.databinding.ItemSearchResultBinding
import com.obsadex.play.db.table.MusicCollectionEntity
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.cszs.freemusicasyoulike.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hncj.android.ad.core.FeedAd
import unnamed.MusicCollectionRepository
import unnamed.ViewParentUtil
import unnamed.ThemeUtil
import unnamed.gone
import unnamed.visible

class SearchResultAdapter :
    BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemSearchResultBinding>>(R.layout.item_search_result) {

    /**
     * Holds the loaded ad passed to onAdLoaded and reuses it across binds. It is null until an ad
     * loads and again after onAdClosed.
     */
    private var feedAd: FeedAd? = null
    private var feedAdEnabled: Boolean = false
    /**
     * Set once the request is made, so rebinding the ad row never sends a second request.
     */
    private var feedAdRequested: Boolean = false

    override fun convert(holder: BaseDataBindingHolder<ItemSearchResultBinding>, item: RingtoneBean) {
        holder.dataBinding?.run {
            // A failed load always falls back to the app logo, while the placeholder is picked by
            // theme below.
            val requestBuilder = Glide.with(ivIcon).load(item.iconUrl).error(R.drawable.icon_app_logo)
            if (ThemeUtil.isDarkTheme()) {
                requestBuilder.placeholder(R.drawable.ic_placeholder)
            } else {
                requestBuilder.placeholder(R.drawable.icon_app_logo)
            }
            requestBuilder.centerCrop().into(ivIcon)

            // Trimming keeps leading and trailing whitespace from the source data out of the row
            // text.
            tvMusicName.text = item.musicName.trim()
            tvSinger.text = item.singer.trim()

            // Only the first matching branch runs, so the favorite toggle exists only in the
            // default layout. Wide, compact, tablet, watch and TV layouts do not get it.
            when {
                ThemeUtil.isWideLayout() -> {
                    val llFunc = root.findViewById<View>(R.id.ll_func)
                    llFunc?.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                ThemeUtil.isCompactLayout() -> {
                    val vLine = root.findViewById<View>(R.id.v_line)
                    // The divider is hidden only above the first row. Position 0 is GONE, and
                    // position 1 onward is VISIBLE.
                    vLine?.visibility = if (holder.layoutPosition == 0) View.GONE else View.VISIBLE
                }

                ThemeUtil.isTablet() || ThemeUtil.isWatch() || ThemeUtil.isTv() -> {}

                else -> {
                    val favoriteView = ivFavorite
                    // The starting favorite state is read on the IO dispatcher and applied on
                    // Main. A stored entity for item.id means the toggle is selected, unless the
                    // row was rebound to another song meanwhile.
                    favoriteView.tag = item.id
                    CoroutineScope(Dispatchers.IO).launch {
                        val favoriteEntity = MusicCollectionRepository.queryOne(item.id)
                        withContext(Dispatchers.Main) {
                            if (favoriteView.tag == item.id) favoriteView.isSelected = favoriteEntity != null
                        }
                    }

                    favoriteView.setOnClickListener {
                        // The selection flips before the write, and the new state, taken at the
                        // tap, decides the action. Deselected deletes by item.id, and selected
                        // inserts an entity built from the item.
                        it.isSelected = !it.isSelected
                        val favorite = it.isSelected
                        CoroutineScope(Dispatchers.IO).launch {
                            if (!favorite) {
                                MusicCollectionRepository.delete(item.id)
                                withContext(Dispatchers.Main) { ToastUtil.showShort("删除成功") }
                            } else {
                                // duration and playCount arrive as strings. A value such as "3:20"
                                // is stored as 0 because toIntOrNull returns null for it.
                                val entity = MusicCollectionEntity(
                                    musicId = item.id,
                                    title = item.musicName,
                                    artist = item.singer,
                                    album = item.desc,
                                    uri = item.url,
                                    iconUri = item.iconUrl,
                                    duration = item.duration.toIntOrNull() ?: 0,
                                    playCount = item.playCount.toIntOrNull() ?: 0
                                )
                                MusicCollectionRepository.insert(entity)
                                withContext(Dispatchers.Main) { ToastUtil.showShort("添加成功") }
                            }
                        }
                    }
                }
            }

            // 广告展示
            if (!ThemeUtil.isHidingAds() && !ThemeUtil.isWatch() && !ThemeUtil.isTv() && !ThemeUtil.isDarkTheme()) {
                // A single row has no row 1, so the ad goes on the last row, the only one.
                if (data.size < 2) {
                    // ProjectConfig.removeAdFeed hides the ad slot whatever the position.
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
                        // The ad slot is the second row, layout position 1. Every other row hides
                        // flAd so a recycled holder does not keep the ad.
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

    private fun showFeedAd(container: FrameLayout) {
        // A cached ad view is moved into this container. removeAllViews clears its old contents
        // first, and FeedAdHelper.prepare runs before addView.
        val ad = feedAd
        if (ad != null) {
            container.removeAllViews()
            ViewParentUtil.removeFromParent(ad.adView)
            container.addView(ad.adView)
        }

        // Request the feed ad only once, and only while enabled
        if (!feedAdRequested && feedAdEnabled) {
            feedAdRequested = true
            // The adapter's context is cast to AdBaseActivity, so the adapter must be used inside
            // such an activity or this cast throws ClassCastException.
            val activity = context as AdBaseActivity<*, *>
            activity.adStartFeed(container, onAdLoaded = { adLoaded ->
                feedAd = adLoaded
            }, onAdClosed = {
                feedAd = null
            })
        } else if (ad == null) {
            // Any call that neither starts a request nor has a cached ad leaves the container gone.
            container.gone()
        }
    }

    /** Rebinding every row lets the ad row call showFeedAd again, now allowed to request. */
    fun enableFeedAd() {
        feedAdEnabled = true
        notifyDataSetChanged()
    }
}
