/*
 * Tracking fields reached through AgentTaskParams.trackData, mapped by Gson from snake_case keys
 * and serialized along with the parameters.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is a nullable String defaulting to null, so a partial tracking payload still
 * deserializes; numeric-looking ids such as resId stay as text.
 */
data class AgentTrackData(
    @SerializedName("res_id") val resId: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("res_slug") val resSlug: String? = null,
    @SerializedName("res_type") val resType: String? = null,
    @SerializedName("res_author_id") val resAuthorId: String? = null,
    @SerializedName("trigger_method") val triggerMethod: String? = null,
    @SerializedName("res_algo_version") val resAlgoVersion: String? = null,
    @SerializedName("res_entry_source") val resEntrySource: String? = null,
    @SerializedName("workplace_type") val workplaceType: String? = null
) : Serializable
