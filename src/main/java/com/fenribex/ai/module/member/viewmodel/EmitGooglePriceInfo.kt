/*
 * Looks up store prices for each plan through GooglePriceMappedFlow and merges the per-plan flows
 * concurrently, ignoring the errors of each one. The results go to PayModelPriceCollector together
 * with this collector.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.member.entity.SkuDetailsData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge

internal suspend inline fun FlowCollector<List<SkuDetailsData>>.emitGooglePriceInfo(
    plansList: List<SkuDetailsData>?,
    model: PayModel
) {
    // A null list emits nothing.
    plansList ?: return
    // 从Google获取价格
    GooglePriceMappedFlow(plansList.asFlow(), model)
        .flatMapMerge { priceFlow ->
            priceFlow
                .catch { /* 对基础订阅配置，请求不报错*/ }
        }
        // 构建订阅方案
        .collect(PayModelPriceCollector<Nothing>(plansList, this))
}
