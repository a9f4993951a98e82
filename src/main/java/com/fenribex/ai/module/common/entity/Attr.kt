/*
 * Gson-mapped attribute with a key read from attr_key, a name and tags, all nullable.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Attr(
    @SerializedName("attr_key")
    val attrKey: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("tags")
    val tags: List<Tag>? = null
) : Serializable
