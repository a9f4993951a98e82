/*
 * Gson maps the JSON sign_url field into signUrl, which stays null when absent.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AvaiUrlData(
    @SerializedName("sign_url")
    var signUrl: String? = null
): Serializable
