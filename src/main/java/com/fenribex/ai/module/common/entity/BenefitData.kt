/*
 * Serializable data class holding a benefit's key, icon, four localized texts and four boolean
 * flags; text fields default to null, flags to false.
 */
package com.fenribex.ai.module.common.entity

data class BenefitData(
    val key: String? = null,
    val icon: String? = null,
    val nameI18n: I18nData? = null,
    val descI18n: I18nData? = null,
    val valueI18n: I18nData? = null,
    val unitI18n: I18nData? = null,
    val isTitle: Boolean = false,
    val isSubtitle: Boolean = false,
    val isRecommend: Boolean = false,
    val isHighlight: Boolean = false,
) : java.io.Serializable
