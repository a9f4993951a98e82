/*
 * Holds parameters that Gson reads from a JSON object; the class is Java-serializable.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WSClientParamsData (
    @SerializedName(value = "deleteAccount", alternate = ["closePage"])
    val param: String = "",

    @SerializedName(value = "fileId")
    val fileId: String? = null,

    @SerializedName(value = "slug")
    val slug: String? = null,

    @SerializedName(value = "templateId")
    val templateId: String? = null,

    @SerializedName(value = "templateName")
    val templateName: String? = null,

    @SerializedName(value = "type")
    val type: String? = null
): Serializable
