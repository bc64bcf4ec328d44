/*
 * Keeps the search history table through one DAO and runs each call on Dispatchers.IO, so callers
 * can suspend from the main thread. insert keeps each name at most once by deleting a matching row
 * before it saves the new one. It then trims the table back to ten rows.
 */
package unnamed

import com.obsadex.play.db.daobase.DatabaseManager
import com.obsadex.play.db.table.SearchHistoryEntity
import com.cssq.base.util.LogUtil
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SearchHistoryRepository {

    // 删除所有搜索历史
    suspend fun clearAll() {
        return withContext(Dispatchers.IO) {
            DatabaseManager.getInstance().searchHistoryDao().deleteAll()
        }
    }

    //  查询搜索历史
    suspend fun queryAll(): List<SearchHistoryEntity> {
        return withContext(Dispatchers.IO) {
            DatabaseManager.getInstance().searchHistoryDao().queryAll()
        }
    }

    // 删除搜索单条历史
    suspend fun delete(id: Int) {
        return withContext(Dispatchers.IO) {
            DatabaseManager.getInstance().searchHistoryDao().delete(id)
        }
    }

    // 插入搜索记录 -- 每次搜索相同，都需要删除旧的，进行新的保存
    suspend fun insert(searchHistoryEntity: SearchHistoryEntity) {
        // The steps run in order on one IO context: find an old row by name, delete it, insert,
        // then trim. For example, with ten rows and a new name the count becomes 11, so the row
        // queryEarliest returns is deleted and ten are left; a repeated name keeps the count
        // unchanged.
        return withContext(Dispatchers.IO) {
            // 查询是否含有该搜索的内容
            val searchHistoryEntity1 =
                DatabaseManager.getInstance().searchHistoryDao().queryByName(searchHistoryEntity.name)
            // 有数据则先删除数据库数据
            searchHistoryEntity1?.let {
                LogUtil.d("dev", "删除数据：${Gson().toJson(it)}")
                DatabaseManager.getInstance().searchHistoryDao().delete(it.id)
            }
            // 将当前数据再次存储
            DatabaseManager.getInstance().searchHistoryDao().insert(searchHistoryEntity)

            // 如果超过10条，删除最早插入的那条
            if (DatabaseManager.getInstance().searchHistoryDao().count() > 10) {
                val earliestEntity = DatabaseManager.getInstance().searchHistoryDao().queryEarliest()
                earliestEntity?.let {
                    DatabaseManager.getInstance().searchHistoryDao().delete(it.id)
                }
            }
        }
    }

}
