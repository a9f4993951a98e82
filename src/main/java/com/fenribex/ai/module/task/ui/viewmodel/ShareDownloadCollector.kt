/*
 * Collects string results from a flow and builds a file name from the current time and an
 * extension. The extension depends on the task type and, for audio, on the user's VIP status. It
 * then passes the URL, the temp cache folder and the name to the view model's shareDownloadRes
 * along with the callback.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.task.manager.TaskType
import com.ws.libs.utils.FileUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 分享下载文件
 */
internal class ShareDownloadCollector<T>(
    private val viewModel: TaskResultViewModel,
    private val type: TaskType,
    private val callback: (String?) -> Unit
) : FlowCollector<Result<String>> {
    /**
     * Each emitted value leads to one shareDownloadRes call.
     */
    override suspend fun emit(value: Result<String>) {

        // A failed Result rethrows its exception here, so no name is built and no download starts.
        val result = value.getOrThrow()
        val cacheDir = AppFileProvider.getCache(FolderName.Temp)
        // The millisecond timestamp is the whole base name, so two emissions in the same
        // millisecond produce the same name.
        val currentTime = System.currentTimeMillis()
        // 提取文件后缀
        val fileExtension = if (type != TaskType.AUDIO) {
            // 其他类型从URL中提取后缀
            FileUtils.getFileExtensionFromUrl(result) ?: viewModel.getFileName(type)
        } else {
            //检查当前用户是否是vip 不是就给他发flac
            val userInfo = getAccount().getUserVipInfo()
            // Missing VIP info also counts as non-VIP, because null is not true; for a time of
            // 1000 such users get "1000.flac".
            if (userInfo?.isVip() != true) {
                "flac"
            } else {
                // 其他类型从URL中提取后缀
                FileUtils.getFileExtensionFromUrl(result) ?: viewModel.getFileName(type)
            }
        }
        //生成文件名
        val fileName = "$currentTime.$fileExtension"
        //开始下载
        viewModel.shareDownloadRes(result, cacheDir, fileName, callback)
    }
}
