/*
 * Keeps a mutable list of items in step with a ListUpdateCallback by applying inserts, removals,
 * replacements and whole-list submissions and reporting each change as a range. Each public method
 * wraps its private Impl in executeSuspend, which launches a coroutine on the main dispatcher that
 * holds the mutex, so updates run one at a time. Each Impl edits currentList first and then
 * reports the same range to the callback. submitList diffs on the worker dispatcher while still
 * holding the lock, so later updates wait until that diff has been applied.
 */
package com.fenribex.ai.module.common.widget.recycler.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AsyncDataDiffer<ITEM : Any> @JvmOverloads constructor(
    private val diffCallback: DiffUtil.ItemCallback<ITEM>,
    private val updateCallback: ListUpdateCallback,
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main.immediate,
    private val workerDispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * The SupervisorJob keeps one failed update from cancelling the scope, so later launches still
     * run.
     */
    private val scope = CoroutineScope(EmptyCoroutineContext + SupervisorJob())

    @Suppress("MemberVisibilityCanBePrivate")
    var currentList: MutableList<ITEM> = mutableListOf()
        private set

    private val mutex = Mutex()

    private fun addItemImpl(position: Int, newItem: ITEM) {
        // The range includes size, so inserting at size appends. A position outside it is ignored
        // and nothing is reported.
        if (position in 0..currentList.size) {
            val mutableList = currentList
            mutableList.add(position, newItem)
            updateCallback.onInserted(position, 1)
        }
    }

    private fun addItemsImpl(position: Int, newItems: List<ITEM>) {
        if (position in 0..currentList.size) {
            val mutableList = currentList
            mutableList.addAll(position, newItems)
            updateCallback.onInserted(position, newItems.size)
        }
    }

    // Runs the block on the main dispatcher, serialized by the mutex so list updates never interleave.
    private fun executeSuspend(block: suspend () -> Unit) {
        // When the caller is off the main thread, the launch is posted through the immediate
        // dispatcher. On the main thread, it launches directly.
        val immediate = mainDispatcher.immediate
        if (immediate.isDispatchNeeded(EmptyCoroutineContext)) {
            immediate.dispatch(EmptyCoroutineContext) {
                scope.launch(mainDispatcher) {
                    mutex.withLock {
                        block()
                    }
                }
            }
        } else {
            scope.launch(mainDispatcher) {
                mutex.withLock {
                    block()
                }
            }
        }
    }

    private fun removeItemImpl(item: ITEM) {
        // Matches by identity (===), so an equal but distinct instance is not removed, and only
        // the first match is.
        currentList.indexOfFirst { it === item }
            .takeIf { it >= 0 }
            ?.let {
                currentList.removeAt(it)
                updateCallback.onRemoved(it, 1)
            }
    }

    private fun removeItemsImpl(position: Int, count: Int) {
        // Bad input is dropped silently. If size is 5 and the call is position 3, count 10, then
        // end is 5, and this removes two items and reports onRemoved(3, 2).
        if (position < 0 || position >= currentList.size || count <= 0) return
        if (count == 1) {
            currentList.removeAt(position)
            updateCallback.onRemoved(position, 1)
        } else {
            val end = (position + count).coerceAtMost(currentList.size)
            currentList.subList(position, end).clear()
            updateCallback.onRemoved(position, end - position)
        }
    }

    private fun runOnMainThread(block: () -> Unit) {
        val immediate = mainDispatcher.immediate
        if (immediate.isDispatchNeeded(EmptyCoroutineContext)) {
            immediate.dispatch(EmptyCoroutineContext) { block() }
        } else {
            block()
        }
    }

    private fun setItemImpl(position: Int, item: ITEM) {
        // The bound excludes size, so setItem can only replace an item and never append.
        if (position in 0 until currentList.size) {
            currentList[position] = item
            updateCallback.onChanged(position, 1, null)
        }
    }

    private suspend fun submitListImpl(newList: List<ITEM>) {
        // When either list is empty, a single insert or remove covers the whole change and no diff
        // is run.
        if (currentList.isEmpty()) {
            currentList.addAll(newList)
            updateCallback.onInserted(0, newList.size)
        } else if (newList.isEmpty()) {
            val previousSize = currentList.size
            currentList.clear()
            updateCallback.onRemoved(0, previousSize)
        } else {
            val mutableList = ArrayList(newList)

            // The diff runs off the main thread, but the held mutex keeps the other updates from
            // changing currentList meanwhile.
            val differResult = withContext(workerDispatcher) {
                currentList.computeDiff(newList, diffCallback)
            }

            // The new list is swapped in before the updates are dispatched, so callback handlers
            // read the new contents.
            currentList = mutableList
            differResult.dispatchUpdatesTo(updateCallback)
        }
    }

    fun addItem(position: Int, item: ITEM) {
        executeSuspend {
            addItemImpl(position, item)
        }
    }

    fun addItems(position: Int, items: List<ITEM>) {
        executeSuspend {
            addItemsImpl(position, items)
        }
    }

    /**
     * Appends at the end of the list as it stands when this update runs, after any pending one.
     */
    fun addItems(items: List<ITEM>) {
        executeSuspend {
            addItemsImpl(currentList.size, items)
        }
    }

    fun removeItem(item: ITEM) {
        executeSuspend {
            removeItemImpl(item)
        }
    }

    fun removeItems(position: Int, itemCount: Int) {
        executeSuspend {
            removeItemsImpl(position, itemCount)
        }
    }

    fun setItem(position: Int, item: ITEM) {
        executeSuspend {
            setItemImpl(position, item)
        }
    }

    fun submitList(newList: List<ITEM>) {
        executeSuspend {
            submitListImpl(newList)
        }
    }
}
