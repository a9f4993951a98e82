/*
 * Turns each emitted Result holding a download URL into a call to the view model's download
 * method, with a file name made of the current time in milliseconds and an extension.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import android.content.Context
import com.fenribex.ai.module.task.manager.TaskType
import com.ws.libs.utils.FileUtils
import kotlinx.coroutines.flow.FlowCollector

private class DownloadCollector<T>(
    private val needVip: Boolean,
    private val model: TaskResultViewModel,
    private val context: Context,
    private val type: TaskType?,
    private val fromAgent: Boolean,
    private val typeStr: String?
) : FlowCollector<Result<String>> {

    override suspend fun emit(value: Result<String>) {
        // A failure Result is rethrown here, so download is skipped.
        val absoluteUrl = value.getOrThrow()
        // Audio without needVip is always named flac.
        val formatType = if (type == TaskType.AUDIO && !needVip) {
            "flac"
        } else {
            FileUtils.getFileExtensionFromUrl(absoluteUrl) ?: run { model.getFileName(type) }
        }
        val format = "${System.currentTimeMillis()}.${formatType}"
        model.download(context, type, absoluteUrl, format, needVip, fromAgent, typeStr)
    }
}
