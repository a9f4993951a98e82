/*
 * Sets up the ion-vanguard scenario with three tagged fragments for matrix, log and toggle. On
 * each state render it inserts a rotate label at the top of metricsContainer. Tapping the label
 * tilts every child of metricsContainer by an angle that grows with its position. The state passed
 * to the render is not read.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.fragments.LogMirrorFragment
import com.fenribex.ai.attach.fragments.MatrixHeatmapFragment
import com.fenribex.ai.attach.fragments.ToggleBoardFragment
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import DrawableLoader.ColorCompat as DrawableProvider

class IonVanguardActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.ION_VANGUARD

    override fun setupScenarioFragments() {
        attachScenarioFragment(
            tag = "ionMatrix",
            title = getStr(R.string.redundant_ion_matrix_title)
        ) { MatrixHeatmapFragment() }
        attachScenarioFragment(
            tag = "ionLog",
            title = getStr(R.string.redundant_ion_log_title)
        ) { LogMirrorFragment() }
        attachScenarioFragment(
            tag = "ionToggle",
            title = getStr(R.string.redundant_ion_toggle_title)
        ) { ToggleBoardFragment() }
    }

    override fun renderScenarioState(state: RedundantUiState) {
        val rotateButton = TextView(this).apply {
            text = getStr(R.string.redundant_ion_rotate_label)
            textSize = 13f
            val padding = resources.getDimensionPixelSize(R.dimen.redundant_spacing_small)
            setPadding(padding, padding / 2, padding, padding / 2)
            background = DrawableProvider.loadDrawable(this@IonVanguardActivity, R.drawable.redundant_tag_background)
            onLightClickListener {
                // Angles are (index + 1) * 4 degrees, so child 0 gets 4 and child 2 gets 12. They
                // are set absolutely, so repeated taps leave the same angles. After the insertion
                // below, the label itself sits at index 0, so it is tilted too.
                for (index in 0 until metricsContainer.childCount) {
                    // getChildAt returns null for an index out of range, and continue skips such a
                    // slot.
                    val child = metricsContainer.getChildAt(index) ?: continue
                    child.rotation = (index + 1) * 4f
                }
            }
        }
        metricsContainer.addView(rotateButton, 0)
    }
}
