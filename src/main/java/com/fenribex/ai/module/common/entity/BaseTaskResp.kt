/*
 * Gson reads the JSON task_id field into taskId for this response.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BaseTaskResp(
    @SerializedName("task_id")
    val taskId: String
): Serializable
