package com.fenribex.ai.module.common.widget.recycler.diver

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val manager = parent.layoutManager as? StaggeredGridLayoutManager
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        if (manager == null || lp == null) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        val spanCount = manager.spanCount
        // A full-span item takes the whole row, so it gets no split.
        val spanIndex = if (lp.isFullSpan) 0 else lp.spanIndex
        val columns = if (lp.isFullSpan) 1 else spanCount
        // Each column gives away the same total, so content widths match and every gap is space.
        val start = spanIndex * space / columns
        val end = space - (spanIndex + 1) * space / columns
        // Space goes above each item except those in the first row.
        val top = if (manager.getPosition(view) == 0 || (manager.getPosition(view) < spanCount && !lp.isFullSpan)) 0 else space
        if (manager.orientation == RecyclerView.VERTICAL) {
            outRect.set(start, top, end, 0)
        } else {
            outRect.set(top, start, 0, end)
        }
    }
}
