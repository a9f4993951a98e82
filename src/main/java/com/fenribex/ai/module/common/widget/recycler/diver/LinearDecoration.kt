/*
 * Adds spacing along a LinearLayoutManager's scroll axis. Each item except the first gets space
 * before it, and the first and last items get the edge value at the outer ends.
 */
package com.fenribex.ai.module.common.widget.recycler.diver

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearDecoration(
    val space: Int = 0,
    private val horizontalEdge: Int = 0,
    private val verticalEdge: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val manager = parent.layoutManager as? LinearLayoutManager
        if (manager == null) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }

        val position = manager.getPosition(view)
        // A single item counts as both first and last, so it gets the edge on both sides.
        val isFirstOne = position == 0
        val isLastOne = position == manager.itemCount - 1

        var top = 0
        var bottom = 0
        var left = 0
        var right = 0
        // Only the two sides along the orientation are set; the cross-axis offsets stay zero.
        if (manager.orientation == RecyclerView.VERTICAL) {
            top = if (isFirstOne) verticalEdge else space
            bottom = if (isLastOne) verticalEdge else 0
        } else {
            left = if (isFirstOne) horizontalEdge else space
            right = if (isLastOne) horizontalEdge else 0
        }
        outRect.set(left, top, right, bottom)
    }
}
