/*
 * Collects list snapshots from a flow and passes each one, along with the snapshot before it, to
 * the subclass's presentNewList, starting from an empty list.
 */
package com.fenribex.ai.module.common.widget.recycler.list

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * data 的差异比较
 */
abstract class FlowDataDiffer<T>(
    private val differCallback: DifferCallback<Any>,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) {

    private var lastAccessedIndex = 0
    private var previousList: List<T> = emptyList()

    suspend fun collectFrom(flow: Flow<List<T>>) {
        flow.collect { currentList ->
            presentNewList(previousList, currentList)
            // Updated only after presentNewList returns, so each call compares against the last
            // snapshot it finished presenting.
            previousList = currentList
        }
    }

    abstract suspend fun presentNewList(
        previousList: List<T>,
        newList: List<T>
    ): Int?

}
