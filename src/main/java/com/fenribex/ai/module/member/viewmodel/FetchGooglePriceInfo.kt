/*
 * Looks up store price details for every SKU in parallel on the IO dispatcher, sends whatever each
 * lookup emits into one shared list through SkuInfoCollector, and returns that list once all tasks
 * finish. A null skuList gives an empty list, and items appear in arrival order, not input order.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PaymentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull

// ==================== 获取 Google 价格信息 ====================

suspend fun fetchGooglePriceInfo(context: PayModel, skuList: List<SkuDetailsData>?): List<IPayment.SkuInfo> {
    val result = mutableListOf<IPayment.SkuInfo>()
    supervisorScope {
        // 1. 创建所有异步任务
        val deferredList = skuList?.map { sku ->
            async(Dispatchers.IO) {
                // 安全获取 flow，避免抛异常
                val flow = try {
                    PaymentManager.getSkuInfo(context.activity, sku.skuId ?: return@async)
                } catch (e: Exception) {
                    null
                }

                flow ?: return@async

                // 3. 最多等待 3 秒收集结果
                withTimeoutOrNull(3000) {
                    flow.collect(SkuInfoCollector(result))
                }
            }
        }

        // 2. 等待所有任务完成
        deferredList?.awaitAll()
    }
    return result
}
