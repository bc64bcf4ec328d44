/*
 * Binds a mixed list of local songs and ad rows, where type 0 shows a song and type 1 hosts a feed
 * ad. Song rows load an icon according to the theme, shorten the title, read the collection state
 * from MusicCollectionRepository on an IO coroutine and let a tap toggle that state. One song row
 * can also carry a shared feed ad. That ad is requested through the hosting AdBaseActivity and
 * kept in feedAd, so later binds move the same ad view into whichever container is shown.
 */
package com.obsadex.play.ui.local.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obsadex.play.db.table.MusicCollectionEntity
import com.obsadex.play.databinding.ItemLocalLayoutBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.cszs.freemusicasyoulike.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppTheme
import unnamed.ViewParentUtil
import com.hncj.android.ad.core.FeedAd
import unnamed.LocalItem
import unnamed.MusicCollectionRepository
import unnamed.gone
import unnamed.visible

/**
 * The context must be an AdBaseActivity, because both ad paths cast it without a check.
 */
class LocalAdapter : BaseMultiItemQuickAdapter<LocalItem, BaseDataBindingHolder<ItemLocalLayoutBinding>>() {

    /**
     * Holds the last ad handed back by adStartFeed and is cleared to null by its close callback.
     */
    private var feedAd: FeedAd? = null
    /**
     * Stays false until enableFeedAd is called, and until then showFeedAd never starts a request.
     */
    private var feedEnabled = false
    /**
     * Once set, it is not cleared anywhere in this class, so adStartFeed runs at most once per
     * adapter through showFeedAd.
     */
    private var feedLoading = false

    init {
        // Item type 0 is a song row and type 1 is an ad row, and convert switches on the same
        // numbers.
        addItemType(0, R.layout.item_local_layout)
        addItemType(1, R.layout.item_ad)
    }

    fun enableFeedAd() {
        feedEnabled = true
        // Rebinding every row lets the ad row call showFeedAd again now that requests are allowed.
        notifyDataSetChanged()
    }

    private fun setFeedAd(ad: FeedAd?) {
        feedAd = ad
    }

    // Toggles the collection state of the item and stores or removes it accordingly.
    private fun onMoreClick(item: LocalItem, view: View) {
        // The flag is flipped before the coroutine runs, and the new state is taken at the tap:
        // selected means insert and unselected means delete.
        view.isSelected = !view.isSelected
        val collect = view.isSelected
        CoroutineScope(Dispatchers.IO).launch {
            if (!collect) {
                // A missing ringtone or id is passed as an empty string rather than skipping the
                // call.
                MusicCollectionRepository.delete(item.ringtone?.id ?: "")
                withContext(Dispatchers.Main) {
                    ToastUtil.showShort("删除成功")
                }
            } else {
                val music = item.ringtone
                // Absent fields default to empty strings, and any number text that does not parse,
                // such as "3:20", is stored as 0.
                val musicCollectionEntity = MusicCollectionEntity(
                    music?.id ?: "",
                    music?.musicName ?: "",
                    music?.singer ?: "",
                    music?.desc ?: "",
                    music?.url ?: "",
                    music?.iconUrl ?: "",
                    music?.duration?.toIntOrNull() ?: 0,
                    music?.playCount?.toIntOrNull() ?: 0,
                )
                MusicCollectionRepository.insert(musicCollectionEntity)
                withContext(Dispatchers.Main) {
                    ToastUtil.showShort("添加成功")
                }
            }
        }
    }

