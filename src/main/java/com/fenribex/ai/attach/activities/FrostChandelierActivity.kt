/*
 * Shows the summed metric value as an energy line, makes the signal view tappable to step its
 * progress down while logging each drop, and attaches three scenario fragments: matrix heatmap,
 * log mirror and radar analytics.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.fragments.LogMirrorFragment
import com.fenribex.ai.attach.fragments.MatrixHeatmapFragment
import com.fenribex.ai.attach.fragments.RadarAnalyticsFragment
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener

class FrostChandelierActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.FROST_CHANDELIER

    override fun renderScenarioState(state: RedundantUiState) {
        val energy = state.metrics.sumOf { it.value }
        val insight = TextView(this).apply {
            text = getStr(R.string.redundant_frost_energy_format, energy)
            textSize = 12f
        }
        insightContainer.addView(insight, 0)

        signalView.isClickable = true
        signalView.onLightClickListener {
            // Each tap keeps 85% of the progress, truncated, so 10 becomes 8; from 1 the result
            // would be 0, so the floor of 1 stops the signal from ever reaching zero this way.
            val reduced = (signalView.progress * 0.85f).toInt().coerceAtLeast(1)
            signalView.progress = reduced
            // Appends a new line rather than replacing the log, so every drop stays visible.
            logView.text = logView.text.toString() + "\n" + getStr(R.string.redundant_frost_signal_drop, reduced)
        }
    }

    override fun setupScenarioFragments() {
        attachScenarioFragment("frostMatrix", getStr(R.string.redundant_frost_matrix_title)) { MatrixHeatmapFragment() }
        attachScenarioFragment("frostLog", getStr(R.string.redundant_frost_log_title)) { LogMirrorFragment() }
        attachScenarioFragment("frostRadar", getStr(R.string.redundant_frost_radar_title)) { RadarAnalyticsFragment() }
    }
}
