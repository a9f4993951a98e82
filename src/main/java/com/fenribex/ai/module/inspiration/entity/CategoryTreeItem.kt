/*
 * Gson maps the snake_case JSON keys of one category entry onto these properties through
 * SerializedName. Nested entries come in as a list of Children, and Serializable lets the whole
 * object, list included, be written as a Java object stream.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so Kotlin also emits a no-argument constructor. Every property is
 * nullable, so an explicit JSON null still overrides its default.
 */
data class CategoryTreeItem(
    @SerializedName("bind_res_type")
    val bindResType: String? = "",
    @SerializedName("children")
    val children: List<Children?>? = emptyList(),
    @SerializedName("cover_url")
    val coverUrl: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("has_child")
    val hasChild: Int? = 0,
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("level")
    val level: Int? = 0,
    @SerializedName("list_order")
    val listOrder: Int? = 0,
    @SerializedName("parent_id")
    val parentId: String? = "",
    @SerializedName("show_country")
    val showCountry: String? = "",
    @SerializedName("slug")
    val slug: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("total")
    val total: Int? = 0,
    @SerializedName("type")
    val type: Int? = 0
): Serializable
