/*
 * Keeps at most one selected item, compared by identity, and refreshes the affected rows of the
 * adapter's current list when the selection moves or is cleared.
 */
package com.fenribex.ai.module.common.widget.recycler.select

import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter

class SingleSelector<T : Any>(val adapter: ListAdapter<T, *>) : Selector<T> {

    private var current: T? = null

    /**
     * Returns -1 when nothing is selected or the selected instance is no longer in the list.
     */
    val selectIndex: Int get() = run {
        for ((index, item) in adapter.currentList.withIndex()) {
            if (item === current) return@run index
        }
        return@run -1
    }

    /**
     * Notifies every position holding this exact instance, so repeated instances all refresh.
     */
    private fun notifyItem(item: T, payload: Any? = null) {
        for ((index, result) in adapter.currentList.withIndex()) {
            if (result === item) {
                adapter.notifyItemChanged(index, payload)
            }
        }
    }

    override fun clear() {
        current?.let {
            current = null
            notifyItem(it)
        }
    }

    override fun select(item: T, payload: Any? ) {
        val old = current
        // Selecting the current item again sends no notification.
        if (old === item) return
        current = item
        notifyItem(item, payload)
        old?.let { notifyItem(old, payload) }
    }

    fun getSelectItem() = current

    override fun isSelect(item: T) = current === item
}
