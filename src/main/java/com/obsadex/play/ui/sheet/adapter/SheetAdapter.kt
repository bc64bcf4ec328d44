/*
 * Shows a sheet's songs through SongRowAdapter, which reads each row's ringtoneBean. The title of
 * the row whose musicId equals the stored playing id is drawn selected.
 */
package com.obsadex.play.ui.sheet.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.db.table.SheetMusicEntity
import com.obsadex.play.ui.mymusic.adapter.SongRowAdapter

/** The songs of one sheet; the playing one is shown selected. */
class SheetAdapter : SongRowAdapter<SheetMusicEntity>({ it.ringtoneBean }) {
    private var playingMusicId: String? = null

    fun setPlayingMusicId(musicId: String?) {
        playingMusicId = musicId
        // Redraws every row, because both the row that was playing and the new one change state.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: SheetMusicEntity) {
        super.convert(holder, item)
        holder.getView<TextView>(R.id.tv_title).isSelected = item.musicId == playingMusicId
    }
}
