/*
 * Holds one titled prompt and chooses the locale key used to pick prompt lists; getKey reads the
 * JVM default locale on every call, so its result follows any locale change.
 */
package com.fenribex.ai.module.create.video.entity

import java.io.Serializable
import java.util.Locale

data class PromptsData(
    val title: String?, val prompt: String?
): Serializable

// 支持的语言
private const val zh_CN = "zh_CN"
private const val en_US = "en_US"
private const val de_DE = "de_DE"
private const val es_ES = "es_ES"
private const val pt_BR = "pt_BR"
private const val fr_FR = "fr_FR"
private const val ja_JP = "ja_JP"

fun getKey(): String {
    val locale = Locale.getDefault()
    return when (locale.language.lowercase()) {
        "zh", "zh-cn" -> zh_CN
        "de", "de-de" -> de_DE   // 德语
        "es", "es-es" -> es_ES  // 西班牙语
        "pt", "pt-br" -> if (locale.country == "BR") pt_BR else en_US // 葡萄牙语
        "fr", "fr-fr" -> fr_FR    // 法语
        "ja", "ja-jp" -> ja_JP    // 日语
        else -> en_US
    }
}
