/*
 * One file entry of an agent task; Gson maps the snake_case keys and leaves any absent ones null.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgentTaskFile(
    @SerializedName("file_id") val fileId: String? = null,
    @SerializedName("file_idx") val fileIdx: String? = null,
    @SerializedName("file_type") val fileType: String? = null
) : Serializable
