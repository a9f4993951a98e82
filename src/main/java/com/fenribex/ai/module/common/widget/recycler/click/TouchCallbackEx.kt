/*
 * Extension functions add drag-to-reorder by building an ItemTouchHelper around
 * DragItemTouchCallBack and attaching it. The RecyclerView variant installs at once and leaves
 * reordering data to the caller's onMove. The ListAdapter variant wraps onMove so currentList is
 * rotated and notifyItemMoved is sent before the caller's onMove runs. When the adapter has no
 * RecyclerView yet, it registers an attach callback that installs the helper on attach and
 * unregisters itself on detach.
 */
package com.fenribex.ai.module.common.widget.recycler.click

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.fenribex.ai.module.common.widget.recycler.list.OnAttachedCallback

import java.util.Collections

/**
 * Installs the callback at once; unlike the adapter variant, no list reorder happens, so onMove must
 * reorder the data itself.
 */
inline fun RecyclerView.doOnMove(
    moveable: Moveable,
    noinline canMove: (position: Int) -> Boolean = { true },
    noinline canDropOver: (position: Int, target: Int) -> Boolean = { from, target -> true },
    noinline onMove: (from: Int, target: Int) -> Boolean
) {
    // Only the move-related arguments are passed, so onSelect, onStartMove and adapter are left to
    // DragItemTouchCallBack's own defaults.
    ItemTouchHelper(
        DragItemTouchCallBack(
            moveable = moveable,
            onCanMove = canMove,
            onCanDropOver = canDropOver,
            onMoveCallback = onMove,
        )
    ).attachToRecyclerView(this)
}

/**
 * Adapter variant, which keeps the adapter's currentList in step with each drag step before
 * delegating to onMove.
 */
inline fun <T : Any, VH : RecyclerView.ViewHolder> ListAdapter<T, VH>.doOnMove(
    moveable: Moveable,
    noinline onSelect: ((viewHolder: RecyclerView.ViewHolder?) -> Unit)? = null,
    noinline onStartMove: (() -> Unit)? = null,
    noinline canMove: (position: Int) -> Boolean = { true },
    noinline canDropOver: (position: Int, target: Int) -> Boolean = { from, target -> true },
    noinline onMove: (from: Int, target: Int) -> Boolean
) {
    // Copied into a local so the null check below can smart-cast it.
    val recyclerView = recyclerView
    if (recyclerView != null) {
        // Moves the item in currentList before notifyItemMoved so rebinding sees the new order; from 2 to 3
        // exchanges items 2 and 3, then returns onMove's result.
        ItemTouchHelper(
            DragItemTouchCallBack(
                moveable = moveable,
                onCanMove = canMove,
                onCanDropOver = canDropOver,
                onMoveCallback = { from, target ->
                    if (from < target) Collections.rotate(currentList.subList(from, target + 1), -1) else Collections.rotate(currentList.subList(target, from + 1), 1)
                    notifyItemMoved(from, target)
                    onMove(from, target)
                },
                onSelect = onSelect,
                onStartMove = onStartMove,
                adapter = this
            )
        ).attachToRecyclerView(recyclerView)
    } else {
        // Not attached yet: install the touch helper once a RecyclerView is attached
        addOnAttachedCallback(object : OnAttachedCallback {
            // Builds the same wrapped onMove as the attached branch. For example, from 1 to 4
            // rotates subList(1, 5) left by one, so [a, b, c, d] becomes [b, c, d, a] and the
            // dragged item lands at 4.
            override fun onAttachRecyclerView(view: RecyclerView) {
                ItemTouchHelper(
                    DragItemTouchCallBack(
                        moveable = moveable,
                        onCanMove = canMove,
                        onCanDropOver = canDropOver,
                        onMoveCallback = { from, target ->
                            if (from < target) Collections.rotate(currentList.subList(from, target + 1), -1) else Collections.rotate(currentList.subList(target, from + 1), 1)
                            notifyItemMoved(from, target)
                            onMove(from, target)
                        },
                        onSelect = onSelect,
                        onStartMove = onStartMove,
                        adapter = this@doOnMove
                    )
                ).attachToRecyclerView(view)
            }

            override fun onDetachRecyclerView(view: RecyclerView) {
                // The callback removes itself on the first detach, so a later reattach installs no
                // new helper.
                removeOnAttachedCallback(this)
            }
        })
    }
}
