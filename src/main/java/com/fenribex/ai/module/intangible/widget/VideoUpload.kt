/*
 * A custom ConstraintLayout that lets a logged-in user pick and upload one video, shows a loading
 * state while the upload runs, and then shows a preview with a blurred background and delete and
 * replace buttons. The host calls config to register callbacks and attach the click listeners, and
 * updateContext to supply the BaseActivity that uploads need. Taps on the empty area pass a login
 * check before leftUploadPhoto starts a CommonMediaUploadHelper run. Upload results write the
 * stored left path, and bottomButtonsShow recomputes the containers' visibility from the two
 * stored paths. isFirstUpload decides whether starting an upload shows the full loading screen or
 * only hides the current preview.
 */
package com.fenribex.ai.module.intangible.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransformation2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.ws.libs.utils.gone
import com.ws.libs.utils.inVisible as invisible
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.ws.libs.utils.visible
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.home.databinding.LayoutVideouploadBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.dp
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

class VideoUpload @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout's views directly under this
     * ConstraintLayout, so they are the widget's children from construction.
     */
    private val binding = LayoutVideouploadBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Must be a BaseActivity before any upload starts, since leftUploadPhoto casts it without a
     * check; the empty-area taps do nothing for any other context.
     */
    var outerContext: Context? = null

    /**
     * Holds the uploaded file's fileId or the path given to setUploadedState, not a local file.
     * Null means no video, and bottomButtonsShow derives visibility from this and the right path.
     */
    private var uploadPhotoPathLeft: String? = null
    /**
     * When it is non-null, leftUploadPhoto reads this image's dimensions and changes the picker
     * options. Any non-null value also keeps the uploaded container showing.
     */
    private var uploadPhotoPathRight: String? = null
    /**
     * Stays true until the delayed block in setUploadLeftPreview sees a non-empty left path. It
     * chooses between the full loading screen and hiding only the current preview when an upload
     * starts.
     */
    private var isFirstUpload = true

    private var onStartUpload: (() -> Unit)? = null
    private var leftUploadCallBack: ((photoPath: String?, ossUrl: String?, assetId: String?) -> Unit)? =
        null
    private var onChange: ((photoPath: String?) -> Unit)? = null
    private var onError: (() -> Unit)? = null

    /**
     * Only config calls this, so no taps are handled until config has run.
     */
    private fun bindEvent() {
        // Both the empty area and the upload icon go through forwardLogin with the activity before
        // the upload block runs.
        binding.imageUploadDefaultContainer.onLightClickListener {
            val context = outerContext
            if (context is BaseActivity) {
                forwardLogin(context, LoginEntrance.OTHER) {
                    leftUploadPhoto()
                }
            }
        }

        binding.ivImageUploadIcon.onLightClickListener {
            val context = outerContext
            if (context is BaseActivity) {
                forwardLogin(context, LoginEntrance.OTHER) {
                    leftUploadPhoto()
                }
            }
        }

        // Delete takes effect immediately and does not cancel an upload in progress.
        binding.deleteBtnIcon.onLightClickListener { deleteBtnHandle() }
        binding.deleteBtnText.onLightClickListener { deleteBtnHandle() }

        // replace
        binding.replaceBtnIcon.setOnClickListener { handleLeftUpload() }
        // Replace starts a new upload directly, without the login check; the old preview stays
        // until onStartUpload hides it.
        binding.replaceBtnText.setOnClickListener { handleLeftUpload() }
    }

    /**
     * Visibility is rebuilt in three independent steps, and later steps override earlier ones. Any
     * path shows the uploaded container; no left path hides the left preview, buttons and blur; no
     * path at all restores the default container. Example: left null and right set gives the
     * uploaded container with an empty left side.
     */
    private fun bottomButtonsShow() {
        if (uploadPhotoPathLeft != null || uploadPhotoPathRight != null) {
            binding.imageUploadDefaultContainer.invisible()
            binding.imageUploadLoadingContainer.invisible()
            binding.vImageUploadUploadedContainer.visible()
        }

        if (uploadPhotoPathLeft == null) {
            binding.llImageUploadLeftBottomButtons.invisible()
            binding.ivImageUploadLeftPreview.invisible()
            binding.ivImageUploadLeftBg.invisible()
        } else {
            binding.ivImageUploadLeftPreview.visible()
            binding.llImageUploadLeftBottomButtons.visible()
        }

        if (uploadPhotoPathLeft == null && uploadPhotoPathRight == null) {
            // Back to the empty state, so the next upload is a first upload again.
            isFirstUpload = true
            binding.imageUploadDefaultContainer.visible()
            binding.imageUploadLoadingContainer.invisible()
            binding.vImageUploadUploadedContainer.invisible()
        }

        // The left container is forced to remeasure after its children have switched visibility.
        binding.uploadedLeftContainer.requestLayout()
        this.invalidate()
    }


    /**
     * Only the left video is cleared. bottomButtonsShow then turns the gone views back to
     * invisible, so they keep their space, and with no right path it returns to the default state
     * before onChange reports null.
     */
    private fun deleteBtnHandle() {
        uploadPhotoPathLeft = null
        binding.ivImageUploadLeftPreview.gone()
        binding.llImageUploadLeftBottomButtons.gone()
        bottomButtonsShow()

        onChange?.invoke(uploadPhotoPathLeft)
    }

    /**
     * leftUploadPhoto only launches a coroutine, so onChange gets the path as it was before the
     * replacement finishes. The new id arrives later through the leftUpload callback.
     */
    private fun handleLeftUpload() {
        leftUploadPhoto()
        onChange?.invoke(uploadPhotoPathLeft)
    }

    private fun leftUploadPhoto() {
        // Each call creates a new MainScope, and nothing in this view cancels it.
        MainScope().launchSafely {
            var cropStyles: List<Pair<Float, Float>>? = null
            var isShowRatioCropSelect = true
            var isSampleRatioWithoutCrop = false

            // The image header is read on the IO dispatcher, off the main thread. If the right
            // path is null or its options can't be read, the picker keeps its defaults: ratio
            // selector shown and isSampleRatioWithoutCrop false.
            withContext(Dispatchers.IO) {
                uploadPhotoPathRight?.let {
                    val bitmapOption = BitmapUtils.getBitmapOption(it)
                    // Output format ให้ตามรูปขวา
                    bitmapOption?.let { options ->
                        cropStyles = listOf(options.outWidth.toFloat() to options.outHeight.toFloat())
                        isShowRatioCropSelect = false
                        isSampleRatioWithoutCrop = true
                    }
                }
            }

            val pictureSelectOptions = PictureSelectOptions(
                isShowRatioCropSelect = isShowRatioCropSelect,
                isSampleRatioWithoutCrop = isSampleRatioWithoutCrop
            )

            val context = outerContext
            // Throws if outerContext is not a BaseActivity, which the replace path does not check.
            val commonMediaUploadHelper = CommonMediaUploadHelper(
                context as BaseActivity,
                UploadTrackData("tomoviee_video_to_video"),
                false,
                delegate = IntangibleVideoUploadDelegate(),
                onStartUpload = { _, _, _, _ ->
                    onStartUpload?.invoke()
                    if (isFirstUpload) {
                        // A first upload swaps the empty area for the loading container. Later
                        // uploads hide only the preview and let bottomButtonsShow settle the rest.
                        showFirstTimeLoading()
                    } else {
                        binding.ivImageUploadLeftPreview.invisible()
                        bottomButtonsShow()
                    }
                },
                onUploadResult = {
                    if (it.isSuccessful) {
                        it.fileId
                        // The fileId, not the local path, becomes the stored left path; the local
                        // file is used only for the immediate preview.
                        uploadPhotoPathLeft = it.fileId
                        leftUploadCallBack?.invoke(
                            it.uploadFilePath,
                            it.fileId,
                            it.assetId?.toString()
                        )
                        setUploadLeftPreview(localPath = it.uploadFilePath)
                    } else if (it.isNonCompliance) {
                        // Both failure branches clear the left path and call onError. The
                        // non-compliant case also shows the sensitive-file toast first.
                        showToast(R.string.intangible_file_sensitive)
                        resetForUploadError(UploadErrorType.UPLOAD_ERROR_LEFT)
                        onError?.invoke()
                    } else {
                        onError?.invoke()
                        resetForUploadError(UploadErrorType.UPLOAD_ERROR_LEFT)
                    }
                }
            )
            commonMediaUploadHelper.uploadMedia(
                0,
                options = pictureSelectOptions
            )

            // The close button is rebound on every upload, so it cancels only the most recent
            // helper's upload before restoring visibility from the stored paths.
            binding.ivClose.onLightClickListener {
                commonMediaUploadHelper.cancel()
                bottomButtonsShow()
            }

        }
    }

    /**
     * Shows a center-cropped copy, blurred with radius 12dp and sampling 3 and rounded to 4dp,
     * behind the preview. An empty url hides the view even when localPath is given; otherwise
     * localPath is loaded in place of the cloud URL of url.
     */
    private fun setBackgroundMaskBlur(img: ImageView, url: String? = null, localPath: String? = null) {
        if (url.isNullOrEmpty()) {
            img.gone()
            return
        }
        val requestOptions = RequestOptions()
            .transform(
                CenterCrop(),
                BlurTransformation2(12.dp, 3),
                RoundedCorners(4.dp)
            )
        img.visible()
        Glide.with(context)
            .load(localPath ?: CloudStorageUrl(url, false))
            .apply(requestOptions)
            .into(img)
    }

    /**
     * The preview loads localPath if given, else the cloud URL of the stored left path. The
     * loading container stays until the block posted 1000 ms later runs.
     */
    private fun setUploadLeftPreview(localPath: String? = null) {
        Glide.with(context)
            .load(localPath ?: CloudStorageUrl(uploadPhotoPathLeft, false))
            .into(binding.ivImageUploadLeftPreview)

        setBackgroundMaskBlur(binding.ivImageUploadLeftBg, uploadPhotoPathLeft, localPath)

        postDelayed(
            {
                // runCatching discards any exception thrown while the delayed block updates the
                // views.
                runCatching {
                    with(binding) {
                        imageUploadLoadingContainer.gone()
                        ivImageUploadLeftPreview.visible()
                        llImageUploadLeftBottomButtons.visible()
                        // Only a non-empty left path ends the first-upload phase; after an error
                        // has cleared it, isFirstUpload keeps its value.
                        if (!uploadPhotoPathLeft.isNullOrEmpty()) {
                            if (isFirstUpload) {
                                binding.imageUploadLoadingContainer.gone()
                                bottomButtonsShow()
                            }
                            isFirstUpload = false
                        }
                    }
                }
            },
            1000
        )
    }

    private fun showFirstTimeLoading() {
        with(binding) {
            imageUploadLoadingContainer.visible()
            imageUploadDefaultContainer.invisible()
            vImageUploadUploadedContainer.gone()
        }
    }

    /**
     * Stores all four callbacks and calls bindEvent. Calling it again replaces every callback, and
     * omitted ones become null.
     */
    fun config(
        startUpload: (() -> Unit)? = null,
        leftUpload: ((photoPath: String?, ossUrl: String?, assetId: String?) -> Unit)? = null,
        onChange: ((photoPath: String?) -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        this.leftUploadCallBack = leftUpload
        this.onStartUpload = startUpload
        this.onChange = onChange
        this.onError = onError
        bindEvent()
    }


    /**
     * The uploaded container is forced visible first, and bottomButtonsShow may then override it.
     * Example: clearing the left path with no right path returns to the default container and
     * resets isFirstUpload.
     */
    fun resetForUploadError(type: UploadErrorType) {
        when (type) {
            UploadErrorType.UPLOAD_ERROR_LEFT -> uploadPhotoPathLeft = null
            UploadErrorType.UPLOAD_ERROR_RIGHT -> uploadPhotoPathRight = null
            UploadErrorType.UPLOAD_ERROR_BOTH -> {
                uploadPhotoPathLeft = null
                uploadPhotoPathRight = null
            }
        }
        with(binding) {
            with(imageUploadDefaultContainer) { invisible() }
            with(imageUploadLoadingContainer) { invisible() }
            with(vImageUploadUploadedContainer) { visible() }
        }
        bottomButtonsShow()
    }

    /**
     * Restores a finished upload from a stored video path and an optional cover. The delayed block
     * in setUploadLeftPreview later sets isFirstUpload false when videoPath is non-empty, so the
     * next upload replaces the video in place.
     */
    fun setUploadedState(videoPath: String, videoCoverUrl: String? = null) {
        uploadPhotoPathLeft = videoPath
        videoCoverUrl.let {
            Glide.with(context)
                .load(it)
                .into(binding.ivImageUploadLeftPreview)
        }
        // With a cover, the blur call passes no url and hides the background. Without one, the
        // cloud URL of videoPath feeds both the preview and the blur.
        videoCoverUrl?.let {
            setBackgroundMaskBlur(binding.ivImageUploadLeftBg, localPath = it)
            Glide.with(context)
                .load(it)
                .into(binding.ivImageUploadLeftPreview)
        } ?: run {
            Glide.with(context)
                .load(CloudStorageUrl(videoPath, false))
                .into(binding.ivImageUploadLeftPreview)
            setBackgroundMaskBlur(binding.ivImageUploadLeftBg, url = videoPath)
        }

        binding.ivImageUploadLeftPreview.visible()
        binding.llImageUploadLeftBottomButtons.visible()
        // This runs last, so its load into the preview replaces the earlier ones. With no cover it
        // loads the stored video id through the cloud storage URL. It also re-shows the blurred
        // background hidden at the call above when videoPath is non-empty.
        setUploadLeftPreview(videoCoverUrl)

        bottomButtonsShow()
    }

    /**
     * Replaces the context that uploads use; with null, the empty-area taps do nothing.
     */
    fun updateContext(context: Context?) {
        this.outerContext = context
    }

}
