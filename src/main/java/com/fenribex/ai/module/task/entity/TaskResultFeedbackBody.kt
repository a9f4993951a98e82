/*
 * Request body reporting a user's reaction to one task result; Gson writes each field under its
 * snake_case key.
 */
package com.fenribex.ai.module.task.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TaskResultFeedbackBody(
    @SerializedName("feedback_type")
    @TaskResultInteraction
    val feedbackType: String,
    @SerializedName("task_info_id")
    val taskInfoId: String,
    @SerializedName("feedback_content")
    val feedbackContent: FeedbackContent
) : Serializable
