/*
 * Defines the hooks an upload flow calls around picking, checking, compressing and uploading
 * media. Subclasses must implement checkTipsDialogShown and uploadMedia, while the other hooks
 * default to doing nothing or passing values through. The loading helpers act only when their flag
 * is set and, for show and hide, only when the activity is a BaseActivity. By default a media
 * click is never intercepted, compress returns its input, and onUploadComplete returns false.
 */
package com.fenribex.ai.module.common.upload.delegate

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.upload.Detector
import com.fenribex.ai.module.common.upload.UploadEventTracker
import com.fenribex.ai.module.common.upload.UploadTrackData

/**
 * upload 上传拦截
 */
abstract class UploadMediaDelegate{

    //检测文件上传有效性
    open suspend fun onDetectResult(index: Int, result: UploadResult) {}
    //检测类列表
    open val detectors: List<Detector> get() = listOf()
    /**
     * Implementations receive a key and a callback to run.
     */
    abstract fun checkTipsDialogShown(
        activity: AppCompatActivity,
        key: String,
        callback: () -> Unit
    )
    open suspend fun prepareSelectPhoto(
        activity: AppCompatActivity,
        trackData: UploadTrackData? = null,
        eventTracker: UploadEventTracker? = null
    ){
    }

    open fun showPhotoTips(activity: AppCompatActivity) {}

    //流程完成之后 loading隐藏
    open fun hideLoading(activity: AppCompatActivity, showLoading: Boolean){
        // Both conditions must hold. Any other activity type is ignored without error.
        if (showLoading && activity is BaseActivity) {
            activity.hideLoading()
        }
    }

    /**
     * The base version uses only text and onCancel. It always shows a close button that calls
     * onCancel, while srcPath, step and onlyUpload are left for overrides.
     */
    open fun showLoading(activity: AppCompatActivity, showLoading: Boolean = true, text: String, srcPath: String? = null, step: Int = 0, onlyUpload: Boolean = false, onCancel: (() -> Unit)? = null){
        if (showLoading && activity is BaseActivity) {
            activity.showLoading(text = text, isShowClose = true, onCloseClick = onCancel)
        }
    }

    /**
     * A BaseActivity is taken directly, so no type check is needed. Only the title changes, and
     * nothing happens when showLoading is false.
     */
    open fun updateLoading(activity: BaseActivity, showLoading: Boolean = true, text: String, srcPath: String? = null, step: Int = 0, onlyUpload: Boolean = false){
        if (!showLoading) return
        activity.setLoadingTitle(text)
    }

    //添加TopView
    open fun onAddTopView(activity: AppCompatActivity,albumActivity: Activity, eventTracker: UploadEventTracker? = null): Fragment? = null

    //预览页点击事件, startUploadTime扩展字段
    open fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        startUploadTime: Long,
        eventTracker: UploadEventTracker?
    ): Boolean = false

    /**
     * Subclasses perform the upload of the file at originFilePath and return an UploadResult. They
     * may report progress through onUploadProgress when it is provided.
     */
    abstract suspend fun uploadMedia(
        originFilePath: String,
        mimeType: String? = null,
        trackData: UploadTrackData? = null,
        eventTracker: UploadEventTracker? = null,
        startUploadTime: Long,
        isAssetsFile: Boolean = false,
        tag: String,
        jobId: String,
        onUploadProgress: ((current: String, total: Int) -> Unit?)? = null
    ): UploadResult

    /**
     * 压缩图片
     */
    internal open suspend fun compress(path: String): String? {
        // Without an override, the original path is returned unchanged.
        return path
    }

    /**
     * 上传结束,返回是否截取完成
     */
    open fun onUploadComplete(
        path: String,
        startTime: Long,
        t: Throwable?
    ): Boolean = false
}
