/*
 * Adds even spacing around grid cells. Each item's column comes from its adapter position, and the
 * spacing is split into left and right offsets so that every column gets the same total horizontal
 * inset.
 */
package com.fenribex.ai.module.common.ui.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ws.libs.utils.dp

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int = 8.dp,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The column is position % spanCount, which assumes each item fills exactly one span.
        val column = position % spanCount // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 9, the columns get left/right offsets of 9/3, 6/6 and
            // 3/9. Every column totals 12, and adjacent cells sum to 9.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // With spanCount 3 and spacing 9, the offsets are 0/6, 3/3 and 6/0. The outer edges
            // get nothing and the inner gaps are 9.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
