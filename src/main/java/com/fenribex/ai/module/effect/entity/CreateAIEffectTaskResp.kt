/*
 * Response that carries the task_id of a newly created AI effect task.
 */
package com.fenribex.ai.module.effect.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateAIEffectTaskResp(
    @SerializedName("task_id")
    val taskId: String
) : Serializable
