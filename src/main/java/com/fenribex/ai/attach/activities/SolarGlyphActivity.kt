/*
 * Adds one text row to the chart container showing the mean value of the metrics whose category
 * contains "Flare", matched without regard to case.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

/** Solar Glyph：在图表容器中插入耀斑均值指标 */
class SolarGlyphActivity : BaseRedundantActivity() {

    override val scenario = RedundantScenarioType.SOLAR_GLYPH

    override fun renderScenarioState(state: RedundantUiState) {
        val flareMetrics = state.metrics.filter { it.category.contains("Flare", ignoreCase = true) }
        // average() of an empty list is NaN, so no matching metric shows 0.0 instead; for example,
        // flare values 2.0 and 4.0 give 3.0.
        val average = if (flareMetrics.isNotEmpty()) flareMetrics.map { it.value }.average() else 0.0
        chartContainer.addView(
            TextView(this).apply {
                text = getStr(R.string.redundant_solar_flare_average, average)
                textSize = 13f
            }
        )
    }
}
