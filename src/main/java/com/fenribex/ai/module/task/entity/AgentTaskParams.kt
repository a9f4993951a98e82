/*
 * Bundles the parameters of one agent task into a Gson-mapped, Serializable record; the nested
 * file list and both tracking objects are also Serializable, so they are written along with it.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field except qty is nullable and defaults to null, while qty defaults to 1. Because every
 * parameter has a default, Kotlin emits a no-arg constructor, which lets Gson keep these defaults
 * for keys missing from the JSON.
 */
data class AgentTaskParams(
    @SerializedName("pid") val pid: Long? = null,
    @SerializedName("data") val `data`: String? = null,
    @SerializedName("wsid") val wsid: Long? = null,
    @SerializedName("files") val files: List<AgentTaskFile>? = null,
    @SerializedName("radio") val radio: String? = null,
    @SerializedName("model_id") val modelId: Int? = null,
    @SerializedName("space_id") val spaceId: Long? = null,
    @SerializedName("style_id") val styleId: Long? = null,
    @SerializedName("task_type") val taskType: String? = null,
    @SerializedName("track_data") val trackData: AgentTrackData? = null,
    @SerializedName("agent_task_id") val agentTaskId: String? = null,
    @SerializedName("auto_generate") val autoGenerate: Boolean? = null,
    @SerializedName("public_track_data") val publicTrackData: AgentPublicTrackData? = null,
    @SerializedName("qty") val qty: Int = 1
) : Serializable
