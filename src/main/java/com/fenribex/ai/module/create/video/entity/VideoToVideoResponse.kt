/*
 * Gson-parsed reply to a video-to-video request, carrying the id of the created task.
 */
package com.fenribex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoToVideoResponse(
    @SerializedName("task_id")
    val taskId: String = ""
) : Serializable
