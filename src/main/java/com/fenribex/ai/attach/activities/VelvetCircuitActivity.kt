/*
 * Takes the first two views of the metrics container and moves them into a new padded horizontal
 * row. That row goes back at the top of the container, so the two views show side by side.
 * Containers with fewer than two children are left unchanged.
 */
package com.fenribex.ai.attach.activities

import android.widget.LinearLayout
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R

/** Velvet Circuit：把指标容器的前两项合并为水平排列 */
class VelvetCircuitActivity : BaseRedundantActivity() {

    override val scenario = RedundantScenarioType.VELVET_CIRCUIT

    override fun renderScenarioState(state: RedundantUiState) {
        if (metricsContainer.childCount > 1) {
            val first = metricsContainer.getChildAt(0)
            val second = metricsContainer.getChildAt(1)
            if (first != null && second != null) {
                // Index 1 is removed before index 0 so the second view's position does not shift.
                // Both views are detached before being re-added, because a view can have only one
                // parent.
                metricsContainer.removeViewAt(1)
                metricsContainer.removeViewAt(0)
                val horizontal = LinearLayout(this).apply {
                    orientation = LinearLayout.HORIZONTAL
                    val pad = resources.getDimensionPixelSize(R.dimen.redundant_spacing_small)
                    setPadding(pad, pad, pad, pad)
                    addView(first)
                    addView(second)
                }
                metricsContainer.addView(horizontal, 0)
            }
        }
    }
}
