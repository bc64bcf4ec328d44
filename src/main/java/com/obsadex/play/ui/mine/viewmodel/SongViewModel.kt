/*
 * Offers playlist creation and library counts to the UI as cold flows. Creation wraps the callback
 * of SheetRepository.insertSheet in a callbackFlow that turns the result code into true or false
 * and shows a toast when the playlist is refused. The recently played, favourite and often played
 * counts each emit one size from a repository query, and the sheet flow emits the stored
 * playlists.
 */
package com.obsadex.play.ui.mine.viewmodel

import com.obsadex.play.db.table.SheetEntity
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import unnamed.MusicCollectionRepository
import unnamed.OftenRepository
import unnamed.RingHistoryRepository
import unnamed.SheetRepository

class SongViewModel {

    //创建歌单
    fun createSheet(sheetTitle: String): Flow<Boolean> {
        return callbackFlow<Boolean> {
            // The toasts tie code -1 to the limit of 15 playlists and -2 to a duplicate name, and
            // any other code counts as success.
            SheetRepository.insertSheet(sheetTitle) { code ->
                when (code) {
                    -1 -> {
                        ToastUtils.showShort("最多创建15个歌单")
                        trySend(false)
                    }
                    -2 -> {
                        ToastUtils.showShort("歌单名称已存在")
                        trySend(false)
                    }
                    else -> {
                        trySend(true)
                    }
                }
            }
            // callbackFlow requires the block to suspend here, so the flow stays open after the
            // result and collectors must cancel it or take only the first value.
            awaitClose { }
        }
    }

    //获取最近听的数据
    fun loadRecentlyData(): Flow<Int> {
        return flow {
            // Null and empty results both emit 0, so each collection gets exactly one value, and a
            // query with three rows emits 3.
            RingHistoryRepository.queryAll()?.let {
                if (it.isNotEmpty()) {
                    emit(it.size)
                } else {
                    emit(0)
                }
            } ?: emit(0)
        }
    }

    //最爱数据
    fun loadLoveData(): Flow<Int> {
        return flow {
            MusicCollectionRepository.queryAll()?.let {
                if (it.isNotEmpty()) {
                    emit(it.size)
                } else {
                    emit(0)
                }
            } ?: emit(0)
        }
    }

    //常听
    fun loadOftenData(): Flow<Int> {
        return flow {
            OftenRepository.queryList()?.let {
                if (it.isNotEmpty()) {
                    emit(it.size)
                } else {
                    emit(0)
                }
            } ?: emit(0)
        }
    }

    //创建的歌单
    fun loadSheetData(): Flow<List<SheetEntity>> {
        return flow {
            // The list is emitted as returned, without the zero fallback the count flows use.
            val sheet = SheetRepository.queryAllSheet()
            emit(sheet)
        }
    }
}
