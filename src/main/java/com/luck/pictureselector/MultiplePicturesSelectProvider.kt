/*
 * Downloads cloud-hosted media that the user has picked in a picture selector and hands back local
 * copies. download branches on selectionMode: mode 1 fetches only the first selected item and
 * replaces the shared selection with it, while other modes fetch items in parallel and keep the
 * selection order. Only the items that checkCorpAssets approves are fetched in those other modes.
 * Results reach the caller through the callback set by downloadCompletedListener, and in the
 * parallel path also through the list that getDownloadArray returns; destroy clears both. The
 * LiveData pair is separate and carries only lists posted through updatePicturesSelectListener.
 */
package com.luck.pictureselector

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.PictureSelectorBaseFragment
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.MultiplePicturesSelectService
import com.luck.pictureselector.entity.DownloadResult
import com.fenribex.ai.module.common.driver.CloudException
import com.fenribex.ai.module.common.driver.CloudHelper
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.cydalin.drive.defined.ErrorCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import selection.SelectedMediaManager

@Route(path = "/picture_selector/multiplePicture")
class MultiplePicturesSelectProvider : MultiplePicturesSelectService {

    companion object {
        private const val TAG = "MultiplePicturesSelectProvider"
    }
    /**
     * Holds the last parallel-path result. getDownloadArray returns this same instance, so a
     * caller holding it sees later clears and refills.
     */
    private val array = ArrayList<LocalMedia>()
    /**
     * Only updatePicturesSelectListener writes this, through postValue, so it may be called off
     * the main thread, and quick successive posts can collapse to the latest list.
     */
    private val _mediaList = MutableLiveData<ArrayList<LocalMedia>>()
    val mediaList: LiveData<ArrayList<LocalMedia>> = _mediaList
    override fun init(context: Context?) {
        // 初始化
    }

    /**
     * Set by downloadCompletedListener and cleared by destroy. While it is null, downloads still
     * run but nothing is delivered through the callback.
     */
    private var downloadCompletedCallback: ((ArrayList<LocalMedia>) -> Unit)? = null

    override fun destroy() {
        // 释放数据
        array.clear()
        downloadCompletedCallback = null
    }

    /**
     * Returns the internal list, not a copy. It is empty until a parallel download finishes and
     * again after destroy.
     */
    override fun getDownloadArray(): ArrayList<LocalMedia> {
        return array
    }

    override fun getPicturesSelectListener(): LiveData<ArrayList<LocalMedia>> {
        return mediaList
    }

    override fun updatePicturesSelectListener(list: ArrayList<LocalMedia>) {
        _mediaList.postValue(list)
    }

    override fun download(fragment: PictureSelectorFragment) {
        // When selectionMode is 1, only the first selected item is downloaded, and the selection is
        // replaced by the downloaded copy.
        if (PictureSelectionConfig.getInstance().selectionMode == 1) {
            fragment.showLoading()
            // The job lives in the fragment's lifecycle scope, so it is cancelled when that
            // lifecycle is destroyed, which reaches the cancellation branch below.
            val job = fragment.lifecycleScope.launchSafely {
                // A null or empty selection calls dismissLoading and ends without invoking the
                // callback.
                val selectData = SelectedMediaManager.getSelectedList()?.takeIf { it.isNotEmpty() } ?: run {
                    fragment.dismissLoading()
                    return@launchSafely
                }
                // This early return does not call dismissLoading itself; the completion handler
                // further down still does.
                val item = selectData.getOrNull(0) ?: run {
                    return@launchSafely
                }
                // item.path is used as the download id. An exception thrown here that reaches the
                // job's completion is reported by the first handler below.
                val file = CloudHelper.download(
                    id = item.path,
                    isAsset = true
                )
                val media = LocalMedia.generateLocalMedia(fragment.requireContext(), file.filePath).apply {
                    chooseModel = item.chooseModel
                    isCompressed = item.isCompressed
                    width = item.width
                    height = item.height
                }
                // Replacing the shared selection means later reads of SelectedMediaManager see the
                // downloaded copy, and the callback receives a one-element list holding that same
                // object.
                SelectedMediaManager.clearSelected()
                SelectedMediaManager.addSelected(media)
                downloadCompletedCallback?.invoke(arrayListOf(media))
            }
            job.invokeOnCompletion { cause ->
                // 取消不视为失败
                val error = if (cause is CancellationException) null else cause
                if (error != null) {
                    error.toString()
                    error.printStackTrace()
                    // A CloudException shows the message mapped from its code; any other failure
                    // shows the generic load-failed text.
                    if (error is CloudException) {
                        showToast(
                            ErrorCode.getMessage(error.code),
                        )
                    } else {
                        showToast("加载失败，请稍后再试")
                    }
                    fragment.dismissLoading()
                }
            }
            // This handler runs on every completion (success, failure or cancel), so dismissLoading is
            // always called once the job ends.
            job.invokeOnCompletion {
                fragment.dismissLoading()
            }
        } else {
            fragment.showLoading()
            val job = fragment.lifecycleScope.launchSafely {
                val selectData = SelectedMediaManager.getSelectedList()?.takeIf { it.isNotEmpty() } ?: run {
                    fragment.dismissLoading()
                    return@launchSafely
                }
                coroutineScope {
                    // Creates one async per selected item, tagged with its index, so results can
                    // go back into selection order whatever order they finish in.
                    val jobs = selectData.mapIndexed { index, item ->
                        async {
                            // Items that checkCorpAssets rejects pass through unchanged as
                            // successes, without any network call.
                            if (!checkCorpAssets(item)) {
                                return@async DownloadResult(index, item, Result.success(item))
                            }
                            // runCatching turns a failed download or media build into a failed
                            // Result, so one item's error does not cancel its siblings inside
                            // coroutineScope. It also captures CancellationException, which is why
                            // that type is filtered before toasting.
                            val result = runCatching {
                                val file = CloudHelper.download(
                                    id = item.path,
                                    isAsset = true,
                                )
                                val media = assetsDataUpdate(
                                    fragment.requireContext(),
                                    file.filePath,
                                    item
                                )
                                media
                            }
                            result.exceptionOrNull()?.let {
                                it.toString()
                            }
                            DownloadResult(index, item, result)
                        }
                    }
                    val results = jobs.awaitAll()
                    // 按原选择顺序回填，失败的保留原始资源
                    val ordered = MutableList<LocalMedia?>(selectData.size) { null }
                    val failed = mutableListOf<Pair<LocalMedia, Throwable>>()
                    results.forEach { result ->
                        result.outcome.onSuccess {
                            ordered[result.index] = it as LocalMedia?
                        }.onFailure {
                            ordered[result.index] = result.origin
                            failed.add(result.origin to it)
                        }
                    }

                    // The list is refilled in place and then passed to the callback, so the
                    // callback and getDownloadArray share one instance.
                    array.clear()
                    array.addAll(ordered.filterNotNull())
                    downloadCompletedCallback?.invoke(array)
                    failed.forEach { (item, error) ->
                        item.path
                        error.printStackTrace()
                    }
                    // As in single mode, a cancelled download is not reported as a failure.
                    failed.firstOrNull()?.second?.takeIf { it !is CancellationException }?.let { error ->
                        if (error is CloudException) {
                            showToast(ErrorCode.getMessage(error.code))
                        } else {
                            showToast("加载失败，请稍后再试")
                        }
                    }
                }
            }
            // Cancellation is ignored here; dismissLoading still runs from the next handler.
            job.invokeOnCompletion { cause ->
                val error = if (cause is CancellationException) null else cause
                if (error != null) {
                    error.toString()
                    fragment.dismissLoading()
                }
            }
            job.invokeOnCompletion {
                fragment.dismissLoading()
            }
        }
    }

