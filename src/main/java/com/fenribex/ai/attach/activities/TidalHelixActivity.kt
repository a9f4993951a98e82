/*
 * Adds a reorder button at the top of the timeline container and attaches a timeline dial fragment
 * section. Clicking the button shuffles the state's timeline events with a seed taken from the
 * signal strength. It then clears the container and lists each event with its 1-based position,
 * title and weight.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.fragments.TimelineDialFragment
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import kotlin.random.Random
import DrawableLoader.ColorCompat as DrawableProvider

/** Tidal Helix：展示时间序列标签并提供 shuffle 重排交互 */
class TidalHelixActivity : BaseRedundantActivity() {

    override val scenario = RedundantScenarioType.TIDAL_HELIX

    override fun renderScenarioState(state: RedundantUiState) {
        // The small spacing dimension gives full horizontal padding and half vertical padding.
        val padding = resources.getDimensionPixelSize(R.dimen.redundant_spacing_small)
        timelineContainer.addView(
            TextView(this).apply {
                text = getStr(R.string.redundant_tidal_helix_reorder_action)
                textSize = 13f
                setPadding(padding, padding / 2, padding, padding / 2)
                background = DrawableProvider.getDrawable(
                    this@TidalHelixActivity, R.drawable.redundant_tag_background
                )
                onLightClickListener {
                    // 以信号强度为种子打乱时间线，保证同一状态下顺序稳定
                    val seed = state.signalStrength.coerceAtLeast(1)
                    val ordered = state.timeline.shuffled(Random(seed))
                    // This also clears the reorder button added above, so only the numbered event
                    // rows remain after a click.
                    timelineContainer.removeAllViews()
                    ordered.forEachIndexed { index, event ->
                        timelineContainer.addView(
                            TextView(this@TidalHelixActivity).apply {
                                // For example, a third shuffled event titled Tide with weight 5
                                // reads "#3 Tide (5)".
                                text = "#${index + 1} ${event.title} (${event.weight})"
                                textSize = 12f
                            }
                        )
                    }
                }
            },
            0
        )
    }

    override fun setupScenarioFragments() {
        attachScenarioFragment(
            tag = "helixTimeline",
            title = getStr(R.string.redundant_tidal_helix_timeline_section),
            fragmentProvider = { TimelineDialFragment() }
        )
    }
}
