/*
 * Holds one configuration entry: Gson reads config_key and config_value, and the value and
 * description may be null.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfigData(
    @SerializedName("config_key")
    val configKey: String,
    @SerializedName("config_value")
    val configValue: String?,
    val desc: String? = null,
) : Serializable
