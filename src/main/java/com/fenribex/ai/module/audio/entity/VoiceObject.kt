/*
 * Holds one voice entry read from JSON by Gson, with @SerializedName mapping the snake_case keys
 * onto camelCase properties; Serializable allows Java serialization of the whole object.
 */
package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills the fields by reflection rather than through this constructor, so a key missing from
 * the JSON can leave a non-null property such as voiceStyle null.
 */
data class VoiceObject(
    @SerializedName("tpl_id") val tplId : Int,
    @SerializedName("show_name") val showName : String,
    @SerializedName("lang_code") val langCode : String,
    val sex : Int,
    @SerializedName("voice_id") val voiceId : String,
    @SerializedName("voice_code") val voiceCode : String,
    val tag : String,
    @SerializedName("audition_file") val auditionFile : String,
    val classify : String,
    @SerializedName("is_pro") val isPro : Int,
    @SerializedName("avr_url") val avrUrl : String,
    @SerializedName("classify_type") val classifyType : Int,
    @SerializedName("classify_sort") val classifySort : Int,
    @SerializedName("trending_sort") val trendingSort : Int,
    @SerializedName("voice_style") val voiceStyle : List<String>,
) : Serializable
