/*
 * Shows the state's metrics as a radar chart, with a header giving the metric count and a summary
 * text built from the whole state. On each state change, normalizeMetrics rescales the values,
 * shortens the labels and turns the result into chart entries. onViewCreated must bind the three
 * views before onUiStateChanged runs, because the lateinit fields would throw if read earlier.
 */
package com.fenribex.ai.attach.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.fenribex.ai.attach.base.BaseRedundantFragment
import com.fenribex.ai.attach.core.RedundantMetric
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.core.util.RedundantMathUtils
import com.fenribex.ai.attach.core.util.ScenarioAnalyticsComposer
import com.fenribex.ai.attach.widget.RedundantRadarChartView
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

class RadarAnalyticsFragment : BaseRedundantFragment(R.layout.fragment_radar_analytics) {

    private lateinit var radarView: RedundantRadarChartView
    private lateinit var summaryView: TextView
    private lateinit var headerView: TextView

    /**
     * Pairs a shortened label with its plotted value, and is converted to the chart view's own
     * Entry type just before drawing.
     */
    data class RadarEntry(
        val name: String,
        val value: Float
    )

    private fun normalizeMetrics(metrics: List<RedundantMetric>): List<RadarEntry> {
        /**
         * Returning early means normalize is never called with an empty list, and the chart is
         * then cleared with no entries.
         */
        if (metrics.isEmpty()) return emptyList()
        val normalized = RedundantMathUtils.normalize(metrics.map { it.value })
        /**
         * Metrics and normalized values are paired by position, and each category is cut to its
         * first six characters; values below 0.1 are raised to 0.1, so a normalized 0.03 is
         * plotted as 0.1.
         */
        return metrics.zip(normalized).map { (metric, value) ->
            RadarEntry(metric.category.take(6), value.toFloat().coerceAtLeast(0.1f))
        }
    }

    override fun onUiStateChanged(state: RedundantUiState) {
        headerView.text = getStr(R.string.redundant_radar_header_format, state.metrics.size)
        val entries = normalizeMetrics(state.metrics)
        radarView.setEntries(entries.map { RedundantRadarChartView.Entry(it.name, it.value) })
        summaryView.text = ScenarioAnalyticsComposer.composeMeta(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        radarView = view.findViewById(R.id.radarAnalyticsView)
        summaryView = view.findViewById(R.id.radarAnalyticsSummary)
        headerView = view.findViewById(R.id.radarAnalyticsHeader)
    }
}
