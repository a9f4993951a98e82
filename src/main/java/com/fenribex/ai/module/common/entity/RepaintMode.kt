/*
 * Holds one repaint mode's display data: cover, placeholder and video URLs, localized title and
 * description, and scene.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class RepaintMode(
    val coverUrl: String? = null,
    val placeholderUrl: String? = null,
    val videoUrl: String? = null,
    val duration: Long = 0,
    val titleI18n: I18nData? = null,
    val descI18n: I18nData? = null,
    val scene: Int? = null,
) : Serializable
