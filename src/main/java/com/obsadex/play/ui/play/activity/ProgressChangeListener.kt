/*
 * Progress callback that hands each new value to PlayMusicActivity.onProgressChanged for this
 * activity.
 */
package com.obsadex.play.ui.play.activity

/** PlayMusicActivity 的内部辅助类。 */
internal class ProgressChangeListener(private val activity: PlayMusicActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        PlayMusicActivity.onProgressChanged(activity, progress)
    }
}
