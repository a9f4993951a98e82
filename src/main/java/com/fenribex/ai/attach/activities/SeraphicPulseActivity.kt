/*
 * Renders the seraphic pulse scenario. The peak metric value is inserted as a text row at the top
 * of the insight container. A click on the highlight header appends the sum of the wave signature
 * to the highlight body. Wave and toggle fragment sections are attached beside these rows.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.fragments.SignalWaveFragment
import com.fenribex.ai.attach.fragments.ToggleBoardFragment
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener

/** Seraphic Pulse：渲染指标峰值，点击标题追加积分，并挂载波形与开关面板 */
class SeraphicPulseActivity : BaseRedundantActivity() {

    override val scenario = RedundantScenarioType.SERAPHIC_PULSE

    override fun renderScenarioState(state: RedundantUiState) {
        // Empty metrics fall back to 0.0, because maxOf throws on an empty list; for example,
        // values 1.5, 3.2 and 2.0 give a peak of 3.2.
        val peak = state.metrics.takeIf { it.isNotEmpty() }?.maxOf { it.value } ?: 0.0
        // Index 0 places the peak row above whatever the container already holds.
        insightContainer.addView(
            TextView(this).apply {
                text = getStr(R.string.redundant_seraphic_peak_format, peak)
                textSize = 12f
            },
            0
        )
        // The listener captures this render's state. Each click keeps the body's current text and
        // adds another integral line, so repeated clicks stack duplicate lines.
        highlightHeader.onLightClickListener {
            val integral = state.waveSignature.sum()
            highlightBody.text =
                "${highlightBody.text}\n${getStr(R.string.redundant_seraphic_integral_format, integral)}"
        }
    }

    override fun setupScenarioFragments() {
        attachScenarioFragment(
            tag = "seraphicWave",
            title = getStr(R.string.redundant_seraphic_wave_title),
            fragmentProvider = { SignalWaveFragment() }
        )
        attachScenarioFragment(
            tag = "seraphicToggle",
            title = getStr(R.string.redundant_seraphic_toggle_title),
            fragmentProvider = { ToggleBoardFragment() }
        )
    }
}
