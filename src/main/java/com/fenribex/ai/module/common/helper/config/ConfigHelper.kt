/*
 * Fetches remote config values through one shared Retrofit client, caches them with MMKVManager by
 * key, wsid and language, and decodes them with Gson. getConfigData can read the cache first and
 * falls back to loadConfig on a miss. On a hit it may refresh the cache in the background.
 * loadConfig is the only function here that writes the cache.
 */
package com.fenribex.ai.module.common.helper.config

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance

import java.util.concurrent.CancellationException

import kotlinx.coroutines.MainScope

/**
 * Created once when the file loads and shared by every function below.
 */
private val configApi: ConfigApi = RetrofitClient.create(ConfigApi::class.java)

/**
 * 获取配置
 */
suspend fun getConfig(
    key: String,
    moduleName: String = "sys",
    lang: String = LanguageInstance.configLang()
): String? = configApi.getConfigData(key, moduleName, lang).configValue

fun getConfigApi() = configApi

/**
 * @param key 配置key
 * @param wsid 数据所属工作空间id
 * @param useCache 是否使用缓存
 * @param validTime 缓存有效时间
 * @param updateCacheNow 是否马上更新缓存数据 注意:在useCache为true且读取到缓存后且updateCacheNow为true时才会起作用
 *                      该参数是用来控制是否马上更新缓存，默认情况下，如果有缓存，它会马上使用缓存并同步更新缓存，为了保证数据一致性，如果从远端获取的新数据和缓存的旧数据不一致，请自行执行业务逻辑。如果没有缓存的话，会Rpc请求数据并更新缓存。
 * @param moduleName 模块名
 * @param lang 语言
 * @return 当前[key]的实例对象化并转成[T]的对象
 */
suspend inline fun <reified T> getConfigData(
    key: String,
    wsid: Long? = null,
    useCache: Boolean = false,
    validTime: Long? = null,
    moduleName: String = "sys",
    lang: String = LanguageInstance.configLang(),
    updateCacheNow: Boolean = true
): T? {
    // Stays null when caching is off, the cache is empty, or the cached JSON fails to parse, so
    // each case falls through to the network.
    var o: T? = null
    // 从缓存中获取数据
    if (useCache) {
        try {
            val cachedValue = MMKVManager.getConfigByKey(key, wsid, lang)
            o = if (cachedValue.isNullOrEmpty()) {
                null
            } else {
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the reified T at runtime, generic
                // arguments included.
                val type = object : TypeToken<T>() {}.type
                gson.fromJson<T>(cachedValue, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    try {
        if (o == null) {
            val result = loadConfig(key, moduleName, wsid, validTime, lang)
            val gson = Gson()
            val type = object : TypeToken<T>() {}.type
            // An empty loaded string makes Gson return null, so o can still be null here.
            o = gson.fromJson(result, type)
        } else if (updateCacheNow) {
            // 如果有缓存且需要马上更新缓存，则开始更新缓存
            MainScope().launchSafely {
                loadConfig(key, moduleName, wsid, validTime, lang)
            }.invokeOnCompletion {
                if (it != null && it !is CancellationException) {
                    it.printStackTrace()
                }
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return o
}

/**
 * 从远程配置后台获取配置
 * @param key 配置key
 * @param moduleName 模块名
 * @param wsid 数据所属工作空间id
 * @param lang 语言
 */
suspend fun loadConfig(
    key: String, moduleName: String = "sys", wsid: Long? = null,
    validTime: Long? = null,
    lang: String = LanguageInstance.configLang(),
): String {
    // A null value becomes an empty string, which is still cached over any earlier entry.
    val result = getConfig(key, moduleName, lang) ?: ""
    MMKVManager.setConfigByKey(key, wsid, validTime, lang, result)
    return result
}


/**
 * 预加载配置
 */
fun preloadConfig() {
    listOf(
        Triple("tm_model_ver", LanguageInstance.productId().toString(), LanguageInstance.defaultConfigLang()),
        Triple("fenribex_app_config", LanguageInstance.productId().toString(), LanguageInstance.defaultConfigLang())
    ).forEach { (key, moduleName, lang) ->
        MainScope().launchSafely {
            loadConfig(key, moduleName, null, null, lang)
        }
    }
}
