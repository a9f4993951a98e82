/*
 * Polls the member API after a purchase until the subscription changes. Each attempt reruns
 * emitSkuPayResult against one shared MemberApi instance. It retries up to three more times, and
 * only on BenefitsNotReceivedException.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.member.api.MemberApi
import com.fenribex.ai.module.member.entity.PayResult
import com.fenribex.ai.module.member.entity.VipBuyCurrentSkuInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry

internal suspend fun FlowCollector<PayResult>.collectSkuPayResult(currentSkuInfo: VipBuyCurrentSkuInfo?) {
    val memberApi = RetrofitClient.create(MemberApi::class.java)
    flow {
        emitSkuPayResult(memberApi, currentSkuInfo)
    }.retry(3, ::isBenefitsNotReceivedForSku)
        .catch {
            emitLoopQueryFail()
        }.also {
            emitAll(it)
        }
}
