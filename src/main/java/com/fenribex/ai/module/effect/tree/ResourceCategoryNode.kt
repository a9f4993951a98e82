/*
 * Holds one category of a resource tree, mapped by Gson from snake_case JSON keys, with nested
 * children forming the levels below it.
 */
package com.fenribex.ai.module.effect.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Code that builds one directly must pass slug, type, title and categoryId; every other field
 * falls back to zero, null or the string "0".
 */
data class ResourceCategoryNode(
    /** 分类 slug */
    val slug: String,
    /** 分类类型 */
    val type: Int,
    /** 分类标题 */
    val title: String,
    /** 层级 */
    val level: Int = 0,
    /** 列表排序字段 */
    @SerializedName("list_order") val listOrder: Int = 0,
    /** 封面图地址 */
    @SerializedName("cover_url") val coverUrl: String? = null,
    /** 资源数量 */
    val total: Int = 0,
    /** 是否有下一级分类 */
    @SerializedName("has_child") val hasChild: Int = 0,
    /** 分类描述 */
    val description: String? = null,
    /** 分类ID */
    @SerializedName("id") val categoryId: String,
    /** 上级分类ID */
    @SerializedName("parent_id") val parentId: String = "0",
    /** 绑定资源类型 */
    @SerializedName("bind_res_type") val bindResType: String? = null,
    /** 子分类列表 */
    val children: List<ResourceCategoryNode>? = null
) : Serializable
