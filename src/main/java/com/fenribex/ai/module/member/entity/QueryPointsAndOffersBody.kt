/*
 * Request body pairing an algorithm code, which Gson writes as alg_code, with a params string.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QueryPointsAndOffersBody(
    @SerializedName("alg_code") val algCode: String? = null,
    val params: String? = null
): Serializable
