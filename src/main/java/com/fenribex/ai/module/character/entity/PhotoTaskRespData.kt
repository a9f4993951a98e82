/*
 * Serializable holder for a single task id, read from the JSON key task_id.
 */
package com.fenribex.ai.module.character.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhotoTaskRespData(
    @SerializedName("task_id")
    val taskId: String
): Serializable
