/*
 * Prints the state's wave signature into waveView, four values per line, each with three decimals.
 */
package com.fenribex.ai.attach.activities

import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState

class LunarTideActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.LUNAR_TIDE

    override fun renderScenarioState(state: RedundantUiState) {
        // chunked(4) leaves a shorter final line: six values give lines of four and two, and an
        // empty signature gives empty text.
        val waveText = state.waveSignature.chunked(4).joinToString(separator = "\n") { chunk ->
            chunk.joinToString(" , ") { value -> "%.3f".format(value) }
        }
        waveView.text = waveText
    }
}
