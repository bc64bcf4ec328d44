package com.obsadex.play.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/** A user song sheet; size counts its songs. */
@Entity(tableName = "sheet")
data class SheetEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var name: String = "",
    var size: Int = 0,
    var createTime: Long = 0,
    var updateTime: Long = 0
) : Serializable
