/*
 * Wraps a list of CategoryTreeItem.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName

/**
 * The list is empty by default but still nullable.
 */
data class CategoryTreeBean(
    @SerializedName("list") val list: List<CategoryTreeItem>? = emptyList()
): java.io.Serializable
