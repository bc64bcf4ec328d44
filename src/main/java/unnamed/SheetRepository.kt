/*
 * Manages playlists and their songs through the sheet and sheet-music DAOs and runs every method
 * on Dispatchers.IO. Each sheet row carries a size field that insertMusicToSheet and
 * deleteMusicFromSheet change by one along with the song row. Songs must be added and removed
 * through these methods to keep that count in step. Create and rename report their status through
 * a callback rather than a return value.
 */
package unnamed

import com.obsadex.play.db.daobase.DatabaseManager
import com.obsadex.play.db.table.RingHistoryEntity
import com.obsadex.play.db.table.SheetEntity
import com.obsadex.play.db.table.SheetMusicEntity
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SheetRepository {

    /**
     * 创建歌单
     * @param name 歌单名称
     * @param callback 结果回调：0 成功，-1 歌单数量已达上限，-2 名称重复
     */
    suspend fun insertSheet(name: String, callback: (Int) -> Unit) {
        return withContext(Dispatchers.IO) {
            // 获取该歌单是否达到最大
            val sheetList = DatabaseManager.getInstance().sheetDao().queryAll()
            // At most 15 sheets are allowed. With 15 already saved the callback gets -1 and
            // nothing is written; with 14 the check passes.
            if (sheetList.size >= 15) {
                callback.invoke(-1)
                return@withContext
            }
            // 查询该歌单名称是否存在
            val sheetList2 = DatabaseManager.getInstance().sheetDao().queryByName(name)
            // Any existing sheet with this name yields -2. This is checked only after the limit
            // check.
            if (sheetList2.isNotEmpty()) {
                // 名称重复
                callback.invoke(-2)
                return@withContext
            }

            // 创建实例
            val sheetEntity = SheetEntity(
                name = name,
                createTime = System.currentTimeMillis(),
                updateTime = System.currentTimeMillis()
            )

            // 存入数据库
            DatabaseManager.getInstance().sheetDao().insert(sheetEntity)
            // The callback runs inside withContext, so it runs on an IO thread before the suspend
            // call returns.
            callback.invoke(0)
        }
    }

    /**
     * 查询所有歌单
     * @return 歌单列表
     */
    suspend fun queryAllSheet(): List<SheetEntity> {
        return withContext(Dispatchers.IO) {
            val sheetList = DatabaseManager.getInstance().sheetDao().queryAll()
            sheetList
        }
    }

    /**
     * 删除歌单
     * @param sheet 歌单实体类
     */
    suspend fun deleteSheet(sheet: SheetEntity) {
        return withContext(Dispatchers.IO) {
            // The sheet row is deleted first, and then its songs are looked up by sheet.id and
            // deleted one at a time. An empty list deletes nothing more.
            DatabaseManager.getInstance().sheetDao().delete(sheet)
            // 查询该歌单下的所有歌曲
            val sheetMusicList = DatabaseManager.getInstance().sheetMusicDao().queryBySheetId(sheet.id)
            // 删除该歌单下的所有歌曲
            for (item in sheetMusicList) {
                DatabaseManager.getInstance().sheetMusicDao().delete(item)
            }
        }
    }

    /**
     * 删除歌单中的歌曲
     * @param sheetMusic 歌单中的歌曲实体类
     */
    suspend fun deleteMusicFromSheet(sheetMusic: SheetMusicEntity) {
        return withContext(Dispatchers.IO) {
            // 查询该歌曲的歌单对象
            val sheets =
                DatabaseManager.getInstance().sheetDao().queryById(sheetMusic.sheetId)
            // 更新该歌单的歌曲数量
            sheets[0].size -= 1
            // queryById is expected to return the owning sheet: sheets[0] throws on an empty
            // result, and this happens before the song row is deleted.
            DatabaseManager.getInstance().sheetDao().update(sheets[0])
            // 删除该歌曲
            DatabaseManager.getInstance().sheetMusicDao().delete(sheetMusic)
        }
    }

    /**
     * 更新歌单信息
     * @param sheet 歌单实体类
     */
    suspend fun updateSheet(sheet: SheetEntity, callback: (Int) -> Unit) {
        return withContext(Dispatchers.IO) {
            // 查询该歌单名称是否存在
            val sheetList2 = DatabaseManager.getInstance().sheetDao().queryByName(sheet.name)
            // Only another sheet with this name counts, so a sheet saved under its own name is
            // updated.
            if (sheetList2.any { it.id != sheet.id }) {
                // 名称重复
                callback.invoke(-2)
                return@withContext
            }
            // 更新该歌单的更新时间
            sheet.updateTime = System.currentTimeMillis()
            // 更新该歌单
            DatabaseManager.getInstance().sheetDao().update(sheet)
            // As in insertSheet, 0 means saved and -2 means another sheet already has the name. No
            // count limit applies to updates.
            callback.invoke(0)
        }
    }

    /**
     * 从保存的歌单中插入歌曲
     * @param sheetId 歌单id
     * @param ringtoneBean 歌曲实体类
     * @return 是否添加成功
     */
    suspend fun insertMusicToSheet(sheetId: Int, ringtoneBean: RingtoneBean): Boolean {
        // A song is added only if no row pairs this sheetId with ringtoneBean.id. Adding the same
        // song twice returns false and leaves the count unchanged.
        return withContext(Dispatchers.IO) {
            // 查询该歌单下是否已存在该歌曲
            val sheetMusicList = DatabaseManager.getInstance().sheetMusicDao().queryBySheetIdAndMusicId(sheetId, ringtoneBean.id)
            // 如果不存在则添加
            return@withContext if (sheetMusicList.isEmpty()) {
                // 创建实例
                val sheetMusicEntity = SheetMusicEntity(
                    sheetId = sheetId,
                    createTime = System.currentTimeMillis()
                )
                // The song data is attached through the ringtoneBean property, because the
                // constructor call here takes only sheetId and createTime.
                sheetMusicEntity.ringtoneBean = ringtoneBean
                // 存入数据库
                DatabaseManager.getInstance().sheetMusicDao().insert(sheetMusicEntity)
                // 更新该歌单的歌曲数量
                val sheets =
                    DatabaseManager.getInstance().sheetDao().queryById(sheetId)
                // The count goes up only after the song row is inserted; for example, a sheet of
                // size 3 becomes 4.
                sheets[0].size += 1
                DatabaseManager.getInstance().sheetDao().update(sheets[0])

                true
            } else {
                false
            }
        }
    }


    /**
     * 根据SheetId查询所有歌曲
     * @param sheetId 歌单id
     * @return 歌曲列表
     */
    suspend fun queryAllMusicBySheetId(sheetId: Int): List<SheetMusicEntity> {
        return withContext(Dispatchers.IO) {
            val sheetMusicList = DatabaseManager.getInstance().sheetMusicDao().queryBySheetId(sheetId)
            sheetMusicList
        }
    }

    /**
     * 根据SheetId和搜索内容查询所有歌曲
     * @param sheetId 歌单id
     * @param input 搜索内容
     * @return 歌曲列表
     */
    suspend fun queryByTitleBackList(sheetId: Int, input: String): List<RingHistoryEntity> {
        return withContext(Dispatchers.IO) {
            val sheetMusicList = ArrayList<RingHistoryEntity>()
            val list = DatabaseManager.getInstance().sheetMusicDao().queryByTitle(sheetId, input)
            // The DAO result may be null, and in that case an empty list is returned.
            list?.forEach {
                // Each match is copied into a RingHistoryEntity. Duration and play count are
                // parsed from strings, so "30" gives 30, while an empty or non-numeric value gives
                // 0.
                sheetMusicList.add(
                    RingHistoryEntity(
                        it.musicId,
                        it.musicName,
                        it.musicSinger,
                        it.musicDesc,
                        it.musicUrl,
                        it.musicIconUrl,
                        it.musicDuration.toIntOrNull() ?: 0,
                        it.musicPlayCount.toIntOrNull() ?: 0
                    )
                )
            }
            sheetMusicList
        }
    }
}
