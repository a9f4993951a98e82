/*
 * Reads the task_id returned after publishing, which stays null when the key is absent.
 */
package com.fenribex.ai.module.intangible.entity

import com.google.gson.annotations.SerializedName

data class PublishResponseData(
    @SerializedName("task_id")
    val taskId: String? = null,
)
