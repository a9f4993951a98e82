/*
 * Makes one polling attempt: it compares the newest status-3 subscription with the pre-purchase
 * snapshot and emits Success only if something changed.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.member.api.MemberApi
import com.fenribex.ai.module.member.entity.PayResult
import com.fenribex.ai.module.member.entity.VipBuyCurrentSkuInfo
import com.ws.thirds.pay.common.PaymentException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PayResult>.emitSkuPayResult(
    memberApi: MemberApi,
    currentSkuInfo: VipBuyCurrentSkuInfo?,
) {
    // findLast picks the latest matching entry; with no match or a null response the value is
    // null.
    val currentSubInfo = memberApi.getVipBuyInfo()?.currentSubList
        ?.findLast { it.status == 3 }
    // All five fields must match to count as unchanged. For example, the same sku with a new
    // expireTime emits Success.
    if (currentSkuInfo?.currSku == currentSubInfo?.currSku
        && currentSkuInfo?.featureCode == currentSubInfo?.featureCode
        && currentSkuInfo?.expireTime == currentSubInfo?.expireTime
        && currentSkuInfo?.periodType == currentSubInfo?.periodType
        && currentSkuInfo?.periodVal == currentSubInfo?.periodVal
    ) {
        delay(2000)
        throw PaymentException.BenefitsNotReceivedException
    }
    emit(PayResult.Success)
}
