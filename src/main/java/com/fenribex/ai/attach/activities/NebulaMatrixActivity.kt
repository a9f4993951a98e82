/*
 * Renders the NEBULA_MATRIX scenario from a RedundantUiState: timeline events become numbered rows
 * sorted by weight, and the matrix is reduced to one line of per-row sums added below the matrix
 * area.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

/**
 * Scenario: Nebula Matrix.
 * Lists timeline events by descending weight and shows the energy of each matrix row.
 */
class NebulaMatrixActivity : BaseRedundantActivity() {
    override val scenario: RedundantScenarioType = RedundantScenarioType.NEBULA_MATRIX

    override fun renderScenarioState(state: RedundantUiState) {
        // Sorting is stable, so events with equal weight keep their original relative order.
        val sorted = state.timeline.sortedByDescending { it.weight }
        // Clearing first keeps repeated renders from stacking old rows in the timeline area.
        timelineContainer.removeAllViews()
        sorted.forEachIndexed { index, item ->
            val row = TextView(this).apply {
                text = getStr(R.string.redundant_nebula_timeline_row_format, index + 1, item.title, item.weight)
                textSize = 13f
            }
            timelineContainer.addView(row)
        }
        // Each row collapses to its sum, and an empty row gives 0; for [[1.0, 2.0], [0.5]] the
        // label reads "3.00 | 0.50".
        val rowEnergy = state.matrix.map { row -> row.sum() }
        val energyView = TextView(this).apply {
            text = getStr(R.string.redundant_nebula_row_energy_format, rowEnergy.joinToString(" | ") { "%.2f".format(it) })
            textSize = 12f
        }
        matrixContainer.addView(energyView)
    }
}
