/*
 * Groups credits records with a total and remaining value.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * list is nullable, so readers must handle its absence.
 */
data class UserCreditsRecords(
    val total: Int = 0,
    @SerializedName("remain_val")
    val remainVal: Int = 0,
    val list: List<UserCreditsRecordData>? = null
) : Serializable
