package com.fenribex.ai.module.member.viewmodel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.SkuConfig
import com.fenribex.ai.module.common.entity.SkuData
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.member.MemberConstants
import com.fenribex.ai.module.member.entity.LoadSkuResult
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.entity.SkuPriceInfos
import com.fenribex.ai.module.member.entity.SubscriptionActionState
import com.fenribex.ai.module.member.entity.VipBuyInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

/**
 * [PayModel] 中商品加载主流程：读配置缓存 → 拉积分/价格 → 合并回写 SKU 列表。
 */
internal suspend fun CoroutineScope.loadSkuBlock(
    skuConfigKey: String,
    vipLevel: String?,
    payModel: PayModel,
    showingDiscount: Boolean,
    previewVipDiscount: String?
) {
    val module = "${LanguageInstance.productId()}"
    // 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours, which fits in Int and is widened to Long at
    // each call.
    val CACHE_TIME = 2 * 60 * 60 * 1000
    val language = LanguageInstance.defaultConfigLang()
    // 获取本地缓存
    var skuDataConfig: SkuConfig? = null
    try {
        val jsonString = MMKVManager.getConfigByKey(skuConfigKey, null, language)
        if (!jsonString.isNullOrEmpty()) {
            skuDataConfig = Gson().fromJson(jsonString, object : TypeToken<SkuConfig>() {}.type)
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    // 拉取商品配置：有缓存时后台刷新，否则等待远端结果
    try {
        // With a cached config the refresh runs in MainScope and is not awaited, so this load uses
        // the cached copy and the refreshed one only counts on a later load.
        if (skuDataConfig != null) {
            val coroutine = MainScope().launchSafely {
                loadConfig(skuConfigKey, module, null, CACHE_TIME.toLong(), language)
            }
            // Cancelling the background refresh is silent; any other failure is only printed.
            coroutine.invokeOnCompletion {
                if (it is CancellationException) {
                } else {
                    it?.printStackTrace()
                }
            }
        } else {
            val jsonString = loadConfig(skuConfigKey, module, null, CACHE_TIME.toLong(), language)
            // If the remote load or parsing fails, the catch below leaves skuDataConfig null, and
            // an empty list is posted.
            skuDataConfig = Gson().fromJson(jsonString, object : TypeToken<SkuConfig>() {}.type)
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    // 异步请求网络
    val skuConfigList: List<SkuData>? = if (!MemberConstants.DISABLED_FLAG) {
        skuDataConfig?.creditsSku
    } else {
        // A given vipLevel keeps only SKUs of that level; with none, only SKUs without a level are
        // kept.
        if (!vipLevel.isNullOrEmpty()) {
            skuDataConfig?.creditsSku?.filter { data -> data.vipLevel == vipLevel }
        } else {
            skuDataConfig?.creditsSku?.filter { data->data.vipLevel.isNullOrEmpty() }
        }
    }

    // Credits and price lookups run concurrently and both finish before any result is applied.
    val asyncCreditsJob: Deferred<Any?> = async { asyncCredits(payModel, previewVipDiscount, skuConfigList) }

    val skuList = skuConfigList?.map {
        val discountStrategyData = it.discountStrategy.let { data ->
            if (data != null) {
                SkuDetailsData(
                    id = data.id,
                    skuId = data.skuId,
                    credits = data.credits,
                    giveCredits = data.giveCredits,
                    skuType = data.skuType,
                    adjustId = data.adjustId,
                    vipLevel = data.vipLevel,
                    periodType = data.periodType,
                    period = data.period
                )
            } else {
                null
            }
        }

        SkuDetailsData(
            id = it.id,
            skuId = it.skuId,
            title = it.titleI18n.getText(),
            description = it.descI18n.getText(),
            discounts = it.discountI18n.getText(),
            rawDiscounts = it.discountPlans,
            discountStrategy = discountStrategyData,
            discountId = it.discountId,
            benefitList = it.benefitList,
            credits = it.credits,
            giveCredits = it.giveCredits,
            skuType = it.skuType,
            adjustId = it.adjustId,
            vipLevel = it.vipLevel,
            featureCode = it.featureCode,
            periodType = it.periodType,
            period = it.period,
            actionState = if (it.skuType == 2) SubscriptionActionState.BUY_NOW else SubscriptionActionState.SUBSCRIBE_NOW
        )
    }
    // 请求SKU信息
    val asyncSKUJob: Deferred<Any?> = async {
        if (!MemberConstants.DISABLED_FLAG) {
            payModel.getPriceInfo(skuList, true)
        } else {
            // SKUs without a skuId are left out of the Google price query.
            payModel.getGooglePriceInfo(skuList?.filter { info->!info.skuId.isNullOrEmpty() })
        }
    }
    val asyncCreditsData = asyncCreditsJob.await()
    val asyncSKUData = asyncSKUJob.await()
    if (MemberConstants.DISABLED_FLAG) {
        // A result of another type turns into null through as? and reaches the apply call as null.
        payModel.applySku(skuList, asyncCreditsData as? List<SkuDetailsData>)
        payModel.applyGooglePriceInfo(skuList, asyncSKUData as? List<SkuDetailsData>)
    } else {
        payModel.applyCredits(skuList, asyncCreditsData as? VipBuyInfo)
        payModel.applyPriceInfo(skuList, asyncSKUData as? SkuPriceInfos)
    }
    // Only a pending preview discount, with the discount not yet showing, goes to the discount
    // LiveData.
    if (showingDiscount || previewVipDiscount.isNullOrEmpty()) {
        payModel._skusLiveData.postValue(LoadSkuResult.Success(skuList ?: emptyList()))
    } else {
        payModel._discountSkusLiveData.postValue(LoadSkuResult.Success(skuList ?: emptyList()))
    }

}
