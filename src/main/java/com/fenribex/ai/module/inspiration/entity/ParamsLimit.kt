/*
 * Gson model mapping the JSON keys image and bool to two limit objects, each nullable.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamsLimit(
    @SerializedName("image")
    val imageType: ImageParamsLimit? = null,
    @SerializedName("bool")
    val boolType: BoolParamsLimit? = null,
    ) : Serializable
