/*
 * Contract for tracking selected list items and refreshing their rows when the selection changes.
 */
package com.fenribex.ai.module.common.widget.recycler.select

interface Selector<T : Any> {
    fun clear()

    fun isSelect(item: T) : Boolean

    fun select(item: T, payload: Any? = null)
}
