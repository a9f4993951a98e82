/*
 * Holds a language code and its read-aloud text, mapped from JSON by Gson.
 */
package com.fenribex.ai.module.customize_avatar

import com.google.gson.annotations.SerializedName

data class ReadAloudCopyWritingConfig(
    @SerializedName("lang_code") val langCode: String?,
    val contents: String?
)
