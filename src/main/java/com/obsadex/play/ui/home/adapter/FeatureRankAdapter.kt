/*
 * Binds ranked ringtone rows for a BaseQuickAdapter list: each row loads the item's icon with
 * Glide, falling back to the app logo, and shows the trimmed song name and singer. Only the first
 * row shows the spacer view.
 */
package com.obsadex.play.ui.home.adapter

import com.obsadex.play.databinding.ItemFeatureRankBinding
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cszs.freemusicasyoulike.R
import unnamed.gone
import unnamed.visible

class FeatureRankAdapter : BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemFeatureRankBinding>>(R.layout.item_feature_rank) {

    /**
     * Fills the row's data binding; nothing is bound when the holder has no binding.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemFeatureRankBinding>, item: RingtoneBean) {
        holder.dataBinding?.apply {
            Glide.with(imageView)
                .load(item.iconUrl)
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .centerCrop()
                .into(imageView)

            tvMusicName.text = item.musicName.trim()
            tvSinger.text = item.singer.trim()

            // A layoutPosition of 0 (or a negative one) shows viewInterval, so only the top row
            // gets the gap; every other row hides it, which also resets recycled views.
            if (holder.layoutPosition <= 0) {
                viewInterval.visible()
            } else {
                viewInterval.gone()
            }
        }
    }
}
