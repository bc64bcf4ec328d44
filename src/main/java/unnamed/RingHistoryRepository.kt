/*
 * Runs each history DAO call on Dispatchers.IO, so callers can suspend from the main thread. Only
 * insert adds anything: it stamps the row with the current time before writing it.
 */
package unnamed

import com.obsadex.play.db.daobase.AppDatabase
import com.obsadex.play.db.table.RingHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Recently played songs, newest first; playing a song again moves it to the top. */
object RingHistoryRepository {

    suspend fun insert(entity: RingHistoryEntity) = withContext(Dispatchers.IO) {
        // The time is set on the caller's entity object itself, so the caller sees insertTime
        // change.
        entity.insertTime = System.currentTimeMillis()
        AppDatabase.getInstance().ringHistoryDao().insert(entity)
    }

    suspend fun queryAll(): MutableList<RingHistoryEntity> = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().ringHistoryDao().queryAll()
    }

    suspend fun queryByTitle(title: String): MutableList<RingHistoryEntity> = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().ringHistoryDao().queryByTitle(title)
    }

    /**
     * Rows are removed by musicId, not by title.
     */
    suspend fun delete(musicId: String) = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().ringHistoryDao().delete(musicId)
    }
}
