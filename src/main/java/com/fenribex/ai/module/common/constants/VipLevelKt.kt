/*
 * Ranks level strings basic 0, advance 1 and premium 2, then compares the ranks, and any unknown
 * string ranks -1.
 */
@file:JvmName("VipLevelKt")

package com.fenribex.ai.module.common.constants

/**
 * 判断当前会员等级是否高于 [other]
 */
infix fun @VipLevel String.isHigherThan(other: String): Boolean {
    val levelOrder = mapOf(
        VipLevel.BASIC to 0,
        VipLevel.ADVANCE to 1,
        VipLevel.PREMIUM to 2
    )
    // Two unknown strings both map to -1, so neither is higher nor lower.
    return (levelOrder[this] ?: -1) > (levelOrder[other] ?: -1)
}

/**
 * 判断当前会员等级是否低于 [other]
 */
infix fun @VipLevel String.isLowerThan(other: String): Boolean {
    val levelOrder = mapOf(
        VipLevel.BASIC to 0,
        VipLevel.ADVANCE to 1,
        VipLevel.PREMIUM to 2
    )
    return (levelOrder[this] ?: -1) < (levelOrder[other] ?: -1)
}
