/*
 * Turns each SKU entry into a flow of its store SKU info with null results dropped, and emits that
 * flow itself downstream.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PaymentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class PayModelSkuInfoMapper<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Flow<IPayment.SkuInfo>>,
    private val model: PayModel,
) : kotlinx.coroutines.flow.FlowCollector<SkuDetailsData> {
    override suspend fun emit(value: SkuDetailsData) {
        // skuId is asserted non-null, so an entry without one throws here.
        collector.emit(
            PaymentManager.getSkuInfo(model.activity, value.skuId!!).filterNotNull()
        )
    }
}
