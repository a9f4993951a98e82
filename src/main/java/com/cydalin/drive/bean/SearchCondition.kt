/*
 * Serializable search filter in which only space_id is required; every other criterion defaults to
 * null, and page_size defaults to 0.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class SearchCondition(
    val space_id: Long,
    val parent_file_id: String? = null,
    val type: String? = null,
    val order_by: String? = null,
    val order_direction: String? = null,
    val marker: String? = null,
    val page_size: Int = 0,
    val names: Names? = null,
    val extensions: List<String>? = null,
    val categories: List<String>? = null
) : Serializable {

    /**
     * Both fields lack defaults, so callers must always supply the values list and the Int
     * fuzzyMatch setting.
     */
    data class Names(
        val fuzzyMatch: Int,
        val values: List<String>
    ) : Serializable
}
