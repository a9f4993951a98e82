/*
 * Groups price offers by currency; Gson fills each field only from its exact key, otherwise it
 * stays null.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PurchaseData(
    @SerializedName("CNY_NULL_NULL_NULL")
    val CNY: Purchase? = null,
    @SerializedName("USD_NULL_NULL_NULL")
    val USD: Purchase? = null
): Serializable
