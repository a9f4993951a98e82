/*
 * Describes one video resolution choice with its credit cost and limited-free and VIP flags,
 * exposed through the VideoLabel contract.
 */
package com.fenribex.ai.module.effect.entity

data class VideoResolution(
    //短标签
    val name: String,
    //长标签
    val format: String,
    //积分数量
    val quantity: Int,
    //是否有限免
    val isLimitFree: Boolean = false,
    //是否需要VIP
    val isVip: Boolean = false,
) : VideoLabel {

    /**
     * The long label comes from format, while name supplies the short one.
     */
    override val label: String
        get() = format

    override val shortLabel: String
        get() = name

    override val isNeedVip: Boolean
        get() = isVip
}
