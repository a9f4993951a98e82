/*
 * Downloads a task result into the temporary folder, then saves it according to its type. Photos
 * and videos go to the album, agent output goes to the album as video or image depending on a file
 * check, and audio goes into the media store. Any other type, or a null or empty path, ends in an
 * exception. On success it builds a tracking map from the current task details, reports
 * task_download, hides loading and posts the success text.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import android.content.Context
import android.util.Log
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.toIntString
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.helper.download.SimpleDownloadHelper
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.utils.SaveAudioUtils
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.entity.getTaskTrackMap
import com.fenribex.ai.module.task.manager.TaskType
import unnamed.AlbumUtils
import java.io.File

/**
 * 会抛出异常
 */
suspend fun TaskResultViewModel.downloadTask(
    url: String,
    name: String,
    type: TaskType?,
    context: Context,
    needVip: Boolean,
    fromAgent: Boolean,
    typeStr: String?
) {
    // Progress is only logged here; the returned path may be null, which the !! calls below would
    // turn into an exception.
    var filePath: String? =
        SimpleDownloadHelper.download(url, AppFileProvider.get(FolderName.Temp), name) { task, currentOffset, totalLength ->
            Log.e("TaskResultViewModel", "currentOffset:$currentOffset totalLength:$totalLength")
        }
    when (type) {
        TaskType.PHOTO, TaskType.VIDEO -> {
            filePath = AlbumUtils.saveFileToAlbum(context, filePath!!, type == TaskType.VIDEO)
        }

        TaskType.AGENT -> {
            filePath = AlbumUtils.saveFileToAlbum(context, filePath!!, AlbumUtils.isVideo(filePath!!))
        }

        TaskType.AUDIO -> {
            SaveAudioUtils.addToMediaStore(context, File(filePath!!))
        }

        else -> {
            filePath = null
        }
    }
    // The AUDIO branch keeps the temporary path, so it passes this check whenever the download
    // returned one.
    if (filePath.isNullOrEmpty()) throw Exception()

    _taskDetailsLiveData.value?.let {
        val map = it.getTaskTrackMap()
        map["is_carry_watermark"] = (!needVip).toIntString()
        map["task_status"] = "success"
        // Elapsed time since downloadStartTime, which must be set before this call.
        map["task_time"] = System.currentTimeMillis() - downloadStartTime
        if (fromAgent) {
            map["page_name"] = "agent_details_page"
            map["file_type"] = typeStr ?: ""
            map["enable_bgm"] = RouterParams.switchBgm
            map["image_text_mode"] = RouterParams.switchITMode
        } else {
            map["page_name"] = "agent_task_page"
        }
        TrackQTManager.track("task_download", appendAgentGeneralFileType(appendReferenceImageInfo(map, it)))
    }
    hideLoading()
    _downloadRes.postValue(getStr(R.string.save_success))
}
