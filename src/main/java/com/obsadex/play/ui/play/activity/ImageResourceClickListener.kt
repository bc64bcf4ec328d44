/*
 * On each invoke, this click callback sets imageView to whatever icon getCollectIconRes on the
 * activity currently returns, ignoring the clicked view.
 */
package com.obsadex.play.ui.play.activity

import android.view.View
import android.widget.ImageView

/**
 * 点击后刷新图标资源
 */
class ImageResourceClickListener(
    private val imageView: ImageView,
    private val activity: PlayMusicActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        imageView.setImageResource(activity.getCollectIconRes())
    }
}
