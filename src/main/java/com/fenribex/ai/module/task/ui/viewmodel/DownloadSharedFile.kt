/*
 * Downloads a file with SimpleDownloadHelper, hides the loading indicator, then launches a
 * coroutine in the view model scope on the main dispatcher to hand the download's result to the
 * callback.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.download.SimpleDownloadHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * 下载文件
 */
suspend fun TaskResultViewModel.shareDownloadFile(
    url: String,
    parentPath: String,
    name: String,
    callback: (String) -> Unit
): Job {
    //下载文件
    val file = SimpleDownloadHelper.download(url, parentPath, name)

    //关闭弹窗
    hideLoading()

    //切换到主线程下面执行callback
    return viewModelScope.launchSafely(Dispatchers.Main) {
        // The callback runs only after the suspending download has returned and the loading
        // indicator has been hidden.
        callback.invoke(file)
    }

}
