/*
 * Shows the mean of the wave signature as a drift label in the tag container.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState

/** Stellar Drift：渲染波形均值标签 */
class StellarDriftActivity : BaseRedundantActivity() {

    override val scenario = RedundantScenarioType.STELLAR_DRIFT

    override fun renderScenarioState(state: RedundantUiState) {
        // An empty signature shows 0.00 instead of NaN. The format call uses the default locale;
        // for example, 1.0, 2.0 and 4.0 give drift-2.33.
        val average = state.waveSignature.takeIf { it.isNotEmpty() }?.average() ?: 0.0
        tagContainer.addView(
            TextView(this).apply {
                text = "drift-${String.format("%.2f", average)}"
                textSize = 12f
            }
        )
    }
}
