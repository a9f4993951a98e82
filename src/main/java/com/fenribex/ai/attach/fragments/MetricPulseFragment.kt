/*
 * Lists up to six metrics from the latest state as TextView rows and ends with a summary of their
 * average value and top highlights. The rows are ranked by value times volatility or by volatility
 * alone. onUiStateChanged caches the state and renders it. The action click flips the ranking,
 * writes a sort label into summaryView and re-renders when a state exists, which at once replaces
 * that label with the summary or empty text. renderMetrics rebuilds the container from scratch on
 * every call.
 */
package com.fenribex.ai.attach.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantFragment
import com.fenribex.ai.attach.core.RedundantMetric
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.core.util.ScenarioAnalyticsComposer
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener

class MetricPulseFragment : BaseRedundantFragment(R.layout.fragment_metric_pulse) {

    private lateinit var metricContainer: LinearLayout
    private lateinit var summaryView: TextView
    private lateinit var actionView: TextView

    /**
     * Chooses the sort key rather than the direction: true ranks by value × volatility, false by
     * volatility, both highest first.
     */
    private var descending = true
    private var lastState: RedundantUiState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        metricContainer = view.findViewById(R.id.metricPulseContainer)
        summaryView = view.findViewById(R.id.metricPulseSummary)
        actionView = view.findViewById(R.id.metricPulseAction)
        actionView.onLightClickListener {
            descending = !descending
            summaryView.text = if (descending) {
                getStr(R.string.redundant_metric_pulse_sort_peak)
            } else {
                getStr(R.string.redundant_metric_pulse_sort_volatility)
            }
            // Before the first state only the label changes.
            lastState?.let { renderMetrics(it.metrics) }
        }
    }

    override fun onUiStateChanged(state: RedundantUiState) {
        lastState = state
        renderMetrics(state.metrics)
    }

    private fun renderMetrics(metrics: List<RedundantMetric>) {
        // Clears earlier rows so repeated renders don't stack up.
        metricContainer.removeAllViews()
        if (metrics.isEmpty()) {
            summaryView.text = getStr(R.string.redundant_metric_pulse_empty)
            return
        }
        val ordered = if (descending) {
            // Value 10 with volatility 0.2 scores 2.0 and ranks above value 3 with volatility 0.5
            // (1.5); sorting by volatility alone reverses the pair.
            metrics.sortedByDescending { it.value * it.volatility }
        } else {
            metrics.sortedByDescending { it.volatility }
        }
        val accentColor = Color.parseColor("#FF7E57C2")
        val normalColor = Color.parseColor("#DD000000")
        ordered.take(6).forEachIndexed { index, metric ->
            val item = TextView(requireContext()).apply {
                text = getStr(
                    R.string.redundant_metric_pulse_item_format,
                    metric.name,
                    metric.value,
                    metric.volatility
                )
                textSize = 13f
                setPadding(
                    0,
                    resources.getDimensionPixelSize(R.dimen.redundant_spacing_micro),
                    0,
                    resources.getDimensionPixelSize(R.dimen.redundant_spacing_micro)
                )
                // Only the top-ranked row uses accentColor.
                setTextColor(if (index == 0) accentColor else normalColor)
            }
            metricContainer.addView(item)
        }
        // Averages the first five even though six rows are shown; the early return guarantees at
        // least one, so values 4, 2, 6 give 4.0 rather than NaN.
        val avgValue = ordered.take(5).map { it.value }.average()
        // The helper's result is joined as category:value pairs separated by " · ". Each value has
        // two decimals, formatted with the default locale.
        val highlight = ScenarioAnalyticsComposer.captureTopMetrics(ordered, 2).joinToString(" · ") {
            "${it.category}:${"%.2f".format(it.value)}"
        }
        summaryView.text = getStr(R.string.redundant_metric_pulse_summary_format, avgValue, highlight)
    }
}
