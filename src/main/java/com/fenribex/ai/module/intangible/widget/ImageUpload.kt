/*
 * Drives one cover-image slot. A tap on the content area or the change icon goes through
 * forwardLogin to selectAnduploadImage. That method lets CommonMediaUploadHelper pick and upload
 * the image, with IntangiblePhotoUploadDelegate as the filter. A successful result fills the three
 * cover fields and previewImage shows it. Failures call clearImage, which falls back to the
 * default path or cloud id kept by fillDefaultImage. uploadStartCallback reports when an upload
 * starts and ends, and reset hides all four state views so each state can turn on just the ones it
 * needs.
 */
package com.fenribex.ai.module.intangible.widget

import android.content.Context
import android.os.Build
import android.view.View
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
import com.fenribex.ai.module.common.upload.delegate.UploadResult
import com.fenribex.ai.module.home.databinding.LayoutImageuploadBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf
import java.io.File

class ImageUpload(val context: Context?, val binding: LayoutImageuploadBinding) {
    /**
     * Set from a successful upload; while it is non-empty, fillDefaultImage keeps the current
     * preview instead of showing the defaults.
     */
    var coverFileId: String? = null
    var coverAssetId: String? = null
    var coverFilePath: String? = null
    var defaultLocalPath: String? = null
    var defaultVideoFileId: String? = null
    /**
     * Gets true when an upload starts and false when any result arrives; a picker cancel does not
     * call it.
     */
    var uploadStartCallback: ((isUploading: Boolean) -> Unit)? = null

    /**
     * Drops the uploaded ids and path and falls back to the stored defaults.
     */
    fun clearImage() {
        coverFileId = null
        coverAssetId = null
        coverFilePath = null
        fillDefaultImage(defaultLocalPath, defaultVideoFileId)
    }

    /**
     * resetStatus runs first so that controls disabled by an earlier call are enabled again. A
     * non-video local default clears coverFileId and dims and disables both tap targets, so the
     * slot cannot be changed.
     */
    fun fillDefaultImage(defaultLocalPath: String?, defaultVideoFileId: String?) {
        resetStatus()
        if (null != defaultLocalPath && !isVideo(defaultLocalPath)) {
            this.coverFileId = null
            binding.ivChange.alpha = 0.5f
            binding.ivChange.isEnabled = false
            binding.llCoverContent.isEnabled = false
        }
        this.defaultLocalPath = defaultLocalPath
        this.defaultVideoFileId = defaultVideoFileId

        // With no uploaded id, any default path or cloud id is previewed; with neither, only the
        // empty placeholder is shown.
        if (coverFileId.isNullOrEmpty()) {
            if (!defaultLocalPath.isNullOrEmpty() || !defaultVideoFileId.isNullOrEmpty()) {
                previewImage(true)
            } else {
                reset()
                binding.ivPicEmpty.visibility = View.VISIBLE
            }
        }
    }

    init {
        initView()
    }

    fun getShowedPath(): String {
        // Returns an empty string when both paths are null.
        return coverFilePath ?: defaultLocalPath ?: ""
    }

    fun initView() {
        binding.llCoverContent.onLightClickListener {
            (context as? BaseActivity)?.let {
                forwardLogin(it, LoginEntrance.OTHER) {
                    selectAnduploadImage()
                }
            }
        }
        binding.ivChange.onLightClickListener {
            (context as? BaseActivity)?.let {
                forwardLogin(it, LoginEntrance.OTHER) {
                    selectAnduploadImage()
                }
            }
        }
        binding.ivPic.corners(8.getDpf())
    }

    fun isVideo(path: String): Boolean {
        // Below Android Q the mime type comes from the path. From Q on it comes from the file
        // through the context, and a null result counts as not video. Only with a null context on
        // Q or later does the extension test run; it is a case-insensitive substring match, so
        // "clip.MOV" counts as a video.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            return FileUtils.getMimeType(path).startsWith("video/", true)
        else context?.let {
            return FileUtils.getMimeTypeAfterQ(
                it,
                File(path)
            )?.startsWith("video/", true) == true
        }
        return path.contains(".mp4", true) || path.contains(".mov", true)
    }

    fun previewImage(isVideoDefault: Boolean = false) {
        if (isVideoDefault) {
            Glide.with(getApp())
                .load(defaultLocalPath ?: CloudStorageUrl(defaultVideoFileId))
                .into(binding.ivPic)
        } else Glide.with(getApp())
            .load(coverFilePath ?: CloudStorageUrl(coverFileId))
            .into(binding.ivPic)
        // The picture loads at once, but the views switch only after 1000 ms. At that point the
        // loading and placeholder views are hidden and the picture and change icon are shown; any
        // error there is swallowed.
        binding.root.postDelayed(
            {
                try {
                    reset()
                    binding.ivPic.visibility = View.VISIBLE
                    binding.ivChange.visibility = View.VISIBLE
                } catch (e: Throwable) {
                }

            },
            1000L //给个显示缓冲
        )

    }

    fun reset() {
        binding.lvLoading.visibility = View.GONE
        binding.ivPicEmpty.visibility = View.GONE
        binding.ivPic.visibility = View.GONE
        binding.ivChange.visibility = View.GONE
    }

    fun resetStatus() {
        binding.ivChange.alpha = 1.0f
        binding.ivChange.isEnabled = true
        binding.llCoverContent.isEnabled = true
    }

    fun selectAnduploadImage() {
        // Images only (mediaType 1), one at a time.
        val config = PictureSelectOptions()
        // The delegate vets each pick before the upload starts.
        CommonMediaUploadHelper(
            context as BaseActivity,
            UploadTrackData("tomoviee_image_to_video"),
            false,
            delegate = IntangiblePhotoUploadDelegate(),
            onStartUpload = { _, _, _, _ ->
                binding.ivPicEmpty.visibility = View.GONE
                binding.lvLoading.visibility = View.VISIBLE
                binding.ivPic.visibility = View.GONE
                binding.lvLoading.show()
                uploadStartCallback?.invoke(true)
            },
            onCancel = {},
            onUploadResult = { result: UploadResult ->
                uploadStartCallback?.invoke(false)
                if (result.isSuccessful) {
                    coverFileId = result.fileId
                    coverAssetId = result.assetId?.toString()
                    coverFilePath = result.uploadFilePath
                    previewImage()
                } else if (result.isNonCompliance) {
                    // Both failure paths restore the defaults; only a non-compliant image also
                    // shows a toast.
                    clearImage()
                    showToast(R.string.reload_identify_image)
                } else {
                    clearImage()
                }
            },
        ).uploadMedia(mediaType = 1, options = config)
    }
}
