/*
 * Request body for upscaling a video that belongs to a parent task.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Omitted Kotlin constructor arguments default to resolution "2k", duration 5 and qty 1, but all
 * stay nullable, so an explicit null is accepted.
 */
data class VideoSuperResolutionBody(
    @SerializedName("parent_task_id")
    val parentTaskId: String,
    @SerializedName("video_uri")
    val videoUri: String,
    val resolution: String? = "2k",
    val duration: Int? = 5,
    val qty: Int? = 1,
    @SerializedName("user_data")
    val userData: String? = null
) : Serializable
