/*
 * Pairs a required algCode, read from alg_code, with an optional list of ParamsListData entries.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AiConfigParams(
    @SerializedName("alg_code")
    val algCode: String,
    val paraslist: MutableList<ParamsListData>? = null,
) : Serializable
