/*
 * Keeps a play-frequency record per track in the database and lists the tracks played at least
 * three times in the last seven days. Each record's insertTimes is a comma-separated list of
 * millisecond timestamps: insert appends one per accepted play, and each query pass drops stamps
 * older than a week, counts the rest and writes the pruned record back. queryAll publishes its
 * result through oftenLiveData on the main thread, while queryList and queryByTitleBackList return
 * theirs. insert calls queryAll after each accepted write, so observers get an updated list
 * without calling it themselves.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.obsadex.play.db.daobase.AppDatabase
import com.obsadex.play.db.table.OftenEntity
import com.obsadex.play.db.table.RingHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import snow.player.audio.MusicItem

object OftenRepository {
    /**
     * Only written on Dispatchers.Main by queryAll, so observers receive a list whose records have
     * just been pruned and saved.
     */
    val oftenLiveData = MutableLiveData<List<OftenEntity>>()
    suspend fun queryAll() {
        withContext(Dispatchers.IO) {
            // The cutoff is seven days before now: 7*24*60*60*1000 = 604,800,000 ms.
            val week = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
            val resultList = ArrayList<OftenEntity>()
            AppDatabase.getInstance().oftenDao().queryAll().forEach {
                // Empty pieces are dropped, so a leading comma left by pruning does not reach
                // toLong.
                val timeList = it.insertTimes.split(",").filter { time -> time.isNotEmpty() }
                var count = 0
                if (timeList.isNotEmpty()) {
                    timeList.forEachIndexed { index, insertTime ->
                        if (insertTime.toLong() >= week) {
                            ++count
                        } else {
                            // The first stamp has no comma before it, so it is removed alone, and
                            // later stamps are removed with their leading comma. For example,
                            // "100,200,900" with a cutoff of 500 becomes ",200,900", then ",900",
                            // and counts 1.
                            if (index == 0) {
                                it.insertTimes = it.insertTimes.replace(insertTime, "")
                            } else {
                                it.insertTimes = it.insertTimes.replace(",$insertTime", "")
                            }
                        }
                    }
                }
                // A record is listed only with three or more plays inside the week. Older stamps
                // never count.
                if (count >= 3) {
                    resultList.add(it)
                }
                // Every record is saved whether it is listed or not, so old stamps are removed
                // from the stored row as well.
                AppDatabase.getInstance().oftenDao().update(it)
            }
            // LiveData.value may only be set on the main thread, hence the switch from IO.
            withContext(Dispatchers.Main) {
                oftenLiveData.value = resultList
            }
        }
    }

    suspend fun delete(oftenEntity: OftenEntity) {
        withContext(Dispatchers.IO) {
            AppDatabase.getInstance().oftenDao().delete(oftenEntity)
        }
    }

    /**
     * Same pruning and three-play rule as queryAll, limited to records matched by title. A null
     * DAO result yields an empty list. Listed records are returned as RingHistoryEntity, and
     * nothing is published.
     */
    suspend fun queryByTitleBackList(titleStr: String): List<RingHistoryEntity> {
        return withContext(Dispatchers.IO) {
            val week = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
            val resultList = ArrayList<RingHistoryEntity>()
            AppDatabase.getInstance().oftenDao().queryByTitle(titleStr)?.forEach {
                val timeList = it.insertTimes.split(",").filter { time -> time.isNotEmpty() }
                var count = 0
                if (timeList.isNotEmpty()) {
                    timeList.forEachIndexed { index, insertTime ->
                        if (insertTime.toLong() >= week) {
                            ++count
                        } else {
                            if (index == 0) {
                                it.insertTimes = it.insertTimes.replace(insertTime, "")
                            } else {
                                it.insertTimes = it.insertTimes.replace(",$insertTime", "")
                            }
                        }
                    }
                }
                if (count >= 3) {
                    // Duration and play count are stored as text here; any value that is not a
                    // valid integer becomes 0.
                    val ringHistoryEntity = RingHistoryEntity(
                        it.musicId,
                        it.musicName,
                        it.musicSinger,
                        it.musicDesc,
                        it.musicUrl,
                        it.musicIconUrl,
                        it.musicDuration.toIntOrNull() ?: 0,
                        it.musicPlayCount.toIntOrNull() ?: 0
                    )
                    resultList.add(ringHistoryEntity)
                }
                AppDatabase.getInstance().oftenDao().update(it)
            }
            resultList
        }
    }

    /**
     * Same pass as queryAll, but the list is returned to the caller and oftenLiveData is left
     * unchanged.
     */
    suspend fun queryList(): Collection<OftenEntity> {
        return withContext(Dispatchers.IO) {
            val week = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
            val resultList = ArrayList<OftenEntity>()
            AppDatabase.getInstance().oftenDao().queryAll().forEach {
                val timeList = it.insertTimes.split(",").filter { time -> time.isNotEmpty() }
                var count = 0
                if (timeList.isNotEmpty()) {
                    timeList.forEachIndexed { index, insertTime ->
                        if (insertTime.toLong() >= week) {
                            ++count
                        } else {
                            if (index == 0) {
                                it.insertTimes = it.insertTimes.replace(insertTime, "")
                            } else {
                                it.insertTimes = it.insertTimes.replace(",$insertTime", "")
                            }
                        }
                    }
                }
                if (count >= 3) {
                    resultList.add(it)
                }
                AppDatabase.getInstance().oftenDao().update(it)
            }
            resultList
        }
    }

    /**
     * Time of the last accepted insert. 0 lets the first call pass.
     */
    private var lastInsertTime: Long = 0

    /** Checks and sets the last insert time in one step, so two plays at once can't both pass. */
    @Synchronized
    private fun acceptInsert(): Boolean {
        // Plays less than one second after the last accepted one are dropped. With the last at
        // 5000, a call at 5800 is rejected and one at 6000 is accepted.
        if (System.currentTimeMillis() - lastInsertTime < 1000L) return false
        lastInsertTime = System.currentTimeMillis()
        return true
    }

    /**
     * Adds one timestamp to the track's record, or creates a record if the track has none, then
     * refreshes oftenLiveData.
     */
    suspend fun insert(item: MusicItem) {
        withContext(Dispatchers.IO) {
            if (acceptInsert()) {
                val itemList = AppDatabase.getInstance().oftenDao().queryByMusicId(item.musicId)
                // Only the first record matching the musicId is updated, even if several are
                // returned.
                if (itemList.isNotEmpty()) {
                    val entity = itemList[0]
                    entity.updateTime = System.currentTimeMillis()
                    // An empty list, for example after pruning removed every stamp, starts again
                    // without a leading comma.
                    if (entity.insertTimes.isNotEmpty()) {
                        entity.insertTimes =
                            "${entity.insertTimes},${System.currentTimeMillis()}"
                    } else {
                        entity.insertTimes = System.currentTimeMillis().toString()
                    }
                    AppDatabase.getInstance().oftenDao().update(entity)
                } else {
                    // A new record starts with a single timestamp, so it needs two more plays
                    // within the week before it is listed.
                    val oftenEntity = OftenEntity(
                        item.musicId,
                        item.uri,
                        item.iconUri,
                        item.title,
                        item.artist,
                        "",
                        "",
                        item.album,
                        System.currentTimeMillis(),
                        System.currentTimeMillis().toString()
                    )
                    AppDatabase.getInstance().oftenDao().insert(oftenEntity)
                }
                // Re-runs the full prune-and-count pass so oftenLiveData reflects the play just
                // recorded.
                queryAll()
            }
        }
    }
}
