/*
 * Request body for a download; Gson maps fields to snake_case keys, noWatermark defaults to true
 * and fileId to null.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DownloadTaskBody(
    @SerializedName("task_info_id")
    val taskInfoId: String,
    @SerializedName("no_watermark")
    val noWatermark: Boolean = true,
    @SerializedName("file_id")
    val fileId: String? = null): Serializable
