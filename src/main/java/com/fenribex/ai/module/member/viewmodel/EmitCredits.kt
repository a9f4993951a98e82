/*
 * Builds the credit purchase options by joining locally configured SkuData entries with the SKU
 * list returned by the credits query on PayModel's api, then emits the result into the flow
 * collector. The server entries set the order and the prices. The matching local entry supplies
 * the texts, discount plans, credits and type. Any server SKU with no local match is dropped.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.common.entity.SkuData
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.member.entity.Purchase
import com.fenribex.ai.module.member.entity.PurchaseData
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.entity.SubscriptionActionState
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<List<SkuDetailsData>?>.emitCredits(
    skuList: List<SkuData>?,
    model: PayModel, 
    previewVipDiscount: String?
) {
    // A null or empty local list emits null without querying, and because let is inline the return
    // exits emitCredits itself.
    skuList?.let {
        if(it.isNullOrEmpty()){
            emit(null)
            return
        }
        // Indexed by id for lookup; if two entries share an id, the later one wins.
        val skuListData = skuList.associateBy { it.id }
        val skuVipInfo = model.api.queryCredits(previewVipDiscount)
        // Emits null when the query result or its skuList is null; otherwise a possibly empty list
        // in server order.
        emit(skuVipInfo?.skuList?.mapNotNull {
            // Inside run, bare names such as skuId or credits come from the matched SkuData, while
            // it is the server SKU carrying price and currency.
            skuListData[it.sku]?.run {
                // An original price of exactly 0.0 falls back to the price, so originalPrice 0.0
                // with price 9.99 gives "9.99".
                SkuDetailsData(
                    id = it.sku,
                    skuId = skuId,
                    title = titleI18n.getText(),
                    desc = descI18n.getText(),
                    discount = discountI18n.getText(),
                    purchase = PurchaseData(
                        Purchase(
                            price = "${it.price}",
                            currency = it.currency,
                            currency_symbol = it.currencySymbol,
                            original_price = "${it.originalPrice.takeIf { it != 0.0 } ?: it.price}",
                            recommend_price = "${it.recommendPrice}"
                        )
                    ),
                    discountPlans = discountPlans,
                    discountStrategy = discountStrategy?.let { discount ->
                        SkuDetailsData(
                            id = discount.id,
                            skuId = discount.skuId,
                            credits = discount.credits,
                            giveCredits = discount.giveCredits,
                            skuType = discount.skuType,
                            adjustId = discount.adjustId,
                            vipLevel = discount.vipLevel,
                            periodType = discount.periodType,
                            period = discount.period
                        )
                    },
                    discountId = discountId,
                    benefitList = benefitList,
                    credits = credits,
                    giveCredits = giveCredits,
                    skuType = skuType,
                    vipLevel = vipLevel,
                    adjustId = adjustId,
                    featureCode = featureCode,
                    periodType = periodType,
                    period = period,
                    // skuType 为 2 时直接购买，其余为订阅
                    subscriptionActionState = if(skuType == 2){
                        SubscriptionActionState.BUY_NOW
                    } else {
                        SubscriptionActionState.SUBSCRIBE_NOW
                    }
                )
            }
        })
    } ?: kotlin.run {
        emit(null)
    }
}
