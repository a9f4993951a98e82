/*
 * Emits SKU detail records for a list of goods by querying the pay API with the goods' ids,
 * copying each matching good's fields onto the returned details, and emitting them in the goods'
 * order. Null is emitted instead when the goods list is null or empty, or when the API returns no
 * details.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.common.entity.SkuData
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.member.api.PayApi
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.entity.SubscriptionActionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据商品列表合并商品详情
 */
suspend fun FlowCollector<List<SkuDetailsData>?>.emitSkuDetails(
    goods: List<SkuData>?,
    payApi: PayApi
) {
    if (goods.isNullOrEmpty()) {
        this.emit(null)
        return
    }
    val skuIds = goods.map { it.id }
    // Ids are joined with commas, so goods with ids 3 and 7 send "3,7".
    val skuListVo = payApi.querySku(skuIds.joinToString(","))
    val skuDetailsList = skuListVo?.list
    if (skuDetailsList.isNullOrEmpty()) {
        this.emit(null)
        return
    }
    // Goods are keyed by id; if two goods share an id, associateBy keeps the last one.
    val goodsMap = goods.associateBy { it.id }
    skuDetailsList.forEach { skuDetails ->
        val skuData = goodsMap[skuDetails.id]
        // Details with no matching good keep their API values but are still emitted.
        if (skuData != null) {
            skuDetails.apply {
                skuId = skuData.skuId
                title = skuData.titleI18n.getText()
                desc = skuData.descI18n.getText()
                discount = skuData.discountI18n.getText()
                discountPlans = skuData.discountPlans
                // The strategy is rebuilt as a new SkuDetailsData carrying only the listed fields;
                // a null strategy stays null.
                discountStrategy = skuData.discountStrategy?.run {
                    SkuDetailsData(
                        id = id,
                        skuId = skuId,
                        credits = credits,
                        giveCredits = giveCredits,
                        skuType = skuType,
                        adjustId = adjustId,
                        vipLevel = vipLevel,
                        periodType = periodType,
                        period = period,
                    )
                }
                discountId = skuData.discountId
                benefitList = skuData.benefitList
                credits = skuData.credits
                giveCredits = skuData.giveCredits
                skuType = skuData.skuType
                vipLevel = skuData.vipLevel
                periodType = skuData.periodType
                period = skuData.period
                featureCode = skuData.featureCode
                // Only skuType 2 maps to BUY_NOW; any other value maps to SUBSCRIBE_NOW.
                subscriptionActionState = if (skuData.skuType == 2) {
                    SubscriptionActionState.BUY_NOW
                } else {
                    SubscriptionActionState.SUBSCRIBE_NOW
                }
            }
        }
    }
    // 按商品列表中的顺序排序
    val finalSkuDetailsList = skuDetailsList.sortedBy { skuDetails ->
        goods.indexOfFirst { it.id == skuDetails.id }
    }
    // Details whose id is absent from goods get index -1, so they sort before matched ones;
    // sortedBy is stable, so ties keep the API order.
    this.emit(finalSkuDetailsList)
}
