/*
 * Describes one selectable model entry for Gson; only version has no default and must be supplied.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The VIP flag is read from whichever of is_vip, isVip or vip appears.
 */
data class ModelConfig(
    val icon: String? = null,
    val name: I18nData? = null,
    val version: String,
    val desc: I18nData? = null,
    @SerializedName(value = "is_vip",alternate = ["isVip","vip"])
    val isVip: Boolean = false
) : Serializable
