package com.fenribex.ai.module.home.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil over two lists; the caller says when two entries are the same item and when their
 * contents are equal.
 */
class GenericDiffCallback<T>(
    oldList: List<T>,
    newList: List<T>,
    areItemsTheSame: (T, T) -> Boolean,
    areContentsTheSame: (T, T) -> Boolean,
) : DiffUtil.Callback() {
    private val oldItems = oldList
    private val newItems = newList
    private val sameItem = areItemsTheSame
    private val sameContent = areContentsTheSame

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        sameItem(oldItems[oldItemPosition], newItems[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        sameContent(oldItems[oldItemPosition], newItems[newItemPosition])
}
