/*
 * Binds each SheetEntity's name, and its size with a count suffix, into item_my_sheet rows;
 * setText returns the holder, so the calls chain.
 */
package com.obsadex.play.ui.mymusic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.db.table.SheetEntity

/** The user's song sheets: name and song count. */
class MyMusicSheetAdapter : BaseQuickAdapter<SheetEntity, BaseViewHolder>(R.layout.item_my_sheet) {
    override fun convert(holder: BaseViewHolder, item: SheetEntity) {
        holder.setText(R.id.tv_title, item.name).setText(R.id.tv_size, "${item.size}首")
    }
}
