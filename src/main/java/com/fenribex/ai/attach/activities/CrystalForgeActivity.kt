/*
 * Writes the timeline entry titles as a single arrow-joined flow, in timeline order, and inserts
 * that text above everything else in the timeline container.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

class CrystalForgeActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.CRYSTAL_FORGE

    override fun renderScenarioState(state: RedundantUiState) {
        // Titles A, B, C become "A → B → C"; an empty timeline gives an empty flow.
        val sequence = state.timeline.map { it.title }
        val flowText = TextView(this).apply {
            text = getStr(R.string.redundant_crystal_forge_flow, sequence.joinToString(" → "))
            textSize = 12f
        }
        timelineContainer.addView(flowText, 0)
    }
}
