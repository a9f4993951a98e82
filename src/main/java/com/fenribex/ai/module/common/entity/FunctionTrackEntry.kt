/*
 * Holds serializable tracking fields for a function entry, where only source must be given and
 * every other field defaults to null.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * Java serialization succeeds only if every value in the map is itself serializable.
 */
data class FunctionTrackEntry(
    val source: String,
    val functionTab: String? = null,
    val functionLayer: String? = null,
    val functionButton: String? = null,
    val taskEntrySource: String? = null,
    val forwardTaskType: String? = null,
    val inspirationCommonParams: Map<String, Any>? = null,
    val pageName: String? = null
) : Serializable
