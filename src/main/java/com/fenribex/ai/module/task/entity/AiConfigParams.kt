/*
 * Pairs one algorithm code with its optional list of parameter entries, filled in by Gson.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AiConfigParams(
    @SerializedName("alg_code") val algCode: String,
    val paraslist: List<ParamsListData>? = null
) : Serializable{
}
