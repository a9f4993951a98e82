package com.fenribex.ai.module.member.viewmodel

import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.SkuConfig
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.member.MemberConstants
import com.fenribex.ai.module.member.entity.LoadSkuResult
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.entity.SkuPriceInfos
import com.fenribex.ai.module.member.entity.SubscriptionActionState
import com.fenribex.ai.module.member.upgrade.UpgradeProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

/**
 * 加载SKU数据
 */
private suspend fun CoroutineScope.loadSku(
    skuConfigKey: String,
    updateConfig: Boolean,
    model: PayModel,
    proxy: UpgradeProxy?,
    vipLevel: String,
    refreshCache: Boolean
) {
    // Cache expiry passed to loadConfig: 2 hours, 1000*60*60*2 = 7,200,000 ms.
    val expires = 1000 * 60 * 60 * 2L

    val productId = LanguageInstance.productId().toString()
    val lang = LanguageInstance.defaultConfigLang()

    // Missing, empty or unparsable cached text gives null, which forces the blocking remote load
    // below.
    val skusConfig: SkuConfig? = try {
        val configText = MMKVManager.getConfigByKey(skuConfigKey, null, lang)
        if (!configText.isNullOrEmpty()) {
            Gson().fromJson(configText, object : TypeToken<SkuConfig>() {}.type)
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    val config: SkuConfig? = try {
        if (skusConfig != null) {
            // 如果从MMKV获取到配置，异步更新远程配置
            if (updateConfig) {
                // This runs on MainScope rather than this scope, so the refresh outlives this
                // call, and its result is discarded here.
                MainScope().launchSafely {
                    loadConfig(skuConfigKey, productId, null, expires, lang)
                }.invokeOnCompletion { }
            }
            skusConfig
        } else {
            val configText = loadConfig(skuConfigKey, productId, null, expires, lang)
            Gson().fromJson(configText, object : TypeToken<SkuConfig>() {}.type)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        skusConfig
    }

    // An empty vipLevel keeps every SKU.
    val skus = config?.memberSku?.filter { vipLevel.isNullOrEmpty() || it.vipLevel == vipLevel }
        ?.map {
            SkuDetailsData(
                id = it.id,
                skuId = it.skuId,
                title = it.titleI18n.getText(),
                desc = it.descI18n.getText(),
                discount = it.discountI18n.getText(),
                discountPlans = it.discountPlans,
                discountStrategy = it.discountStrategy?.run {
                    SkuDetailsData(
                        id = id,
                        skuId = skuId,
                        credits = credits,
                        giveCredits = giveCredits,
                        skuType = skuType,
                        adjustId = adjustId,
                        vipLevel = this.vipLevel,
                        periodType = periodType,
                        period = period
                    )
                },
                credits = it.credits,
                giveCredits = it.giveCredits,
                skuType = it.skuType,
                benefitList = it.benefitList,
                adjustId = it.adjustId,
                vipLevel = it.vipLevel,
                featureCode = it.featureCode,
                periodType = it.periodType,
                period = it.period,
                subscriptionActionState = if ((it.skuType
                        ?: 0) == 2
                ) SubscriptionActionState.BUY_NOW else SubscriptionActionState.SUBSCRIBE_NOW,
                targetArea = it.targetArea
            )
        }

    // A missing config or no matching SKU posts Failure and skips every price and purchase query.
    if (skus.isNullOrEmpty()) {
        model._skusLiveData.postValue(LoadSkuResult.Failure(RuntimeException("配置文件加载失败")))
        return
    }

    // All four queries start before the first await, so they run concurrently.
    val vipBuyInfoDeferred = async {
        proxy?.queryVipBuyInfo(refreshCache)
    }

    // 用户的VIP 状态
    val userVipInfoDeferred = async {
        proxy?.queryUserVipInfo(refreshCache)
    }

    val skuPriceInfoDeferred = async {
        model.querySkuPrice(skus, refreshCache)
    }

    val skuPurchaseGoogleDeferred = async {
        model.querySkuPurchase()
    }

    val vipBuyInfo = vipBuyInfoDeferred.await()
    val userVipInfo = userVipInfoDeferred.await()
    val skuPriceInfos = skuPriceInfoDeferred.await()
    val skuPurchasesGoogle = skuPurchaseGoogleDeferred.await()

    proxy?.combineUserVipInfo(vipLevel, skus, vipBuyInfo, userVipInfo)

    if (MemberConstants.DISABLED_FLAG) {
        // Each cast gives null when the price result has the other shape.
        model.applyGooglePriceInfo(skus, skuPriceInfos as? List<ProductDetails>)
        model.applyPurchaseResult(skus, skuPurchasesGoogle)

        // collect suspends until the flow completes and posts a fresh Success for each non-empty
        // ISO code. Empty codes post nothing.
        model.getISOCode().collect {
            if (it.isNotEmpty()) {
                val adjustedSkus = model.applyAdjustPrice(it, skus)
                model._skusLiveData.postValue(LoadSkuResult.Success(adjustedSkus))
            }
        }

    } else {
        model.applyPriceInfo(skus, skuPriceInfos as? SkuPriceInfos)
        model.applyPurchaseResult(skus, skuPurchasesGoogle)
        model._skusLiveData.postValue(LoadSkuResult.Success(skus))
    }
}
