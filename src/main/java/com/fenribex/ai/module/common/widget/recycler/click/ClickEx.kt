/*
 * Routes item clicks and long clicks on a RecyclerView to callbacks, either by raw adapter
 * position or, for a ListAdapter, together with the matching item from its currentList. The
 * RecyclerView versions pass the action and a view-picking targetHandler to clickItemTouchHelper.
 * The ListAdapter versions register through them, turning the reported position into one inside
 * this adapter and ignoring the event when that fails. If no RecyclerView is attached yet,
 * registration waits on an OnAttachedCallback, which is removed again on detach.
 */
package com.fenribex.ai.module.common.widget.recycler.click

import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.fenribex.ai.module.common.widget.recycler.list.OnAttachedCallback

/**
 * targetHandler picks which view of the holder counts as the click target, by default the whole
 * itemView.
 */
fun RecyclerView.doOnItemClick(
    targetHandler: (viewHolder: RecyclerView.ViewHolder) -> View = { it.itemView },
    action: (viewHolder: RecyclerView.ViewHolder, position: Int) -> Unit
) {
    clickItemTouchHelper.addItemClickListener(action, targetHandler)
}

/**
 * Like doOnItemClick, but action returns a Boolean that goes to clickItemTouchHelper with the
 * listener.
 */
fun RecyclerView.doOnItemLongClick(
    targetHandler: (viewHolder: RecyclerView.ViewHolder) -> View = { it.itemView },
    action: (viewHolder: RecyclerView.ViewHolder, position: Int) -> Boolean
) {
    clickItemTouchHelper.addItemLongClickListener(action, targetHandler)
}

/**
 * Wraps the RecyclerView-level listener so action also gets the item at the mapped position in
 * currentList.
 */
fun <ITEM : Any, VH : RecyclerView.ViewHolder> ListAdapter<out ITEM, out VH>.doOnItemClick(
    targetHandler: (viewHolder: VH) -> View = { it.itemView },
    action: (viewHolder: VH, item: ITEM, position: Int) -> Unit
) {
    // apply returns the non-null RecyclerView, so the elvis branch below runs only while no
    // RecyclerView is attached.
    recyclerView?.apply {
        doOnItemClick(targetHandler = { targetHandler(it as VH) }) { viewHolder, position ->
            // Inside a ConcatAdapter the position has to be mapped back to this adapter; -1 if it can't be
            val position = when (adapter) {
                is ConcatAdapter -> (adapter as ConcatAdapter).let { concatAdapter ->
                    runCatching {
                        // For example, with a two-item adapter placed before this one,
                        // ConcatAdapter position 5 maps to 3 here.
                        concatAdapter.findRelativeAdapterPositionIn(this@doOnItemClick, viewHolder, position)
                    }.getOrNull() ?: -1
                }
                // Without a ConcatAdapter, the event counts only when this adapter is the
                // RecyclerView's own adapter, where positions already match.
                this@doOnItemClick -> position
                else -> -1
            }
            // runCatching discards anything the action throws, including an index outside
            // currentList.
            when (position) {
                -1 -> {}
                else -> runCatching { action(viewHolder as VH, currentList[position], position) }
            }
        }
    } ?: apply {
        // The same mapping is repeated against the RecyclerView handed to the callback.
        addOnAttachedCallback(object : OnAttachedCallback {
            override fun onAttachRecyclerView(recyclerView: RecyclerView) {
                recyclerView.doOnItemClick(targetHandler = { targetHandler(it as VH) }) { viewHolder, position ->
                    val position = when (recyclerView.adapter) {
                        is ConcatAdapter -> (recyclerView.adapter as ConcatAdapter).let { concatAdapter ->
                            runCatching {
                                concatAdapter.findRelativeAdapterPositionIn(this@doOnItemClick, viewHolder, position)
                            }.getOrNull() ?: -1
                        }
                        this@doOnItemClick -> position
                        else -> -1
                    }
                    when (position) {
                        -1 -> {}
                        else -> runCatching { action(viewHolder as VH, currentList[position], position) }
                    }
                }
            }

            override fun onDetachRecyclerView(recyclerView: RecyclerView) {
                // Only this callback is removed, so a later attach does not register through it
                // again.
                removeOnAttachedCallback(this)
            }
        })
    }
}

/**
 * Long-click counterpart of the ListAdapter doOnItemClick; action's Boolean goes back to the
 * RecyclerView-level listener.
 */
fun <ITEM : Any, VH : RecyclerView.ViewHolder> ListAdapter<out ITEM, out VH>.doOnItemLongClick(
    targetHandler: (viewHolder: VH) -> View = { it.itemView },
    action: (viewHolder: VH, item: ITEM, position: Int) -> Boolean
) {
    recyclerView?.apply {
        doOnItemLongClick(targetHandler = { targetHandler(it as VH) }) { viewHolder, position ->
            // Inside a ConcatAdapter the position has to be mapped back to this adapter; -1 if it can't be
            val position = when (adapter) {
                is ConcatAdapter -> (adapter as ConcatAdapter).let { concatAdapter ->
                    runCatching {
                        concatAdapter.findRelativeAdapterPositionIn(this@doOnItemLongClick, viewHolder, position)
                    }.getOrNull() ?: -1
                }
                this@doOnItemLongClick -> position
                else -> -1
            }
            // An unmapped position yields false; here action is not wrapped in runCatching, so its
            // exceptions propagate.
            when (position) {
                -1 -> false
                else -> action(viewHolder as VH, currentList[position], position)
            }
        }
    } ?: apply {
        // Deferred the same way as the click version when no RecyclerView is attached yet.
        addOnAttachedCallback(object : OnAttachedCallback {
            override fun onAttachRecyclerView(recyclerView: RecyclerView) {
                recyclerView.doOnItemLongClick(targetHandler = { targetHandler(it as VH) }) { viewHolder, position ->
                    val position = when (recyclerView.adapter) {
                        is ConcatAdapter -> (recyclerView.adapter as ConcatAdapter).let { concatAdapter ->
                            runCatching {
                                concatAdapter.findRelativeAdapterPositionIn(this@doOnItemLongClick, viewHolder, position)
                            }.getOrNull() ?: -1
                        }
                        this@doOnItemLongClick -> position
                        else -> -1
                    }
                    when (position) {
                        -1 -> false
                        else -> action(viewHolder as VH, currentList[position], position)
                    }
                }
            }

            override fun onDetachRecyclerView(recyclerView: RecyclerView) {
                removeOnAttachedCallback(this)
            }
        })
    }
}
