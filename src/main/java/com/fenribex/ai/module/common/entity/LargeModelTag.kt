/*
 * Bundles three nullable I18nData values, text, icon and desc, into one serializable tag.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class LargeModelTag(
    val text: I18nData? = null,
    val icon: I18nData? = null,
    val desc: I18nData? = null
) : Serializable
