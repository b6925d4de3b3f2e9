/*
 * Adds a bottom gap of height px to each item's offsets and paints the colour into that gap. Both
 * passes ask hasLine, so the space and the line always belong to the same items. setDrawLastItem
 * only changes a flag, and nothing here asks the list to lay out or draw again.
 */
package com.valdevik.umajor.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of the given colour and height under each item of a vertical list, inset by
 * startOffset on the left and endOffset on the right.
 */
class DividerDecoration(color: Int, private val height: Int, private val startOffset: Int, private val endOffset: Int) :
    RecyclerView.ItemDecoration() {
    private val drawable = ColorDrawable(color)
    private var drawLastItem = true

    fun setDrawLastItem(drawLastItem: Boolean) {
        this.drawLastItem = drawLastItem
    }

    /**
     * True for every item unless drawLastItem is off and the child sits at the adapter's last
     * position; with 5 items, only position 4 loses its line. An adapter must be attached, because
     * adapter!! throws otherwise.
     */
    private fun hasLine(parent: RecyclerView, child: View): Boolean =
        drawLastItem || parent.getChildAdapterPosition(child) != parent.adapter!!.itemCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasLine(parent, view)) {
            outRect.bottom = height
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (hasLine(parent, child)) {
                // The line starts below the item's bottom margin, inside the gap getItemOffsets
                // reserved, and spans the list width less padding and both offsets.
                val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
                drawable.setBounds(parent.paddingLeft + startOffset, top, parent.width - parent.paddingRight - endOffset, top + height)
                drawable.draw(c)
            }
        }
    }
}
