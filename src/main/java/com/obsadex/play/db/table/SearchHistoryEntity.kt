package com.obsadex.play.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A search keyword; the id grows with each insert, so it orders the history. */
@Entity(tableName = "search_history")
data class SearchHistoryEntity(
    val name: String,
    @PrimaryKey(autoGenerate = true) var id: Int = 0
)
