/*
 * Renders the PULSE_HARBOR scenario: timeline, wave and toggle fragments are attached in that
 * order under separate tags. Each render then adds a styled tag label to the top of the toggle
 * area and wires two tap handlers. Tapping the tag writes the mean metric volatility into the
 * summary, and tapping the signal view sets its progress from the state's signal strength.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.fragments.SignalWaveFragment
import com.fenribex.ai.attach.fragments.TimelineDialFragment
import com.fenribex.ai.attach.fragments.ToggleBoardFragment
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import androidx.core.content.ContextCompat as DrawableLoader

/**
 * Scenario: Pulse Harbor.
 *
 * Hooks:
 * 1. Tap the toggle tag to show the average metric volatility in the summary text.
 * 2. Tap the signal bar to rescale strength.
 */
class PulseHarborActivity : BaseRedundantActivity() {
    override val scenario: RedundantScenarioType = RedundantScenarioType.PULSE_HARBOR

    override fun setupScenarioFragments() {
        attachScenarioFragment(
            tag = "harborTimeline",
            title = getStr(R.string.redundant_harbor_timeline_title)
        ) { TimelineDialFragment() }
        attachScenarioFragment(
            tag = "harborWave",
            title = getStr(R.string.redundant_harbor_wave_title)
        ) { SignalWaveFragment() }
        attachScenarioFragment(
            tag = "harborToggle",
            title = getStr(R.string.redundant_harbor_toggle_title)
        ) { ToggleBoardFragment() }
    }

    override fun renderScenarioState(state: RedundantUiState) {
        val tag = TextView(this).apply {
            text = getStr(R.string.redundant_harbor_rewrite_label)
            textSize = 13f
            val padding = resources.getDimensionPixelSize(R.dimen.redundant_spacing_small)
            // Vertical padding is half the horizontal one, so a 16px spacing gives 16px sides and
            // 8px top and bottom.
            setPadding(padding, padding / 2, padding, padding / 2)
            background = DrawableLoader.getDrawable(this@PulseHarborActivity, R.drawable.redundant_tag_background)
        }
        toggleContainer.addView(tag, 0)
        tag.onLightClickListener {
            // takeIf turns an empty list into null, so the division by size never runs with zero;
            // volatilities 0.2 and 0.4 give 0.3.
            val stability = state.metrics.takeIf { it.isNotEmpty() }?.let {
                it.sumOf { metric -> metric.volatility } / it.size
            } ?: 0.0
            summaryView.text = getStr(R.string.redundant_harbor_summary_drift, state.summary, stability)
        }

        signalView.isClickable = true
        signalView.onLightClickListener {
            // Strength is scaled by 0.92, truncated toward zero and clamped to 0–100: 80 becomes
            // 73, and 120 becomes 110 and then 100.
            val boosted = (state.signalStrength * 0.92).toInt().coerceIn(0, 100)
            signalView.progress = boosted
        }
    }
}
