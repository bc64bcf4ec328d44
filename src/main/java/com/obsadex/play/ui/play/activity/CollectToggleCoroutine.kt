/*
 * Adds or removes the playing song in the favorites repository according to the clicked view's
 * selected flag, then switches to the main dispatcher to relabel the like button and show a toast.
 * The repository call runs on whatever dispatcher the caller uses. AppVariant checks choose which
 * TextView, tv_like or ivLike, gets the new text; a variant matching none of them only sees the
 * toast.
 */
package com.obsadex.play.ui.play.activity

import android.view.View
import android.widget.TextView
import com.obsadex.play.db.table.MusicCollectionEntity
import com.cssq.base.util.ToastUtil
import com.cszs.freemusicasyoulike.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppVariant
import unnamed.MusicCollectionRepository

/**
 * 切换当前歌曲的收藏状态，并在主线程更新收藏按钮文字和提示
 */
suspend fun PlayMusicActivity.collectToggleCoroutine(view: View, activity: PlayMusicActivity) {
    // A false selected flag means remove and true means add; the flag is only read here, never
    // changed.
    if (!view.isSelected) {
        // With no playing item, the delete runs with an empty id.
        MusicCollectionRepository.delete(playerManager.playingMusicItem()?.musicId ?: "")
        withContext(Dispatchers.Main) {
            if (AppVariant.isTvLikeVariant()) {
                findViewById<TextView>(R.id.tv_like)?.text = "收藏"
            } else if (AppVariant.isIvLikeVariant() || AppVariant.isTwoLineLikeVariant()) {
                findViewById<TextView>(R.id.ivLike)?.text = "收藏"
            }
            ToastUtil.showShort("取消收藏成功")
        }
    } else {
        // Missing fields fall back to empty strings or 0, so an entity is inserted even when there
        // is no current item.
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
            if (AppVariant.isTvLikeVariant()) {
                findViewById<TextView>(R.id.tv_like)?.text = "取消收藏"
            } else if (AppVariant.isIvLikeVariant()) {
                findViewById<TextView>(R.id.ivLike)?.text = "取消收藏"
            } else if (AppVariant.isTwoLineLikeVariant()) {
                // The two-line variant breaks the label across two lines.
                findViewById<TextView>(R.id.ivLike)?.text = "取消\n收藏"
            }
            ToastUtil.showShort("收藏成功")
        }
    }
}
