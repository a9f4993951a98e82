/*
 * Shows the current load state as at most one row at position 0. Setting loadState checks whether
 * the old and the new state are each displayed, then sends an insert, remove or change for that
 * row. Subclasses build holders from the state instead of the view type.
 */
package com.fenribex.ai.module.common.widget.recycler.pager

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var loadState: LoadState = LoadState.NotLoading
        set(value) {
            if (field != value) {
                // Both checks run before field is replaced, so loadState here still reads the old
                // value.
                val oldDisplay = displayLoadStateAsItem(loadState)
                val newDisplay = displayLoadStateAsItem(value)
                if (oldDisplay && !newDisplay) {
                    notifyItemRemoved(0)
                } else if (newDisplay && !oldDisplay) {
                    notifyItemInserted(0)
                } else if (oldDisplay && newDisplay) {
                    notifyItemChanged(0)
                }
                field = value
            }
        }

    /**
     * By default only NotLoading hides the row; an override changes both getItemCount and which
     * notification the setter sends.
     */
    open fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return loadState is LoadState.Loading || loadState is LoadState.Error || loadState is LoadState.End
    }

    override fun getItemCount(): Int {
        return if (displayLoadStateAsItem(loadState)) 1 else 0
    }

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    /**
     * Every row shares one view type, so the state at creation time is passed on instead.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return onCreateViewHolder(parent, loadState)
    }
}
