/*
 * Holds a message's parsed field map and its stripped text, and reads fields back as strings. Each
 * getter yields an empty string when the map or key is absent.
 */
package com.fenribex.ai.module.msgbox.util

// 用于封装解析结果
data class ParsedResult(
    val infoJson: Map<String, Any>?,
    val plainText: String
) {
    fun getUid(): String {
        return infoJson?.getOrDefault("uid", "")?.toString() ?: ""
    }

    fun getNickName(): String {
        return infoJson?.getOrDefault("userName", "")?.toString() ?: ""
    }

    fun getAvatar(): String {
        return infoJson?.getOrDefault("userImgUrl", "")?.toString() ?: ""
    }

    fun getAssetImage(): String {
        return infoJson?.getOrDefault("assetImgUrl", "")?.toString() ?: ""
    }

    fun getContent(): String {
        val content = infoJson?.getOrDefault("content", "")?.toString() ?: ""
        // Falls back to the plain text when the map has no content, or when its content prints as
        // empty.
        return if (content.isEmpty()) plainText else content
    }

    fun getSid(): String {
        return infoJson?.getOrDefault("sid", "")?.toString() ?: ""
    }
}
