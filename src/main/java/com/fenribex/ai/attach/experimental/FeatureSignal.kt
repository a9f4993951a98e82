package com.fenribex.ai.attach.experimental

import kotlin.math.max
import kotlin.math.min

data class FeatureSignal(
    val baseline: Double,
    val drift: Double,
    val resonance: Double
) {
    // Blends the baseline with the drifted value, weighted by resonance, clamped to [0, 1].
    fun next(value: Double): Double {
        val newDrift = value + drift
        // For example, baseline 0.5, resonance 0.25 and value plus drift 0.7 give 0.125 + 0.525 =
        // 0.65.
        return min(1.0, max(0.0, baseline * resonance + newDrift * (1 - resonance)))
    }
}
