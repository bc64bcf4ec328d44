/*
 * Binds SongListEntity rows for a list that can page through LoadMoreModule. Each row shows the
 * ringtone's cover through Glide, with the logo as placeholder and error image, plus the trimmed
 * title and singer.
 */
package com.obsadex.play.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cszs.freemusicasyoulike.R
import unnamed.SongListEntity

/** A paged song list: cover, title and singer of each row's ringtone. */
class SongListAdapter : BaseQuickAdapter<SongListEntity, BaseViewHolder>(R.layout.item_song_list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SongListEntity) {
        // An entity without a ringtone returns before any binding, so a recycled holder keeps what
        // its previous row showed.
        val song = item.ringtone ?: return
        Glide.with(holder.itemView).load(song.iconUrl)
            .error(R.drawable.icon_app_logo).placeholder(R.drawable.icon_app_logo).centerCrop()
            .into(holder.getView<ImageView>(R.id.iv_song_cover))
        holder.setText(R.id.tv_song_title, song.musicName.trim())
        holder.setText(R.id.tv_song_singer, song.singer.trim())
    }
}
