// Stand-in for com.yqritc's RecyclerView-FlexibleDivider: decorations that leave and paint a divider between rows or columns.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Paints a [size]-px divider of [color] after each item (not after the last unless [showLast]); [vertical] puts it at the right. */
abstract class FlexibleDividerDecoration(color: Int, private val size: Int, private val showLast: Boolean, private val vertical: Boolean) :
    RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && (showLast || position < count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) outRect.set(0, 0, 0, 0)
        else if (vertical) outRect.set(0, 0, size, 0) else outRect.set(0, 0, 0, size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            if (!hasDivider(v, parent)) continue
            if (vertical) c.drawRect(v.right.toFloat(), v.top.toFloat(), (v.right + size).toFloat(), v.bottom.toFloat(), paint)
            else c.drawRect(v.left.toFloat(), v.bottom.toFloat(), v.right.toFloat(), (v.bottom + size).toFloat(), paint)
        }
    }

    abstract class Builder<T : Builder<T>>(context: Context) {
        internal var color = 0xFFDDDDDD.toInt()
        internal var size = 1
        internal var showLast = false

        @Suppress("UNCHECKED_CAST")
        private fun self() = this as T

        /** The divider colour. */
        fun color(color: Int) = self().also { this.color = color }

        /** The divider thickness in px. */
        fun size(size: Int) = self().also { this.size = size }

        /** Draws a divider after the last item too. */
        fun showLastDivider() = self().also { showLast = true }
    }
}

class HorizontalDividerItemDecoration private constructor(b: Builder) : FlexibleDividerDecoration(b.color, b.size, b.showLast, false) {
    class Builder(context: Context) : FlexibleDividerDecoration.Builder<Builder>(context) {
        /** Builds the decoration. */
        fun build() = HorizontalDividerItemDecoration(this)
    }
}

class VerticalDividerItemDecoration private constructor(b: Builder) : FlexibleDividerDecoration(b.color, b.size, b.showLast, true) {
    class Builder(context: Context) : FlexibleDividerDecoration.Builder<Builder>(context) {
        /** Builds the decoration. */
        fun build() = VerticalDividerItemDecoration(this)
    }
}
