/*
 * Renders the PRISM_SHAPER scenario by inserting, at the top of the matrix area, a label that
 * lists the matrix diagonal with three decimals each.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

/** Shows the values on the matrix diagonal. */
class PrismShaperActivity : BaseRedundantActivity() {
    override val scenario: RedundantScenarioType = RedundantScenarioType.PRISM_SHAPER

    override fun renderScenarioState(state: RedundantUiState) {
        // getOrNull skips rows too short to reach their own index, so [[1.0, 2.0], [3.0]] yields
        // only [1.0] rather than throwing.
        val diag = state.matrix.mapIndexedNotNull { index, row -> row.getOrNull(index) }
        val label = TextView(this).apply {
            text = getStr(
                R.string.redundant_prism_diagonal_energy,
                diag.joinToString("，") { "%.3f".format(it) }
            )
            textSize = 12f
        }
        matrixContainer.addView(label, 0)
    }
}
