/*
 * Builds a cold Flow whose body hands the stored PayModel, the flow's own collector and the sku
 * info to emitCountryCode; nothing runs until collection.
 */
package com.fenribex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.IPayment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 将 ISO 码获取块封装为 Flow 构造器
 */
class IsoCodeFlowBuilder(private val model: PayModel) {
    operator fun invoke(skuInfo: IPayment.SkuInfo?): Flow<String> = flow { emitCountryCode(model, this, skuInfo) }
}
