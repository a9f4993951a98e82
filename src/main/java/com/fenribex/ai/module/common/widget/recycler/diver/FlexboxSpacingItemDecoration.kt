/*
 * Spaces FlexboxLayoutManager items by finding the flex line that holds each item and splitting
 * the horizontal gap among that line's items. Vertical gaps go above every line but the first,
 * plus outer top and bottom edges when includeEdge is set.
 */
package com.fenribex.ai.module.common.widget.recycler.diver

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class FlexboxSpacingItemDecoration(
    private val horizontalSpacingPx: Int,
    private val verticalSpacingPx: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {
    /**
     * Linear search over the laid-out lines; it gives null before the first layout, and the caller
     * then leaves the offsets untouched.
     */
    private fun getItemLine(position: Int, lines: List<FlexLine>) = lines.firstOrNull {
        position >= it.firstIndex && position <= lastIndex(it)
    }

    private fun lastIndex(line: FlexLine) = line.firstIndex + line.itemCount - 1
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as? FlexboxLayoutManager ?: return
        val itemPosition = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
        val lines = layoutManager.flexLines
        val line = getItemLine(itemPosition, lines) ?: return
        val indexInLine = itemPosition - line.firstIndex
        val itemCount = line.itemCount

        if (includeEdge) {
            // The split keeps every gap equal to the spacing; with 12px and 3 items, left/right
            // are 12/4, 8/8 and 4/12, so the edges are 12 and the inner gaps 4+8=12.
            outRect.left = horizontalSpacingPx * (itemCount - indexInLine) / itemCount
            outRect.right = horizontalSpacingPx * (indexInLine + 1) / itemCount
        } else {
            // Without edges, 12px over 3 items gives 0/8, 4/4 and 8/0, so the outer sides are 0
            // and the inner gaps are 12.
            outRect.left = horizontalSpacingPx * indexInLine / itemCount
            outRect.right = horizontalSpacingPx - horizontalSpacingPx * (indexInLine + 1) / itemCount
        }

        // indexOf compares by equality, so this finds the position of the matched line in the
        // list.
        val lineIndex = lines.indexOf(line)
        if (lineIndex > 0) {
            outRect.top = verticalSpacingPx
        } else if (includeEdge) {
            outRect.top = verticalSpacingPx
        }

        if (includeEdge && lineIndex == lines.size - 1) {
            outRect.bottom = verticalSpacingPx
        }
    }

}
