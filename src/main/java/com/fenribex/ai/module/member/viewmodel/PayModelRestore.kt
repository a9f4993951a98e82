/*
 * Restores past purchases for one config key. It reads the SKU config from the cache, and fetches
 * it only when no cached copy parses. It then restores purchases for the collected SKU ids on the
 * main thread. Failures in either step are printed and leave the config null.
 */
package com.fenribex.ai.module.member.viewmodel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.SkuConfig
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.ws.thirds.pay.common.PayData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

suspend fun PayModel.restore(configKey: String, onRestoreComplete: (Throwable?) -> Unit) {
    // Config validity: 2 hours
    val timeout: Long = 2L * 3_600_000

    // Load SKU config from cache or via loadConfig
    val skuConfig: SkuConfig? = run {
        val moduleUniqueCode = LanguageInstance.productId().toString()
        val locale = LanguageInstance.defaultConfigLang()
        var sku: SkuConfig? = null

        // Try cache first
        try {
            val cachedJson = MMKVManager.getConfigByKey(configKey, null, locale)
            if (!cachedJson.isNullOrEmpty()) {
                sku = Gson().fromJson(cachedJson, object : TypeToken<SkuConfig>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reload config, in the background when a cached copy exists
        try {
            if (sku != null) {
                // The refresh is not awaited, so a newer config only affects later calls, and
                // cancellation is not reported as an error.
                MainScope().launchSafely {
                    loadConfig(configKey, moduleUniqueCode, null, timeout, locale)
                }.invokeOnCompletion { exception ->
                    if (exception != null && exception !is CancellationException) {
                        exception.printStackTrace()
                    }
                }
            } else {
                // With no usable cache this call waits for the load, and a failure leaves
                // skuConfig null, so the restore runs with an empty SKU set.
                val json = loadConfig(configKey, moduleUniqueCode, null, timeout, locale)
                sku = Gson().fromJson(json, object : TypeToken<SkuConfig>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sku
    }

    // Build SKU set and restore purchases
    val skuSet = mutableSetOf<String>()
    // Only member SKUs of skuType 2 are added, but every credits SKU is, and the set drops ids
    // repeated across both lists.
    skuConfig?.memberSku?.filter { it.skuType == 2 }?.forEach { item ->
        item.skuId?.let(skuSet::add)
    }
    skuConfig?.creditsSku?.forEach { item ->
        item.skuId?.let(skuSet::add)
    }
    withContext(Dispatchers.Main) {
        // The mapping lambda searches memberSku only, so ids from creditsSku map to null.
        connectAndRestore(skuSet, { skuId ->
            skuConfig?.memberSku?.find { it.skuId == skuId }?.let { item ->
                PayData(
                    id = item.id,
                    skuId = item.skuId!!,
                    skuType = item.skuType,
                    adjustId = item.adjustId,
                )
            }
        }, onRestoreComplete)
    }
}
