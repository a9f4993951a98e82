/*
 * Runs DiffUtil with move detection between this list and newList, treating the same instance as a
 * match before asking the given item callback.
 */
package com.fenribex.ai.module.common.widget.recycler.list

import androidx.recyclerview.widget.DiffUtil

fun <T : Any> List<T>.computeDiff(
    newList: List<T>,
    diffCallback: DiffUtil.ItemCallback<T>
): DiffUtil.DiffResult {
    // Sizes are read once up front, so neither list may change while the diff runs.
    val oldSize = size
    val newSize = newList.size
    return DiffUtil.calculateDiff(
        object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldSize

            override fun getNewListSize(): Int = newSize

            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                // Any exception from the lookup or the callback is printed and treated as
                // different items; areContentsTheSame below has no such guard.
                try {
                    val oldItem = get(oldItemPosition)
                    val newItem = newList[newItemPosition]
                    // The same instance always matches without consulting the callback.
                    if (oldItem === newItem) return true
                    return diffCallback.areItemsTheSame(oldItem, newItem)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                val oldItem = get(oldItemPosition)
                val newItem = newList[newItemPosition]
                if (oldItem === newItem) return true
                return diffCallback.areContentsTheSame(oldItem, newItem)
            }
        },
        true
    )
}
