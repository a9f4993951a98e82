/*
 * Models one category as read by Gson, where snake_case JSON keys map to camelCase properties
 * through SerializedName and every field may be null.
 */
package com.fenribex.ai.module.home.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A key absent from the JSON leaves its field null. hasChild arrives as an Int rather than a
 * Boolean, and children holds Children items rather than nested Category objects.
 */
data class Category(
    @SerializedName("bind_res_type")
    val bindResType: String? = null,

    val children: List<Children>? = null,

    @SerializedName("cover_url")
    val coverUrl: String? = null,
    val description: String? = null,
    @SerializedName("has_child")
    val hasChild: Int? = null,
    val id: String? = null,
    val level: Int? = null,
    @SerializedName("list_order")
    val listOrder: Int? = null,
    @SerializedName("parent_id")
    val parentId: String? = null,
    @SerializedName("show_country")
    val showCountry: String? = null,
    val slug: String? = null,
    val title: String? = null,
    val total: Int? = null,
    val type: Int? = null,
): Serializable
