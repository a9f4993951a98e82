/*
 * A RecyclerView adapter whose list lives in an AsyncDataDiffer. submitList and the add, set and
 * remove methods all go to that differ, and currentList and getItemCount read back from it. Item
 * comparison for diffing goes through DiffUtilItemCallback, which forwards to the overridable
 * areItemsTheSame and areContentsTheSame. The adapter also tracks its attached RecyclerView and
 * passes attach and detach events to OnAttachedCallbacks, list updates to registered
 * ListUpdateCallbacks through ListerUpdateCallbacks, and every bind to internal
 * OnBindViewListeners.
 */
package com.fenribex.ai.module.common.widget.recycler.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.fenribex.ai.module.common.widget.recycler.callback.ListerUpdateCallbacks
import com.fenribex.ai.module.common.widget.recycler.callback.OnBindViewListener

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * data 的差异比较
 */
abstract class ListAdapter<ITEM : Any, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main.immediate,
    workerDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RecyclerView.Adapter<VH>() {

    private val onAttachedCallbacks = ArrayList<OnAttachedCallback>()
    private val listerUpdateCallbacks = ListerUpdateCallbacks(this)
    private val onBindViewListeners = ArrayList<OnBindViewListener<in VH>>()

    /**
     * This has no backing field, so it always reflects whatever list dataDiffer holds at the
     * moment. getItemCount and the identity lookups in the extension functions read it.
     */
    val currentList: List<ITEM> get() = dataDiffer.currentList

    private val dataDiffer =
        AsyncDataDiffer(
            diffCallback = DiffUtilItemCallback(),
            updateCallback = listerUpdateCallbacks,
            mainDispatcher = mainDispatcher,
            workerDispatcher = workerDispatcher
        )

    var recyclerView: RecyclerView? = null
        private set

    /**
     * Both defaults use equals, so with data classes an edited item counts as a different item and
     * appears as a remove plus an insert rather than a change. Override areItemsTheSame with a key
     * comparison to get in-place changes.
     */
    open fun areItemsTheSame(oldItem: ITEM, newItem: ITEM) = oldItem == newItem
    open fun areContentsTheSame(oldItem: ITEM, newItem: ITEM): Boolean {
        return oldItem == newItem
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stored before callbacks are notified so that doOnAttach, which checks this field first,
        // sees the attached view from then on.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
        onAttachedCallbacks.toList().forEach { it.onAttachRecyclerView(recyclerView) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cleared first, so the callbacks notified below already see the adapter as detached.
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
        // Callbacks may remove themselves while being notified, so iterate over a copy
        onAttachedCallbacks.toList().forEach { it.onDetachRecyclerView(recyclerView) }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        onBindViewListeners.forEach {
            it.onBindViewHolder(holder, position, payloads)
        }
        // Listeners receive every bind, but the two-argument bind runs only for full binds. For
        // example, notifyItemChanged(item, payload) with a non-null payload skips it, which leaves
        // the update to the listeners or to a subclass override of this method.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }

    fun addListUpdateCallback(callback: ListUpdateCallback) {
        listerUpdateCallbacks.registerObserve(callback)
    }

    fun removeListUpdateCallback(callback: ListUpdateCallback) {
        listerUpdateCallbacks.unRegisterObserve(callback)
    }

    fun addOnAttachedCallback(callback: OnAttachedCallback) {
        onAttachedCallbacks.add(
            callback
        )
    }

    fun removeOnAttachedCallback(callback: OnAttachedCallback) {
        onAttachedCallbacks.remove(callback)
    }

    internal fun addViewHolderListener(listener: OnBindViewListener<in VH>) {
        onBindViewListeners.add(listener)
    }

    internal fun removeViewHolderListener(listener: OnBindViewListener<in VH>) {
        onBindViewListeners.remove(listener)
    }

    fun submitList(data: List<ITEM>) {
        dataDiffer.submitList(data)
    }

    /**
     * An inner class so it can delegate to the adapter's open comparison methods; subclasses
     * customize diffing by overriding those methods.
     */
    inner class DiffUtilItemCallback : DiffUtil.ItemCallback<ITEM>() {
        override fun areItemsTheSame(
            oldItem: ITEM,
            newItem: ITEM
        ): Boolean {
            return this@ListAdapter.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(
            oldItem: ITEM,
            newItem: ITEM
        ): Boolean {
            return this@ListAdapter.areContentsTheSame(oldItem, newItem)
        }
    }

    fun addItem(position: Int, item: ITEM) {
        dataDiffer.addItem(position, item)
    }

    fun addItems(position: Int, list : List<ITEM>) {
        dataDiffer.addItems(position, list)
    }

    fun addItems(list : List<ITEM>) {
        dataDiffer.addItems(list)
    }

    fun setItem(position: Int, item: ITEM) {
        dataDiffer.setItem(position, item)
    }

    /**
     * Removal by position is a one-item removeItems call, while removeItem(ITEM) below removes by
     * value through the differ.
     */
    fun removeItem(position: Int) {
        dataDiffer.removeItems(position, 1)
    }

    fun removeItems(position: Int, count: Int) {
        dataDiffer.removeItems(position, count)
    }

    fun removeItem(itemData: ITEM) {
        dataDiffer.removeItem(itemData)
    }

}
