/*
 * Filter list entry: a title (0) or a tag (default 1), with a toggleable selected flag and an
 * optional payload.
 */
package com.fenribex.ai.module.task.entity

data class FilterLabelItem(
    val title: String,
    val type: Int = TAG_TYPE,
    var selected: Boolean = false,
    val data: Any? = null
) {
    companion object {
        const val TITLE_TYPE = 0
        const val TAG_TYPE = 1
    }
}
