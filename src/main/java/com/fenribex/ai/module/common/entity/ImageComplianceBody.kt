package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 图片违规检测请求体
 */
data class ImageComplianceBody(
    @SerializedName("file_id")
    val fileId: String,
    @SerializedName("task_source")
    val taskSource: String = "pds"
) : Serializable
