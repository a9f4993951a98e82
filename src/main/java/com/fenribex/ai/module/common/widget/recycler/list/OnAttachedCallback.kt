/*
 * Lets code run when a ListAdapter is attached to or detached from a RecyclerView, through
 * callbacks the adapter notifies.
 */
package com.fenribex.ai.module.common.widget.recycler.list

import androidx.recyclerview.widget.RecyclerView

interface OnAttachedCallback {
    fun onAttachRecyclerView(recyclerView: RecyclerView)
    fun onDetachRecyclerView(recyclerView: RecyclerView)
}


fun ListAdapter<*, *>.doOnAttach(action: (RecyclerView) -> Unit) {
    // If the adapter is already attached, the action runs at once and nothing is registered.
    recyclerView?.let {
        action(it)
        return
    }
    addOnAttachedCallback(object : OnAttachedCallback {
        override fun onAttachRecyclerView(recyclerView: RecyclerView) {
            action(recyclerView)
        }

        // Until the next detach, the action runs on every attach; the callback then removes
        // itself.
        override fun onDetachRecyclerView(recyclerView: RecyclerView) {
            removeOnAttachedCallback(this)
        }
    })
}




fun ListAdapter<*, *>.doOnDetach(action: (RecyclerView) -> Unit) {
    addOnAttachedCallback(object : OnAttachedCallback {
        override fun onAttachRecyclerView(recyclerView: RecyclerView) {
        }

        override fun onDetachRecyclerView(recyclerView: RecyclerView) {
            // Runs once: the callback unregisters itself before running the action on the first
            // detach.
            removeOnAttachedCallback(this)
            action(recyclerView)
        }
    })
}
