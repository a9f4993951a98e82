/*
 * Draws the state's wave signature as a smoothed waveform with an amplitude readout, and lets the
 * user preview random jitter on it. Each state update takes a moving average with window 3, stores
 * it in baseSignature, then draws and measures it. The mutate tap jitters a copy of baseSignature
 * and never writes it back, so each tap and the next state update start again from the smoothed
 * data.
 */
package com.fenribex.ai.attach.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.fenribex.ai.attach.base.BaseRedundantFragment
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.core.util.RedundantMathUtils
import com.fenribex.ai.attach.widget.RedundantWaveView
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener

import kotlin.math.max
import kotlin.random.Random

class SignalWaveFragment : BaseRedundantFragment(R.layout.fragment_signal_wave) {

    private lateinit var waveView: RedundantWaveView
    private lateinit var amplitudeView: TextView
    private lateinit var mutateView: TextView

    /**
     * Holds the last smoothed signature and is shared with the mutate click; it stays empty until
     * the first state update.
     */
    private var baseSignature: List<Double> = emptyList()

    private fun formatAmplitude(values: List<Double>): String {
        if (values.isEmpty()) return getStr(R.string.redundant_signal_amplitude_zero)
        // The fold starts at 0.0, so the peak is never negative; for [-0.5, 0.3] it gives 0.5.
        val maxAbs = values.fold(0.0) { acc, next -> max(acc, kotlin.math.abs(next)) }
        // The mean of absolute values, so signs do not cancel: [-0.5, 0.3] gives 0.4, not -0.1.
        val avg = values.sumOf { kotlin.math.abs(it) } / values.size
        return getStr(R.string.redundant_signal_amplitude_format, maxAbs, avg)
    }

    override fun onUiStateChanged(state: RedundantUiState) {
        // Window size 3 is passed to movingAverage, and the result replaces the stored signature.
        baseSignature = RedundantMathUtils.movingAverage(state.waveSignature, 3)
        waveView.setWaveData(baseSignature)
        amplitudeView.text = formatAmplitude(baseSignature)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        waveView = view.findViewById(R.id.signalWaveChart)
        amplitudeView = view.findViewById(R.id.signalWaveAmplitude)
        mutateView = view.findViewById(R.id.signalWaveMutate)
        
        mutateView.onLightClickListener {
            // A tap before any non-empty signature has arrived does nothing.
            if (baseSignature.isEmpty()) return@onLightClickListener
            // Seeding from nanoTime gives each tap a different sequence.
            val rng = Random(System.nanoTime())
            val mutated = baseSignature.map { value ->
                val delta = rng.nextDouble(-0.2, 0.2)
                value + delta
            }
            waveView.setWaveData(mutated)
            amplitudeView.text = formatAmplitude(mutated)
        }
    }
}
