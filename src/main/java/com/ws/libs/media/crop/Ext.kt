package com.ws.libs.media.crop

import android.media.MediaFormat

/**
 * 读取整数值, 没有该键时返回 null
 */
fun MediaFormat.getIntegerOrNull(key: String): Int? = if (containsKey(key)) getInteger(key) else null

/**
 * 读取整数值, 没有该键时返回默认值
 */
fun getInterOrDefault(format: MediaFormat, key: String, default: Int): Int = format.getIntegerOrNull(key) ?: default
