/*
 * Wraps one fixed View as a single-item list adapter so it can sit in a ConcatAdapter as a header
 * or footer. One placeholder item is submitted at construction, and each created holder reuses
 * that same view instance.
 */
package com.fenribex.ai.module.common.widget.recycler.concat

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter

open class SimpleAdapter(val view: View) :
    ListAdapter<Any, SimpleAdapter.ViewHolder>() {

    init {
        submitList(listOf(Any()))
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * A view can have only one parent, so it is detached from any previous one before being handed
     * out again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        (view.parent as? ViewGroup)?.removeView(view)
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The wrapped view is static, nothing to bind
    }
}
