/*
 * Seek callback that passes the given position to the activity's PlayerViewModel through seekTo.
 */
package com.obsadex.play.ui.play.activity

import snow.player.lifecycle.PlayerViewModel

/** PlayMusicActivity 的内部辅助类。 */
internal class PlayerSeekListener(private val activity: PlayMusicActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        PlayMusicActivity.playerViewModel(activity).seekTo(position)
    }
}
