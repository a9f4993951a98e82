/*
 * Reads one SKU config by key through getConfigData with a two-hour cache, and returns its member
 * SKUs followed by its credits SKUs as one list.
 */
package com.fenribex.ai.module.common.helper.config

import com.fenribex.ai.module.common.entity.SkuConfig
import com.fenribex.ai.module.common.entity.SkuData
import com.fenribex.ai.module.common.lang.LanguageInstance

/**
 * 套餐配置：[key] 对应的远程配置是一个 [SkuConfig]，按语言缓存在 MMKV 中
 */
object SkuConfigHelper {
    // 配置有效时间 2 小时
    private const val VALID_TIME = 2L * 3_600_000

    /**
     * @param updateConfig 读到缓存时是否同时更新缓存
     * @return 会员套餐与积分套餐
     */
    suspend fun getSkuList(key: String, updateConfig: Boolean): List<SkuData>? {
        // The module name is the product id as text, and the language is defaultConfigLang(). Null
        // from getConfigData makes the whole result null.
        val config = getConfigData<SkuConfig>(
            key, useCache = true, validTime = VALID_TIME, moduleName = LanguageInstance.productId().toString(),
            lang = LanguageInstance.defaultConfigLang(), updateCacheNow = updateConfig
        ) ?: return null
        // A missing list counts as empty, so either half may contribute nothing.
        return config.memberSku.orEmpty() + config.creditsSku.orEmpty()
    }
}
