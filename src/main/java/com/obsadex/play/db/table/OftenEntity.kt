package com.obsadex.play.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A played song with the comma-separated times of its plays (insertTimes). */
@Entity(tableName = "often")
data class OftenEntity(
    var musicId: String,
    var musicUrl: String,
    var musicIconUrl: String,
    var musicName: String,
    var musicSinger: String,
    var musicDuration: String,
    var musicPlayCount: String,
    var musicDesc: String,
    var updateTime: Long,
    var insertTimes: String,
    @PrimaryKey(autoGenerate = true) var id: Int = 0
)
