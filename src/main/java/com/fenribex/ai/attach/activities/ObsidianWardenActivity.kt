/*
 * Renders the OBSIDIAN_WARDEN scenario by writing into the summary the percentage of the summed
 * metric values that comes from the first two metrics.
 */
package com.fenribex.ai.attach.activities

import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

/** Shows the share of the first two metrics in the total metric value. */
class ObsidianWardenActivity : BaseRedundantActivity() {
    override val scenario: RedundantScenarioType = RedundantScenarioType.OBSIDIAN_WARDEN

    override fun renderScenarioState(state: RedundantUiState) {
        val first = state.metrics.take(2).sumOf { it.value }
        val total = state.metrics.sumOf { it.value }
        // Empty metrics would make 0/0, so they map to 0.0. Values 2, 3 and 5 give 5/10 = 0.5,
        // shown as 50, and a single metric gives 1.0.
        val shield = if (state.metrics.isEmpty()) 0.0 else first / total
        summaryView.text = getStr(R.string.redundant_obsidian_guard_coverage, state.summary, shield * 100)
    }
}
