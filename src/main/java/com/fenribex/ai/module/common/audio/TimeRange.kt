/*
 * Holds a time span with matching position bounds and collected samples; duration and length are
 * end-minus-start differences, negative when end precedes begin.
 */
package com.fenribex.ai.module.common.audio

/**
 * 时间区间
 */
data class TimeRange(
    val beginTime: Int,
    var endTime: Int,
    var beginPosition: Int = 0,
    var endPosition: Int = 0,
    val samples: MutableList<Float> = mutableListOf(),
) {
    fun duration(): Int {
        return endTime - beginTime
    }

    fun length(): Int {
        return endPosition - beginPosition
    }
}
