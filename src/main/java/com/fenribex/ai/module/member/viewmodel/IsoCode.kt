/*
 * Emits a country code, either the cached PayModel.isoCode or a code taken from the SKU locale,
 * with the activity's country code as the fallback.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.common.extensions.getCountryCode
import com.ws.thirds.pay.common.IPayment
import kotlinx.coroutines.flow.FlowCollector

// ==================== 获取国家代码 ====================
suspend fun emitIsoCode(collector: FlowCollector<String>) {
    collector.emit(PayModel.isoCode!!)
}


suspend fun emitCountryCode(context: PayModel, collector: FlowCollector<String>, skuInfo: IPayment.SkuInfo?) {
    try {
        // For example, "en-US" gives "US", while a null skuInfo or locale resets the cache to
        // null.
        PayModel.isoCode =
            skuInfo?.localizedIn?.substringAfter("-")
    } catch (e: Throwable) {
    }
    collector.emit(PayModel.isoCode ?: context.activity.getCountryCode())
}
