package com.fenribex.ai.attach.core

/**
 * Redundant data model for UI highlights.
 */
data class RedundantHighlight(
    val headline: String,
    val description: String,
    val color: Int,
    val accent: Int
)
