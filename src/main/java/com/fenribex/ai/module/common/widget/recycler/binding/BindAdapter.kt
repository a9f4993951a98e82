/*
 * RecyclerView adapter over ViewBinding, built on the project's ListAdapter. Subclasses supply an
 * inflate function and bind logic written as extensions on the binding. Each created holder wraps
 * one binding, which gets a back-reference to its holder. Binds read the item from currentList by
 * position, and payload binds go to a separate hook.
 */
package com.fenribex.ai.module.common.widget.recycler.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter

@Suppress("UNCHECKED_CAST")
abstract class BindAdapter<ITEM : Any, VB : ViewBinding>() : ListAdapter<ITEM, BindAdapter.ViewBindViewHolder<VB>>() {
    /**
     * Lets onBindView code reach its holder from the binding. It is assigned in
     * onCreateViewHolder.
     */
    var VB.holder: ViewBindViewHolder<VB> by NotNullValueProperty()

    abstract fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> VB

    private var cachedInflate: ((LayoutInflater, ViewGroup, Boolean) -> VB)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindViewHolder<VB> {
        // inflate() runs only once, and every later holder reuses the cached function.
        if (cachedInflate == null) {
            cachedInflate = inflate()
        }
        val inflateFunc = cachedInflate!!
        val binding = inflateFunc(LayoutInflater.from(parent.context), parent, false)
        return ViewBindViewHolder<VB>(binding).also { binding.holder = it }
    }

    override fun onBindViewHolder(holder: ViewBindViewHolder<VB>, position: Int) {
        holder.binding.onBindView(currentList[position], position)
    }

    override fun onBindViewHolder(holder: ViewBindViewHolder<VB>, position: Int, payloads: MutableList<Any>) {
        // With empty payloads, the base adapter performs a full bind through the two-argument
        // overload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else holder.binding.onBindView(currentList[position], position, payloads)
    }

    abstract fun VB.onBindView(item: ITEM, position: Int)

    /**
     * By default this ignores payloads, so a partial update changes nothing unless a subclass
     * overrides it.
     */
    open fun VB.onBindView(item: ITEM, position: Int, payloads: List<Any>) = Unit

    class ViewBindViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
