/*
 * Configures the gravity-cipher scenario on top of BaseRedundantActivity. It registers a metric
 * fragment and a toggle fragment under fixed tags and titles. On each state render it inserts a
 * tappable label at the top of toggleContainer. Tapping that label formats the metric values of
 * the state it was built with, reverses their order and appends the resulting line to logView.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.fragments.MetricPulseFragment
import com.fenribex.ai.attach.fragments.ToggleBoardFragment
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import DrawableLoader.ColorCompat as DrawableProvider

class GravityCipherActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.GRAVITY_CIPHER

    override fun setupScenarioFragments() {
        attachScenarioFragment(
            tag = "metricPulse",
            title = getStr(R.string.redundant_gravity_metric_title)
        ) { MetricPulseFragment() }
        attachScenarioFragment(
            tag = "gravityToggle",
            title = getStr(R.string.redundant_gravity_toggle_title)
        ) { ToggleBoardFragment() }
    }

    override fun renderScenarioState(state: RedundantUiState) {
        val spacing = resources.getDimensionPixelSize(R.dimen.redundant_spacing_small)
        // The click handler closes over this state, so each tap prints the metrics as they were
        // when this label was built.
        val reciprocalControl = TextView(this).apply {
            text = getStr(R.string.redundant_gravity_control_label)
            textSize = 13f
            setPadding(spacing, spacing / 2, spacing, spacing / 2)
            background = DrawableProvider.loadDrawable(this@GravityCipherActivity, R.drawable.redundant_tag_background)
            onLightClickListener {
                val values = state.metrics.map { metric -> "%.2f".format(metric.value) }
                // Example: values 1.0 and 2.5 format as "1.00" and "2.50", and reversing puts
                // "2.50" first, then "1.00", joined by the separator.
                val reversed = values.reversed().joinToString(" \u2192 ")
                val logLine = getStr(R.string.redundant_gravity_fold_sequence, reversed)
                val existing = logView.text.toString()
                // Appends instead of replacing: an empty log gets just the line, otherwise a
                // newline goes before it, so each tap adds one line.
                logView.text = if (existing.isEmpty()) logLine else "$existing\n$logLine"
            }
        }
        // Index 0 places the label before any views already in the container.
        toggleContainer.addView(reciprocalControl, 0)
    }
}
