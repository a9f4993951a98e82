/*
 * Adds spacing to a RecyclerView in one call; each call attaches another DecorationDelegate, and
 * RecyclerView adds up all decorations' offsets.
 */
package com.fenribex.ai.module.common.widget.recycler.diver

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.space(
    space: Int,
    horizontalEdge: Int = 0,
    verticalEdge: Int = 0
) {
    addItemDecoration(DecorationDelegate(space, horizontalEdge, verticalEdge))
}
