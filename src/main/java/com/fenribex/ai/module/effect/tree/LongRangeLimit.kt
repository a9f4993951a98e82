package com.fenribex.ai.module.effect.tree

import java.io.Serializable

/**
 * 用于描述最大值和最小值
 */
data class LongRangeLimit(val max: Long = 0L, val min: Long = 0L): Serializable {
}
