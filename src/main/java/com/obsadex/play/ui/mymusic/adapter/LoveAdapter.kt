/*
 * Turns liked-song entities into RingtoneBean for SongRowAdapter, with duration and play count as
 * text and the album as desc.
 */
package com.obsadex.play.ui.mymusic.adapter

import com.obsadex.play.db.table.MusicCollectionEntity
import com.obsadex.play.ui.home.viewmodel.RingtoneBean

class LoveAdapter : SongRowAdapter<MusicCollectionEntity>({
    RingtoneBean(it.musicId, it.uri, it.iconUri, it.title, it.artist, it.duration.toString(), it.playCount.toString(), it.album)
})
