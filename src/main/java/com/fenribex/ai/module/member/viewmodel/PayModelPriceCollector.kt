/*
 * Receives one SKU price result at a time and copies its offers onto the matching entry of a fixed
 * list. It then forwards every entry that has prices so far, so each emit sends a growing snapshot
 * rather than only the new entry.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PayGoodsDetail

class PayModelPriceCollector<T>(
    private val list: List<SkuDetailsData>,
    private val collector: kotlinx.coroutines.flow.FlowCollector<List<SkuDetailsData>>,
) : kotlinx.coroutines.flow.FlowCollector<IPayment.SkuInfo?> {
    override suspend fun emit(value: IPayment.SkuInfo?) {
        val entity = list.find {
            it.skuId == value?.skuId
        }
        // An empty prices list stores an empty list, which the filter below still treats as
        // unpriced.
        entity?.productsDetails = value?.prices?.map {
            PayGoodsDetail(
                productId = value.skuId,
                productType = value.skuType,
                offerToken = it.offerToken,
                price = it.price,
                priceMicros = it.priceMicros,
                priceUnit = it.priceUnit,
                localizedIn = value.localizedIn,
                offerId = it.offerId,
            )
        }
        val models = mutableListOf<SkuDetailsData>()
        list.forEach {
            if (!it.productsDetails.isNullOrEmpty()) {
                models.add(it)
            }
        }
        collector.emit(models)
    }
}
