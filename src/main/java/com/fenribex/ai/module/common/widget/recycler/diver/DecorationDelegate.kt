/*
 * Chooses a spacing decoration by the type of the RecyclerView's current layout manager on each
 * offset query and forwards the call to it, so one object serves whatever manager is set. The
 * three delegates are built lazily from the same constructor values, so only the ones actually
 * queried are created; the staggered one receives only space.
 */
package com.fenribex.ai.module.common.widget.recycler.diver

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class DecorationDelegate(
    val space: Int,
    private val horizontalEdge: Int = 0,
    private val verticalEdge: Int = 0
) : RecyclerView.ItemDecoration() {

    private val linearDecoration by lazy { LinearDecoration(space, horizontalEdge, verticalEdge) }
    private val gridDecoration by lazy { GridItemDecoration(space, horizontalEdge, verticalEdge) }
    private val staggeredDecoration by lazy { StaggeredItemDecoration(space) }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // GridLayoutManager extends LinearLayoutManager, so the grid branch must come first or
        // grids would get linear offsets; any other manager falls back to the base class's zero
        // offsets.
        when (parent.layoutManager) {
            is GridLayoutManager -> gridDecoration.getItemOffsets(outRect, view, parent, state)
            is LinearLayoutManager -> linearDecoration.getItemOffsets(outRect, view, parent, state)
            is StaggeredGridLayoutManager -> staggeredDecoration.getItemOffsets(
                outRect,
                view,
                parent,
                state
            )

            else -> super.getItemOffsets(outRect, view, parent, state)
        }

    }


}
