/*
 * Serializable body whose Gson names become file_id and task_source, the latter defaulting to pds.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoComplianceBody(@SerializedName("file_id") val fileId: String,
                               @SerializedName("task_source") val taskSource: String = "pds"): Serializable
