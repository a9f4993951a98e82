/*
 * Holds one task record parsed from JSON. It nests asset details and a TaskFileInfo for the output
 * file, and TaskFileInfo is itself Serializable, so it is written out with the record.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isStar, canPublish and canShare are Ints, not Booleans, so callers must compare them to numeric
 * values. status, reactionType and failType likewise hold raw codes with no mapping in this class.
 */
data class TaskInfo(
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("task_info_id")
    val taskInfoId: String,
    @SerializedName("asset_id")
    val assetId: String,
    val status: Int,
    @SerializedName("is_star")
    val isStar: Int,
    @SerializedName("reaction_type")
    val reactionType: Int,
    @SerializedName("can_publish")
    val canPublish: Int,
    @SerializedName("can_share")
    val canShare: Int,
    @SerializedName("published_time")
    val publishedTime: Long,
    val folders: List<String>? = null,
    @SerializedName("asset_info")
    val assetInfo: TaskAssetInfo? = null,
    @SerializedName("rm_task_id")
    val rmTaskId: String,
    @SerializedName("file_id")
    val fileId: String,
    @SerializedName("file_info")
    val fileInfo: TaskFileInfo? = null,
    @SerializedName("fail_type")
    val failType: Int,
    @SerializedName("subject_num")
    val subjectNum: String? = null
) : Serializable
