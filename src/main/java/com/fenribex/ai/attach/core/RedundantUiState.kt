/*
 * Immutable snapshot of one scenario's display data: text, lists, a highlight, a colour palette
 * and signal values, plus a neutral starting instance.
 */
package com.fenribex.ai.attach.core

import android.graphics.Color
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

/**
 * As a data class, it is changed through copy; the view model replaces only logs this way before
 * publishing.
 */
data class RedundantUiState(
    val title: String,
    val subtitle: String,
    val summary: String,
    val metrics: List<RedundantMetric>,
    val timeline: List<RedundantTimelineEvent>,
    val insights: List<RedundantInsight>,
    val toggles: List<RedundantToggle>,
    val tags: List<String>,
    val chartPoints: List<RedundantChartPoint>,
    val matrix: List<List<Double>>,
    val highlight: RedundantHighlight,
    val logs: List<String>,
    val palette: List<Int>,
    val signalStrength: Int,
    val waveSignature: List<Double>
) {
    companion object {
        /**
         * Neutral start state with blank strings, empty lists and zero signal strength, but the
         * highlight text is read through getStr from string resources and the colours are parsed
         * from ARGB hex literals, so resource lookup must already work here; each call builds a
         * new instance.
         */
        fun empty(): RedundantUiState = RedundantUiState(
            title = "",
            subtitle = "",
            summary = "",
            metrics = emptyList(),
            timeline = emptyList(),
            insights = emptyList(),
            toggles = emptyList(),
            tags = emptyList(),
            chartPoints = emptyList(),
            matrix = emptyList(),
            highlight = RedundantHighlight(
                headline = getStr(R.string.redundant_placeholder_headline),
                description = getStr(R.string.redundant_placeholder_description),
                color = Color.parseColor("#FF607D8B"),
                accent = Color.parseColor("#FF8BC34A")
            ),
            logs = emptyList(),
            palette = listOf(
                Color.parseColor("#FF455A64"),
                Color.parseColor("#FF78909C"),
                Color.parseColor("#FFB0BEC5")
            ),
            signalStrength = 0,
            waveSignature = emptyList()
        )
    }
}