    override fun downloadCompletedListener(downloadCompletedCallback: ((ArrayList<LocalMedia>) -> Unit)?) {
        // Replaces any earlier callback, so only one listener is held at a time.
        this.downloadCompletedCallback = downloadCompletedCallback
    }

    /**
     * 资产校验
     */
    private fun checkCorpAssets(
        item: LocalMedia,
    ): Boolean {
        // Free-crop mode fetches only compressed items whose width-to-height ratio is beyond 3:1
        // in either direction. For example, 4000x1000 gives 4.0 and qualifies, while 1000x1000
        // gives 1.0 and does not. A zero height gives Infinity when the width is non-zero (passes
        // the check), or NaN when the width is also zero (fails every comparison).
        if (PictureSelectionConfig.isFreeCropStyle) {
            val ratio = item.width * 1.0f / item.height
            if ((ratio > 3F || ratio < 1F / 3F) && item.isCompressed) {
                return true
            }

        } else {
            // This when has no else, so null or empty cropStyles, a single-style item that fails
            // the inner check, and any other unmatched case all fall through to return false.
            when {
                // With exactly one cropStyles entry, the item is downloaded only if isSameRatio
                // rejects its size against cropRatio and isCompressed holds.
                !PictureSelectionConfig.cropStyles.isNullOrEmpty() && PictureSelectionConfig.cropStyles.size == 1 -> {
                    if (!PictureSelectorBaseFragment.isSameRatio(
                            PictureSelectionConfig.cropRatio.first.toFloat(),
                            PictureSelectionConfig.cropRatio.second.toFloat(),
                            item.width,
                            item.height
                        ) && item.isCompressed
                    ) {
                        return true
                    }
                }

                // With several cropStyles entries, download happens only when more than one item
                // is selected.
                !PictureSelectionConfig.cropStyles.isNullOrEmpty() && PictureSelectionConfig.cropStyles.size > 1 && SelectedMediaManager.getSelectedList().size == 1 -> {
                    return false
                }

                !PictureSelectionConfig.cropStyles.isNullOrEmpty() && PictureSelectionConfig.cropStyles.size > 1 && SelectedMediaManager.getSelectedList().size > 1 -> {
                    return true
                }
            }
        }
        return false
    }

    private fun assetsDataUpdate(
        context: Context,
        path: String,
        item: LocalMedia
    ): LocalMedia {
        // Builds media from the downloaded path but keeps the original's chooseModel, isCompressed
        // and dimensions.
        return LocalMedia.generateLocalMedia(context, path).apply {
            // Uses the same field copying as the single-mode path, so both paths yield media that
            // carry the original's selection model, compression flag and size.
            chooseModel = item.chooseModel
            isCompressed = item.isCompressed
            width = item.width
            height = item.height
        }
    }
}
