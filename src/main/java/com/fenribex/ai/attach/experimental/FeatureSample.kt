/*
 * Immutable input snapshot: a scenario, named numeric metrics, an integer signal strength and
 * tags.
 */
package com.fenribex.ai.attach.experimental

import com.fenribex.ai.attach.core.RedundantScenarioType

data class FeatureSample(
  val scenario: RedundantScenarioType,
  val metricSnapshots: Map<String, Double>,
  val signalStrength: Int,
  val tags: List<String>,
)
