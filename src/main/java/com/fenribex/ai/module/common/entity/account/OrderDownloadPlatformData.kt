/*
 * Serializable pairing of a platform number with its download URL, defaulting empty.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class OrderDownloadPlatformData(
    val platform: Int = 0,
    val download_url: String = "",
) : Serializable
