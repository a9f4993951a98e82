/*
 * Renders the NIMBUS_SANCTUM scenario: one wave fragment is attached under the tag nimbusWave, and
 * each render puts a concentration label at the top of the insight area. Tapping the label shows
 * the wave average and appends it to the highlight text.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.fragments.SignalWaveFragment
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener

/** Adds a concentration label that, when tapped, shows the average of the wave signature. */
class NimbusSanctumActivity : BaseRedundantActivity() {
    override val scenario: RedundantScenarioType = RedundantScenarioType.NIMBUS_SANCTUM

    override fun setupScenarioFragments() {
        attachScenarioFragment(
            tag = "nimbusWave",
            title = getStr(R.string.redundant_nimbus_wave_title)
        ) { SignalWaveFragment() }
    }

    override fun renderScenarioState(state: RedundantUiState) {
        val calmLabel = TextView(this).apply {
            text = getStr(R.string.redundant_nimbus_concentration_label)
            textSize = 12f
        }
        // Index 0 places the label above anything already in the container.
        insightContainer.addView(calmLabel, 0)
        calmLabel.onLightClickListener {
            // Kotlin's average() on an empty list yields NaN, so the guard shows 0.0 instead;
            // [1.0, 2.0, 3.0] gives 2.0. The value comes from the state captured when this label
            // was built.
            val spread = if (state.waveSignature.isEmpty()) 0.0 else state.waveSignature.average()
            calmLabel.text = getStr(R.string.redundant_nimbus_concentration_value, spread)
            highlightBody.text = getStr(R.string.redundant_nimbus_highlight_append, state.highlight.description, spread)
        }
    }
}
