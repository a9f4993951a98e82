/*
 * Carries one banner's display and link fields, reading its title and description from
 * per-language maps through the shared getKey() lookup.
 */
package com.fenribex.ai.module.home.entity

import com.fenribex.ai.module.common.utils.getKey
import java.io.Serializable

data class BannerData(
    val descI18n: Map<String, String>?,
    val duration: Int? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    val internal: Boolean? = null,
    val minimumVersion: String? = null,
    val placeholderUrl: String? = null,
    val targetUrl: String? = null,
    val titleI18n: Map<String, String>?,
    val extend: Extend?,
) : Serializable {
    /**
     * Returns an empty string, never null, when the map is missing or has no entry for the key;
     * the title getter below falls back the same way.
     */
    fun getDesc(): String {
        return descI18n?.get(getKey()) ?: ""
    }

    val title: String
        get() = titleI18n?.get(getKey()) ?: ""
}
