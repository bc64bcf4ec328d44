/*
 * Binds featured ringtone items with a Glide cover, using the app logo as both placeholder and
 * error image, plus the title and singer as given (not trimmed).
 */
package com.obsadex.play.ui.home.adapter

import com.obsadex.play.databinding.ItemSelectedLayoutBinding
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cszs.freemusicasyoulike.R

/**
 * 精选铃声
 */
class HomeSelectedAdapter :
    BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemSelectedLayoutBinding>>(R.layout.item_selected_layout) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSelectedLayoutBinding>,
        item: RingtoneBean
    ) {
        // Marking each holder non-recyclable means RecyclerView creates fresh holders rather than
        // reusing these rows.
        holder.setIsRecyclable(false)
        val binding = holder.dataBinding
        binding?.apply {
            Glide.with(ivCover).load(item.iconUrl)
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .centerCrop()
                .into(ivCover)

            tvTitle.text = item.musicName
            tvSinger.text = item.singer
        }
    }
}
