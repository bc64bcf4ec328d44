/*
 * A centred, vertical LinearLayout whose two wrap-content children are created and added in init.
 * setEmptyImage and setEmptyText change only their contents.
 */
package com.obsadex.play.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/** The empty state of a list: a picture above a line of text. */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val image = ImageView(context)
    private val text = TextView(context)

    /**
     * The children are built in code, so an instance inflated from XML gets the same two views
     * without its own layout file.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setEmptyImage(@DrawableRes res: Int) = image.setImageResource(res)
    fun setEmptyText(message: CharSequence) { text.text = message }
}
