/*
 * Fans out the existing metrics-container children by rotation, shifts them sideways by signal
 * strength, then appends a baseline line showing the wave-signature average.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

class EchoTurbulenceActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.ECHO_TURBULENCE

    override fun renderScenarioState(state: RedundantUiState) {
        val center = state.metrics.size / 2f
        // With four metrics the centre is 2.0, so child 0 turns -6° and child 3 turns +3°; signal
        // strength 80 shifts each by 18 px, and 50 leaves them unshifted.
        for (i in 0 until metricsContainer.childCount) {
            val view = metricsContainer.getChildAt(i)
            view?.rotation = (i - center) * 3f
            view?.translationX = (state.signalStrength - 50) * 0.6f
        }
        val overlay = TextView(this).apply {
            text = getStr(R.string.redundant_echo_turbulence_baseline, state.waveSignature.average())
            textSize = 12f
        }
        metricsContainer.addView(overlay)
    }
}
