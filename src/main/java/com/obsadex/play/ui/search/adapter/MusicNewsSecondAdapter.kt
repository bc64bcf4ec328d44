/*
 * Binds one NewsBeanItem cell of the nested grid that MusicNewsFirstAdapter builds, and shows only
 * the item's title.
 */
package com.obsadex.play.ui.search.adapter

import com.obsadex.play.databinding.ItemMusicNewsItemSecondBinding
import com.obsadex.play.repository.bean.NewsBeanItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cszs.freemusicasyoulike.R

class MusicNewsSecondAdapter: BaseQuickAdapter<NewsBeanItem,BaseDataBindingHolder<ItemMusicNewsItemSecondBinding>>(
    R.layout.item_music_news_item_second) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemMusicNewsItemSecondBinding>,
        item: NewsBeanItem
    ) {
        // dataBinding is nullable. When the holder has no binding, nothing is set and the title
        // keeps whatever it showed before.
        holder.dataBinding?.run {
            titleView.text = item.title
        }
    }
}
