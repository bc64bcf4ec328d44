/*
 * Runs the same add-or-remove flow as collectToggleCoroutine, keyed on the view's selected flag,
 * but changes no labels. After the repository delete or insert, it only switches to the main
 * dispatcher to show a toast.
 */
package com.obsadex.play.ui.play.activity

import android.view.View
import com.obsadex.play.db.table.MusicCollectionEntity
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.MusicCollectionRepository

/**
 * 切换当前歌曲的收藏状态，并在主线程提示结果
 */
suspend fun PlayMusicActivity.collectToggleWithToastCoroutine(view: View, activity: PlayMusicActivity) {
    if (!view.isSelected) {
        // The id comes from playerManager and falls back to an empty string when nothing is
        // playing.
        MusicCollectionRepository.delete(playerManager.playingMusicItem()?.musicId ?: "")
        withContext(Dispatchers.Main) {
            ToastUtil.showShort("取消收藏成功")
        }
    } else {
        // The entity is built from the view model's current item, with empty strings or 0 for
        // missing fields.
        val entity = MusicCollectionEntity(
            playerViewModel.playingMusicItem.value?.musicId ?: "",
            playerViewModel.playingMusicItem.value?.title ?: "",
            playerViewModel.playingMusicItem.value?.artist ?: "",
            playerViewModel.playingMusicItem.value?.album ?: "",
            playerViewModel.playingMusicItem.value?.uri ?: "",
            playerViewModel.playingMusicItem.value?.iconUri ?: "",
            playerViewModel.playingMusicItem.value?.duration ?: 0,
            playerViewModel.playingMusicItem.value?.playCount ?: 0)
        MusicCollectionRepository.insert(entity)
        withContext(Dispatchers.Main) {
            ToastUtil.showShort("收藏成功")
        }
    }
}
