/*
 * Replaces logView with the state's log lines, each prefixed by a bullet. It also inserts a label
 * at the top of insightContainer that shows the mean of the metric values.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

class MythicCascadeActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.MYTHIC_CASCADE

    override fun renderScenarioState(state: RedundantUiState) {
        val replay = state.logs.joinToString(separator = "") { line -> "• $line" }
        logView.text = replay
        val metricSummary = TextView(this).apply {
            // average() of an empty list is NaN, so the explicit branch shows 0.0 when there are
            // no metrics.
            val density = if (state.metrics.isEmpty()) {
                0.0
            } else {
                state.metrics.map { metric -> metric.value }.average()
            }
            text = getStr(R.string.redundant_mythic_rune_density, density)
            textSize = 12f
        }
        insightContainer.addView(metricSummary, 0)
    }
}
