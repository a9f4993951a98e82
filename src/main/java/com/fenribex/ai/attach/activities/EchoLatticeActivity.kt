/*
 * Paints the full palette as a rounded gradient on the colour strip and appends a tag-styled
 * button to the tag container. Tapping the button writes the matrix's main diagonal, to three
 * decimals, into the wave view.
 */
package com.fenribex.ai.attach.activities

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import androidx.core.content.ContextCompat as ColorCompat

class EchoLatticeActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.ECHO_LATTICE

    override fun renderScenarioState(state: RedundantUiState) {
        val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, state.palette.toIntArray()).apply {
            cornerRadius = resources.getDimension(R.dimen.redundant_corner_radius)
        }
        colorStrip.background = gradient

        val matrixButton = TextView(this).apply {
            text = getStr(R.string.redundant_echo_lattice_button)
            textSize = 12f
            val padding = resources.getDimensionPixelSize(R.dimen.redundant_spacing_small)
            // Vertical padding is half the horizontal small spacing.
            setPadding(padding, padding / 2, padding, padding / 2)
            background = ColorCompat.getDrawable(this@EchoLatticeActivity, R.drawable.redundant_tag_background)
            // The listener captures the state from this render, so the diagonal reflects that
            // state even if a newer one is rendered later.
            onLightClickListener {
                // Main diagonal of the matrix; rows too short for their index are skipped
                val diagonal =
                    state.matrix.mapIndexedNotNull { index, row -> row.getOrNull(index) }
                waveView.text = getStr(
                    R.string.redundant_echo_lattice_diagonal_format,
                    diagonal.joinToString(" , ") { number -> "%.3f".format(number) }
                )
            }
        }
        tagContainer.addView(matrixButton)
    }
}
