/*
 * Resolves a localized string from I18nData by matching the default locale's language code to one
 * property.
 */
package com.fenribex.ai.module.audio.entity

import java.util.Locale

// Picks the text for the default locale; falls back to defaultText, then English, then "".
fun I18nData?.getText(defaultText: String? = null) :String{
    return this?.let {
        // The locale is read on each call, so a changed default applies at once.
        val locale = Locale.getDefault()

        when(locale.language.lowercase()) {
            "zh", "zh-cn" -> this.zhCN
            "de", "de-de" -> this.deDE
            "ja", "ja-jp" -> this.jaJP
            "pt", "pt-br" -> {
                // Portuguese uses ptBR only for country BR; for example, locale pt_PT gets enUS.
                if (locale.country == "BR") {
                    this.ptBR
                } else {
                    this.enUS
                }
            }

            "fr", "fr-fr" -> this.frFR
            "es", "es-es" -> this.esES
            else -> this.enUS
        } ?: defaultText ?:this.enUS
    } ?: defaultText ?: ""
}
