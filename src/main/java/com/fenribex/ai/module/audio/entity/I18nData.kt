/*
 * Carries one optional string per locale tag such as en-US, which Gson maps to camelCase
 * properties; absent keys stay null so getText can fall back.
 */
package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class I18nData(
    @SerializedName("en-US")
    val enUS: String? = null,

    @SerializedName("zh-CN")
    val zhCN: String? = null,

    @SerializedName("de-DE")
    val deDE: String? = null,

    @SerializedName("ja-JP")
    val jaJP: String? = null,

    @SerializedName("pt-BR")
    val ptBR: String? = null,

    @SerializedName("fr-FR")
    val frFR: String? = null,

    @SerializedName("es-ES")
    val esES: String? = null
) : Serializable
