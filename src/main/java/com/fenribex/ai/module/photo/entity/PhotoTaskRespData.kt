/*
 * Serializable response holding one task id, which Gson reads from the JSON key task_id.
 */
package com.fenribex.ai.module.photo.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PhotoTaskRespData(
    @SerializedName("task_id")
    val taskId: String
) : Serializable
