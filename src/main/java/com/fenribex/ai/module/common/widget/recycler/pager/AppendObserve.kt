/*
 * Keeps a reference to the RecyclerView that the list adapter is attached to, from the attach
 * callback until the detach callback, and also receives bind events through OnBindViewListener.
 */
package com.fenribex.ai.module.common.widget.recycler.pager

import androidx.recyclerview.widget.RecyclerView

import com.fenribex.ai.module.common.widget.recycler.callback.OnBindViewListener
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.fenribex.ai.module.common.widget.recycler.list.OnAttachedCallback

class AppendObserve<T: Any, VH : RecyclerView.ViewHolder>(
    val adapter: ListAdapter<T, VH>
) : OnBindViewListener<VH>, OnAttachedCallback {

    /**
     * Null before the first attach and after any detach; the detach callback clears it whichever
     * RecyclerView is passed in.
     */
    private var rv: RecyclerView? = null

    override fun onAttachRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    override fun onDetachRecyclerView(recyclerView: RecyclerView) {
        rv = null
    }

    override fun onBindViewHolder(holder: VH, position: Int, payload: MutableList<Any>?) {
    }
}
