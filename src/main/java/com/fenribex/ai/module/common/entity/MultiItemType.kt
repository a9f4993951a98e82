/*
 * Gives list items a type code: ordinary data (1) by default, or 99 when overridden to mark the
 * list end.
 */
package com.fenribex.ai.module.common.entity

interface MultiItemType {
    val itemType: Int
        get() = ITEM_TYPE_DATA

    companion object {
        const val ITEM_TYPE_DATA = 1
        const val ITEM_TYPE_LIST_END = 99
    }
}
