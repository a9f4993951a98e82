/*
 * Maps the default Locale to one of seven locale keys, and returns zh_CN whenever
 * LocaleFlags.followSystemLocale is false.
 */
package com.fenribex.ai.module.common.utils

import config.LocaleFlags
import java.util.Locale

private const val zh_CN = "zh_CN"
private const val en_US = "en_US"
private const val es_ES = "es_ES"
private const val fr_FR = "fr_FR"
private const val pt_BR = "pt_BR"
private const val ja_JP = "ja_JP"
private const val de_DE = "de_DE"

fun getKey(): String {
    if (!LocaleFlags.followSystemLocale) {
        return zh_CN
    }

    val locale = Locale.getDefault()
    // The language is checked first and the country only for Portuguese, so pt_BR gives pt_BR but
    // pt_PT gives en_US. Any unlisted language also gives en_US.
    return when (locale.language.lowercase()) {
        "zh", "zh-cn" -> zh_CN
        "ja", "ja-jp" -> ja_JP
        "pt", "pt-br" -> {
            val country = locale.country
            if (country == "BR") {
                pt_BR
            } else {
                en_US
            }
        }

        "es", "es-es" -> es_ES
        "fr", "fr-fr" -> fr_FR
        "de", "de-de" -> de_DE
        else -> en_US
    }
}
