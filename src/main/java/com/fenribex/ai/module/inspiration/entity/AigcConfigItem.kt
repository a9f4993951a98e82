/*
 * Gson fills this Serializable config entry from the alg_code, params and step keys; every field
 * may be null.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AigcConfigItem(
    @SerializedName("alg_code")
    val algCode: String? = null,
    @SerializedName("params")
    val params: Params? = null,
    @SerializedName("step")
    val step: Int? = null,
) : Serializable
