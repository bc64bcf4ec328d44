/*
 * Declares the app's Room database over six entity tables and hands out one DAO per table. A
 * companion caches the built database and returns it from getInstance.
 */
package com.obsadex.play.db.daobase

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obsadex.play.App
import com.obsadex.play.db.dao.MusicCollectionDao
import com.obsadex.play.db.dao.OftenDao
import com.obsadex.play.db.dao.RingHistoryDao
import com.obsadex.play.db.dao.SearchHistoryDao
import com.obsadex.play.db.dao.SheetDao
import com.obsadex.play.db.dao.SheetMusicDao
import com.obsadex.play.db.table.MusicCollectionEntity
import com.obsadex.play.db.table.OftenEntity
import com.obsadex.play.db.table.RingHistoryEntity
import com.obsadex.play.db.table.SearchHistoryEntity
import com.obsadex.play.db.table.SheetEntity
import com.obsadex.play.db.table.SheetMusicEntity

/**
 * Version 1, with no migration added to the builder. Changing any entity's columns for an
 * installed copy needs a version bump and a migration, or Room throws on open.
 */
@Database(
    entities = [MusicCollectionEntity::class, RingHistoryEntity::class, OftenEntity::class,
        SheetEntity::class, SheetMusicEntity::class, SearchHistoryEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun musicCollectionDao(): MusicCollectionDao
    abstract fun ringHistoryDao(): RingHistoryDao
    abstract fun oftenDao(): OftenDao
    abstract fun sheetDao(): SheetDao
    abstract fun sheetMusicDao(): SheetMusicDao
    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {
        @Volatile
        private var db: AppDatabase? = null
        private var owner: App? = null

        /** One database per application object, opened on first use. */
        @JvmStatic
        fun getInstance(): AppDatabase = synchronized(this) {
            val app = App.instance
            // The cached database is reused only while App.instance is the object that built it.
            // Otherwise a new one is built and both fields are set, all inside the lock so two
            // threads cannot build at once.
            db?.takeIf { owner === app } ?: Room.databaseBuilder(app, AppDatabase::class.java, "music.db")
                .build().also { db = it; owner = app }
        }
    }
}
