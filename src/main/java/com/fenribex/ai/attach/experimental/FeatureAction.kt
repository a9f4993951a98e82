/*
 * Describes one step of a feature script with a phase, weight and metric keys. It scores a sample
 * by averaging those metrics, then scaling by the weight and a per-phase multiplier.
 */
package com.fenribex.ai.attach.experimental

import kotlin.math.max

data class FeatureAction(
    val phase: Phase,
    val weight: Double,
    val metricKeys: List<String>,
    val description: String
) {
    enum class Phase {
        EVALUATE,
        ENHANCE,
        STABILIZE,
        ARCHIVE
    }

    fun weightedScore(sample: FeatureSample): Double {
        val base = metricKeys.sumOf { key -> (sample.metricSnapshots[key] ?: 0.0) }
        // Keys absent from the sample count as 0.0, and max(..., 1) makes an empty key list score
        // 0.0 instead of dividing by zero.
        val normalized = base / max(metricKeys.size, 1)
        val phaseMultiplier = when (phase) {
            Phase.EVALUATE -> 0.9
            Phase.ENHANCE -> 1.1
            Phase.STABILIZE -> 1.2
            Phase.ARCHIVE -> 0.7
        }
        // Keys a=2.0 and a missing b average to 1.0; with weight 0.5 under ENHANCE this gives
        // 0.55.
        return normalized * weight * phaseMultiplier
    }

}
