package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * 限时折扣套餐信息
 *
 * @param offerId 指定折扣优惠 Id
 * @param discountI18n 优惠文案国际化配置
 * @param hasFirstDiscount 是否享受首购优惠
 * @param position 当前位置
 */
data class DiscountPlans(
    val offerId: String? = null,
    val discountI18n: I18nData? = null,
    val hasFirstDiscount: Boolean = false,
    val position: Int? = null
) : Serializable
