/*
 * Registers log and wave fragments for the myriad-bloom scenario. On each render it inserts a
 * mapping label at the top of tagContainer. Tapping the label counts the state's tags by the part
 * before the first hyphen. It then writes those counts into logView, replacing whatever text was
 * there.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.fragments.LogMirrorFragment
import com.fenribex.ai.attach.fragments.SignalWaveFragment
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import DrawableLoader.ColorCompat as DrawableProvider

class MyriadBloomActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.MYRIAD_BLOOM

    override fun setupScenarioFragments() {
        attachScenarioFragment(
            tag = "bloomLog",
            title = getStr(R.string.redundant_bloom_log_title)
        ) { LogMirrorFragment() }
        attachScenarioFragment(
            tag = "bloomWave",
            title = getStr(R.string.redundant_bloom_wave_title)
        ) { SignalWaveFragment() }
    }

    override fun renderScenarioState(state: RedundantUiState) {
        // The handler captures this render's state, so taps always count the tags this label was
        // built with.
        val mappingButton = TextView(this).apply {
            text = getStr(R.string.redundant_bloom_mapping_label)
            textSize = 13f
            val padding = resources.getDimensionPixelSize(R.dimen.redundant_spacing_small)
            setPadding(padding, padding / 2, padding, padding / 2)
            background = DrawableProvider.loadDrawable(this@MyriadBloomActivity, R.drawable.redundant_tag_background)
            onLightClickListener {
                // substringBefore returns the whole tag when it has no hyphen, so the tags
                // "core-1", "core-2" and "edge" produce "core:2 | edge:1".
                val stats = state.tags.groupingBy { tag -> tag.substringBefore('-') }
                    .eachCount()
                    .entries
                    .joinToString(" | ") { entry -> "${entry.key}:${entry.value}" }
                // Assignment replaces the log rather than appending to it, so only the latest
                // tap's counts remain.
                logView.text = getStr(R.string.redundant_bloom_stats_format, stats)
            }
        }
        tagContainer.addView(mappingButton, 0)
    }
}
