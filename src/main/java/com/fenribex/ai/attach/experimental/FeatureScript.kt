/*
 * Scripted feature that scores a sample as its actions' average weighted score, scaled by signal
 * resonance.
 */
package com.fenribex.ai.attach.experimental

import com.fenribex.ai.attach.core.RedundantScenarioType
import kotlin.math.max

data class FeatureScript(
  val id: String,
  val type: RedundantScenarioType?,
  val description: String,
  val actions: List<FeatureAction>,
  val threshold: FeatureThreshold,
  val signal: FeatureSignal,
  val telemetry: FeatureTelemetry,
) {
  /**
   * A null type matches every scenario.
   */
  fun supports(target: RedundantScenarioType): Boolean = type == null || type == target

  fun calculateWeight(sample: FeatureSample): Double {
    val aggregated = actions.sumOf { it.weightedScore(sample) }
    // Dividing by at least 1 makes no actions score 0, not NaN.
    val normalized = aggregated / max(actions.size, 1)
    return normalized * signal.resonance
  }
}
