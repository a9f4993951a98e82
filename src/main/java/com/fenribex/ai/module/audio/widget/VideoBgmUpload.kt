/*
 * A ConstraintLayout widget that lets a logged-in user pick media, upload it as a video
 * soundtrack, and then shows a preview with a blurred background. Clicks go through forwardLogin
 * and then leftUploadPhoto, which drives CommonMediaUploadHelper. The helper's callbacks write
 * uploadPhotoPathLeft, and bottomButtonsShow reads that field to choose which of the default,
 * loading or uploaded containers is visible. Host code sets its listeners through config, can
 * restore an earlier upload with setUploadedState, and fades the controls with applyFadeEffect.
 */
package com.fenribex.ai.module.audio.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.audio.databinding.LayoutVideoUploadBinding
import com.fenribex.ai.module.audio.track.AudioTrackManager
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.UploadResult
import com.fenribex.ai.module.common.upload.delegate.VideoAudioUploadDelegate
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import kotlinx.coroutines.MainScope
import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransformation2

/**
 * JvmOverloads generates the one-, two- and three-argument View constructors, so the widget can be
 * built from XML or from code.
 */
class VideoBgmUpload @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing attachToParent true makes the inflated layout's views children of this
     * ConstraintLayout.
     */
    private val binding =
        LayoutVideoUploadBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the uploaded file id, or the cover or path given to setUploadedState. Null means
     * nothing is uploaded, and bottomButtonsShow branches on it.
     */
    private var uploadPhotoPathLeft: String? = null //上传图片路径
    private var leftUploadCallBack: ((String, String) -> Unit)? = null
    private var onError: (() -> Unit)? = null
    private var onStartUpload: (() -> Unit)? = null
    private var onChange: ((String?) -> Unit)? = null

    /**
     * Every call replaces all four callbacks, so any argument left out resets that callback to
     * null.
     */
    fun config(
        startUpload: (() -> Unit)? = null,
        leftUpload: ((String, String) -> Unit)? = null,
        onChange: ((String?) -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        leftUploadCallBack = leftUpload
        onStartUpload = startUpload
        this.onChange = onChange
        this.onError = onError
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Listeners are attached only here, and the framework calls onFinishInflate after XML
        // inflation, so a view built only through the constructor has no click handling.
        bindEvent()
    }

    private fun bindEvent() {
        binding.run {
            // The default area and the icon open the picker only after forwardLogin, and only when
            // the context is a BaseActivity; otherwise the click does nothing.
            imageUploadDefaultContainer.onLightClickListener {
                (context as? BaseActivity)?.let { forwardLogin(it, LoginEntrance.AUDIO_GENERATE_UPLOAD_CLICKED) { leftUploadPhoto() } }
            }
            ivImageUploadIcon.onLightClickListener {
                (context as? BaseActivity)?.let { forwardLogin(it, LoginEntrance.AUDIO_GENERATE_UPLOAD_CLICKED) { leftUploadPhoto() } }
            }
            ivDeleteBtn.onLightClickListener{
                deleteBtnHandle()
            }
            // The replace button goes straight to handleLeftUpload, without the login gate the
            // other entry points use.
            ivReplaceBtn.setOnClickListener { handleLeftUpload() }
        }
    }



    /**
     * Records the click, then starts the upload in a new MainScope coroutine. onStartUpload
     * switches to the loading container. A success stores fileId and shows the preview. A
     * non-compliance result shows a toast first, and every other failure resets to the default
     * state.
     */
    private fun leftUploadPhoto() {
        AudioTrackManager.trackFileClickUpload(null, "video_soundtrack")
        MainScope().launchSafely {
            var helper: CommonMediaUploadHelper? = null
            CommonMediaUploadHelper(
                activity = context as BaseActivity,
                trackData = UploadTrackData("video_soundtrack"),
                showLoading = false,
                delegate = VideoAudioUploadDelegate(),
                onStartUpload = { _, _, _, _ ->
                    onStartUpload?.invoke()
                    showFirstTimeLoading()
                },
                onUploadResult = { uploadResult: UploadResult ->
                    if (uploadResult.isSuccessful) {
                        uploadResult.fileId
                        uploadResult.uploadFilePath
                        uploadPhotoPathLeft = uploadResult.fileId
                        // orEmpty makes the callback receive an empty string instead of null when
                        // the result has no fileId.
                        leftUploadCallBack?.invoke(uploadResult.uploadFilePath, uploadResult.fileId.orEmpty())
                        // setUploadLeftPreview acts only when uploadPhotoPathLeft is non-empty, so
                        // the preview and the container switch depend on fileId being present.
                        setUploadLeftPreview(
                            uploadResult.uploadFilePath
                        )
                    } else if (uploadResult.isNonCompliance) {
                        showToast(R.string.video_sensitive_content_error)
                        resetForUploadError()
                        onError?.invoke()
                    } else {
                        onError?.invoke()
                        resetForUploadError()
                    }
                },
            ).apply {
                helper = this
            }.uploadMedia(
                mediaType = 2,
                options = PictureSelectOptions(
                    supportMultiMediasFormat = true,
                    showSelectedGallery = true,
                    onlyCameraDCIM = false
                )
            )
            // This is registered on each upload attempt and replaces the earlier listener. Close
            // cancels the captured helper and restores the containers from the current
            // uploadPhotoPathLeft.
            binding.ivClose.onLightClickListener {
                helper?.cancel()
                bottomButtonsShow()
            }
        }
    }


    private fun resetForUploadError() {
        uploadPhotoPathLeft = null
        bottomButtonsShow()
    }

    private fun handleLeftUpload() {
        leftUploadPhoto()
        // The upload reports back through callbacks, so onChange here receives the value held
        // before the new upload's result arrives.
        onChange?.invoke(uploadPhotoPathLeft)
    }

    private fun deleteBtnHandle() {
        uploadPhotoPathLeft = null
        bottomButtonsShow()
        onChange?.invoke(uploadPhotoPathLeft)
    }




    /**
     * The loading container is hidden in both branches, so leaving the loading state always goes
     * through this method.
     */
    private fun bottomButtonsShow() {
        if (uploadPhotoPathLeft == null) {
            binding.imageUploadDefaultContainer.isVisible = true
            binding.imageUploadLoadingContainer.isVisible = false
            binding.vImageUploadUploadedContainer.isVisible = false
        } else {
            binding.imageUploadDefaultContainer.isVisible = false
            binding.imageUploadLoadingContainer.isVisible = false
            binding.vImageUploadUploadedContainer.isVisible = true
        }
    }







    /**
     * localPath is Any so Glide can load either a path string or a CloudStorageUrl model. Portrait
     * images get 10dp corners, and landscape or square ones get none. For example, a 1080x1920
     * drawable is taller than it is wide, so it gets 10dp corners.
     */
    private fun setUploadLeftPreview(localPath: Any? = null) {
        if(uploadPhotoPathLeft?.isNotEmpty() == true){
            Glide.with(context).load(localPath).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (resource.intrinsicHeight > resource.intrinsicWidth) {
                        binding.ivImageUploadLeftPreview.corners(10.getDpf())
                    } else {
                        binding.ivImageUploadLeftPreview.corners(0.getDpf())
                    }
                    binding.ivImageUploadLeftPreview.setImageDrawable(resource)

                }
                //当资源不再被使用时，调用该方法。可以在该方法中清理资源。
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
            // The blurred background loads in parallel with the foreground preview and uses the
            // same source.
            setBackgroundMaskBlur(binding.ivImageUploadLeftBg, localPath)

            bottomButtonsShow()
        }
    }


    private fun showFirstTimeLoading() {
        binding.imageUploadLoadingContainer.isVisible = true
        binding.imageUploadDefaultContainer.isVisible = false
        binding.vImageUploadUploadedContainer.isVisible = false
    }


    /**
     * Alpha is 1 below 0.2, falls linearly to 0 at 0.95, and above 0.95 the views are hidden
     * instead. For example, progress 0.575 gives 1 - 0.375/0.75 = 0.5. Exactly 0.95 gives alpha 0
     * while the views stay visible, so the two ranges meet without a jump.
     */
    fun applyFadeEffect(progress: Float) {
        val alpha = when {
            progress < 0.2f -> 1f
            progress > 0.95f -> 0f
            else -> 1f - (progress - 0.2f) / 0.75f
        }

        listOf(
            binding.ivReplaceBtn,
            binding.ivDeleteBtn,
            binding.tvImageUploadTitle,
            binding.tvImageUploadText,
            binding.tvUploading,
            binding.ivClose,
        ).forEach {
            if (progress > 0.95f){
                it.isVisible = false
            }else{
                it.isVisible = true
                it.alpha = alpha
            }
        }
    }

    //模糊背景
    private fun setBackgroundMaskBlur(imageView: ImageView, localPath: Any? = null) {
        // The image is center-cropped, blurred with radius 25, and then given 16dp rounded
        // corners, in that order, so the rounding applies to the already blurred image.
        val requestOptions = RequestOptions().transform(
            CenterCrop(),
            BlurTransformation2(25),
            RoundedCorners(16.getDp())
        )
        imageView.isVisible = true
        Glide.with(context)
            .load(localPath)
            .apply(requestOptions)
            .into(imageView)
    }

    /**
     * A non-empty cover URL wins, and the preview loads it directly. Otherwise videoPath is stored
     * and loaded through CloudStorageUrl. If both are null or empty, the field becomes null and
     * the preview is skipped.
     */
    fun setUploadedState(videoPath: String? = null, videoCoverUrl: String? = null) {
        if(videoCoverUrl.isNullOrEmpty()){
            uploadPhotoPathLeft = videoPath
        }else{
            uploadPhotoPathLeft = videoCoverUrl
        }

        setUploadLeftPreview(if(videoCoverUrl.isNullOrEmpty())  CloudStorageUrl(videoPath, false) else videoCoverUrl)
        // This call is what shows the default container when the preview step was skipped.
        bottomButtonsShow()
    }


}
