/*
 * Leaves a gap of size pixels below each list item except the last, and paints it when a colour is
 * set. In GRID orientation the spacing goes to a grid decoration instead. Setters only change
 * state read by the next layout or draw pass.
 */
package com.obsadex.play.extension

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.play.view.decoration.GridSpacingItemDecoration
import unnamed.DividerOrientation
import unnamed.dpToPx

/** Gaps between a list's rows (or a grid's cells), drawn in a colour when one is set. */
class DefaultDecoration : RecyclerView.ItemDecoration() {
    private var size = 1
    private var color = Color.TRANSPARENT
    private var orientation = DividerOrientation.HORIZONTAL
    private val paint = Paint()

    /** [width] in px, or in dp when [dp]. */
    fun setDivider(width: Int = 1, dp: Boolean = false) { size = if (dp) dpToPx(width) else width }
    fun setColor(color: Int) { this.color = color }
    fun setOrientation(orientation: DividerOrientation) { this.orientation = orientation }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == DividerOrientation.GRID) {
            // The span count falls back to 1 when the layout manager is not a GridLayoutManager. A
            // new grid decoration is built on every call.
            val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            GridSpacingItemDecoration(span, size, false).getItemOffsets(outRect, view, parent, state)
            return
        }
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0 to 3 get a bottom gap and position 4 gets none. A view without
        // an adapter position gets no gap.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (color == Color.TRANSPARENT || orientation == DividerOrientation.GRID) return
        paint.color = color
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Skips the last item to match the offsets, then fills the gap strip just under each
            // child's bottom edge.
            if (parent.getChildAdapterPosition(child) >= state.itemCount - 1) continue
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
        }
    }
}
