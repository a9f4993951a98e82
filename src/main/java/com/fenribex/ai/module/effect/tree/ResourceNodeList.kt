/*
 * Holds one page of resources, with paging state read from current_page and has_more.
 */
package com.fenribex.ai.module.effect.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * hasMore defaults to true and list to null.
 */
data class ResourceNodeList(
    /**
     * 当前分页
     */
    @SerializedName("current_page") val currentPage: Int = 1,
    @SerializedName("has_more") val hasMore: Boolean = true,
    /**
     * 资源列表
     */
    val list: List<ResourceNode>? = null
) : Serializable
