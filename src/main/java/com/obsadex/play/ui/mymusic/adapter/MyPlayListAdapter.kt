/*
 * Shows the stored song sheets as rows: setData wraps each sheet and replaces the whole list, and
 * convert writes the sheet's name and song count.
 */
package com.obsadex.play.ui.mymusic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.db.table.SheetEntity
import unnamed.PlayListItem

/** The sheets page's rows, each a sheet wrapped in a PlayListItem of type 0. */
class MyPlayListAdapter : BaseQuickAdapter<PlayListItem, BaseViewHolder>(R.layout.item_my_sheet) {
    fun setData(sheets: List<SheetEntity>) = setList(sheets.map { PlayListItem(itemType = 0, sheet = it) })

    override fun convert(holder: BaseViewHolder, item: PlayListItem) {
        // A row without a sheet returns early, so a recycled view keeps the text it last showed.
        val sheet = item.sheet ?: return
        holder.setText(R.id.tv_title, sheet.name).setText(R.id.tv_size, "${sheet.size}首")
    }
}
