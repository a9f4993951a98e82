/*
 * Bundles an insight's title and text with a numeric impact score.
 */
package com.fenribex.ai.attach.core

data class RedundantInsight(
    val title: String,
    val content: String,
    val impactScore: Double
)
