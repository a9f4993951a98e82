/*
 * Forwards a context and callback to StoragePermissionHelper.checkAlbumPermission; no video is
 * copied or written here.
 */
package com.fenribex.ai.module.common.utils

import android.content.Context
import com.fenribex.ai.module.common.utils.permissions.StoragePermissionHelper

object SaveVideoUtils {

    // 权限判断与申请
    fun saveVideoFlow(context: Context, callback: () -> Unit) {
        StoragePermissionHelper.checkAlbumPermission(context, callback)
    }
}
