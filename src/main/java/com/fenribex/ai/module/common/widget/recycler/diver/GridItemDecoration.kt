/*
 * Spaces GridLayoutManager items so that every column has the same content width, with
 * horizontalEdge at both sides and space between columns and rows. Each item's offsets are its
 * content start and end measured against an even division of the parent width into spanCount
 * cells.
 */
package com.fenribex.ai.module.common.widget.recycler.diver

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ws.libs.utils.getDp

class GridItemDecoration(
    val space: Int,
    var horizontalEdge: Int = 16.getDp(),
    var verticalEdge: Int = space
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val manager = parent.layoutManager as? GridLayoutManager
        if (manager == null) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }

        val itemCount = manager.itemCount
        if (itemCount == 0) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        val itemPos = manager.getPosition(view)
        val column = manager.spanCount
        val widthStart = manager.spanSizeLookup
        val iColumn = widthStart.getSpanIndex(itemPos, column)
        val iStart = widthStart.getSpanGroupIndex(itemPos, column)
        val isFirstOne = 0 == iStart
        // An item is in the last row when its span group matches the span group of the adapter's
        // final item.
        val isLastOne = iStart == widthStart.getSpanGroupIndex(itemCount - 1, column)
        val lp = (view.layoutParams) as GridLayoutManager.LayoutParams

        // Example: width 300, edge 16, space 8, 3 columns gives items 84 wide in cells 100 wide;
        // column 0 gets 16/0, column 1 gets 8/8, column 2 gets 0/16.
        val itemRealWidth = parent.width - parent.paddingLeft - parent.paddingEnd
        val widthLeft = horizontalEdge * 2 + (column - 1) * space
        val averageWidthNotContainMaigin = (itemRealWidth - widthLeft) / column
        val averageWidthContainMagin = itemRealWidth / column
        // Content start of this column, measured from the parent's left padding.
        val itemWidth = (horizontalEdge + space * iColumn + iColumn * averageWidthNotContainMaigin)
        val left = itemWidth - iColumn * averageWidthContainMagin
        val right = averageWidthContainMagin * (iColumn + 1) - (itemWidth + averageWidthNotContainMaigin)
        outRect.set(
            left,
            if (isFirstOne) verticalEdge else space,
            right,
            if (isLastOne) verticalEdge else 0
        )

    }
}
