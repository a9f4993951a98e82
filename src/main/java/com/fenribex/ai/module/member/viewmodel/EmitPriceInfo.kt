/*
 * Fills purchase details into existing subscription plans by asking the server for price info on
 * their ids, and emits the enriched list. Responses are kept in a 12-hour HTTP cache keyed by the
 * request. Matching plans are changed in place and the same list instance is emitted, so other
 * holders of those objects see the new coupon, sign plan, pay type and name.
 */
package com.fenribex.ai.module.member.viewmodel

import com.google.gson.Gson
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.cache.http.CacheKeyUtil
import com.fenribex.ai.module.common.cache.http.CacheManager
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.member.entity.SignPlan
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.entity.SkuName
import com.fenribex.ai.module.member.entity.SkuPriceId
import com.fenribex.ai.module.member.entity.SkuPriceInfoBody
import com.fenribex.ai.module.member.entity.SkuPriceInfos
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<List<SkuDetailsData>?>.emitPriceInfo(
    plansList: List<SkuDetailsData>?, 
    model: PayModel
) {
    plansList?.let {
        if(it.isNullOrEmpty()){
            emit(null)
            return
        }
        val skuPriceIds = List(it.size) { index ->
            SkuPriceId(it[index].id)
        }
        // Without a logged-in uid the request is sent with wsid 0.
        val body = SkuPriceInfoBody(
            wsid = getAccount().userInfo.value?.uid?.toLong() ?: 0L,
            skuList = skuPriceIds
        )
        val requestJson = Gson().toJson(body, SkuPriceInfoBody::class.java)
        // The key covers the full request JSON, so a different user or set of ids gets its own
        // cache entry.
        val key = CacheKeyUtil.generate("/v1/tcapi/client/buy-page/price-info", requestJson)

        val cacheManager = CacheManager(MMKVManager.getHttpMMKV())
        // A cache hit skips the network; on a miss the API result is fetched and saved under the
        // same key.
        val priceResponse = cacheManager.load(
            key = key,
            clazz = SkuPriceInfos::class.java,
            // 缓存 12 小时
            43200000L
        ) ?: model.api.getSkuPriceInfo(body).also {
            cacheManager.save(key, it)
        }
        // Null or empty skuPrices emits null rather than the unpriced plans.
        priceResponse?.skuPrices?.takeIf { it.isNotEmpty() }?.let { priceInfoList ->
            // 将价格信息与订阅计划关联
            val skuDetailsMap = plansList.associateBy { it.id }
            // Price entries whose skuId matches no plan are ignored, and plans with no entry keep
            // their previous values.
            priceInfoList.forEach { skuPriceInfo ->
                skuDetailsMap[skuPriceInfo.skuId]?.apply {
                    // 收集优惠券
                    couponId = skuPriceInfo.couponNo
                    // 收集续费方案与场景
                    signPlan = SignPlan(
                        planId = skuPriceInfo.planId,
                        signScene = skuPriceInfo.signScene
                    )
                    supportedPayType = skuPriceInfo.payType
                    skuName = SkuName(
                        zh_cn = skuPriceInfo.skuName,
                        en_us = skuPriceInfo.skuName
                    )
                }
            }
            emit(plansList)
        }?: kotlin.run {
            emit(null)
        }
    } ?: run {
        emit(null)
    }
}
