package com.obsadex.play.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/** A recently played song, one row per musicId; insertTime is the last play. */
@Entity(tableName = "ring_history")
data class RingHistoryEntity(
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
