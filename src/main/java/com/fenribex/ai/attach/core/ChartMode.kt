package com.fenribex.ai.attach.core

/**
 * Redundant enum for chart modes.
 */
enum class ChartMode {
    /**
     * Ordinals follow this order; reordering changes every later entry's ordinal.
     */
    SINUSOIDAL, PARABOLIC, LOGISTIC, SPIRAL, HARMONIC, TURBULENT, SPECTRAL, FRACTAL, BEZIER, CHAOTIC
}
