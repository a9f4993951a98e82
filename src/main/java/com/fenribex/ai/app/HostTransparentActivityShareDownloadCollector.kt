/*
 * Collects download-URL results and has the activity save each one into the temporary cache
 * folder, forwarding what the save yields to callback.
 */
package com.fenribex.ai.app

import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.ws.libs.utils.FileUtils
import kotlinx.coroutines.flow.FlowCollector

private class CollectorShareDownload(
    private val activity: HostTransparentActivity,
    private val callback: (String?) -> Unit
): FlowCollector<Result<String>>{

    override suspend fun emit(value: Result<String>) {
        // getOrThrow rethrows a failed result, so the error propagates out of the collection.
        value.getOrThrow().let {
            // The name is the current milliseconds plus the URL's extension, for example
            // 12345.png, falling back to mp4 when no extension is found.
            activity.shareDownloadRes(it
                , AppFileProvider.getCache(FolderName.Temp)
                , "${
                    System.currentTimeMillis()
                }.${
                    FileUtils.getFileExtensionFromUrl(it)?:"mp4"
                }"){callback(it)}
        }
    }
}
