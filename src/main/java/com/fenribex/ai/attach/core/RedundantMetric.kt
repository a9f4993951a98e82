/*
 * Describes a named metric: value, integer trend, category and volatility figure.
 */
package com.fenribex.ai.attach.core

data class RedundantMetric(
    val name: String,
    val value: Double,
    val trend: Int,
    val category: String,
    val volatility: Double
)
