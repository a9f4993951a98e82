package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 灵感模板-三级
 *
 *
 */
data class ChildrenX(
 @SerializedName("bind_res_type")
 val bindResType: String? = null,
 @SerializedName("cover_url")
 val coverUrl: String? = null,
 @SerializedName("description")
 val description: String? = null,
 @SerializedName("has_child")
 val hasChild: Int? = null,
 @SerializedName("id")
 val id: String? = null,
 @SerializedName("level")
 val level: Int? = null,
 @SerializedName("list_order")
 val listOrder: Int? = null,
 @SerializedName("parent_id")
 val parentId: String? = null,
 @SerializedName("show_country")
 val showCountry: String? = null,
 @SerializedName("slug")
 val slug: String? = null,
 @SerializedName("title")
 val title: String? = null,
 @SerializedName("total")
 val total: Int? = null,
 @SerializedName("type")
 val type: Int? = null
):Serializable
