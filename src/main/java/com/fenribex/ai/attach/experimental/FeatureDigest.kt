/*
 * Immutable result record pairing a script id and scenario with its applied actions, telemetry
 * lines and a numeric heat.
 */
package com.fenribex.ai.attach.experimental

import com.fenribex.ai.attach.core.RedundantScenarioType

data class FeatureDigest(
  val scriptId: String,
  val scenario: RedundantScenarioType,
  val appliedActions: List<AppliedAction>,
  val telemetry: List<String>,
  val heat: Double,
) {
  data class AppliedAction(
    val phase: FeatureAction.Phase,
    val detail: String,
    val weight: Double,
  )
}
