/*
 * Cold flow that turns a flow of plans into a flow of per-plan SkuInfo flows by collecting the
 * source through PayModelSkuInfoMapper on each collect.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.ws.thirds.pay.common.IPayment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GooglePriceMappedFlow(
    private val source: Flow<SkuDetailsData>,
    private val model: PayModel
): Flow<Flow<IPayment.SkuInfo>>{
    override suspend fun collect(collector: FlowCollector<Flow<IPayment.SkuInfo>>) {
        source.collect(PayModelSkuInfoMapper<Nothing>(collector, model))
    }
}
