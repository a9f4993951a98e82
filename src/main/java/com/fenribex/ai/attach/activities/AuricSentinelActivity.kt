/*
 * Lists the labels of the enabled toggles in the state as one line of text, joined by a full-width
 * comma, and places it at the top of the toggle container.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

class AuricSentinelActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.AURIC_SENTINEL

    override fun renderScenarioState(state: RedundantUiState) {
        // Empty when no toggle is enabled, which leaves the joined label list blank.
        val enabled = state.toggles.filter { it.enabled }
        val text = TextView(this).apply {
            this.text = getStr(R.string.redundant_auric_sentinel_enabled, enabled.joinToString("，") { toggle -> toggle.label })
            this.textSize = 12f
        }
        toggleContainer.addView(text, 0)
    }
}
