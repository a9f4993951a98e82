/*
 * Plain value describing one timeline entry: title, weight, timestamp and description.
 */
package com.fenribex.ai.attach.core

data class RedundantTimelineEvent(
    val title: String,
    val weight: Int,
    val timestamp: Long,
    val description: String
)
