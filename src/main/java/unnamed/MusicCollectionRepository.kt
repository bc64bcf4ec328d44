/*
 * Wraps the music collection DAO in suspend calls that each run on the IO dispatcher. Inserts hold
 * one shared lock so the duplicate check, insert and size trim run as one step; the other calls
 * take no lock.
 */
package unnamed

import com.obsadex.play.db.daobase.AppDatabase
import com.obsadex.play.db.table.MusicCollectionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MusicCollectionRepository {

    /**
     * Volatile so every thread sees the same monitor object; only this object can replace it.
     */
    @Volatile
    var lock = Any()
        private set

    suspend fun queryAll(): MutableList<MusicCollectionEntity> = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().musicCollectionDao().queryAll()
    }

    suspend fun queryByTitle(title: String) = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().musicCollectionDao().queryByTitle(title)
    }

    suspend fun queryOne(musicId: String) = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().musicCollectionDao().queryOne(musicId)
    }

    suspend fun delete(musicId: String) = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().musicCollectionDao().delete(musicId)
    }

    /**
     * Re-inserting an existing musicId removes the old row first, so the entry gets a fresh
     * insertTime instead of a second row.
     */
    suspend fun insert(data: MusicCollectionEntity) = withContext(Dispatchers.IO) {
        synchronized(lock){
            val one = AppDatabase.getInstance().musicCollectionDao().queryOne(data.musicId)

            if(one != null){
                AppDatabase.getInstance().musicCollectionDao().delete(one.musicId)
            }

            data.insertTime = java.lang.System.currentTimeMillis()
            AppDatabase.getInstance().musicCollectionDao().insert(data)
            // Trims at most one row per insert: with 201 rows after inserting, the row returned by
            // queryOldest is deleted, leaving 200.
            if (AppDatabase.getInstance().musicCollectionDao().count() > 200) {
                val queryOldestMusic = AppDatabase.getInstance().musicCollectionDao().queryOldest()
                queryOldestMusic?.let {
                    AppDatabase.getInstance().musicCollectionDao().delete(it.musicId)
                }
            }
        }
    }

    suspend fun delete(data: MusicCollectionEntity) = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().musicCollectionDao().delete(data)
    }

}
