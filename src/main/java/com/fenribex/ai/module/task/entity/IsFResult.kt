/*
 * Gson result holding an optional is_first_interact flag, which is null when not provided.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName

data class IsFResult(
    @SerializedName("is_first_interact")
    val isFirstInteract: Boolean? = null
)
