/*
 * Appends each non-null SKU info to a shared list, and locks the list because several IO tasks
 * emit at the same time.
 */
package com.fenribex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.IPayment
import kotlinx.coroutines.flow.FlowCollector

class SkuInfoCollector(
    private val result: MutableList<IPayment.SkuInfo>
) : FlowCollector<IPayment.SkuInfo?> {
    override suspend fun emit(value: IPayment.SkuInfo?) {
        if (value != null) {
            synchronized(result) { result.add(value) }
        }
    }
}
