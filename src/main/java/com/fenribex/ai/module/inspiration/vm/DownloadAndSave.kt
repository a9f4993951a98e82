/*
 * Downloads a file into the temp folder and saves it to the album or media store according to its
 * type. It then reports through the view model's LiveData, posting either a share path or a
 * success message plus a download event.
 */
package com.fenribex.ai.module.inspiration.vm

import android.util.Log
import com.liulishuo.okdownload.DownloadTask
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.helper.download.SimpleDownloadHelper
import com.fenribex.ai.module.common.utils.SaveAudioUtils
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.util.InfoEventUploadUtil
import com.fenribex.ai.module.inspiration.util.PAGE
import com.fenribex.ai.module.inspiration.util.RESULT
import com.fenribex.ai.module.res.R
import unnamed.AlbumUtils
import java.io.File

/**
 * 下载
 */
internal suspend fun VideoListViewModel.downloadAndSave(
    url: String,
    name: String,
    type: INSPIRATIONTYPE?,
    duration: Int,
    share: Boolean,
    it: WorkItem
) {

    val currentProgress: ((
        DownloadTask,
        Long,
        Long
    ) -> Unit) = { _, currentOffset, totalLength ->
        Log.e(
            "TaskResultViewModel",
            "currentOffset:$currentOffset totalLength:$totalLength"
        )
    }

    // Suspends until the download completes; its result is the local path that every save branch
    // uses.
    val result = SimpleDownloadHelper.download(
        url,
        AppFileProvider.get(FolderName.Temp),
        name,
        currentProgress,
    )

    var pathOrUri: String? = null

    // A null type falls into the empty else branch, which leaves pathOrUri null, so the check
    // below throws.
    when (type) {
        INSPIRATIONTYPE.IMAGE -> {
            pathOrUri = AlbumUtils.saveFileToAlbum(
                getApp(),
                result, false, duration * 1000L,
            )
        }
        INSPIRATIONTYPE.VIDEO -> {
            pathOrUri = AlbumUtils.saveFileToAlbum(
                getApp(),
                result, true, duration * 1000L,
            )
        }
        INSPIRATIONTYPE.MUSIC -> {
            // Audio is registered in the media store, but the reported path stays the temp file's
            // own path.
            SaveAudioUtils.addToMediaStore(getApp(), File(result))
            pathOrUri = result
        }
        else -> {}
    }
    // Throwing here skips hiding the loading indicator and posting any result, so failure handling
    // is left to whoever runs this function.
    if (pathOrUri.isNullOrEmpty()) {
        throw Exception()
    }

    _showLoading.postValue(false)
    if (share) {
        _shareUrl.postValue(Pair(type!!, pathOrUri))
    } else {
        _downloadRes.postValue(getStr(R.string.save_success))
        // The download event is uploaded only when saving, not when sharing, and page falls back
        // to INSPIRATION when it is null.
        InfoEventUploadUtil.eventDownloadResult(it, page ?: PAGE.INSPIRATION, RESULT.SUCCESS)
    }

}
