package com.fenribex.ai.module.effect.widget

/**
 * One image of HistoryAssetView: an asset of the user's drive, or a demo image (no assetId). filePath
 * is filled in once the image's url is resolved.
 */
data class HistoryItem(
    var filePath: String? = null,
    val fileId: String? = null,
    val assetId: Long? = null,
    val isDemo: Boolean = false
)
