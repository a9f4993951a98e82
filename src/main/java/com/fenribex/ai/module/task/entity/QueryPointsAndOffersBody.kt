/*
 * Pairs an optional algCode, sent as alg_code, with an optional params string.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QueryPointsAndOffersBody(
    @SerializedName("alg_code")
    val algCode : String? = null,
    val params : String? = null,
) : Serializable
