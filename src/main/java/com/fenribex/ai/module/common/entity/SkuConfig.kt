/*
 * Without SerializedName, Gson matches JSON keys to the property names exactly.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class SkuConfig(
    val memberSku: ArrayList<SkuData>? = null,
    val creditsSku: ArrayList<SkuData>? = null
):Serializable
