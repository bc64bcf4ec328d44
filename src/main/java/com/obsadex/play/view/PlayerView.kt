package com.obsadex.play.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The player page's title line: the current song's title and, once one is shown, the position the player reports. */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var title: String? = null

    /** True while a song is shown, so progress updates move the position. */
    val isPlaying get() = !title.isNullOrEmpty()

    fun setTitle(title: String?) {
        this.title = title
        text = title ?: ""
    }

    fun seekTo(positionMs: Long) {
        val s = positionMs / 1000
        text = "%s  %02d:%02d".format(title ?: "", s / 60, s % 60)
    }
}
