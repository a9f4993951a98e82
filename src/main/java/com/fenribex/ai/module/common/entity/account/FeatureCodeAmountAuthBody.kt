/*
 * Request body pairing a pid and feature code with an amount.
 */
package com.fenribex.ai.module.common.entity.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeatureCodeAmountAuthBody(
    val pid: Int,
    val feature_code: String,
    @SerializedName("val")
    val value: Int
) : Serializable
