/*
 * Holds one SKU's amount, localized texts, discount plans, benefits and credit counts as an
 * immutable Serializable value.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * Only skuType, credits and giveCredits lack defaults, so every caller must pass them;
 * discountStrategy nests another SkuData, and Java serialization works only if each non-null
 * nested object is Serializable.
 */
data class SkuData(
    val id: Long = 0L,
    val skuId: String? = null,
    val adjustId: String? = null,
    val amount: Double? = null,
    val descI18n: I18nData? = null,
    val titleI18n: I18nData? = null,
    val discountI18n: I18nData? = null,
    val discountPlans: List<DiscountPlans>? = null,
    val upgradeSkuList: List<String>? = null,
    val isRecommend: Boolean = false,
    val benefitList: List<BenefitData>? = null,
    val discountStrategy: SkuData? = null,
    val discountId: Long? = null,
    val uniqueKey: String? = null,
    val periodType: Int = 3,
    val period: Int = 0,
    val vipLevel: String? = null,
    val featureCode: String? = null,
    val skuType: Int,
    val credits: Int,
    val giveCredits: Int,
    val targetArea: List<String>? = null
) : Serializable
