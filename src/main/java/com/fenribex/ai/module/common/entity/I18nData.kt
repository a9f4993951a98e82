/*
 * Stores optional translations keyed by locale and picks one for the JVM default locale, falling
 * back to the caller's default text, then English, then an empty string.
 */
package com.fenribex.ai.module.common.entity

import config.LocaleFlags
import java.io.Serializable
import java.util.Locale

data class I18nData(
    val en_US: String? = null,
    val zh_CN: String? = null,
    val de_DE: String? = null,
    val ja_JP: String? = null,
    val pt_BR: String? = null,
    val fr_FR: String? = null,
    val es_ES: String? = null
) : Serializable

fun I18nData?.getText(defaultText: String? = null): String {
    if (this == null) {
        return defaultText ?: ""
    }

    // Without the flag the Chinese text is always preferred.
    if (!LocaleFlags.localeAware) {
        // Here defaultText outranks en_US, unlike the locale-aware path below.
        return zh_CN ?: defaultText ?: en_US ?: ""
    }

    val currentLocale = Locale.getDefault()
    val languageCode = currentLocale.language.lowercase()
    val countryCode = currentLocale.country

    // Portuguese text is used only for Brazil: pt with country PT yields en_US, as does any
    // unlisted language.
    val textInCurrentLanguage = when (languageCode) {
        "zh", "zh-cn" -> zh_CN
        "ja", "ja-jp" -> ja_JP
        "fr", "fr-fr" -> fr_FR
        "de", "de-de" -> de_DE
        "pt", "pt-br" -> if (countryCode == "BR") pt_BR else en_US
        "es", "es-es" -> es_ES
        else -> en_US
    }

    return textInCurrentLanguage ?: defaultText ?: en_US ?: ""
}
