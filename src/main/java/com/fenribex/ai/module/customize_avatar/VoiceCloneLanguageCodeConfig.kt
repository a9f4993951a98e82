/*
 * Serializable language code plus a map of texts, read by Gson from the JSON keys lang_code and
 * contents.
 */
package com.fenribex.ai.module.customize_avatar

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoiceCloneLanguageCodeConfig(
    @SerializedName("lang_code") val langCode: String?,
    @SerializedName("contents") val contents: Map<String, String>?
) : Serializable
