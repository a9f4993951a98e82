/*
 * Picks CloudHelper's asset download or its plain download and returns the resulting CloudInfo.
 */
package com.fenribex.ai.module.common.driver

internal suspend fun downloadCode2(
    isAsset: Boolean, id: String, mode: Int,
    onProgress: (progress: Float, message: String) -> Unit
): CloudInfo =
    if (isAsset) {
        // When isAsset is true, the id is treated as an asset id.
        CloudHelper.downloadAssetInvoke(id, mode, onProgress)
    } else {
        // Otherwise the id goes to the plain download.
        CloudHelper.downloadInvoke(id, mode, onProgress)
    }
