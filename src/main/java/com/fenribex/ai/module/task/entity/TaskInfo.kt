/*
 * Describes one task item that Gson builds from JSON, binding the snake_case keys to camelCase
 * properties. Flags such as isStar and canShare are Ints rather than Booleans, and status is the
 * only reassignable field.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson does not enforce Kotlin nullability, so a non-null String such as rmTaskId can still hold
 * null when its key is missing from the JSON.
 */
data class TaskInfo(
    @SerializedName("task_id") val taskId: String,
    @SerializedName("task_info_id") val taskInfoId: String,
    @SerializedName("asset_id") val assetId: String,
    var status: Int,
    @SerializedName("is_star") val isStar: Int,
    @SerializedName("reaction_type") val reactionType: Int,
    @SerializedName("can_publish") val canPublish: Int,
    @SerializedName("can_share") val canShare: Int,
    @SerializedName("published_time") val publishedTime: Long,
    val folders: List<String>? = null,
    @SerializedName("asset_info") val assetInfo: TaskAssetInfo? = null,
    @SerializedName("rm_task_id") val rmTaskId: String,
    @SerializedName("file_id") val fileId: String,
    @SerializedName("file_info") val fileInfo: TaskFileInfo? = null,
    @SerializedName("fail_type") val failType: Int,
    @SerializedName("subject_num") val subjectNum:String? = null,
    @SerializedName("task_status") val taskStatus: Int? = null,
):Serializable
