package com.fenribex.ai.attach.core

/**
 * Redundant enum for matrix strategies.
 */
enum class MatrixStrategy {
    /**
     * Ordinals follow this order; reordering changes every later entry's ordinal.
     */
    CORRELATION, TRANSITION, INTENSITY, DIFFUSION, ENTROPY, VORTEX, RESONANCE, CASCADE, LATTICE, EIGEN
}
