package com.fenribex.ai.module.common.cache.http

import java.security.MessageDigest

/**
 * 用于生成请求缓存 Key 的工具类
 * 基于 URL 和 body 字符串计算 MD5，形成稳定的缓存键
 */
object CacheKeyUtil {
    /**
     * 根据 URL 和 body 生成唯一缓存 Key
     */
    fun generate(url: String, body: String?): String {
        // A null body and an empty body produce the same key.
        val raw = url + (body ?: "")
        val bytes = MessageDigest.getInstance("MD5").digest(raw.toByteArray())
        // Each byte becomes two lowercase hex digits, so the key is always 32 characters.
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
