/*
 * Binds NewsBeanItem rows that show a title and an image, which Glide loads from the item's
 * img_url.
 */
package com.obsadex.play.ui.search.adapter

import com.obsadex.play.databinding.ItemNewBinding
import com.obsadex.play.repository.bean.NewsBeanItem
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cszs.freemusicasyoulike.R

class NewsAdapter: BaseQuickAdapter<NewsBeanItem,BaseDataBindingHolder<ItemNewBinding>>(
    R.layout.item_new) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemNewBinding>,
        item: NewsBeanItem
    ) {
        holder.dataBinding?.run {
            titleView.text = item.title
            // Glide.with(root) ties the load to the row view's lifecycle. into(imageView) replaces
            // any request still pending on a recycled view, so stale images do not land here.
            Glide.with(root).load(item.img_url).into(imageView)
        }
    }

}
