/*
 * Holds a response's nullable task id, which Gson maps from the task_id key.
 */
package com.fenribex.ai.module.h5.entity

import com.google.gson.annotations.SerializedName

data class PublicResponseData(
    @SerializedName("task_id")
    val taskId: String? = null,
)
