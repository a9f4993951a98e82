/*
 * Holds one parameter entry that Gson maps from JSON, with each @SerializedName binding a
 * snake_case key to its property. It implements Serializable so the whole entry can be passed as
 * one object. The constraint data arrives as a nested ParamsLimit together with a separate
 * paramsLimitType string.
 */
package com.fenribex.ai.module.effect.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * input is the only var, so it alone can change after construction; pramasName is bound to the key
 * "pramas_name" exactly as spelled.
 */
data class ParamsListData(
    @SerializedName("default")
    val defaultValue: String? = null,
    val desc: String? = null,
    @SerializedName("desc_language_key")
    val descLanguageKey: String? = null,
    var input: String? = null,
    @SerializedName("detection_type")
    val detectionType: DetectionType? = null,
    val invisible: Boolean = false,
    @SerializedName("params_limit")
    val paramsLimit: ParamsLimit? = null,
    @SerializedName("params_limit_type")
    val paramsLimitType: String? = null,
    @SerializedName("placeholder")
    val placeholder: String? = null,
    @SerializedName("placeholder_language_key")
    val placeholderLanguageKey: String? = null,
    @SerializedName("pramas_name")
    val pramasName: String? = null,
    val title: String? = null,
    @SerializedName("title_language_key")
    val titleLanguageKey: String? = null,
    val subtitle: String? = null,
    @SerializedName("subtitle_language_key")
    val subtitleLanguageKey: String? = null,
    @SerializedName("uitype")
    val uiType: Int? = null,
    val type: Int= 0,
    @SerializedName("user_change")
    val userChange: Boolean = true,
) : Serializable
