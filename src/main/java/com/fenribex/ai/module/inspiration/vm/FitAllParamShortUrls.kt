/*
 * Turns up to three optional image URIs in a config item's params into file IDs through
 * updateFileId, writing an ID back only when one is returned. After that it runs the callback on
 * the main dispatcher.
 */
package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.inspiration.entity.AigcConfigItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 转化参数里的短链
 */
internal suspend fun VideoListViewModel.fitAllParamShortUrls(aigItem: AigcConfigItem, action: () -> Unit) {
    // Each slot is skipped when its URI is null or empty, and a null or empty returned ID leaves
    // the existing file ID field as it was.
    if (!aigItem.params?.referImageUri.isNullOrEmpty()) {
        val fileId = updateFileId(aigItem.params?.referImageUri!!, aigItem.params?.referImageUrl)
        if(!fileId.isNullOrEmpty()) {
            aigItem.params?.referFileId = fileId
        }
    }
    if (!aigItem.params?.firstImageUri.isNullOrEmpty()) {
        val fileId = updateFileId(aigItem.params?.firstImageUri!!, aigItem.params?.firstImageUrl)
        if(!fileId.isNullOrEmpty()) {
            aigItem.params?.firstImageFileId = fileId
        }
    }
    if (!aigItem.params?.tailImageUri.isNullOrEmpty()) {
        val fileId = updateFileId(aigItem.params?.tailImageUri!!, aigItem.params?.tailImageUrl)
        if(!fileId.isNullOrEmpty()) {
            aigItem.params?.tailImageFileId = fileId
        }
    }
    withContext(Dispatchers.Main) {
        action()
    }
}
