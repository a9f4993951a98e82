/*
 * Returns the given SKU info flow unchanged, adding no transformation.
 */
package com.fenribex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.IPayment
import kotlinx.coroutines.flow.Flow

internal suspend fun priceInfoFlow(source: Flow<IPayment.SkuInfo>): Flow<IPayment.SkuInfo> {
    return source
}
