/*
 * Puts the highlight headline plus the count of enabled toggles into the header, then appends a
 * text line built from the disabled toggles to the toggle container.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

class FluxHarmonyActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.FLUX_HARMONY

    override fun renderScenarioState(state: RedundantUiState) {
        // Counts rather than lists the enabled toggles; with three toggles of which two are on,
        // the header receives 2.
        val applied = state.toggles.count { it.enabled }
        highlightHeader.text = getStr(R.string.redundant_flux_highlight_headline, state.highlight.headline, applied)

        val status = TextView(this).apply {
            text = getStr(
                R.string.redundant_flux_disabled_strategies,
                state.toggles.filter { toggle -> !toggle.enabled }.joinToString()
            )
            textSize = 12f
        }
        toggleContainer.addView(status)
    }
}
