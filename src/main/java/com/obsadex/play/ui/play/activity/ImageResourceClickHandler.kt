/*
 * A click callback that resets imageView to the icon resource returned by the activity's
 * getCollectIconRes; it ignores the clicked view.
 */
package com.obsadex.play.ui.play.activity

import android.view.View
import android.widget.ImageView

/**
 * 点击后刷新图标资源
 */
class ImageResourceClickHandler(
    private val imageView: ImageView,
    private val activity: PlayMusicActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        imageView.setImageResource(activity.getCollectIconRes())
    }
}
