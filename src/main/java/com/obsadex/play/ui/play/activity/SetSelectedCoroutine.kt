/*
 * Marks a view selected exactly when the given favorites entity is non-null, so a null entity
 * clears the selection.
 */
package com.obsadex.play.ui.play.activity

import android.view.View
import com.obsadex.play.db.table.MusicCollectionEntity

/**
 * 根据是否已收藏设置按钮的选中状态
 */
suspend fun PlayMusicActivity.setSelectedCoroutine(view: View, entity: MusicCollectionEntity?) {
    view.isSelected = entity != null
}
