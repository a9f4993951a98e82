/*
 * Gson maps three snake_case keys onto a display name, a value and a webp link, while hidden has
 * no SerializedName and is read from a key matching its field name.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MirrorConfig(
    @SerializedName("mirror_show_name")
    val mirrorShowName: String? = null,
    @SerializedName("mirror_value")
    val mirrorValue: String? = null,
    @SerializedName("webp_link")
    val webpLink: String? = null,
    val hidden: List<String>? = null
) : Serializable
