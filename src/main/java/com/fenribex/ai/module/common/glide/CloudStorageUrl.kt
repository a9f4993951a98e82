/*
 * Glide model holding the file id, asset, video and share options, and an optional callback for
 * the downloaded path.
 */
package com.fenribex.ai.module.common.glide

import java.io.Serializable

data class CloudStorageUrl(
    val fieldId: String?,
    val isAsset: Boolean = false,
    val isVideo: Boolean = false,
    val shareId: String? = null,
    val callback: ((String?) -> Unit)? = null
) : Serializable
