package com.obsadex.play.ui.play.adapter

import androidx.constraintlayout.utils.widget.ImageFilterView
import com.obsadex.play.databinding.ItemMySearchBinding
import com.obsadex.play.db.table.MusicCollectionEntity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cszs.freemusicasyoulike.R
import unnamed.AppVariant

/**
 * Search results from the collection table show only the trimmed title and artist. A cover is
 * loaded only in thumbnail style.
 */
class MyCollectionSearchAdapter :
    BaseQuickAdapter<MusicCollectionEntity, BaseDataBindingHolder<ItemMySearchBinding>>(R.layout.item_my_search) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemMySearchBinding>,
        item: MusicCollectionEntity
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            tvSingerName.text = item.artist.trim().toString()
            tvSong.text = item.title.trim().toString()
            if (AppVariant.isThumbnailStyle()) {
                // The view is looked up null-safely, so a layout without iv_thumbnail is simply
                // skipped.
                root.findViewById<ImageFilterView?>(R.id.iv_thumbnail)?.let {
                    Glide.with(it).load(item.iconUri).error(R.drawable.icon_app_logo)
                        .placeholder(R.drawable.icon_app_logo).into(it)
                }
            }

        }
    }
}
