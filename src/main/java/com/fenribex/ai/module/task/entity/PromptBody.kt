/*
 * Holds the paging, sorting and query fields of a prompt search request, with Gson mapping
 * camelCase properties to snake_case keys.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromptBody(
    @SerializedName("order_direction") val orderDirection: String,
    val page: Int,
    @SerializedName("page_size") val pageSize: Int,
    val query: String,
    @SerializedName("order_by") val orderBy: String
): Serializable
