/*
 * Renders the QUANTUM_RIPPLE scenario: the summary gets the spread of the wave signature, and a
 * label with the last three chart magnitudes is inserted at the top of the chart area.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

/** Rippling signal data with a focus on amplitude highlights. */
class QuantumRippleActivity : BaseRedundantActivity() {
    override val scenario: RedundantScenarioType = RedundantScenarioType.QUANTUM_RIPPLE

    override fun renderScenarioState(state: RedundantUiState) {
        // An empty signature makes maxOrNull null and the range 0.0; [0.2, 0.9, 0.5] gives 0.9 −
        // 0.2 = 0.7.
        val amplitudeRange = state.waveSignature.maxOrNull()?.minus(state.waveSignature.minOrNull() ?: 0.0) ?: 0.0
        summaryView.text = getStr(
            R.string.redundant_quantum_amplitude_shift,
            state.summary,
            amplitudeRange
        )
        val radar = TextView(this).apply {
            text = getStr(
                R.string.redundant_quantum_tail_divergence,
                state.chartPoints.takeLast(3).joinToString("，") { "%.2f".format(it.magnitude) }
            )
            textSize = 12f
        }
        chartContainer.addView(radar, 0)
    }
}
