/*
 * A MultiItemType with no data of its own, whose itemType getter always returns 99.
 */
package com.fenribex.ai.module.common.entity

class ListEndEmptyData : MultiItemType {
    override val itemType: Int get() {
        return 99
    }
}
