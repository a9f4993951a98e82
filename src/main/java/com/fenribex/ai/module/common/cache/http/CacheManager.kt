/*
 * Stores values in MMKV as JSON of a CacheEntry stamped with the save time, and returns them only
 * while younger than a lifetime the caller passes in. save stamps the current time, so saving a
 * key again restarts its lifetime. load does not delete expired entries; only clear removes a key.
 */
package com.fenribex.ai.module.common.cache.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * 缓存管理器类（CacheManager）
 * 功能：
 * 封装对 MMKV 的缓存读写操作。
 * 支持泛型存储和读取缓存数据（依赖 Gson 序列化）。
 */
class CacheManager(private val mmkv: MMKV) {

    /**
     * 从 MMKV 加载缓存数据，并判断是否过期
     */
    fun <T> load(key: String, clazz: Class<T>, expireTimeMs: Long): T? {
        try {
            // An absent key returns null before any parsing, the same result as an expired or
            // unreadable entry.
            val json = mmkv.decodeString(key) ?: return null
            // 构造带类型信息的 TypeToken
            val type = TypeToken.getParameterized(CacheEntry::class.java, clazz).type
            // The parameterized type built from clazz lets Gson fill data as T rather than as a
            // generic map.
            val cacheEntry = Gson().fromJson<CacheEntry<T>>(json, type)
            // 判断是否过期
            if (cacheEntry.isExpired(expireTimeMs)) {
                return null
            }
            return cacheEntry.data
        } catch (e: Exception) {
            // Any decode or parse failure is printed and then reported as a miss, so callers
            // cannot tell it apart from an absent key.
            e.printStackTrace()
            return null
        }
    }

    /**
     * 将数据序列化为 CacheEntry 并写入 MMKV
     */
    fun <T> save(key: String, data: T) {
        val cacheEntry = CacheEntry(data, System.currentTimeMillis())
        val json = Gson().toJson(cacheEntry)
        mmkv.encode(key, json)
    }

    /**
     * 清除指定缓存
     */
    fun clear(key: String) {
        mmkv.remove(key)
    }
}
