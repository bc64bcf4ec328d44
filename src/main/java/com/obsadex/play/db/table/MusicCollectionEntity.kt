package com.obsadex.play.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/** A collected (liked) song; insertTime orders the list and picks the oldest to trim. */
@Entity(tableName = "music_collection")
data class MusicCollectionEntity(
    @PrimaryKey val musicId: String,
    val title: String,
    val artist: String,
    val album: String,
    val uri: String,
    val iconUri: String,
    val duration: Int,
    val playCount: Int,
    var insertTime: Long = 0
) {
    @Ignore var isSelect: Boolean = false
    @Ignore var isEditMode: Boolean = false
}
