/*
 * Holds one update record: version, url, platform, a forceUpdate flag and upgrade text.
 */
package com.fenribex.ai.module.common.entity

data class UpdateEntity(
    val forceUpdate: Boolean,
    val isInternal: Boolean,
    val platform: String,
    val upgradeContent: String,
    val upgradeContentI18n: I18nData,
    val url: String,
    val version: String
)
