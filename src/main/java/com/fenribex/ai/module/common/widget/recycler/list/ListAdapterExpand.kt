/*
 * Returns the index of this exact instance in currentList, matched by identity, or -1 when it is
 * absent.
 */
package com.fenribex.ai.module.common.widget.recycler.list

fun <T : Any> ListAdapter<out T, *>.getPosition(item: @UnsafeVariance T): Int {
    currentList.forEachIndexed { index, i ->
        if (item === i) {
            return index
        }
    }
    return -1
}
