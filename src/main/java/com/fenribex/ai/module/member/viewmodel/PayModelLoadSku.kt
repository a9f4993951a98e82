/*
 * Builds the SKU list that PayModel shows. It reads a SkuConfig from the MMKV cache first and
 * waits for the remote config only when no cached copy exists. It then fetches buy, price and
 * purchase data concurrently, merges it into SkuDetailsData and posts the result to PayModel's
 * live data. loadSku works on memberSku entries and loadSkuBlock on creditsSku entries.
 * MemberConstants.DISABLED_FLAG chooses between the IPayment.SkuInfo price path and the
 * SkuPriceInfos/VipBuyInfo path, and each async result is cast with as?, so a result of another
 * type becomes null. Both functions extend CoroutineScope so their async loaders are children of
 * the caller's scope.
 */
package com.fenribex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.IPayment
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
import com.fenribex.ai.module.common.entity.SkuData
import com.fenribex.ai.module.member.entity.VipBuyInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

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
    // Two hours in milliseconds: 1000 * 60 * 60 is the Int 3,600,000, and multiplying by 2L makes
    // it the Long 7,200,000, which is passed as the loadConfig expiry.
    val expires = 1000 * 60 * 60 * 2L

    val productId = LanguageInstance.productId().toString()
    val lang = LanguageInstance.defaultConfigLang()

    // Any parse error is printed and treated as if there were no cached config.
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

    // With a cached config, it is returned at once. Without one, this suspends on loadConfig, and
    // on an exception it falls back to skusConfig, which is null in that branch.
    val config: SkuConfig? = try {
        if (skusConfig != null) {
            // 如果从MMKV获取到配置，异步更新远程配置
            if (updateConfig) {
                // The refresh job is started on a new MainScope rather than the receiver scope, so
                // its result is not used here and the cached config is returned without waiting.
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

    // vipLevel is a non-null String, so an empty string keeps every entry, while a value such as
    // "2" keeps only entries whose vipLevel equals "2".
    val skus = config?.memberSku?.filter { vipLevel.isNullOrEmpty() || it.vipLevel == vipLevel }
        ?.map {
            // skuType 2 maps to BUY_NOW; any other value, including null through ?: 0, maps to
            // SUBSCRIBE_NOW.
            SkuDetailsData(
                id = it.id,
                skuId = it.skuId,
                title = it.titleI18n.getText(),
                desc = it.descI18n.getText(),
                discount = it.discountI18n.getText(),
                discountPlans = it.discountPlans,
                discountStrategy = it.discountStrategy?.run {
                    // Inside run, the function parameter vipLevel would shadow the receiver's
                    // property, so this.vipLevel is needed to copy the strategy's own level.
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

    // A missing config or no entries matching vipLevel posts a Failure and returns before any
    // loader starts.
    if (skus.isNullOrEmpty()) {
        model._skusLiveData.postValue(LoadSkuResult.Failure(RuntimeException("配置文件加载失败")))
        return
    }

    // All four loaders start before the first await, so the total wait is roughly the slowest of
    // them. An exception from one is rethrown by its await.
    val vipBuyInfoDeferred = async {
        VipBuyInfoLoader(proxy, refreshCache)()
    }

    // 用户的VIP 状态
    val userVipInfoDeferred = async {
        UserVipInfoLoader(proxy, refreshCache)()
    }

    val skuPriceInfoDeferred = async {
        PriceInfoLoader(model, skus, refreshCache)()
    }

    val skuPurchaseGoogleDeferred = async {
        model.queryPurchaseResults()
    }

    val vipBuyInfo = vipBuyInfoDeferred.await()
    val userVipInfo = userVipInfoDeferred.await()
    val skuPriceInfos = skuPriceInfoDeferred.await()
    val skuPurchasesGoogle = skuPurchaseGoogleDeferred.await()

    // With a null proxy, no VIP information is merged into the SKUs.
    proxy?.combineUserVipInfo(vipLevel, skus, vipBuyInfo, userVipInfo)

    // On this path no Success is posted here. Instead, each non-empty ISO code from the flow is
    // handed to a new SkuFilterCollector, and collect suspends until the flow ends.
    if (MemberConstants.DISABLED_FLAG) {
        model.applyGooglePriceInfo(skus, skuPriceInfos as? List<IPayment.SkuInfo>)
        model.applyPurchaseResult(skus, skuPurchasesGoogle)

        model.getISOCode().collect {
            if (it.isNotEmpty()) SkuFilterCollector(model, skus).emit(it)
        }

    } else {
        // On this path the list is posted as Success as soon as prices and purchases are applied.
        model.applyPriceInfo(skus, skuPriceInfos as? SkuPriceInfos)
        model.applyPurchaseResult(skus, skuPurchasesGoogle)
        model._skusLiveData.postValue(LoadSkuResult.Success(skus))
    }
}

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
    // CACHE_TIME is 7,200,000 ms, or two hours, which fits in an Int and is widened with toLong at
    // each loadConfig call.
    val module = "${LanguageInstance.productId()}"
    val CACHE_TIME = 2 * 60 * 60 * 1000
    val language = LanguageInstance.defaultConfigLang()
    // 获取本地缓存
    var skuDataConfig: SkuConfig? = null
    // Declared as a var so the remote branch below can replace a missing cache.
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
        if (skuDataConfig != null) {
            val coroutine = MainScope().launchSafely {
                loadConfig(skuConfigKey, module, null, CACHE_TIME.toLong(), language)
            }
            // Cancellation of the background refresh is ignored, and any other failure is only
            // printed.
            coroutine.invokeOnCompletion {
                if (it is CancellationException) {
                } else {
                    it?.printStackTrace()
                }
            }
        } else {
            // With no cache, this waits for the remote text; a failure leaves skuDataConfig null.
            val jsonString = loadConfig(skuConfigKey, module, null, CACHE_TIME.toLong(), language)
            skuDataConfig = Gson().fromJson(jsonString, object : TypeToken<SkuConfig>() {}.type)
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    // 异步请求网络
    val skuConfigList: List<SkuData>? = if (!MemberConstants.DISABLED_FLAG) {
        // Without the flag, every creditsSku entry is kept whatever its vipLevel.
        skuDataConfig?.creditsSku
    } else {
        // With the flag, entries must match vipLevel exactly. When vipLevel is null or empty, only
        // entries without a vipLevel are kept.
        if (!vipLevel.isNullOrEmpty()) {
            skuDataConfig?.creditsSku?.filter { data -> data.vipLevel == vipLevel }
        } else {
            skuDataConfig?.creditsSku?.filter { data->data.vipLevel.isNullOrEmpty() }
        }
    }

    // The credits query starts before the mapping below, so it runs while skuList is built, and it
    // receives the raw SkuData list.
    val asyncCreditsJob: Deferred<Any?> = async { payModel.loadCreditsDeferred(previewVipDiscount, skuConfigList) }

    // A null config leaves skuList null; the function still continues and posts an empty list at
    // the end.
    val skuList = skuConfigList?.map {
        // let is used without ?., so the explicit null check inside decides between a copy and
        // null.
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

        // Unlike loadSku, this copies discountId and sets no targetArea. A null skuType compares
        // unequal to 2 and gets SUBSCRIBE_NOW.
        SkuDetailsData(
            id = it.id,
            skuId = it.skuId,
            title = it.titleI18n.getText(),
            desc = it.descI18n.getText(),
            discount = it.discountI18n.getText(),
            discountPlans = it.discountPlans,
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
            subscriptionActionState = if (it.skuType == 2) SubscriptionActionState.BUY_NOW else SubscriptionActionState.SUBSCRIBE_NOW
        )
    }
    // 请求SKU信息
    val asyncSKUJob: Deferred<Any?> = async {
        if (!MemberConstants.DISABLED_FLAG) {
            payModel.getPriceInfo(skuList, true)
        } else {
            // Entries with a null or empty skuId are dropped before the price query on the flag
            // path.
            payModel.getGooglePriceInfo(skuList?.filter { info->!info.skuId.isNullOrEmpty() })
        }
    }
    // Each result is cast according to the flag. A result of another type becomes null and is
    // passed on as null.
    val asyncCreditsData = asyncCreditsJob.await()
    val asyncSKUData = asyncSKUJob.await()
    if (MemberConstants.DISABLED_FLAG) {
        payModel.applySku(skuList, asyncCreditsData as? List<SkuDetailsData>)
        payModel.applyGooglePriceInfo(skuList, asyncSKUData as? List<IPayment.SkuInfo>)
    } else {
        payModel.applyCredits(skuList, asyncCreditsData as? VipBuyInfo)
        payModel.applyPriceInfo(skuList, asyncSKUData as? SkuPriceInfos)
    }
    // For example, showingDiscount = false with previewVipDiscount = "x" posts to
    // _discountSkusLiveData. Any other combination goes to _skusLiveData.
    if (showingDiscount || previewVipDiscount.isNullOrEmpty()) {
        payModel._skusLiveData.postValue(LoadSkuResult.Success(skuList ?: emptyList()))
    } else {
        payModel._discountSkusLiveData.postValue(LoadSkuResult.Success(skuList ?: emptyList()))
    }

}
