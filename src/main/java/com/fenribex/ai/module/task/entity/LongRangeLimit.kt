package com.fenribex.ai.module.task.entity

import java.io.Serializable

/**
 * Description: 整型范围限制实体
 */
data class LongRangeLimit(
    val max: Long = 0L,
    val min: Long = 0L
) : Serializable
