/*
 * A ConstraintLayout widget that lets the user pick and upload one video, then shows it as a
 * preview over a blurred, rounded copy, with delete and replace buttons. Taps on the empty-state
 * views pass through forwardLogin before leftUploadPhoto builds a CommonMediaUploadHelper, whose
 * start and result callbacks set uploadPhotoPathLeft and switch between the default, loading and
 * success containers. uploadPhotoPathLeft is the shared state: bottomButtonsShow and
 * setUploadLeftPreview read it to decide what to show, so it must be set before either runs. Host
 * code registers listeners through config, can restore an earlier upload with setUploadedState,
 * and fades text and buttons with applyFadeEffect.
 */
package com.fenribex.ai.module.create.video.widget.upload

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.VideoExtendUploadDelegate
import com.fenribex.ai.module.create.video.databinding.VideoUploadBinding
import com.fenribex.ai.module.create.video.track.VideoTrackManager
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import kotlinx.coroutines.MainScope

class VideoUpload @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * ConstraintLayout.
     */
    private val binding = VideoUploadBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each of these four listeners is set only through config and called with a safe call, so it
     * does nothing until registered.
     */
    private var onStartUpload: (() -> Unit)? = null
    private var leftUploadCallBack: ((String?, String?) -> Unit)? = null
    private var onChange: ((String?) -> Unit)? = null
    private var onError: (() -> Unit)? = null

    /**
     * Holds the uploaded file id, or the cover URL or path given to setUploadedState; null means
     * nothing is uploaded and selects the default state in bottomButtonsShow.
     */
    private var uploadPhotoPathLeft: String? = null


    /**
     * Android calls onFinishInflate after XML inflation, so a VideoUpload built directly in code
     * gets no click handling.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        bindEvent()
    }

    /**
     * Both empty-state views require login before picking, while the replace button and preview
     * tap start picking without forwardLogin.
     */
    private fun bindEvent() {
        binding.apply {
            imageUploadDefaultContainer.onLightClickListener {
                (this@VideoUpload.context as? BaseActivity)?.apply {
                    forwardLogin(this, LoginEntrance.VIDEO_CONTINUE_UPLOAD_CLICKED) {
                        leftUploadPhoto()
                    }
                }
            }

            ivImageUploadIcon.onLightClickListener {
                (this@VideoUpload.context as? BaseActivity)?.apply {
                    forwardLogin(this, LoginEntrance.VIDEO_CONTINUE_UPLOAD_CLICKED) {
                        leftUploadPhoto()
                    }
                }
            }

            deleteBtnText.onLightClickListener {
                deleteBtnHandle()
            }

            replaceBtnText.onLightClickListener {
                handleLeftUpload()
            }

            ivImageUploadLeftPreview.onLightClickListener {
                handleLeftUpload()
            }
        }
    }

    /**
     * The cover URL wins over the video path, for example ("a.mp4", null) stores "a.mp4" and
     * previews CloudStorageUrl("a.mp4", false); with both null, the path is null and
     * setUploadLeftPreview returns early, but the preview and buttons are still made visible.
     */
    fun setUploadedState(videoPath: String? = null, videoCoverUrl: String? = null) {
        uploadPhotoPathLeft = videoCoverUrl ?: videoPath
        
        binding.apply {
            ivImageUploadLeftPreview.visibility = View.VISIBLE
            llImageUploadLeftBottomButtons.visibility = View.VISIBLE

            setUploadLeftPreview(
                videoCoverUrl ?: CloudStorageUrl(uploadPhotoPathLeft, false)
            )
            
            bottomButtonsShow()
        }
    }

    /**
     * Clearing the path first makes bottomButtonsShow pick the default state, and onChange then
     * receives null.
     */
    private fun deleteBtnHandle() {
        binding.apply {
            uploadPhotoPathLeft = null

            uploadSuccessContainer.visibility = View.GONE
            bottomButtonsShow()

            onChange?.invoke(uploadPhotoPathLeft)
        }
    }

    /**
     * onChange gets uploadPhotoPathLeft as it stands once leftUploadPhoto returns; the new
     * upload's result arrives separately through onUploadResult.
     */
    private fun handleLeftUpload() {
        leftUploadPhoto()

        onChange?.invoke(uploadPhotoPathLeft)
    }

    //上传左边的图
    private fun leftUploadPhoto() {
        VideoTrackManager.trackFileClickUpload(functionName = "video_to_video")
        // Each call creates its own MainScope.
        MainScope().launchSafely {
            val config = PictureSelectOptions()

            // The context is cast to BaseActivity without a safe cast; the start callback nulls
            // the path, notifies the host and shows the loading container.
            val helper = CommonMediaUploadHelper(
                context as BaseActivity,
                UploadTrackData("video_to_video"),
                false,
                VideoExtendUploadDelegate(),
                onStartUpload = { _, _, _, _ ->
                    uploadPhotoPathLeft = null
                    onStartUpload?.invoke()
                    showFirstTimeLoading()
                }, onUploadResult = {
                    if (it.isSuccessful == true) {
                        // fileId becomes the state, so setUploadLeftPreview continues only when
                        // fileId is non-empty.
                        uploadPhotoPathLeft = it.fileId
                        // An empty uploadFilePath is passed as null, so the host receives (local
                        // path or null, file id).
                        leftUploadCallBack?.invoke(it.uploadFilePath.ifNullOrEmpty { null }, it.fileId)
                        // The preview uses the local upload path when present and otherwise falls
                        // back to the cloud URL built from fileId.
                        setUploadLeftPreview(
                            it.uploadFilePath.ifNullOrEmpty { null } ?: CloudStorageUrl(it.fileId, false)
                        )
                    } else {
                        // Only non-compliant content shows a toast; both branches reset and call
                        // onError, differing only in order.
                        if (it.isNonCompliance) {
                            showToast(R.string.video_sensitive_content_error)

                            resetForUploadError()
                            onError?.invoke()
                        } else {
                            onError?.invoke()
                            resetForUploadError()
                        }
                    }
                })

            helper.uploadMedia(
                2,
                options = config
            )
            // Rebound on every upload so the close button cancels the newest helper; it does not
            // clear the path, so the state shown depends on whether onStartUpload already set it
            // to null.
            binding.ivClose.onLightClickListener {
                helper.cancel()
                bottomButtonsShow()
                onError?.invoke()
            }
        }
    }

    /**
     * 在上传错误时重置状态
     */
    private fun resetForUploadError() {
        // The path is cleared before bottomButtonsShow so that the default container is shown.
        uploadPhotoPathLeft = null
        bottomButtonsShow()
    }

    /**
     * Loading is always hidden here; an empty string counts as uploaded, although
     * setUploadLeftPreview treats it as nothing.
     */
    private fun bottomButtonsShow() {
        binding.apply {
            if (uploadPhotoPathLeft != null) {
                imageUploadDefaultContainer.visibility = View.INVISIBLE
                imageUploadLoadingContainer.visibility = View.INVISIBLE
                uploadSuccessContainer.visibility = View.VISIBLE
            } else {
                imageUploadDefaultContainer.visibility = View.VISIBLE
                imageUploadLoadingContainer.visibility = View.INVISIBLE
                uploadSuccessContainer.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Every call replaces all four listeners, and any omitted argument resets its listener to
     * null.
     */
    fun config(
        startUpload: (() -> Unit)? = null,
        leftUpload: ((String?, String?) -> Unit)? = null,
        onChange: ((String?) -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        this.leftUploadCallBack = leftUpload
        this.onStartUpload = startUpload
        this.onChange = onChange
        this.onError = onError
    }
    /**
     * localPath is any Glide model, such as a string path or a CloudStorageUrl; nothing is loaded
     * when no path is stored.
     */
    private fun setUploadLeftPreview(localPath: Any? = null) {
        if (uploadPhotoPathLeft.isNullOrEmpty()) return

        binding.apply {
            // Shows the success container first, then the loading container is forced to GONE.
            bottomButtonsShow()

            //隐藏加载中
            imageUploadLoadingContainer.visibility = View.GONE
            llImageUploadLeftBottomButtons.visibility = View.VISIBLE

            // Converted with dpf for view clipping, while the blur's RoundedCorners(10) is in
            // pixels.
            val rounded = 10
            // 加载左边的预览图片
            Glide.with(context)
                .load(localPath)
                .into(ivImageUploadLeftPreview)

            //设置蒙层背景
            setBackgroundMaskBlur(ivImageUploadLeftBg, uploadPhotoPathLeft, localPath)

            ivImageUploadLeftBg.corners(rounded.dpf)
            ivImageUploadLeftPreview.corners(rounded.dpf)
        }
    }

    private fun showFirstTimeLoading() {
        binding.apply {
            imageUploadLoadingContainer.visibility = View.VISIBLE
            imageUploadDefaultContainer.visibility = View.INVISIBLE
            uploadSuccessContainer.visibility = View.GONE
        }
    }

    /**
     * imagePath only decides visibility; the picture itself is loaded from localPath.
     */
    private fun setBackgroundMaskBlur(
        imageView: ImageView,
        imagePath: String? = null,
        localPath: Any? = null
    ) {
        // 根据是否有图片设置蒙层可见性
        if (imagePath.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }

        // Transforms run in order: crop to fill, blur with radius 25, then round the corners by 10
        // px.
        val options = RequestOptions()
            .transform(
                CenterCrop(),  // 裁剪到填充目标区域
                jp.wasabeef.glide.transformations.BlurTransformation(25),
                RoundedCorners(10)
            )
        imageView.visibility = View.VISIBLE
        // 加载模糊背景
        Glide.with(context)
            .load(localPath)
            .apply(options)
            .into(imageView)
    }

    /**
     * 应用渐变效果，在滑动过程中动态调整各元素的透明度
     *
     * 透明度变化机制：
     * - 从 0.2f 开始透明度开始下降，到 0.8f 时完全透明
     * - 0.2f 之前保持 1.0f 不变
     * - 公式：1.0f - ((progress - 0.2f) / 0.6f)
     * - 达到 0.8f 时各元素完全隐藏
     *
     * @param progress 滑动进度 (0.0f 到 1.0f)
     */
    fun applyFadeEffect(progress: Float, videoFilled: Boolean = false) {
        // 计算透明度：0.2f 后开始下降，0.8f 时完全透明
        val elementAlpha = when {
            // Exactly 0.2 falls through to the formula and still yields 1.0.
            progress < 0.2f -> 1.0f
            progress > 0.8f -> 0.0f  // 0.8f 时完全透明（隐藏状态）
            else -> {
                // 计算消失进度（0.2f 到 0.8f 之间）
                val disappearProgress = (progress - 0.2f) / 0.6f
                // For example, 0.5 gives (0.5 - 0.2) / 0.6 = 0.5, so alpha is 0.5; exactly 0.8
                // gives 0.0 but stays VISIBLE.
                1.0f - disappearProgress  // 从 1.0f 到 0.0f
            }
        }

        // 直接设置透明度
        binding.apply {
            // 要处理透明度变化的元素
            val views = listOf(
                llImageUploadLeftBottomButtons,
                tvImageUploadTitle,
                tvImageUploadText,
                tvUploading,
                ivClose
            )

            // Above 0.8 the views become GONE; otherwise they are forced VISIBLE, which makes
            // tvUploading and ivClose visible even when no upload is running.
            views.forEach { view ->
                if (progress > 0.8f) {
                    view.visibility = View.GONE
                    view.alpha = 0.0f  // 确保 alpha 也设置为 0
                } else {
                    view.visibility = View.VISIBLE
                    view.alpha = elementAlpha
                }
            }
        }
    }
}
