/*
 * Carries cover height and width; unlike sibling classes, both are required and have no defaults.
 */
package com.fenribex.ai.module.effect.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomParam(
    @SerializedName("cover_height")
    val coverHeight: Int,
    @SerializedName("cover_width")
    val coverWidth: Int
) : Serializable
