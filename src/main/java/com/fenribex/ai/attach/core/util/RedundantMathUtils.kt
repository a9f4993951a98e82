/*
 * Stateless helpers over lists of doubles: a trailing moving average, scaling by the largest
 * magnitude, and population variance with its square root as the standard deviation.
 */
package com.fenribex.ai.attach.core.util

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

object RedundantMathUtils {

    fun movingAverage(values: List<Double>, windowSize: Int): List<Double> {
        if (values.isEmpty() || windowSize <= 1) return values
        val result = mutableListOf<Double>()
        for (index in values.indices) {
            // The window shrinks at the start of the list, so values [1,2,3,4] with window 3 give
            // [1,1.5,2,3].
            val start = (index - windowSize + 1).coerceAtLeast(0)
            val slice = values.subList(start, index + 1)
            result += slice.average()
        }
        return result
    }

    fun normalize(values: List<Double>): List<Double> {
        if (values.isEmpty()) return emptyList()
        val max = values.maxOf { abs(it) }
        // Otherwise every result lies in -1..1, because each value is divided by the largest
        // absolute value; a list of all zeros is returned unchanged.
        if (max == 0.0) return values
        return values.map { it / max }
    }

    fun standardDeviation(values: List<Double>): Double {
        val avg = variance(values)
        return sqrt(avg)
    }

    fun variance(values: List<Double>): Double {
        if (values.isEmpty()) return 0.0
        val mean = values.average()
        // Divides by the full count rather than count minus one, so [1,3] has mean 2 and variance
        // 1.0.
        return values.fold(0.0) { acc, value -> acc + (value - mean).pow(2) } / values.size
    }
}
