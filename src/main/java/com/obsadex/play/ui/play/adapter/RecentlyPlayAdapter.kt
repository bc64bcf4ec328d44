/*
 * Binds RingHistoryEntity rows into the recently-play item layout and reports whether every row is
 * selected. Each bind writes the number, title, trimmed artist and edit-mode checkbox. It then
 * applies the image and like-icon handling of the first matching AppVariant style, and in interval
 * style shows the interval view only on the top row. isSelect and isEditMode live on the entities
 * and are only read here, so the host must rebind rows after it changes them.
 */
package com.obsadex.play.ui.play.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isVisible
import com.obsadex.play.databinding.ItemRecentlyPlayBinding
import com.obsadex.play.db.table.RingHistoryEntity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cszs.freemusicasyoulike.R
import unnamed.AppVariant
import unnamed.invisible
import unnamed.visible

class RecentlyPlayAdapter :
    BaseQuickAdapter<RingHistoryEntity, BaseDataBindingHolder<ItemRecentlyPlayBinding>>(R.layout.item_recently_play) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemRecentlyPlayBinding>,
        item: RingHistoryEntity
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            // indexOf uses equals, so index 0 shows "1" and index 4 shows "5"; two equal entries
            // both show the first one's number.
            tvNum.text = (data.indexOf(item) + 1).toString()
            tvTitle.text = item.title
            tvSinger.text = item.artist.trim().toString()

            checkBox.isChecked = item.isSelect
            // Edit mode shows the checkbox and, in the logo and play-sheet branches, hides
            // iv_like_play, so only one of the two appears per row.
            checkBox.visibility = if (item.isEditMode) View.VISIBLE else View.GONE

            // Logo styles get the app logo as placeholder and error image; play-sheet style gets
            // its own icon below.
            if (AppVariant.isFirstLogoStyle() || AppVariant.isSecondLogoStyle() || AppVariant.isThirdLogoStyle() || AppVariant.isIntervalStyle() || AppVariant.isFourthLogoStyle()) {
                // A layout without this id returns null from getViewOrNull, and the load is
                // skipped.
                holder.getViewOrNull<ImageView>(R.id.imageView)?.let {
                    Glide.with(it).load(item.iconUri)
                        .error(R.drawable.icon_app_logo)
                        .placeholder(R.drawable.icon_app_logo)
                        .into(it)
                }
                holder.getViewOrNull<View>(R.id.iv_like_play)?.let {
                    it.isVisible = !item.isEditMode

                }
            } else if (AppVariant.isPlaySheetStyle()) {
                holder.getViewOrNull<ImageView>(R.id.imageView)?.let {
                    Glide.with(it).load(item.iconUri)
                        .error(R.drawable.ic_item_play_sheet)
                        .placeholder(R.drawable.ic_item_play_sheet)
                        .into(it)
                }
                holder.getViewOrNull<View>(R.id.iv_like_play)?.let {
                    it.isVisible = !item.isEditMode
                }
            } else if (AppVariant.isThumbnailStyle()) {
                // Thumbnail style loads into an ImageFilterView and leaves iv_like_play unchanged.
                holder.getViewOrNull<ImageFilterView>(R.id.iv_thumbnail)?.let {
                    Glide.with(it)
                        .load(item.iconUri)
                        .error(R.drawable.icon_app_logo)
                        .placeholder(R.drawable.icon_app_logo)
                        .into(it)
                }
            }

            if (AppVariant.isIntervalStyle()) {
                root.findViewById<View?>(R.id.view_interval)?.let {
                    // Both branches assign the view, so recycled holders do not keep the first
                    // row's marker; position 0 calls visible(), and every later position calls
                    // invisible().
                    if (holder.layoutPosition <= 0) {
                        it.visible()
                    } else {
                        it.invisible()
                    }
                }

            }

        }
    }

    fun isAllSelected(): Boolean {
        // An empty list yields true here, because all holds for no elements.
        return data.all { it.isSelect }
    }
}
