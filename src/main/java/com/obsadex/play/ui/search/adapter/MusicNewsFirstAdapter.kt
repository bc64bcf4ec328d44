/*
 * Renders each NewsBean as a row that holds its own nested four-column grid.
 * MusicNewsSecondAdapter fills the grid's cells from the NewsBeanItem entries the bean holds.
 */
package com.obsadex.play.ui.search.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.obsadex.play.databinding.ItemMusicNewsItemFirstBinding
import com.obsadex.play.repository.bean.NewsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cszs.freemusicasyoulike.R

class MusicNewsFirstAdapter: BaseQuickAdapter<NewsBean,BaseDataBindingHolder<ItemMusicNewsItemFirstBinding>>(
    R.layout.item_music_news_item_first) {


    override fun convert(
        holder: BaseDataBindingHolder<ItemMusicNewsItemFirstBinding>,
        item: NewsBean
    ) {
        holder.dataBinding?.run {
            // A new inner adapter and grid layout manager are made on every bind. The bean itself
            // is passed to setList as the item collection, so a recycled row never keeps the
            // previous bean's cells.
            val secondAdapter = MusicNewsSecondAdapter()
            recyclerView.layoutManager = GridLayoutManager(context,4)
            recyclerView.adapter = secondAdapter
            secondAdapter.setList(item)
        }
    }
}
