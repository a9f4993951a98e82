package com.fenribex.ai.module.member.entity

/**
 * description：会员页面按钮展示状态
 */
enum class SubscriptionActionState {
    /**
     * Reordering these constants changes each ordinal and compareTo result.
     */
    SUBSCRIBE_NOW, // 立即开通
    BUY_NOW, // 已开通 立即充值
    DISABLED, // 已开通 无灰色按钮
    UPGRADE, // 已开通 可提升
    SUPER_UPGRADE, // 已经开通了一次包，有更优惠的价格
    RENEW_NOW, // 马上续费
    APPEND_BUY, // 首次开通，有可叠加的套餐
    HIGHEST_DISABLED // 当前级别最高，且自动续费 无灰色按钮
}
