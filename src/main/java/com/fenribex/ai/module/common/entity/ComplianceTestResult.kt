/*
 * Gson maps the risk_label and risk_level JSON keys to the camelCase fields, and status may be
 * absent.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ComplianceTestResult(
    val code: Int,
    val message: String,
    @SerializedName("risk_label")
    val riskLabel: String,
    @SerializedName("risk_level")
    val riskLevel: String,
    val status: Int? = null,
):Serializable
