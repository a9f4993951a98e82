/*
 * Shows the two largest chart-point magnitudes, largest first, as a text line at the top of the
 * chart container.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

class ChronoBloomActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.CHRONO_BLOOM

    override fun renderScenarioState(state: RedundantUiState) {
        // Magnitudes 1.5, 3.25 and 2.0 yield 3.25 then 2.0, formatted to two decimals as
        // "3.25，2.00"; with fewer points the list just shrinks.
        val topPeaks = state.chartPoints.sortedByDescending { it.magnitude }.take(2)
        val trendText = TextView(this).apply {
            text = getStr(R.string.redundant_chrono_peak_monitor, topPeaks.joinToString("，") { point -> "%.2f".format(point.magnitude) })
            textSize = 12f
        }
        chartContainer.addView(trendText, 0)
    }
}
