/*
 * Gson-mapped paging metadata: @SerializedName binds snake_case JSON keys such as has_more to
 * camelCase properties.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Paginate(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("has_more")
    val hasMore: Boolean,
    @SerializedName("per_page")
    val perPage: Int,
    val total: Int,
) : Serializable
