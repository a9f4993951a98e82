/*
 * Flattens the matrix and, when it holds any value, inserts a text line with the mean and standard
 * deviation at the top of the matrix container; an empty matrix adds nothing.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import kotlin.math.sqrt

class FractalPulseActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.FRACTAL_PULSE

    override fun renderScenarioState(state: RedundantUiState) {
        val values = state.matrix.flatten()
        if (values.isNotEmpty()) {
            val average = values.average()
            // Population variance, divided by the count: values 1 and 3 give mean 2, variance 1
            // and a deviation of 1.
            val variance = values.fold(0.0) { acc, value -> acc + (value - average) * (value - average) } / values.size
            val stats = TextView(this).apply {
                text = getStr(R.string.redundant_fractal_stats_format, average, sqrt(variance))
                textSize = 12f
            }
            matrixContainer.addView(stats, 0)
        }
    }
}
