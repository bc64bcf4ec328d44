/*
 * Click handler that sets the ImageView's picture to the resource PlayMusicActivity.playModeIcon
 * returns. The clicked view is ignored.
 */
package com.obsadex.play.ui.play.activity

import android.view.View
import android.widget.ImageView

/** PlayMusicActivity 的内部辅助类。 */
internal class ImageToggleClickListener2(
    private val imageView: ImageView,
    private val activity: PlayMusicActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        onImageClick(view)
    }

    private fun onImageClick(view: View) {
        // The icon is looked up from the activity again on each click.
        imageView.setImageResource(PlayMusicActivity.playModeIcon(activity))
    }
}
