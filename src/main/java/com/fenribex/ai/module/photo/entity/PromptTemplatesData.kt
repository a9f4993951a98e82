/*
 * Holds prompt template lists keyed by locale and picks one for the device locale. A null matching
 * list falls back to en_US, and when LocaleFlags.useLocalePrompts is off, zh_CN is chosen
 * regardless of locale.
 */
package com.fenribex.ai.module.photo.entity

import config.LocaleFlags

import java.io.Serializable
import java.util.Locale

data class PromptTemplatesData(
    val en_US: List<PromptTemplate>? = null,
    val es_ES: List<PromptTemplate>? = null,
    val ja_JP: List<PromptTemplate>? = null,
    val pt_BR: List<PromptTemplate>? = null,
    val zh_CN: List<PromptTemplate>? = null
) : Serializable {
    /**
     * Returns null when both the chosen list and en_US are null.
     */
    fun getCurrentPromptTemplate(): List<PromptTemplate>? {
        // Without the flag, Chinese templates are preferred, falling back to English
        if (!LocaleFlags.useLocalePrompts) {
            return zh_CN ?: en_US
        }

        val locale = Locale.getDefault()
        return when (locale.language.lowercase(Locale.ROOT)) {
            "zh", "zh-cn" -> zh_CN ?: en_US
            "es", "es-es" -> es_ES ?: en_US
            "ja", "ja-jp" -> ja_JP ?: en_US
            "pt", "pt-br" -> if (locale.country == "BR") pt_BR ?: en_US else en_US
            else -> en_US
        }
    }
}