    // Reuses an already loaded feed ad and requests one once feed ads are enabled.
    private fun showFeedAd(container: FrameLayout) {
        val ad = feedAd
        if (ad != null) {
            container.removeAllViews()
            // A view can have only one parent, so the cached ad view is detached from its earlier
            // container before it is added here.
            ViewParentUtil.removeFromParent(ad.adView)
            container.addView(ad.adView)
        }
        if (feedLoading || !feedEnabled) return
        feedLoading = true
        (context as AdBaseActivity<*, *>).adStartFeed(
            container,
            { loaded -> setFeedAd(loaded) },
            onAdClosed = { setFeedAd(null) }
        )
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemLocalLayoutBinding>,
        item: LocalItem
    ) {
        when(item.itemType){
            0 ->{
                // Marking the holder as not recyclable keeps the ad view and async state of a row
                // from being reused by another row.
                holder.setIsRecyclable(false)
                val binding = holder.dataBinding ?: return

                // In either logo mode no icon is loaded and the layout's own image stays.
                if (!AppTheme.isLogoMode() && !AppTheme.isLogoAlt()) {
                    if (AppTheme.isSheetMode() || AppTheme.isSheetAlt()) {
                        Glide.with(binding.ivIcon)
                            .load(item.ringtone?.iconUrl)
                            .error(R.drawable.ic_item_play_sheet)
                            .placeholder(R.drawable.ic_item_play_sheet)
                            .centerCrop()
                            .into(binding.ivIcon)
                    } else {
                        Glide.with(binding.ivIcon)
                            .load(item.ringtone?.iconUrl)
                            .error(R.drawable.icon_app_logo)
                            .placeholder(R.drawable.icon_app_logo)
                            .centerCrop()
                            .into(binding.ivIcon)
                    }
                }

                // Maximum title length before it is cut off with "..."
                val maxLength =
                    when {
                        AppTheme.isLongTitle() -> 12
                        AppTheme.isTitleWide() -> 12
                        AppTheme.isTitleTight() -> 12
                        AppTheme.isTitleMid() -> 12
                        AppTheme.isAdHidden() -> 12
                        AppTheme.isAdOff() -> 12
                        AppTheme.isLogoMode() -> 12
                        AppTheme.isShortTitle() -> 100
                        AppTheme.isMidTitle() -> 100
                        AppTheme.isLogoAlt() -> 100
                        else -> 10
                    }
                item.ringtone?.musicName?.trim()?.let { name ->
                    binding.tvTitle.text = if (name.length > maxLength) {
                        name.substring(0, maxLength) + "..."
                    } else {
                        name
                    }
                }




                val singerName = item.ringtone?.singer?.trim()
                // Only the exact text "<unknown>" hides the singer, and a null singer still shows
                // the view.
                if (singerName == "<unknown>") {
                    binding.tvSinger.gone()
                } else {
                    binding.tvSinger.visible()
                    binding.tvSinger.text = singerName
                }

                val moreView = binding.ivMore
                // The collection lookup runs off the main thread and then sets the icon's selected
                // state on the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val entity = MusicCollectionRepository.queryOne(item.ringtone?.id ?: "")
                    withContext(Dispatchers.Main) {
                        moreView.isSelected = entity != null
                    }
                }
                moreView.setOnClickListener { v ->
                    onMoreClick(item, v)
                }
                // The more icon is set up but then hidden, so its click path is reached only if
                // another caller shows it again.
                binding.ivMore.gone()

                if (AppTheme.isFeedHidden()
                    || AppTheme.isAdHidden()
                    || AppTheme.isShortTitle()
                    || AppTheme.isMidTitle()
                    || AppTheme.isAdOff()
                    || AppTheme.isLogoMode()
                    || AppTheme.isLogoAlt()
                    || AppTheme.isSheetAlt()
                ) {
                    // Under these theme flags the method returns early, so the ad container keeps
                    // the visibility from the layout.
                    return
                }
                val adContainer = binding.flAd
                if(data.size < 2){
                    if (ProjectConfig.removeAdFeed) {
                        adContainer.gone()
                    } else if (holder.layoutPosition == data.size - 1) {
                        adContainer.visible()
                        showFeedAd(adContainer)
                    }
                } else {
                    if (ProjectConfig.removeAdFeed) {
                        adContainer.gone()
                    } else if (AppTheme.isSecondAd()) {
                        // In second-ad mode the ad sits on the row at layoutPosition 2, and
                        // otherwise it sits on position 1.
                        if (holder.layoutPosition == 2) {
                            adContainer.visible()
                            showFeedAd(adContainer)
                        } else {
                            adContainer.gone()
                        }
                    } else {
                        if (holder.layoutPosition == 1) {
                            adContainer.visible()
                            showFeedAd(adContainer)
                        } else {
                            adContainer.gone()
                        }
                    }
                }
            }
            1 ->{
                (context as AdBaseActivity<*,*>).adStartFeed(
                    holder.getView<ViewGroup>(R.id.ad_container)
                )
            }
        }
    }

}
