/*
 * Pairs an optional list of model entries with a boolean read from the is_show key.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ModelConfigData(
    @SerializedName(value = "is_show")
    val isShow: Boolean = false,
    val data: List<ModelConfig>? = null
): Serializable
