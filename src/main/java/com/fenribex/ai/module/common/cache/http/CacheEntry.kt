/*
 * Pairs a cached value with the epoch-millisecond time it was written, so its age can be checked
 * later.
 */
package com.fenribex.ai.module.common.cache.http

/**
 * 缓存数据结构
 */
data class CacheEntry<T>(
    val data: T,
    val timestamp: Long  // 缓存写入时间戳
) {
    /**
     * 判断缓存是否过期，依赖于缓存时的 timestamp 和当前时间。
     */
    fun isExpired(expireTimeMs: Long): Boolean {
        // The comparison is strict: an entry exactly expireTimeMs old still counts as fresh.
        return System.currentTimeMillis() - timestamp > expireTimeMs
    }
}
