/*
 * Holds cover dimensions read from the "cover_height" and "cover_width" keys, plus mutable random
 * dimensions that default to null.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The random fields carry no SerializedName, so Gson keys them by their field names.
 */
data class CustomParam(
    @SerializedName("cover_height") val coverHeight: Int? = null,
    @SerializedName("cover_width")val coverWidth: Int? = null,
    var randomWidth: Int? = null,
    var randomHeight: Int? = null,
) : Serializable
