/*
 * Gson body for moving task results into a target folder, using the keys target_folder_id and
 * task_infos.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MoveTaskResultFolderBody(
    val interact: String,
    @SerializedName("target_folder_id")
    val targetFolderId: String,
    @SerializedName("task_infos")
    val taskInfos: List<TaskInfoBody>

) : Serializable
