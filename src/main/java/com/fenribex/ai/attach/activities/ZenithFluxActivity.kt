/*
 * Appends a text row to the chart container showing the sum of the wave signature.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

/** Zenith Flux：插入波形积分统计卡片 */
class ZenithFluxActivity : BaseRedundantActivity() {

    override val scenario = RedundantScenarioType.ZENITH_FLUX

    override fun renderScenarioState(state: RedundantUiState) {
        // An empty signature sums to zero, so the row still appears.
        val integral = state.waveSignature.sum()
        chartContainer.addView(
            TextView(this).apply {
                text = getStr(R.string.redundant_zenith_flux_integral, integral)
                textSize = 12f
            }
        )
    }
}
