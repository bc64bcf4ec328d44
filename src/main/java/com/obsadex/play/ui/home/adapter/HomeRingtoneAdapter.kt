/*
 * Binds each recommended ringtone row by loading its cover, trimmed title and singer, then either
 * widening the ll_func layout or wiring a favourite toggle backed by MusicCollectionRepository,
 * depending on the AppChannel variant. One native feed ad is shown in flAd at a single fixed row,
 * unless ProjectConfig.removeAdFeed hides it. The ad state is shared by all rows. It is requested
 * at most once, only after enableFeedAd has been called, and the loaded ad view is attached again
 * to whichever ad row is bound next.
 */
package com.obsadex.play.ui.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obsadex.play.databinding.ItemHomeLayoutBinding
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
import unnamed.AppChannel
import unnamed.ViewParentUtil
import com.hncj.android.ad.core.FeedAd
import unnamed.MusicCollectionRepository
import unnamed.gone
import unnamed.visible

/**
 * 首页推荐铃声列表
 */
class HomeRingtoneAdapter :
    BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemHomeLayoutBinding>>(R.layout.item_home_layout) {

    /**
     * Set before the first request and never cleared, so later binds only attach the cached view
     * again and do not request another ad.
     */
    private var feedAdRequested = false
    /**
     * Stays false until enableFeedAd runs, so until then loadFeedAd does not issue a request.
     */
    private var feedAdEnabled = false
    /**
     * Set from the onFeedLoaded callback and cleared on a render error, so only a rendered ad is
     * attached again.
     */
    private var feedAd: FeedAd? = null

    private fun loadFeedAd(feedView: FrameLayout) {
        // Any cached ad is moved into this row's container first: the container is cleared, and
        // the view goes through AdViewHelper.prepare before addView.
        feedAd?.let { ad ->
            feedView.removeAllViews()
            ViewParentUtil.removeFromParent(ad.adView)
            feedView.addView(ad.adView)
        }
        if (feedAdRequested || !feedAdEnabled) {
            return
        }
        feedAdRequested = true
        // The adapter's context must be an AdBaseActivity, otherwise this cast throws.
        val ctx = context as AdBaseActivity<*, *>
        ctx.adStartFeed(
            feedView,
            onAdLoaded = { loaded ->
                feedAd = loaded
            },
            onAdFailed = {
                feedAd = null
            }
        )
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemHomeLayoutBinding>,
        item: RingtoneBean
    ) {
        val binding = holder.dataBinding
        // If dataBinding is null, nothing in the row is bound.
        binding?.apply {
            // 加载封面
            Glide.with(imageView).load(item.iconUrl)
                .error(R.drawable.icon_app_logo)
                .apply {
                    // The placeholder-variant build shows ic_placeholder while loading. All other
                    // builds show the app logo, which is also always the error image.
                    if (AppChannel.isPlaceholderVariant()) {
                        placeholder(R.drawable.ic_placeholder)
                    } else {
                        placeholder(R.drawable.icon_app_logo)
                    }
                }
                .centerCrop()
                .into(imageView)

            tvMusicName.text = item.musicName.trim()
            tvSinger.text = item.singer.trim()

            // Wide-layout builds only stretch ll_func to full width and get no favourite toggle.
            // The listed variants get neither.
            if (AppChannel.useWideLayout()) {
                root.findViewById<View>(R.id.ll_func)?.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else if (!AppChannel.isVariantT() &&
                !AppChannel.isVariantC() &&
                !AppChannel.isVariantG() &&
                !AppChannel.isVariantQ() &&
                !AppChannel.isVariantY() &&
                !AppChannel.isVariantS() &&
                !AppChannel.isVariantU() &&
                !AppChannel.isVariantL() &&
                !AppChannel.isVariantF() &&
                !AppChannel.isPlaceholderVariant()
            ) {
                // 检测是否收藏
                ivCollect.apply {
                    // The favourite state is read on the IO dispatcher and applied on Main, so the
                    // heart's selection appears shortly after the row binds, unless the row was
                    // rebound to another song meanwhile.
                    tag = item.id
                    CoroutineScope(Dispatchers.IO).launch {
                        val musicEntity =
                            MusicCollectionRepository.queryOne(item.id)
                        withContext(Dispatchers.Main) {
                            if (tag == item.id) isSelected = musicEntity != null
                        }
                    }
                    setOnClickListener {
                        // The UI flips first, and the new isSelected value, taken at the tap, then
                        // decides the write: false deletes by item.id, true inserts an entity.
                        isSelected = !isSelected
                        val collect = isSelected
                        CoroutineScope(Dispatchers.IO).launch {
                            if (!collect) {
                                MusicCollectionRepository.delete(item.id)
                                withContext(Dispatchers.Main) {
                                    ToastUtil.showShort("删除成功")
                                }
                            } else {
                                // duration and playCount are strings parsed to Int, and anything
                                // non-numeric is stored as 0. For example, "30" gives 30 and ""
                                // gives 0.
                                MusicCollectionRepository.insert(
                                    MusicCollectionEntity(
                                        musicId = item.id,
                                        title = item.musicName,
                                        artist = item.singer,
                                        album = item.desc,
                                        uri = item.url,
                                        iconUri = item.iconUrl,
                                        duration = item.duration.toIntOrNull() ?: 0,
                                        playCount = item.playCount.toIntOrNull() ?: 0
                                    )
                                )
                                withContext(Dispatchers.Main) {
                                    ToastUtil.showShort("添加成功")
                                }
                            }
                        }
                    }
                }
            }

            // The listed variants skip the ad block entirely, and flAd is left as the layout
            // defines it.
            if (
                !AppChannel.isVariantZ() &&
                !AppChannel.isVariantQ() &&
                !AppChannel.isVariantY() &&
                !AppChannel.isVariantS() &&
                !AppChannel.isVariantL() &&
                !AppChannel.isVariantF() &&
                !AppChannel.isPlaceholderVariant()
            ) {
                // 加载广告
                if (data.size < 2) {
                    if (ProjectConfig.removeAdFeed) {
                        // 去广告
                        flAd.gone()
                    } else {
                        if (holder.layoutPosition == data.size - 1) {
                            flAd.visible()
                            loadFeedAd(flAd)
                        }
                    }
                } else {
                    if (ProjectConfig.removeAdFeed) {
                        // 去广告
                        flAd.gone()
                    } else {
                        if (AppChannel.isVariantI() || AppChannel.isVariantU()) {
                            if (holder.layoutPosition == 2) {
                                flAd.visible()
                                loadFeedAd(flAd)
                            } else {
                                flAd.gone()
                            }
                        } else {
                            if (holder.layoutPosition == 1) {
                                flAd.visible()
                                loadFeedAd(flAd)
                            } else {
                                flAd.gone()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebinding every row makes the ad row call loadFeedAd again, now with the flag set, so the
     * single request is issued.
     */
    fun enableFeedAd() {
        feedAdEnabled = true
        notifyDataSetChanged()
    }
}
