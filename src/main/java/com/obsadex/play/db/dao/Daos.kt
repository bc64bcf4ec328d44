/*
 * Declares Room queries for six tables, and Room generates their implementations. Each call blocks
 * on the caller's thread, and the builder here does not allow main-thread queries. List results
 * come back sorted by a time or id column, and title searches match a substring anywhere in the
 * stored name.
 */
package com.obsadex.play.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obsadex.play.db.table.MusicCollectionEntity
import com.obsadex.play.db.table.OftenEntity
import com.obsadex.play.db.table.RingHistoryEntity
import com.obsadex.play.db.table.SearchHistoryEntity
import com.obsadex.play.db.table.SheetEntity
import com.obsadex.play.db.table.SheetMusicEntity

@Dao
interface MusicCollectionDao {
    @Query("SELECT * FROM music_collection ORDER BY insertTime DESC")
    fun queryAll(): MutableList<MusicCollectionEntity>

    /**
     * The argument sits between two % wildcards, so an empty title matches every row, and a typed
     * % or _ also acts as a wildcard. SQLite LIKE ignores ASCII case, so "rain" finds "Rain Song".
     */
    @Query("SELECT * FROM music_collection WHERE title LIKE '%' || :title || '%' ORDER BY insertTime DESC")
    fun queryByTitle(title: String): MutableList<MusicCollectionEntity>

    /**
     * Null when no row has that musicId.
     */
    @Query("SELECT * FROM music_collection WHERE musicId = :musicId LIMIT 1")
    fun queryOne(musicId: String): MusicCollectionEntity?

    @Query("DELETE FROM music_collection WHERE musicId = :musicId")
    fun delete(musicId: String)

    /**
     * REPLACE deletes any row with the same musicId before writing, so collecting a song again
     * keeps one row and takes the new insertTime.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: MusicCollectionEntity)

    @Query("SELECT COUNT(*) FROM music_collection")
    fun count(): Int

    @Query("SELECT * FROM music_collection ORDER BY insertTime ASC LIMIT 1")
    fun queryOldest(): MusicCollectionEntity?

    @Delete
    fun delete(entity: MusicCollectionEntity)
}

@Dao
interface RingHistoryDao {
    @Query("SELECT * FROM ring_history ORDER BY insertTime DESC")
    fun queryAll(): MutableList<RingHistoryEntity>

    @Query("SELECT * FROM ring_history WHERE title LIKE '%' || :title || '%' ORDER BY insertTime DESC")
    fun queryByTitle(title: String): MutableList<RingHistoryEntity>

    /**
     * Same-key replace: playing a song again leaves a single history row holding the latest
     * values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: RingHistoryEntity)

    @Query("DELETE FROM ring_history WHERE musicId = :musicId")
    fun delete(musicId: String)
}

@Dao
interface OftenDao {
    @Query("SELECT * FROM often ORDER BY updateTime DESC")
    fun queryAll(): List<OftenEntity>

    @Query("SELECT * FROM often WHERE musicName LIKE '%' || :title || '%' ORDER BY updateTime DESC")
    fun queryByTitle(title: String): List<OftenEntity>

    /**
     * musicId is not this table's key, so the result is a list that can hold several rows or none.
     */
    @Query("SELECT * FROM often WHERE musicId = :musicId")
    fun queryByMusicId(musicId: String): List<OftenEntity>

    /**
     * An entity with id 0 gets a fresh id. Inserting one whose id already exists fails, since no
     * conflict strategy is set.
     */
    @Insert
    fun insert(entity: OftenEntity)

    /**
     * Matches the row by id, so the entity must come from a query. A new object with id 0 updates
     * nothing.
     */
    @Update
    fun update(entity: OftenEntity)

    @Delete
    fun delete(entity: OftenEntity)
}

@Dao
interface SheetDao {
    @Query("SELECT * FROM sheet ORDER BY createTime ASC")
    fun queryAll(): List<SheetEntity>

    @Query("SELECT * FROM sheet WHERE name = :name")
    fun queryByName(name: String): List<SheetEntity>

    @Query("SELECT * FROM sheet WHERE id = :id")
    fun queryById(id: Int): List<SheetEntity>

    @Insert
    fun insert(entity: SheetEntity)

    @Update
    fun update(entity: SheetEntity)

    @Delete
    fun delete(entity: SheetEntity)
}

@Dao
interface SheetMusicDao {
    @Query("SELECT * FROM sheet_music WHERE sheetId = :sheetId ORDER BY createTime ASC")
    fun queryBySheetId(sheetId: Int): MutableList<SheetMusicEntity>

    /**
     * The same song can be added to a sheet more than once, so this returns a list. An empty list
     * means the song is not in the sheet.
     */
    @Query("SELECT * FROM sheet_music WHERE sheetId = :sheetId AND musicId = :musicId")
    fun queryBySheetIdAndMusicId(sheetId: Int, musicId: String): List<SheetMusicEntity>

    @Query("SELECT * FROM sheet_music WHERE sheetId = :sheetId AND musicName LIKE '%' || :title || '%' ORDER BY createTime ASC")
    fun queryByTitle(sheetId: Int, title: String): List<SheetMusicEntity>

    @Insert
    fun insert(entity: SheetMusicEntity)

    @Delete
    fun delete(entity: SheetMusicEntity)
}

@Dao
interface SearchHistoryDao {
    @Query("SELECT * FROM search_history ORDER BY id DESC")
    fun queryAll(): List<SearchHistoryEntity>

    @Query("SELECT * FROM search_history WHERE name = :name LIMIT 1")
    fun queryByName(name: String): SearchHistoryEntity?

    @Query("SELECT * FROM search_history ORDER BY id ASC LIMIT 1")
    fun queryEarliest(): SearchHistoryEntity?

    @Query("SELECT COUNT(*) FROM search_history")
    fun count(): Int

    @Insert
    fun insert(entity: SearchHistoryEntity)

    @Query("DELETE FROM search_history WHERE id = :id")
    fun delete(id: Int)

    @Query("DELETE FROM search_history")
    fun deleteAll()
}
