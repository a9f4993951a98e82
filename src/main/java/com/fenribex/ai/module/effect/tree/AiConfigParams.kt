/*
 * Pairs an algorithm code from the JSON key alg_code with an optional parameter list.
 */
package com.fenribex.ai.module.effect.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AiConfigParams(
    @SerializedName("alg_code")
    val algCode: String,
    val paraslist: List<ParamsListData>? = null
) : Serializable
