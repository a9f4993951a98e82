/*
 * A custom upload panel: the user picks one media file behind a login check, it is uploaded, and
 * then it is shown as a preview over a blurred copy, with delete and replace buttons. Callers
 * register callbacks through config and set the host activity through updateContext before any
 * tap. Taps lead into leftUploadPhoto, which builds picker options, starts CommonMediaUploadHelper
 * and reacts to its start and result callbacks. The two path fields are the shared state: a
 * non-null left path means a file is shown, and bottomButtonsShow turns both paths into the
 * visibility of the default, loading and uploaded containers.
 */
package com.fenribex.ai.module.h5.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransformation2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.h5.databinding.LayoutActuploadBinding
import com.fenribex.ai.module.h5.track.TrackUtil
import com.fenribex.ai.module.h5.util.ActVideoUploadDelegate
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.getDp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

class VideoUpload @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Called after a successful upload with the local file path, the file id and the asset id as a
     * string, in that order.
     */
    private var leftUploadCallBack: ((String?, String?, String?) -> Unit)? = null
    private var onStartUpload: ((String?) -> Unit)? = null
    private var onChange: ((String?) -> Unit)? = null
    private var onError: (() -> Unit)? = null
    private val binding = LayoutActuploadBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the uploaded file id, or the video path given to setUploadedState; null means the slot
     * is empty.
     */
    private var uploadPhotoPathLeft: String? = null
    /**
     * Never set by the upload flow; it only decides the picker options in leftUploadPhoto and
     * counts as content in bottomButtonsShow.
     */
    internal var uploadPhotoPathRight: String? = null
    /**
     * Decides whether an upload start shows the full loading panel; it is cleared once a preview
     * lands and set again when both paths are empty.
     */
    private var isFirstUpload = true
    /**
     * Must be a BaseActivity: the login-gated taps do nothing otherwise, and leftUploadPhoto casts
     * it directly.
     */
    var outerContext: Context? = null

    var mode: Int = 0 //0:作品，1：图片，2：视频

    /**
     * Must run before any interaction, because the click listeners are only attached here; a
     * second call replaces the callbacks and rebinds the listeners.
     */
    fun config(startUpload: ((String?) -> Unit)? = null, leftUpload: ((String?, String?, String?) -> Unit)? = null, onChange: ((String?) -> Unit)? = null, onError: (() -> Unit)? = null) {
        this.leftUploadCallBack = leftUpload
        this.onStartUpload = startUpload
        this.onChange = onChange
        this.onError = onError
        bindEvent()
    }

    private fun bindEvent() {
        // The empty-state targets go through forwardLogin, so the picker opens only once the login
        // step calls back.
        binding.imageUploadDefaultContainer.onLightClickListener {
            (outerContext as? BaseActivity)?.let { forwardLogin(it, loginEntrance = LoginEntrance.OTHER) { leftUploadPhoto() } }
        }
        binding.ivImageUploadIcon.onLightClickListener {
            (outerContext as? BaseActivity)?.let { forwardLogin(it, loginEntrance = LoginEntrance.OTHER) { leftUploadPhoto() } }
        }
        binding.deleteBtnIcon.onLightClickListener {
            deleteBtnHandle()
        }
        binding.deleteBtnText.onLightClickListener {
            deleteBtnHandle()
        }
        // The replace buttons call the upload path directly, without the login step used by the
        // empty-state targets.
        binding.replaceBtnIcon.setOnClickListener {
            handleLeftUpload()
        }
        binding.replaceBtnText.setOnClickListener {
            handleLeftUpload()
        }
    }

    /**
     * The views are set to GONE here, but bottomButtonsShow then finds the left path null and
     * leaves them INVISIBLE, so they keep their space.
     */
    private fun deleteBtnHandle() {
        uploadPhotoPathLeft = null
        binding.ivImageUploadLeftPreview.visibility = View.GONE
        binding.llImageUploadLeftBottomButtons.visibility = View.GONE
        bottomButtonsShow()
        onChange?.invoke(uploadPhotoPathLeft)
    }

    private fun handleLeftUpload() {
        leftUploadPhoto()
        // The upload is asynchronous, so onChange receives the path held at this moment, not the
        // id of the new file.
        onChange?.invoke(uploadPhotoPathLeft)
    }

    private fun leftUploadPhoto() {
        MainScope().launchSafely {
            var cropStyles: List<Pair<Float, Float>>? = null
            var isShowRatioCropSelect = true
            var isSampleRatioWithoutCrop = false
            // If the right path decodes as an image, the picker hides ratio selection and samples
            // that ratio without cropping; otherwise ratio selection stays on.
            withContext(Dispatchers.IO) {
                uploadPhotoPathRight?.let {
                    BitmapUtils.getBitmapOption(it)?.let {
                        cropStyles = listOf(it.outWidth.toFloat() to it.outHeight.toFloat())
                        isShowRatioCropSelect = false
                        isSampleRatioWithoutCrop = true
                    }
                }
            }
            val config = PictureSelectOptions(
                isCropVideo = true,
                isShowRatioCropSelect = isShowRatioCropSelect,
                isSampleRatioWithoutCrop = isSampleRatioWithoutCrop
            )
            // The first flag is true only in image mode.
            TrackUtil.trackFileUploadClick(mode == 1, false)
            // Any mode other than 1 or 2 uploads as type 0; for example, mode 5 gives 0.
            val model = when (mode) {
                1 -> 1
                2 -> 2
                else -> 0
            }
            val commonMediaUploadHelper = CommonMediaUploadHelper(
                outerContext as BaseActivity,
                trackData = UploadTrackData("publish_page_work"),
                delegate = ActVideoUploadDelegate(),
                onStartUpload = { file, url, _, _ ->
                    onStartUpload?.invoke(url)
                    if (isFirstUpload) {
                        // On a first upload the loading panel replaces the default container;
                        // later uploads keep the uploaded container and only re-sync visibility.
                        showFirstTimeLoading()
                    } else {
                        binding.ivImageUploadLeftPreview.visibility = View.INVISIBLE
                        bottomButtonsShow()
                    }
                },
                onUploadResult = {
                    if (it.isSuccessful) {
                        it.fileId
                        uploadPhotoPathLeft = it.fileId
                        leftUploadCallBack?.invoke(
                            it.uploadFilePath,
                            it.fileId,
                            it.assetId?.toString()
                        )
                        setUploadLeftPreview(it.uploadFilePath)
                    } else if (it.isNonCompliance) {
                        showToast(R.string.intangible_file_sensitive)
                        resetForUploadError(UploadErrorType.UPLOAD_ERROR_LEFT)
                        onError?.invoke()
                    } else {
                        onError?.invoke()
                        resetForUploadError(UploadErrorType.UPLOAD_ERROR_LEFT)
                    }
                }
            )
            commonMediaUploadHelper.uploadMedia(model, options = config)
            // Rebound on every upload, so the close button cancels the most recent helper only.
            binding.ivClose.onLightClickListener {
                commonMediaUploadHelper.cancel()
                bottomButtonsShow()
            }
        }
    }

    /**
     * Visibility depends only on imagePath; localPath, when present, just replaces the cloud URL
     * as the image source.
     */
    private fun setBackgroundMaskBlur(imageView: ImageView, imagePath: String? = null, localPath: String? = null) {
        if (imagePath.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        // Glide applies these in order: crop to the view first, then blur, then round the corners,
        // so the blur does not soften the rounded edges.
        val circularMaskImage = RequestOptions().transform(
            CenterCrop(),
            BlurTransformation2(getDp(12), 3),
            RoundedCorners(getDp(4))
        )
        imageView.visibility = View.VISIBLE
        Glide.with(context).load(localPath ?: CloudStorageUrl(imagePath, false)).apply(circularMaskImage).into(imageView)
    }

    private fun setUploadLeftPreview(localPath: String? = null) {
        Glide.with(context).load(localPath ?: CloudStorageUrl(uploadPhotoPathLeft, false))
            .into(binding.ivImageUploadLeftPreview)

        setBackgroundMaskBlur(binding.ivImageUploadLeftBg, uploadPhotoPathLeft, localPath)
        // After one second the loading panel gives way to the preview; runCatching keeps a failure
        // in this delayed view work from throwing.
        postDelayed({
            runCatching {
                binding.imageUploadLoadingContainer.visibility = View.GONE
                binding.ivImageUploadLeftPreview.visibility = View.VISIBLE
                binding.llImageUploadLeftBottomButtons.visibility = View.VISIBLE
                if (!uploadPhotoPathLeft.isNullOrEmpty()) {
                    // Only a non-empty left path ends the first-upload phase, so a failed first
                    // upload still shows the full loading panel next time.
                    if (isFirstUpload) {
                        //第一次上传时手动隐藏
                        binding.imageUploadLoadingContainer.visibility = View.GONE
                        bottomButtonsShow()
                    }
                    isFirstUpload = false
                }
            }
        }, 1_000)
    }

    private fun showFirstTimeLoading() {
        binding.imageUploadLoadingContainer.visibility = View.VISIBLE
        binding.imageUploadDefaultContainer.visibility = View.INVISIBLE
        binding.vImageUploadUploadedContainer.visibility = View.GONE
    }

    /**
     * The uploaded container is shown first; bottomButtonsShow then switches back to the default
     * container if both paths end up null. For example, a left error with a null right path
     * returns to the empty state.
     */
    fun resetForUploadError(type: UploadErrorType) {
        when (type) {
            UploadErrorType.UPLOAD_ERROR_LEFT -> {
                uploadPhotoPathLeft = null
            }

            UploadErrorType.UPLOAD_ERROR_RIGHT -> {
                uploadPhotoPathRight = null
            }

            UploadErrorType.UPLOAD_ERROR_BOTH -> {
                uploadPhotoPathLeft = null
                uploadPhotoPathRight = null
            }
        }
        binding.imageUploadDefaultContainer.visibility = View.INVISIBLE
        binding.imageUploadLoadingContainer.visibility = View.INVISIBLE
        binding.vImageUploadUploadedContainer.visibility = View.VISIBLE
        bottomButtonsShow()
    }

    /**
     * Derives all container visibility from the two paths: with any path set, the uploaded
     * container shows, and the left preview and buttons follow the left path alone.
     */
    private fun bottomButtonsShow() {
        if (uploadPhotoPathLeft != null || uploadPhotoPathRight != null) {
            //上传图片，隐藏上传按钮
            binding.imageUploadDefaultContainer.visibility = View.INVISIBLE
            binding.imageUploadLoadingContainer.visibility = View.INVISIBLE
            binding.vImageUploadUploadedContainer.visibility = View.VISIBLE
        }
        if (uploadPhotoPathLeft == null) {
            binding.llImageUploadLeftBottomButtons.visibility = View.INVISIBLE
            binding.ivImageUploadLeftPreview.visibility = View.INVISIBLE
            binding.ivImageUploadLeftBg.visibility = View.INVISIBLE
        } else {
            binding.ivImageUploadLeftPreview.visibility = View.VISIBLE
            binding.llImageUploadLeftBottomButtons.visibility = View.VISIBLE

        }
        if (uploadPhotoPathLeft == null && uploadPhotoPathRight == null) {//显示上传按钮
            // Back to the empty state, so the next upload is a first upload again.
            isFirstUpload = true
            binding.imageUploadDefaultContainer.visibility = View.VISIBLE
            binding.imageUploadLoadingContainer.visibility = View.INVISIBLE
            binding.vImageUploadUploadedContainer.visibility = View.INVISIBLE
        }
        // Forces the left container to measure again after its children change visibility.
        binding.uploadedLeftContainer.requestLayout()
        invalidate()
    }

    /**
     * Sets the hint text for the mode; the mode is also read later for the upload type and the
     * tracking flag.
     */
    fun updateMode(mode: Int) {
        this.mode = mode
        when (mode) {
            1 -> {
                binding.tvImageUploadText.text = getStr(R.string.image_format_requirements_huodong)
            }

            2 -> {
                binding.tvImageUploadText.text = getStr(R.string.video_file_requirements)
            }

            else -> {
                binding.tvImageUploadText.text = getStr(R.string.works_format_requirements_huodong)
            }
        }
    }

    fun updateContext(context: Context?) {
        outerContext = context
    }

    /**
     * Restores a video that was already uploaded without running an upload, and marks the slot as
     * filled.
     */
    fun setUploadedState(videoPath: String, videoCoverUrl: String? = null) {
        uploadPhotoPathLeft = videoPath
        Glide.with(context).load(videoCoverUrl).into(binding.ivImageUploadLeftPreview)
        if (videoCoverUrl != null) {
            // With imagePath null this hides the blurred view; setUploadLeftPreview below runs it
            // again with the video path set, and that call shows it.
            setBackgroundMaskBlur(binding.ivImageUploadLeftBg, localPath = videoCoverUrl)
            Glide.with(context).load(videoCoverUrl).into(binding.ivImageUploadLeftPreview)
        } else {
            Glide.with(context).load(CloudStorageUrl(videoPath, false)).into(binding.ivImageUploadLeftPreview)
            setBackgroundMaskBlur(binding.ivImageUploadLeftBg, imagePath = videoPath)
        }
        binding.ivImageUploadLeftPreview.visibility = View.VISIBLE
        binding.llImageUploadLeftBottomButtons.visibility = View.VISIBLE
        // The cover is passed as the local path so Glide loads it directly; without a cover the
        // stored video id is loaded through the cloud storage URL.
        setUploadLeftPreview(videoCoverUrl)
        // This runs right away, while the block posted inside setUploadLeftPreview finishes one
        // second later.
        bottomButtonsShow()
    }
}
