/*
 * Binds RingBillBean rows. A CREATE-type entry becomes a fixed create tile with its own icon and
 * text, and every other type shows the item's title, song count and cover image.
 */
package com.obsadex.play.ui.play.adapter

import com.obsadex.play.databinding.ItemRingBellBinding
import com.obsadex.play.repository.bean.RingBillBean
import com.obsadex.play.repository.bean.RingBillTypeEnum
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cszs.freemusicasyoulike.R

class RingBellAdapter :
    BaseQuickAdapter<RingBillBean, BaseDataBindingHolder<ItemRingBellBinding>>(R.layout.item_ring_bell) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemRingBellBinding>,
        item: RingBillBean
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            if (item.type == RingBillTypeEnum.CREATE) {
                tvTitle.text = "创建铃单"
                tvContent.text = "登录后可创建"
                Glide.with(imageView)
                    .load(R.drawable.icon_my_ring_bill_create)
                    .error(R.drawable.icon_app_logo)
                    .centerCrop()
                    .into(imageView)
            } else {
                // Nulls fall back to defaults: a missing title shows empty, and a missing count
                // shows "0", so count "12" reads "12首" and a null count reads "0首".
                tvTitle.text = item.title ?: ""
                tvContent.text = (item.count ?: "0") + "首"
                Glide.with(imageView)
                    .load(item.headUrl ?: R.drawable.icon_app_logo)
                    .error(R.drawable.icon_app_logo)
                    .centerCrop()
                    .into(imageView)
            }
        }
    }
}
