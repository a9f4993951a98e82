/*
 * Request body asking for one page of a category's resources.
 */
package com.fenribex.ai.module.effect.tree

import java.io.Serializable

/**
 * Property names are snake_case, so they serialize unchanged.
 */
data class ResourceNodeListBody(
    val category_id: String,
    val page: Int,
    val page_size: Int,
    val type: String
) : Serializable
