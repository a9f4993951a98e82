/*
 * Gson maps the JSON key act_slug into this Serializable, optional slug holder.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActivityItem(
    @SerializedName("act_slug")
    val actSlug: String? = null,
) : Serializable
