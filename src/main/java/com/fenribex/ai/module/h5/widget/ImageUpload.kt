/*
 * Drives a cover-image widget bound to LayoutActimageuploadBinding. It previews a default from a
 * local path or a cloud video file id, and lets a click on the preview frame pick and upload a new
 * image through forwardLogin and CommonMediaUploadHelper. It keeps the uploaded cover's file id,
 * asset id and path. An uploaded cover takes priority: fillDefaultImage only records the default
 * while coverFileId is set, and clearImage wipes the cover so the default applies again. The
 * placeholder, loading view and preview frame are switched by reset, previewImage and the upload
 * callbacks, and in mode 1 fillDefaultImage does nothing.
 */
package com.fenribex.ai.module.h5.widget

import android.content.Context
import android.os.Build
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.h5.databinding.LayoutActimageuploadBinding
import com.fenribex.ai.module.h5.track.TrackUtil
import com.fenribex.ai.module.h5.util.ActPhotoUploadDelegate
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf
import java.io.File

class ImageUpload(
    val context: Context?,
    val binding: LayoutActimageuploadBinding,
    val mode: Int,
) {

    /**
     * Remembered by fillDefaultImage so that clearImage can restore them; when loading, the local
     * path is preferred over the video file id.
     */
    var defaultLocalPath: String? = null
    var defaultVideoFileId: String? = null

    var coverFileId: String? = null

    /**
     * 和coverFileId 于同一个图片的assetId
     */
    var coverAssetId: String? = null
    var coverFilePath: String? = null

    /**
     * Receives true when an upload starts and false when its result arrives, whether that result
     * is a success or a failure.
     */
    var uploadStartCallback: ((uploading: Boolean) -> Unit)? = null

    init {
        initView()
    }

    /**
     * Once coverFileId is null, fillDefaultImage goes on to preview the default or show the empty
     * placeholder.
     */
    fun clearImage() {
        coverFileId = null
        coverAssetId = null
        coverFilePath = null
        fillDefaultImage(defaultLocalPath, defaultVideoFileId)
    }

    fun fillDefaultImage(localPath: String?, videoFileId: String?) {
        if (mode == 1) {
            return
        }
        resetStatus()
        // A non-video default hides the whole widget and disables the cover area, while a video
        // default shows it; a null path leaves visibility as it was.
        localPath?.let {
            if (!isVideo(it)) {
                coverFileId = null
                binding.llCoverContent.isEnabled = false
                show(false)
            } else {
                show(true)
            }
        }
        defaultLocalPath = localPath
        defaultVideoFileId = videoFileId

        // The default is stored above even when an uploaded cover exists, so a later clearImage
        // can still fall back to it.
        if (!coverFileId.isNullOrEmpty()) {
            return
        }
        // Example: a null localPath with videoFileId "v1" previews CloudStorageUrl("v1"), and when
        // both are null or empty only the placeholder is shown.
        if (!localPath.isNullOrEmpty() || !videoFileId.isNullOrEmpty()) {
            previewImage(true)
        } else {
            reset()
            binding.ivPicEmpty.isVisible = true
        }
    }

    /**
     * Returns the uploaded path, then the default local path, otherwise an empty string; it never
     * returns a cloud file id.
     */
    fun getShowedPath(): String {
        return coverFilePath ?: defaultLocalPath ?: ""
    }

    fun initView() {
        show(false)
        binding.flPic.onLightClickListener {
            (context as? BaseActivity)?.let { forwardLogin(it, LoginEntrance.OTHER) {
                selectAnduploadImage()
            } }
        }
        binding.ivPic.corners(getDpf(12))
    }

    fun isVideo(path: String): Boolean {
        // Below Android Q the MIME type is taken from the path. From Q on, the context lookup
        // decides, and a null MIME counts as not video. Only without a context does it check for
        // ".mp4" or ".mov" anywhere in the path, ignoring case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return FileUtils.getMimeType(path).startsWith("video/", true)
        } else {
            context?.let {
                val mime = FileUtils.getMimeTypeAfterQ(it, File(path))
                return mime?.startsWith("video/", true) == true
            }
            return path.contains(".mp4", true) || path.contains(".mov", true)
        }
    }

    fun previewImage(isVideoDefault: Boolean = false) {
        if (isVideoDefault) {
            Glide.with(getApp())
                .load(defaultLocalPath ?: CloudStorageUrl(defaultVideoFileId))
                .into(binding.ivPic)
        } else {
            Glide.with(getApp())
                .load(coverFilePath ?: CloudStorageUrl(coverFileId))
                .into(binding.ivPic)
        }

        // After one second, loading and placeholder are hidden and the frame is revealed;
        // runCatching keeps exceptions from these delayed view updates from propagating.
        binding.root.postDelayed({
            runCatching {
                reset()
                binding.flPic.isVisible = true
            }
        }, 1_000)
    }

    fun reset() {
        binding.lvLoading.isVisible = false
        binding.ivPicEmpty.isVisible = false
        binding.flPic.isVisible = false
    }


    fun resetStatus() {
        binding.llCoverContent.isEnabled = true
    }

    /**
     * 上传封面图
     */
    fun selectAnduploadImage() {
        TrackUtil.trackFileUploadClick(isImage = true, isCover = true)
        val options = PictureSelectOptions()
        (context as BaseActivity).run {

            // onStartUpload swaps the placeholder and frame for the loading view, and
            // onUploadResult first tells the host that uploading has ended.
            CommonMediaUploadHelper(
                activity = this,
                trackData = UploadTrackData("publish_page_video_cover"),
                delegate = ActPhotoUploadDelegate(),
                onStartUpload = { _, filePath, job, jobId ->
                    binding.ivPicEmpty.isVisible = false
                    binding.lvLoading.isVisible = true
                    binding.flPic.isVisible = false
                    binding.lvLoading.show()
                    uploadStartCallback?.invoke(true)
                },
                onUploadResult = {
                    uploadStartCallback?.invoke(false)
                    if (it.isSuccessful) {
                        // On success all three cover fields are set together, then previewImage
                        // loads coverFilePath or, if that is null, the cloud URL of coverFileId.
                        coverFileId = it.fileId
                        coverAssetId = it.assetId?.toString()
                        coverFilePath = it.uploadFilePath
                        previewImage()
                    } else if (it.isNonCompliance == true) {
                        // A non-compliant image restores the default and also shows the
                        // reload_identify_image toast; other failures restore it silently.
                        clearImage()
                        showToast(R.string.reload_identify_image)
                    } else {
                        clearImage()
                    }
                },
            ).uploadMedia(
                options = options
            )
        }
    }

    fun show(isShow: Boolean) {
        binding.root.isVisible = isShow
    }


}
