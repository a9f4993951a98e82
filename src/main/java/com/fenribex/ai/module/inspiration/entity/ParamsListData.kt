/*
 * Gson model for one parameter entry: its default, description, detection type, visibility and
 * change flags, and limits, with the input value left mutable.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

 /**
  * Only input is a var, so it can be set after parsing; the JSON key pramas_name must match
  * exactly.
  */
 data class ParamsListData(
    @SerializedName("default")
    val defaultValue: String? = null,
    val desc: String? = null,
    var input: String? = null,
    @SerializedName("detection_type")
    val detectionType: DetectionType? = null,
    val invisible: Boolean = false,
    @SerializedName("params_limit")
    val paramsLimit: ParamsLimit? = null,
    @SerializedName("params_limit_type")
    val paramsLimitType: String? = null,
    @SerializedName("pramas_name")
    val pramasName: String? = null,
    @SerializedName("uitype")
    val uiType: Int?=null,
    val type:Int = 0,
    @SerializedName("user_change")
    val userChange: Boolean = true,
) : Serializable
