/*
 * Extension functions that replace the list held in a MutableLiveData with a new list built by
 * adding, removing or changing items. The list can be the LiveData value itself or sit inside a
 * container object. The setters build a fresh list instead of mutating the old one, so observers
 * receive a new instance. The container variants take a getter to read the list and an updater to
 * rebuild the container. When called off the main thread, they repost themselves to the main
 * looper. The plain list variants set value directly, so they must run on the main thread.
 */
package com.fenribex.ai.module.common.extensions

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A null value is treated as an empty list, so the first add gives a one-item list.
 */
fun <T> MutableLiveData<List<T>>.add(item: T) {
    value = (value.orEmpty()) + item
}

fun <T, I> MutableLiveData<T>.addListItem(
    listGetter: T.() -> List<I>?,
    newItem: I,
    containerUpdater: T.(List<I>) -> T,
    addToStart: Boolean = false
) {
    // Does nothing while the container is null. Can be called from any thread: off the main thread
    // the update is posted to the main thread, where it reads the latest value.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        Handler(Looper.getMainLooper()).post {
            addListItem(listGetter, newItem, containerUpdater, addToStart)
        }
        return
    }
    val container = this.value ?: return
    val currentList = listGetter(container).orEmpty()
    // Example: a list [a, b] with newItem c gives [c, a, b] when addToStart is true, and [a, b, c]
    // otherwise.
    val newList = if (addToStart) listOf(newItem) + currentList else currentList + newItem
    this.value = containerUpdater(container, newList)
}

fun <T> MutableLiveData<List<T>>.removeIf(predicate: (T) -> Boolean) {
    value?.let { list ->
        val filtered = list.filterNot(predicate)
        // Value is set only when at least one item was removed, so observers aren't notified when
        // nothing changed.
        if (filtered.size < list.size) value = filtered
    }
}

fun <T, I> MutableLiveData<T>.removeListItem(
    listGetter: T.() -> List<I>?,
    itemPredicate: (I) -> Boolean,
    containerUpdater: T.(List<I>) -> T
) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        Handler(Looper.getMainLooper()).post {
            removeListItem(listGetter, itemPredicate, containerUpdater)
        }
        return
    }
    val currentContainer = value ?: return
    val currentList = listGetter(currentContainer) ?: return
    // Null or empty lists return without setting anything.
    if (currentList.isEmpty()) return
    val newList = currentList.filterNot(itemPredicate)
    // The container is rebuilt only when the filter dropped something. An empty or missing list
    // returns early without setting anything.
    if (newList.size < currentList.size) {
        this.value = containerUpdater(currentContainer, newList)
    }
}

fun <T> MutableLiveData<List<T>>.updateAll(
    predicate: (T) -> Boolean,
    updateAction: (T) -> T
) {
    val currentList = value ?: return
    val newList = ArrayList<T>(currentList.size)
    // Every matching item is replaced, and value is set even when nothing matched.
    currentList.forEach { item ->
        newList.add(if (predicate(item)) updateAction(item) else item)
    }
    value = newList
}

fun <T> MutableLiveData<List<T>>.updateFirst(
    predicate: (T) -> Boolean,
    updateAction: (T) -> T
) {
    val currentList = value ?: return
    var matchedOnce = false
    val newList = ArrayList<T>(currentList.size)

    // Only the first match goes through updateAction, and later matches are copied unchanged.
    // Example: [1, 2, 2] with predicate it == 2 and updateAction adding 10 gives [1, 12, 2].
    for (item in currentList) {
        newList.add(
            if (!matchedOnce && predicate(item)) {
                matchedOnce = true
                updateAction(item)
            } else {
                item
            }
        )
    }
    if (matchedOnce) value = newList
}

fun <T, I> MutableLiveData<T>.updateListItem(
    listGetter: T.() -> List<I>?,
    itemPredicate: (I) -> Boolean,
    itemUpdater: I.() -> I,
    containerUpdater: T.(List<I>) -> T
) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        Handler(Looper.getMainLooper()).post {
            updateListItem(listGetter, itemPredicate, itemUpdater, containerUpdater)
        }
        return
    }
    val currentContainer = value ?: return
    val currentList = listGetter(currentContainer) ?: return
    if (currentList.isEmpty()) return
    var changed = false
    // Unlike updateFirst, every matching item is updated. The changed flag records whether any
    // item matched, so the container is rebuilt only then.
    val newList = currentList.map { item ->
        if (itemPredicate(item)) {
            changed = true
            item.itemUpdater()
        } else item
    }
    if (changed) {
        this.value = containerUpdater(currentContainer, newList)
    }
}
