/*
 * Passes list diff events to a RecyclerView adapter, then sends each event to any extra
 * ListUpdateCallback observers. For each of the four events, the adapter is notified before the
 * observers, with the same arguments.
 */
package com.fenribex.ai.module.common.widget.recycler.callback

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class ListerUpdateCallbacks(val adapter: RecyclerView.Adapter<*>) : ListUpdateCallback {
    /**
     * Observers must not register or unregister while an event is being sent, because changing
     * this ArrayList during the for-each loop throws ConcurrentModificationException.
     */
    private val callbacks = ArrayList<ListUpdateCallback>()

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        this.adapter.notifyItemRangeChanged(position, count, payload)
        for (callback in callbacks) {
            callback.onChanged(position, count, payload)
        }
    }

    override fun onInserted(position: Int, count: Int) {
        this.adapter.notifyItemRangeInserted(position, count)
        for (callback in callbacks) {
            callback.onInserted(position, count)
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        this.adapter.notifyItemMoved(fromPosition, toPosition)
        for (callback in callbacks) {
            callback.onMoved(fromPosition, toPosition)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        this.adapter.notifyItemRangeRemoved(position, count)
        for (callback in callbacks) {
            callback.onRemoved(position, count)
        }
    }

    fun registerObserve(callback: ListUpdateCallback) {
        // Duplicates, judged by equals, are skipped, so an observer never gets the same event
        // twice.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun unRegisterObserve(callback: ListUpdateCallback) {
        // Removing an observer that was never registered does nothing.
        callbacks.remove(callback)
    }
}
