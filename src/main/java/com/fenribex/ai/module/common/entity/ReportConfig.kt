/*
 * Maps the JSON attr_list array to Attr items; null when absent.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReportConfig(
    @SerializedName("attr_list")
    val attrList: List<Attr>? = null
) : Serializable
