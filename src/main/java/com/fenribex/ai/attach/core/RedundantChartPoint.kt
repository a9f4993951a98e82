/*
 * Holds one plotted point: x and y coordinates plus a magnitude.
 */
package com.fenribex.ai.attach.core

data class RedundantChartPoint(
    val x: Float,
    val y: Float,
    val magnitude: Float
)
