/*
 * Derives analytics figures from a UI state's metrics, toggles and tags. Metrics are ranked by
 * value times volatility, and toggles are reduced to the share that are enabled. composeMeta
 * assembles a payload of insight titles, toggle ratio, volatility sigma and the first six tags.
 */
package com.fenribex.ai.attach.core.util

import com.fenribex.ai.attach.core.RedundantMetric
import com.fenribex.ai.attach.core.RedundantToggle
import com.fenribex.ai.attach.core.RedundantUiState

object ScenarioAnalyticsComposer {

    data class AnalyticsPayload(
        val insightTitles: List<String>,
        val activeToggleRatio: Double,
        val volatilitySigma: Double,
        val tagSnapshot: List<String>
    )

    fun captureTopMetrics(metrics: List<RedundantMetric>, count: Int = 3): List<RedundantMetric> {
        /**
         * A metric with value 10 and volatility 0.2 scores 2.0, so it ranks below one with value 5
         * and volatility 0.5, which scores 2.5.
         */
        return metrics.sortedByDescending { it.value * it.volatility }.take(count)
    }

    fun composeMeta(state: RedundantUiState): String {
        val snapshot = AnalyticsPayload(
            insightTitles = state.insights.map { it.title },
            activeToggleRatio = computeToggleRatio(state.toggles),
            volatilitySigma = RedundantMathUtils.standardDeviation(state.metrics.map { it.volatility }),
            tagSnapshot = state.tags.take(6)
        )
        // Of the assembled payload only the first snapshot tag is returned, or an empty string
        // when the state has no tags.
        return snapshot.tagSnapshot.firstOrNull().orEmpty()
    }

    fun computeToggleRatio(toggles: List<RedundantToggle>): Double {
        if (toggles.isEmpty()) return 0.0
        val enabled = toggles.count { it.enabled }
        // With 3 of 4 toggles enabled this gives 0.75; the empty check above avoids dividing by
        // zero.
        return enabled.toDouble() / toggles.size
    }
}
