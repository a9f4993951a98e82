/*
 * Gson reads a label from mirror_label and a nested list of MirrorConfig entries from children;
 * both stay null when absent.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MirrorCategory(
    @SerializedName("mirror_label")
    val mirrorLabel: String? = null,
    @SerializedName("children")
    val children: List<MirrorConfig>? = null
) : Serializable
