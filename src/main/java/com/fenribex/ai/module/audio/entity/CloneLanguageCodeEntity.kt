/*
 * Pairs a language code with a set of localized texts and picks the text that matches that code.
 */
package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CloneLanguageCodeEntity(
    val contents: I18nData,
    @SerializedName("lang_code")
    val langCode: String
) : Serializable {
    /**
     * 根据lang_code获取当前国家语言的显示文本
     */
    fun getDisplayText(): String {
        // Lowercases the code and accepts a hyphen or underscore, so "PT_BR" picks ptBR; unknown
        // codes fall back to enUS, and a null result returns langCode itself.
        return when (langCode.lowercase()) {
            "de-de", "de_de" -> contents.deDE
            "en-us", "en_us" -> contents.enUS
            "es-es", "es_es" -> contents.esES
            "fr-fr", "fr_fr" -> contents.frFR
            "ja-jp", "ja_jp" -> contents.jaJP
            "pt-br", "pt_br" -> contents.ptBR
            "zh-cn", "zh_cn" -> contents.zhCN
            else -> contents.enUS // fallback
        } ?: langCode // 如果还是null，则返回语言代码本身
    }
}
