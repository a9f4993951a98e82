/*
 * Maps attr_key, name and tags by Gson; tags stays untyped, so readers must check element types.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Tag(
    @SerializedName("attr_key")
    val attrKey: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("tags")
    val tags: List<Any>? = null
) : Serializable
