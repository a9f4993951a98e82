/*
 * Draws the matrix from the latest state in a RedundantMatrixView and labels it with its value
 * spread, plus a button that swaps in a randomly perturbed copy. onUiStateChanged caches the
 * state, always submits the unmodified matrix and rewrites the mode label. So a new state resets
 * the display to the original even while alternate is still true, and the next click then flips
 * back to false. The click flips alternate and redraws from lastState.
 */
package com.fenribex.ai.attach.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantFragment
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.widget.RedundantMatrixView
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import kotlin.math.abs
import kotlin.random.Random

class MatrixHeatmapFragment : BaseRedundantFragment(R.layout.fragment_matrix_heatmap) {

    private lateinit var matrixView: RedundantMatrixView
    private lateinit var modeView: TextView
    private lateinit var shuffleView: TextView

    /**
     * Flips on every click, even before any state exists, which changes what the next click will
     * show.
     */
    private var alternate = false
    private var lastState: RedundantUiState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        matrixView = view.findViewById(R.id.matrixHeatmapView)
        modeView = view.findViewById(R.id.matrixHeatmapMode)
        shuffleView = view.findViewById(R.id.matrixHeatmapShuffle)
        shuffleView.onLightClickListener {
            alternate = !alternate
            // Without a cached state the click only flips the flag and leaves both views
            // untouched.
            val state = lastState ?: return@onLightClickListener
            matrixView.submitMatrix(if (alternate) mutateMatrix(state.matrix) else state.matrix)
            modeView.text = if (alternate) {
                getStr(R.string.redundant_matrix_mode_disturb)
            } else {
                getStr(R.string.redundant_matrix_mode_default)
            }
        }
    }

    override fun onUiStateChanged(state: RedundantUiState) {
        lastState = state
        matrixView.submitMatrix(state.matrix)
        // Spread is max minus min over all cells: [[0.2, 0.9], [0.5]] gives 0.7, while an empty
        // matrix or one with only empty rows gives 0.0.
        val intensity = state.matrix.flatten().takeIf { it.isNotEmpty() }?.let { values ->
            val max = values.maxOrNull() ?: 0.0
            val min = values.minOrNull() ?: 0.0
            abs(max - min)
        } ?: 0.0
        modeView.text = getStr(R.string.redundant_matrix_mode_default_spread, intensity)
    }

    /**
     * Builds a new matrix and leaves source unchanged. Each cell gets a random offset in [-0.05,
     * 0.05) scaled by rowIndex + colIndex + 1, so drift grows toward the bottom-right: the cell at
     * row 2, column 3 can move by up to 0.05 × 6 = 0.3.
     */
    private fun mutateMatrix(source: List<List<Double>>): List<List<Double>> {
        if (source.isEmpty()) return source
        // Seeding from nanoTime gives a different perturbation on each click.
        val random = Random(System.nanoTime())
        return source.mapIndexed { rowIndex, row ->
            row.mapIndexed { colIndex, cell ->
                val delta = random.nextDouble(-0.05, 0.05)
                cell + delta * (rowIndex + colIndex + 1)
            }
        }
    }
}
