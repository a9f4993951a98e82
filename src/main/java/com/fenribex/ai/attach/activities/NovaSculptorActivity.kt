/*
 * Renders the NOVA_SCULPTOR scenario: fragments for metrics, wave and radar are attached in that
 * order, each with its own tag and a factory lambda. Each render then inserts a label with the
 * largest chart magnitude at the top of the chart area. Tapping that label replaces the summary
 * text with the state summary plus the summed metric volatility.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.fragments.MetricPulseFragment
import com.fenribex.ai.attach.fragments.RadarAnalyticsFragment
import com.fenribex.ai.attach.fragments.SignalWaveFragment
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener

/**
 * Scenario: Nova Sculptor.
 * Render metrics, sparkline, and radar fragment; shows the peak chart magnitude,
 * and tapping it puts the total metric volatility into the summary.
 */
class NovaSculptorActivity : BaseRedundantActivity() {
    override val scenario: RedundantScenarioType = RedundantScenarioType.NOVA_SCULPTOR

    override fun setupScenarioFragments() {
        attachScenarioFragment(
            tag = "novaMetrics",
            title = getStr(R.string.redundant_nova_metrics_title)
        ) { MetricPulseFragment() }
        attachScenarioFragment(
            tag = "novaWave",
            title = getStr(R.string.redundant_nova_wave_title)
        ) { SignalWaveFragment() }
        attachScenarioFragment(
            tag = "novaRadar",
            title = getStr(R.string.redundant_nova_radar_title)
        ) { RadarAnalyticsFragment() }
    }

    override fun renderScenarioState(state: RedundantUiState) {
        // Magnitudes are widened to Double before comparison; an empty chart list yields null and
        // falls back to 0.0.
        val maxMarker = state.chartPoints.maxOfOrNull { it.magnitude.toDouble() } ?: 0.0
        val hint = TextView(this).apply {
            text = getStr(R.string.redundant_nova_threshold_format, maxMarker)
            textSize = 12f
        }
        chartContainer.addView(hint, 0)
        hint.onLightClickListener {
            // This is computed on tap from the state captured by this render; volatilities 0.1,
            // 0.25 and 0.4 give 0.75.
            val volatility = state.metrics.sumOf { it.volatility }
            summaryView.text = getStr(R.string.redundant_nova_summary_slice, state.summary, volatility)
        }
    }
}
