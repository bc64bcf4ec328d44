/*
 * Checks whether the item is in the collection repository and shows the result on the activity's
 * like controls. A LikeStyle branch, run on Main, picks which views get the selected state and
 * which label they show ("收藏" or "取消收藏"). Views that are absent are skipped through null-safe
 * calls.
 */
package com.obsadex.play.ui.play.activity

import android.view.View
import android.widget.TextView
import com.cszs.freemusicasyoulike.R
import unnamed.LikeStyle
import unnamed.MusicCollectionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import snow.player.audio.MusicItem

/** PlayMusicActivity 的内部辅助类。 */
internal class LikeStateLoader(
    private val item: MusicItem,
    private val activity: PlayMusicActivity,
) {
    suspend fun load() {
        // Any non-null queryOne result counts as collected. The query runs on the caller's
        // dispatcher, and only the view updates switch to Main.
        val isCollected = MusicCollectionRepository.queryOne(item.musicId) != null
        withContext(Dispatchers.Main) {
            when {
                LikeStyle.isStyleOne() -> {
                    val tv = activity.findViewById<TextView>(R.id.ivLike)
                    tv?.apply {
                        isSelected = isCollected
                        text = if (isCollected) "取消收藏" else "收藏"
                    }
                }

                LikeStyle.isStyleTwo() -> {
                    val tv = activity.findViewById<TextView>(R.id.ivLike)
                    tv?.apply {
                        isSelected = isCollected
                        text = if (isCollected) "取消\n收藏" else "收藏"
                    }
                }

                // These styles split label and icon: tv_like carries the text, and ivLike only
                // takes the selected state.
                LikeStyle.isStyleThree() || LikeStyle.isStyleFour() -> {
                    val tv = activity.findViewById<TextView>(R.id.tv_like)
                    tv?.text = if (isCollected) "取消收藏" else "收藏"
                    val iv = activity.findViewById<View>(R.id.ivLike)
                    iv?.isSelected = isCollected
                }

                else -> {
                    // Other styles change only the selected state and leave any text as it is.
                    val iv = activity.findViewById<View>(R.id.ivLike)
                    iv?.isSelected = isCollected
                }
            }
        }
    }
}
