/*
 * Calls notifyItemChanged with the payload for every row holding this exact instance, matched by
 * identity rather than equals, and returns whether any row matched.
 */
package com.fenribex.ai.module.common.widget.recycler.list

fun <T : Any> ListAdapter<T, *>.notifyItemChanged(item: T, payload: Any? = null): Boolean {
    var update = false
    currentList.forEachIndexed { index, element ->
        if (item === element) {
            notifyItemChanged(index, payload)
            update = true
        }
    }
    return update
}
