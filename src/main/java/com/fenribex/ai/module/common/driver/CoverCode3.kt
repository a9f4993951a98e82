/*
 * Hands a cover transfer to CloudHelper.coverInvoke, passing every argument through unchanged.
 */
package com.fenribex.ai.module.common.driver

/**
 * onProgress reports progress, status and message text.
 */
internal suspend fun coverCode3(
    path: String,
    fileId: String,
    parentId: String,
    mode: Int,
    onProgress: (progress: Float, status: String, message: String) -> Unit
): CloudInfo = CloudHelper.coverInvoke(path, fileId, parentId, mode, onProgress)
