/*
 * Downloads a URL into parentPath/name, hides the loading indicator, then passes the helper's
 * string result to callback on a fresh MainScope coroutine.
 */
package com.fenribex.ai.app

import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.download.SimpleDownloadHelper
import kotlinx.coroutines.MainScope

internal suspend fun HostTransparentActivity.downloadForShare(
    url: String,
    parentPath: String,
    name: String,
    callback: (String) -> Unit
) = SimpleDownloadHelper.download(url, parentPath, name).let {
    hideLoading()
    MainScope().launchSafely { callback(it) }
}
