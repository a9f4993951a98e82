/*
 * Wraps one nullable string read from the JSON key mirror.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Mirror(
    @SerializedName("mirror")
    val mirror: String? = null,
): Serializable
