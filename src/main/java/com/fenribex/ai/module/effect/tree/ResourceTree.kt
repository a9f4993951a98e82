/*
 * Wraps the list of resource categories, which may be null.
 */
package com.fenribex.ai.module.effect.tree

import java.io.Serializable

data class ResourceTree(
    val list: List<ResourceCategoryNode>? = null
) : Serializable
