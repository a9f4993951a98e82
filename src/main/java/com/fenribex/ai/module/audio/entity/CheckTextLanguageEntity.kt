/*
 * Holds the language data for one text: several provider-specific language codes, a name, and
 * flags for emoji, cache use and unsupported input.
 */
package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CheckTextLanguageEntity(
    val calf_lang_code: String,
    val google_lang_code: String,
    val has_emoji: Boolean,
    val is_from_cache: Boolean,
    val is_need_replace: Boolean,
    val is_punctuation: Boolean,
    val is_remove_non_utf8: Boolean,
    val key: String,
    val lang_code: String,
    val lang_name: String,
    val mic_lang_code: String,
    val text: String,
    val tts_id: Int,
    @SerializedName("tts_lang_code")
    val ttsLangCode: String,
    val unsupported: Boolean,
    val unsupported_type: Int
) : Serializable
