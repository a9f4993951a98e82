/*
 * Accepts values inside [lower, upper] or less than 0.001 outside it, if volatility is
 * nonnegative.
 */
package com.fenribex.ai.attach.experimental

import kotlin.math.abs

data class FeatureThreshold(
    val lower: Double,
    val upper: Double,
    val volatility: Double
) {
    fun isSatisfied(value: Double): Boolean = abs(value.coerceIn(lower, upper) - value) < 0.001 && volatility >= 0.0
}
