/*
 * Holds the reply to a submitted generation request.
 */
package com.fenribex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * taskId is read from task_id and defaults to empty in Kotlin construction.
 */
data class ImageToVideoResponse(
    @SerializedName("task_id")
    val taskId: String = ""
) : Serializable
