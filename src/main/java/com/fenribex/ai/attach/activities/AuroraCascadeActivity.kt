/*
 * Renders the aurora-cascade scenario as a two-colour gradient on the colour strip and an
 * average-volatility line at the head of the metrics list. The route annotation lets ARouter open
 * this activity by its path.
 */
package com.fenribex.ai.attach.activities

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

@Route(path = "/module_attach/attach_activity")
class AuroraCascadeActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.AURORA_CASCADE

    override fun renderScenarioState(state: RedundantUiState) {
        // Only the first two palette colours feed the left-to-right gradient.
        val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, state.palette.take(2).toIntArray()).apply {
            cornerRadius = resources.getDimension(R.dimen.redundant_corner_radius)
        }
        colorStrip.background = gradient

        // Mean volatility over all metrics, or 0.0 when there are none so no division by zero
        // happens; volatilities 0.2 and 0.4 give 0.3.
        val averageVolatility = if (state.metrics.isEmpty()) 0.0 else state.metrics.sumOf { it.volatility } / state.metrics.size
        val cascadeText = TextView(this).apply {
            text = getStr(R.string.redundant_aurora_volatility_average, averageVolatility)
            textSize = 13f
        }
        if (metricsContainer.childCount > 0) {
            metricsContainer.addView(cascadeText, 0)
        } else {
            metricsContainer.addView(cascadeText)
        }
    }
}
