/*
 * Binds RingListModel rows, each wrapping a musicItem, into numbered entries with a singer image,
 * title, artist and duration. Only the selected row shows the spectrum view.
 */
package com.obsadex.play.ui.play.adapter

import android.annotation.SuppressLint
import com.obsadex.play.databinding.ItemRingListBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cszs.freemusicasyoulike.R
import unnamed.gone
import unnamed.visible

@SuppressLint("SetTextI18n")
class RingListAdapter :
    BaseQuickAdapter<RingListModel, BaseDataBindingHolder<ItemRingListBinding>>(R.layout.item_ring_list) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemRingListBinding>,
        item: RingListModel
    ) {
        val binding = holder.dataBinding
        binding?.apply {

            val model = item.musicItem
            // Numbered from layoutPosition, so position 0 shows "1" and the numbers follow
            // on-screen order.
            tvNum.text = (holder.layoutPosition + 1).toString()

            Glide.with(imgSinger).load(model.iconUri)
                .into(imgSinger)
            tvTitle.text = model.title
            tvContent.text = "${model.artist} ｜${model.duration}秒"

            // Both branches set the spectrum view, so a recycled row loses an earlier selection
            // mark.
            if (item.select) {
                audioSpectrumView.visible()
            } else {
                audioSpectrumView.gone()
            }
        }
    }
}
