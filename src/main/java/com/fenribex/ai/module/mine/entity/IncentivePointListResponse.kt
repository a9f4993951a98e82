/*
 * Gson-parsed points response holding a total and per-type entries, each null when missing.
 */
package com.fenribex.ai.module.mine.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IncentivePointListResponse(

    @SerializedName("all_point")
    val allPoint: Int? = null,

    @SerializedName("list")
    val list: List<IncentivePointItem>? = null

) : Serializable
