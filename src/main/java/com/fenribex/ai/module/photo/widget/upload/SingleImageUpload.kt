/*
 * A ConstraintLayout widget that lets the user pick one image, upload it through
 * CommonMediaUploadHelper and show it as a preview, moving between a default state (icon and
 * text), a loading state and an uploaded state. Taps pass through handleUploadClick, which is
 * blocked while isImageUploading is set. uploadPhoto builds a helper whose callbacks change
 * isImageUploading and the two path fields, then redraw the views and call the host callbacks
 * stored by config. updateViewState picks the visible containers from uploadPhotoPath, and
 * isCollapsedState, taken from the current height, sets icon size, text and button visibility.
 * collapseWithAnimation and expandWithAnimation animate the height between collapsedHeight and
 * originalHeight, or just hide and show the view on short screens, and several steps retry with
 * post until the view has been measured.
 */
package com.fenribex.ai.module.photo.widget.upload

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.fenribex.ai.module.photo.databinding.SingleImageUploadBinding
import com.fenribex.ai.module.photo.track.PhotoTrackManager
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp

class SingleImageUpload @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot = true, so the layout's views become direct children of this
     * ConstraintLayout and are reached only through binding.
     */
    private val binding: SingleImageUploadBinding =
        SingleImageUploadBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the running height animation so each collapse or expand can cancel the previous one
     * before starting its own.
     */
    private var sizeAnimator: ValueAnimator? = null
    /**
     * A new helper is created on every uploadPhoto call; it is kept so the cancel buttons and
     * cancelUploadingTask can stop the upload in flight.
     */
    private var commonMediaUploadHelper: CommonMediaUploadHelper? = null
    /**
     * Set in the helper's onStartUpload and cleared on result, helper cancel, either cancel button
     * or cancelUploadingTask; while true, handleUploadClick drops taps and the loading visuals are
     * used.
     */
    private var isImageUploading = false

    /**
     * File id of the shown image, from a successful upload or from setUploadedState.
     * updateViewState checks only for null, while the other methods treat an empty string like
     * null.
     */
    private var uploadPhotoPath: String? = null
    /**
     * Local file of the last successful upload; updatePreview loads it in preference to the cloud
     * URL, and setUploadedState clears it so the remote id is used.
     */
    private var uploadPhotoLocalPath: String? = null

    /**
     * Passed to CloudStorageUrl when the preview is loaded from the file id.
     */
    private var shareId: String? = null

    /**
     * The four callbacks are set through config. onChange is invoked only by the delete button,
     * and then always with null.
     */
    private var onStartUpload: (() -> Unit)? = null
    private var onUploadSuccess: ((uploadPhotoId: String) -> Unit)? = null
    private var onChange: ((uploadPhotoId: String?) -> Unit)? = null
    private var onCancelOrError: (() -> Unit)? = null

    // 展开高度，用于恢复和动画
    private val originalHeight = getDp(245)
    /**
     * A height up to collapsedHeight + 10 px counts as collapsed in resetLayoutParams and
     * refreshDefaultStateByCurrentHeight, so a few pixels of layout rounding do not flip the
     * state.
     */
    private val collapsedHeight = getDp(106)  // 收起高度

    /**
     * Read by applyImageButtonVisibility and the loading indicator; set by the animations,
     * resetLayoutParams and refreshDefaultStateByCurrentHeight.
     */
    private var isCollapsedState = false

    /**
     * Lazy, so the display metrics are read once, on the first collapse or expand.
     */
    private val shouldHideWhenCollapsed: Boolean by lazy { isCompactHeightScreen() }

    /**
     * Sizing rules for the upload icon and loading indicator: collapsed size is container height
     * times ratio clamped to min..max; defaultSizePx is the expanded size.
     */
    data class IconScaleConfig(
        val ratio: Float,
        val minSizePx: Int,
        val maxSizePx: Int,
        val defaultSizePx: Int
    )

    /**
     * Because minSizePx equals maxSizePx, calculateCollapsedIconSize returns getDp(32) for every
     * height; only the expanded default differs.
     */
    private val iconScaleConfig = IconScaleConfig(
        ratio = 1f,
        minSizePx = getDp(32),
        maxSizePx = getDp(32),
        defaultSizePx = getDp(40)
    )

    private companion object {
        /**
         * Compared with the screen height in dp (pixels divided by density) in
         * isCompactHeightScreen.
         */
        private const val SMALL_SCREEN_HEIGHT_THRESHOLD_DP = 320f
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindEvent()
    }

    /**
     * The default container and icon go through forwardLogin before picking a photo; replace and
     * preview taps call uploadPhoto directly.
     */
    private fun bindEvent() {
        // 默认状态点击
        binding.singleImageUploadDefaultContainer.onLightClickListener {
            handleUploadClick {
                forwardLogin((context as BaseActivity), LoginEntrance.IMAGE_GENERATE_UPLOAD_CLICKED) { uploadPhoto() }
            }
        }
        binding.ivSingleImageUploadIcon.onLightClickListener {
            handleUploadClick {
                forwardLogin((context as BaseActivity), LoginEntrance.IMAGE_GENERATE_UPLOAD_CLICKED) { uploadPhoto() }
            }
        }


        binding.ivSingleImageUploadReplaceButton.onLightClickListener {
            handleUploadClick { uploadPhoto() }
        }

        binding.ivSingleImageUploadPreview.onLightClickListener {
            handleUploadClick { uploadPhoto() }
        }

        // Clearing both paths before resetLayoutParams and updateViewState makes them draw the
        // default state; the height keeps its current collapsed or expanded size.
        binding.ivSingleImageUploadDeleteButton.onLightClickListener {
            uploadPhotoPath = null
            uploadPhotoLocalPath = null
            resetLayoutParams() // 移除图片时恢复高度
            updateViewState()
            onChange?.invoke(uploadPhotoPath)
        }

        // The flag is cleared before resetForUploadError so updateViewState draws the plain
        // default state and the next tap is accepted again.
        binding.ivSingleImageUploadCancel.onLightClickListener {
            isImageUploading = false // 重置上传状态
            commonMediaUploadHelper?.cancel()
            onCancelOrError?.invoke()
            resetForUploadError()
        }

        // Same steps as the other cancel button, for the cancel view inside the loading indicator.
        binding.ivSingleImageUploadLoadingCancel.onLightClickListener {
            isImageUploading = false // 重置上传状态
            commonMediaUploadHelper?.cancel()
            onCancelOrError?.invoke()
            resetForUploadError()
        }
    }

    /**
     * Replaces all four callbacks at once; an argument left out clears the earlier callback to
     * null.
     */
    fun config(
        startUpload: (() -> Unit)? = null,
        uploadSuccess: ((String) -> Unit)? = null,
        onChange: ((uploadPhotoId: String?) -> Unit)? = null,
        onCancelOrError: (() -> Unit)? = null,
    ) {
        onStartUpload = startUpload
        onUploadSuccess = uploadSuccess
        this.onChange = onChange
        this.onCancelOrError = onCancelOrError
    }

    /**
     * Shows an image that was uploaded earlier; the local path is reset so the preview comes from
     * the file id and shareId, and a null or empty path only redraws the default state.
     */
    fun setUploadedState(path: String?, shareIdStr: String? = null) {
        this.shareId = shareIdStr
        this.uploadPhotoPath = path
        this.uploadPhotoLocalPath = null
        updateViewState()
        if (!uploadPhotoPath.isNullOrEmpty()) {
            updatePreview()
        }
    }

    /**
     * Hides the overlay and brings back icon and text, then updateViewState recomputes everything
     * from the current flags; callers clear isImageUploading first.
     */
    private fun resetForUploadError() {
        binding.singleImageUploadLoadingAnimatedLayout.visibility = GONE

        binding.ivSingleImageUploadIcon.visibility = VISIBLE

        // 显示原有文字
        binding.tvSingleImageUploadText.visibility = VISIBLE

        updateViewState()
    }

    /**
     * 处理上传点击事件，防重复点击
     */
    private fun handleUploadClick(action: () -> Unit) {
        if (!isImageUploading) {
            action.invoke()
        }
    }

    /**
     * Re-applies a fixed height, keeping the collapsed or expanded choice implied by the current
     * height; width 0 is match-constraint in ConstraintLayout. Example: with collapsedHeight 300
     * px, a height of 305 stays collapsed and 311 snaps to originalHeight.
     */
    private fun resetLayoutParams() {
        val layoutParams = this.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val currentHeight = this.height
        val isCollapsed = currentHeight <= collapsedHeight + 10
        layoutParams.width = 0
        layoutParams.height = if (isCollapsed) collapsedHeight else originalHeight
        this.layoutParams = layoutParams
        updateDefaultStateAppearance(isCollapsed)
        isCollapsedState = isCollapsed
    }

    /**
     * 根据图片比例调整预览容器大小，使其完整显示图片内容
     */
    private fun scaleImageViewToFit(imageView: ImageView, imageWidth: Int, imageHeight: Int) {
        val container = binding.singleImageUploadUploadedContainer
        val containerWidth = container.width
        val containerHeight = container.height

        if (containerWidth <= 0 || containerHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            container.post {
                scaleImageViewToFit(imageView, imageWidth, imageHeight)
            }
            return
        }

        // 计算图片比例
        val imageAspectRatio = imageWidth.toFloat() / imageHeight.toFloat()
        // Example: container 600x300 (ratio 2) and image 400x400 (ratio 1) fit by height to
        // 300x300; a 1600x400 image (ratio 4) fits by width to 600x150.
        val containerAspectRatio = containerWidth.toFloat() / containerHeight.toFloat()

        val targetWidth: Int
        val targetHeight: Int

        // 根据图片比例调整容器尺寸，使图片完整显示
        if (imageAspectRatio > containerAspectRatio) {
            // 图片更宽，按宽度适配
            targetWidth = containerWidth
            targetHeight = (containerWidth / imageAspectRatio).toInt()
        } else {
            // 图片更高，按高度适配
            targetHeight = containerHeight
            targetWidth = (containerHeight * imageAspectRatio).toInt()
        }

        if (targetWidth > 0 && targetHeight > 0) {
            // 更新预览容器的大小
            val previewContainer = binding.singleImageUploadPreviewContainer
            val layoutParams = previewContainer.layoutParams as? ConstraintLayout.LayoutParams
            // Params are written only when the size changes, which avoids extra layout passes on
            // repeated loads.
            if (layoutParams != null && (layoutParams.width != targetWidth || layoutParams.height != targetHeight)) {
                layoutParams.width = targetWidth
                layoutParams.height = targetHeight
                // 确保容器居中
                layoutParams.horizontalBias = 0.5f
                layoutParams.verticalBias = 0.5f
                previewContainer.layoutParams = layoutParams
                previewContainer.requestLayout()
            }

            // 设置 ImageView 的 scaleType 为 FIT_CENTER，确保图片完整显示
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Example: 960 px tall at density 3 is 320 dp, which is within the threshold, so collapse
     * hides the widget instead of animating it.
     */
    private fun isCompactHeightScreen(): Boolean {
        val metrics = resources.displayMetrics
        val heightDp = metrics.heightPixels / metrics.density
        return heightDp <= SMALL_SCREEN_HEIGHT_THRESHOLD_DP
    }

    /**
     * Posted from every animation frame with the animated height. With an image it hides the
     * buttons while collapsing and refits the preview container to width by height. Without one it
     * sets text and icon or loading-indicator size; while animating, the icon is left to the
     * animator.
     */
    private fun notifySizeChanged(
        width: Int,
        height: Int,
        forceCollapsedIconSize: Boolean = false,
        isAnimating: Boolean = false
    ) {
        when {
            !uploadPhotoPath.isNullOrEmpty() -> {
                binding.ivSingleImageUploadReplaceButton.visibility =
                    if (forceCollapsedIconSize) View.GONE else View.VISIBLE
                binding.ivSingleImageUploadDeleteButton.visibility =
                    if (forceCollapsedIconSize) View.GONE else View.VISIBLE

                val previewContainer = binding.singleImageUploadPreviewContainer
                val uploadImageView = binding.ivSingleImageUploadPreview

                val currentDrawable = uploadImageView.drawable
                if (currentDrawable != null) {
                    val imageWidth = currentDrawable.intrinsicWidth
                    val imageHeight = currentDrawable.intrinsicHeight
                    if (imageWidth > 0 && imageHeight > 0) {
                        // 计算图片比例
                        val imageAspectRatio = imageWidth.toFloat() / imageHeight.toFloat()
                        // Same fit rule as scaleImageViewToFit, but using the size passed in
                        // rather than the measured container, so the preview follows the
                        // animation.
                        val containerAspectRatio = width.toFloat() / height.toFloat()

                        val targetWidth: Int
                        val targetHeight: Int

                        // 根据图片比例调整容器尺寸，使图片完整显示
                        if (imageAspectRatio > containerAspectRatio) {
                            // 图片更宽，按宽度适配
                            targetWidth = width
                            targetHeight = (width / imageAspectRatio).toInt()
                        } else {
                            // 图片更高，按高度适配
                            targetHeight = height
                            targetWidth = (height * imageAspectRatio).toInt()
                        }

                        val layoutParams =
                            previewContainer.layoutParams as? ConstraintLayout.LayoutParams
                        if (layoutParams != null) {
                            layoutParams.width = targetWidth
                            layoutParams.height = targetHeight
                            layoutParams.horizontalBias = 0.5f
                            layoutParams.verticalBias = 0.5f
                            previewContainer.layoutParams = layoutParams
                            previewContainer.requestLayout()
                        }
                    }
                }
            }

            else -> {
                binding.tvSingleImageUploadText.visibility =
                    if (isImageUploading || forceCollapsedIconSize) View.GONE else View.VISIBLE

                val targetIconSize = if (forceCollapsedIconSize) {
                    calculateCollapsedIconSize(height)
                } else {
                    iconScaleConfig.defaultSizePx
                }

                if (isImageUploading) {
                    updateLoadingIndicatorAppearance(height, forceCollapsedIconSize)
                } else if (!isAnimating) {
                    val iconLayoutParams = binding.ivSingleImageUploadIcon.layoutParams
                    iconLayoutParams.width = targetIconSize
                    iconLayoutParams.height = targetIconSize
                    binding.ivSingleImageUploadIcon.layoutParams = iconLayoutParams
                }
            }
        }
    }

    /**
     * Example: with ratio 1, a 300 px height gives 300, which is then clamped into
     * minSizePx..maxSizePx.
     */
    private fun calculateCollapsedIconSize(containerHeight: Int): Int {
        return (containerHeight * iconScaleConfig.ratio).toInt()
            .coerceIn(iconScaleConfig.minSizePx, iconScaleConfig.maxSizePx)
    }

    /**
     * Android's Animator.cancel also calls onAnimationEnd, so this action runs both when an
     * animation completes and when a newer one cancels it.
     */
    private fun ValueAnimator.doOnEnd(action: () -> Unit) {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                action()
            }
        })
    }

    /**
     * Does nothing when an image is shown. While uploading it hides icon and text and sizes the
     * loading indicator from this view's height; otherwise it sets icon size and text for the
     * given state.
     */
    private fun updateDefaultStateAppearance(collapsed: Boolean) {
        if (!uploadPhotoPath.isNullOrEmpty()) return
        if (isImageUploading) {
            // 上传中状态
            binding.ivSingleImageUploadIcon.visibility = View.INVISIBLE
            binding.tvSingleImageUploadText.visibility = View.GONE

            updateLoadingIndicatorAppearance(height, collapsed)
        } else {
            val iconSize = if (collapsed) {
                calculateCollapsedIconSize(collapsedHeight)
            } else {
                iconScaleConfig.defaultSizePx
            }
            val iconLayoutParams = binding.ivSingleImageUploadIcon.layoutParams
            iconLayoutParams.width = iconSize
            iconLayoutParams.height = iconSize
            binding.ivSingleImageUploadIcon.layoutParams = iconLayoutParams

            if (collapsed) {
                binding.tvSingleImageUploadText.visibility = View.GONE
                binding.tvSingleImageUploadText.alpha = 0f
            } else {
                binding.tvSingleImageUploadText.visibility = View.VISIBLE
                binding.tvSingleImageUploadText.alpha = 1f
            }
        }
    }

    /**
     * Acts only while uploading with no image. A height of 0 or less falls back to this view's
     * height, and if that is also 0 the call is posted and retried after layout.
     */
    private fun updateLoadingIndicatorAppearance(height: Int, collapsed: Boolean) {
        if (isImageUploading && uploadPhotoPath.isNullOrEmpty()) {
            var actualHeight = height
            if (actualHeight <= 0) {
                if (this.height <= 0) {
                    post { updateLoadingIndicatorAppearance(this.height, collapsed) }
                    return
                }
                actualHeight = this.height
            }

            // 缩放
            val targetSize = if (collapsed) {
                calculateCollapsedIconSize(actualHeight)
            } else iconScaleConfig.defaultSizePx
            val loadingLayoutParams = binding.ivSingleImageUploadLoading.layoutParams
            if (loadingLayoutParams.width != targetSize || loadingLayoutParams.height != targetSize) {
                loadingLayoutParams.width = targetSize
                loadingLayoutParams.height = targetSize
                binding.ivSingleImageUploadLoading.layoutParams = loadingLayoutParams
            }

            // Tips and the cancel view are shown only when expanded; the collapsed height leaves
            // room for the spinner alone.
            val shouldShowLabels = !collapsed
            binding.tvSingleImageUploadTips.visibility =
                if (shouldShowLabels) View.VISIBLE else View.GONE
            binding.ivSingleImageUploadCancel.visibility =
                if (shouldShowLabels) View.VISIBLE else View.GONE
        }
    }

    /**
     * Glide refuses to start a load for a destroyed Activity, hence the early return. The earlier
     * request is cleared first so a slow result cannot replace the new image.
     */
    private fun updatePreview() {
        val baseContext = context
        if (baseContext is Activity) {
            if (baseContext.isDestroyed) return
            if (baseContext.isFinishing) return
        }
        // 取消之前的加载任务
        Glide.with(context).clear(binding.ivSingleImageUploadPreview)

        if (uploadPhotoPath.isNullOrEmpty()) return
        // Shown until one of the listener callbacks below hides it.
        binding.singleImageUploadImageLoadingIndicator.visibility = View.VISIBLE

        // The local file path is used when present; otherwise a CloudStorageUrl built from the
        // file id and shareId.
        Glide.with(context)
            .load(
                uploadPhotoLocalPath ?: CloudStorageUrl(
                    fieldId = uploadPhotoPath,
                    false,
                    shareId = shareId
                )
            )
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.singleImageUploadImageLoadingIndicator.visibility = View.GONE
                    // Returning false lets Glide go on with its normal handling of the failed
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.singleImageUploadImageLoadingIndicator.visibility = View.GONE
                    scaleImageViewToFit(
                        binding.ivSingleImageUploadPreview,
                        resource.intrinsicWidth,
                        resource.intrinsicHeight
                    )
                    // Returning false lets Glide still place the drawable into the preview
                    // ImageView after the container has been resized.
                    return false
                }
            })
            .into(binding.ivSingleImageUploadPreview)
    }

    /**
     * A non-null path shows the uploaded container, with the animated overlay only while a
     * replacement upload runs. Otherwise it shows the default container with icon or spinner and
     * syncs the collapsed look to the current height.
     */
    private fun updateViewState() {
        if (uploadPhotoPath != null) {
            binding.singleImageUploadDefaultContainer.visibility = View.INVISIBLE
            binding.singleImageUploadLoadingContainer.visibility = View.INVISIBLE
            binding.singleImageUploadUploadedContainer.visibility = View.VISIBLE
            binding.singleImageUploadLoadingAnimatedLayout.visibility =
                if (isImageUploading) View.VISIBLE else View.GONE
        } else {
            binding.singleImageUploadDefaultContainer.visibility = View.VISIBLE
            binding.ivSingleImageUploadIcon.visibility =
                if (isImageUploading) View.INVISIBLE else View.VISIBLE
            binding.tvSingleImageUploadText.visibility =
                if (isImageUploading) View.GONE else View.VISIBLE
            binding.singleImageUploadLoadingContainer.visibility =
                if (isImageUploading) View.VISIBLE else View.INVISIBLE
            binding.singleImageUploadUploadedContainer.visibility = View.GONE

            refreshDefaultStateByCurrentHeight()
            if (isImageUploading) {
                updateLoadingIndicatorAppearance(height, isCollapsedState)
            }
        }
        // Runs last so button visibility matches isCollapsedState after any change made above.
        applyImageButtonVisibility()
    }

    /**
     * With an image, replace and delete buttons are hidden while collapsed; without one nothing
     * changes.
     */
    private fun applyImageButtonVisibility() {
        val hasImage = !uploadPhotoPath.isNullOrEmpty()
        if (!hasImage) return

        val hideButtons = isCollapsedState
        binding.ivSingleImageUploadReplaceButton.visibility = if (hideButtons) View.GONE else View.VISIBLE
        binding.ivSingleImageUploadDeleteButton.visibility = if (hideButtons) View.GONE else View.VISIBLE
    }

    /**
     * Before the first layout the height is 0, so the check is posted until a real height exists.
     */
    private fun refreshDefaultStateByCurrentHeight() {
        val currentHeight = this.height
        if (currentHeight == 0) {
            post { refreshDefaultStateByCurrentHeight() }
            return
        }

        val currentCollapsed = currentHeight <= collapsedHeight + 10
        isCollapsedState = currentCollapsed

        if (!uploadPhotoPath.isNullOrEmpty()) {
            applyImageButtonVisibility()
            return
        }

        updateDefaultStateAppearance(currentCollapsed)
    }

    /**
     * isReplaceUpload is captured before the upload starts because onStartUpload clears
     * uploadPhotoPath.
     */
    private fun uploadPhoto() {
        PhotoTrackManager.trackFileClickUpload(functionName = "image_generation")
        val isReplaceUpload = !uploadPhotoPath.isNullOrEmpty()
        val pictureSelectOptions = PictureSelectOptions()

        // onStartUpload clears the old image and, when replacing, restores the height and switches
        // to the default container before showLoadingState draws the spinner.
        commonMediaUploadHelper =
            CommonMediaUploadHelper(
                activity = context as BaseActivity,
                trackData = UploadTrackData("image_generation"),
                delegate = Photo2PhotoUploadDelegate(),
                onStartUpload = { _, _, _, _ ->
                    isImageUploading = true
                    uploadPhotoPath = null
                    uploadPhotoLocalPath = null
                    if (isReplaceUpload) {
                        resetLayoutParams()
                        updateViewState()
                    }
                    showLoadingState()
                    onStartUpload?.invoke()
                },
                onCancel = { isImageUploading = false },
                onUploadResult = { uploadResult ->
                    if (uploadResult.isSuccessful) {
                        // The flag is cleared before updateViewState so the uploaded container
                        // hides the animated loading overlay.
                        isImageUploading = false
                        uploadPhotoPath = uploadResult.fileId
                        uploadPhotoLocalPath = uploadResult.uploadFilePath
                        onUploadSuccess?.invoke(uploadResult.fileId.orEmpty())
                        updateViewState()
                        updatePreview()
                    } else if (uploadResult.isNonCompliance) { // 审核不通过，toast提示
                        isImageUploading = false
                        showToast(R.string.reload_identify_image)
                        resetForUploadError()
                        onCancelOrError?.invoke()
                    } else {
                        isImageUploading = false
                        resetForUploadError()
                        onCancelOrError?.invoke()
                    }
                },
            )
        // Starts picking and uploading with default PictureSelectOptions; the callbacks above run
        // later.
        commonMediaUploadHelper?.uploadMedia(options = pictureSelectOptions)
    }

    /**
     * With no image and the uploaded container hidden, the spinner shows inside the default
     * container; otherwise the overlay on top of the uploaded container is used.
     */
    private fun showLoadingState() {
        if (uploadPhotoPath == null && binding.singleImageUploadUploadedContainer.visibility != VISIBLE) {
            binding.singleImageUploadDefaultContainer.visibility = VISIBLE
            binding.ivSingleImageUploadIcon.visibility = View.INVISIBLE
            binding.tvSingleImageUploadText.visibility = View.GONE
            binding.singleImageUploadLoadingContainer.visibility = View.VISIBLE
            updateLoadingIndicatorAppearance(height, isCollapsedState)
        } else {
            binding.singleImageUploadLoadingContainer.visibility = View.INVISIBLE
            binding.singleImageUploadDefaultContainer.visibility = View.INVISIBLE
            binding.singleImageUploadLoadingAnimatedLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Returns only the file id; the local path is not exposed.
     */
    fun getUploadedPath(): String? {
        return uploadPhotoPath
    }

    /**
     * On short screens the view is hidden instantly. If the height already equals collapsedHeight,
     * only state and buttons are updated. Otherwise the height is animated over 300 ms and, on
     * end, the state is set and the callback runs.
     */
    fun collapseWithAnimation(onAnimationEnd: (() -> Unit)? = null) {
        if (shouldHideWhenCollapsed) {
            sizeAnimator?.cancel()
            visibility = GONE
            isCollapsedState = true
            applyImageButtonVisibility()
            onAnimationEnd?.invoke()
            return
        }
        val currentHeight = this.height
        val targetHeight = collapsedHeight
        sizeAnimator?.cancel()
        if (currentHeight == targetHeight) {
            isCollapsedState = true
            applyImageButtonVisibility()
            onAnimationEnd?.invoke()
            return
        }
        sizeAnimator?.cancel()

        val hasImage = !uploadPhotoPath.isNullOrEmpty()
        val isDefaultUploadState = !hasImage
        val isUploading = isImageUploading && isDefaultUploadState

        // Start size is the icon's measured width, so a collapse that interrupts an expand
        // continues from the size currently shown.
        val startIconSize = binding.ivSingleImageUploadIcon.width
        val endIconSize = calculateCollapsedIconSize(targetHeight)

        sizeAnimator = ValueAnimator.ofInt(currentHeight, targetHeight).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                val params = layoutParams as? ConstraintLayout.LayoutParams ?: return@addUpdateListener
                params.width = 0
                params.height = value
                layoutParams = params
                if (isDefaultUploadState) {
                    if (isUploading) {
                        updateLoadingIndicatorAppearance(value, true)
                    } else {
                        // Example: start 120 px, end 96 px, fraction 0.5 gives 108 px; text alpha
                        // is then 0.5 and the text is set GONE from this frame on.
                        val fraction = animator.animatedFraction
                        val currentSize =
                            (startIconSize + (endIconSize - startIconSize) * fraction).toInt()
                        val lp = binding.ivSingleImageUploadIcon.layoutParams
                        lp.width = currentSize
                        lp.height = currentSize
                        binding.ivSingleImageUploadIcon.layoutParams = lp

                        val textAlpha = 1f - fraction
                        binding.tvSingleImageUploadText.alpha = textAlpha
                        if (fraction >= 0.5f && binding.tvSingleImageUploadText.visibility != GONE) {
                            binding.tvSingleImageUploadText.visibility = GONE
                        }
                    }
                }
                // Posted so notifySizeChanged runs after the new layout params are applied; width
                // is this view's current width.
                post {
                    notifySizeChanged(
                        width,
                        value,
                        forceCollapsedIconSize = true,
                        isAnimating = isDefaultUploadState
                    )
                }
            }
            // Also reached on cancel, so an interrupted collapse still marks the state collapsed
            // and calls onAnimationEnd.
            doOnEnd {
                isCollapsedState = true

                applyImageButtonVisibility()
                onAnimationEnd?.invoke()
            }

            start()
        }
    }

    /**
     * Mirror of collapseWithAnimation: on short screens the view is shown with originalHeight set
     * directly, and with no image the default icon and text are restored.
     */
    fun expandWithAnimation(onAnimationEnd: (() -> Unit)? = null) {
        if (shouldHideWhenCollapsed) {
            sizeAnimator?.cancel()
            visibility = VISIBLE
            (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.width = 0
                it.height = originalHeight
                layoutParams = it
            }
            isCollapsedState = false
            if (!uploadPhotoPath.isNullOrEmpty()) {
                applyImageButtonVisibility()
            } else {
                updateDefaultStateAppearance(false)
            }
            onAnimationEnd?.invoke()
            return
        }
        val currentHeight = this.height
        val targetHeight = originalHeight
        sizeAnimator?.cancel()
        if (currentHeight == targetHeight) {
            isCollapsedState = false
            applyImageButtonVisibility()
            onAnimationEnd?.invoke()
            return
        }
        sizeAnimator?.cancel()
        val hasImage = !uploadPhotoPath.isNullOrEmpty()
        val isDefaultUploadState = !hasImage
        val isUploading = isImageUploading && isDefaultUploadState

        val startIconSize = binding.ivSingleImageUploadIcon.width
        val endIconSize = iconScaleConfig.defaultSizePx

        sizeAnimator = ValueAnimator.ofInt(currentHeight, targetHeight).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                val params = layoutParams as? ConstraintLayout.LayoutParams ?: return@addUpdateListener
                params.width = 0
                params.height = value
                layoutParams = params
                if (isDefaultUploadState) {
                    if (isUploading) {
                        updateLoadingIndicatorAppearance(value, false)
                    } else {
                        val fraction = animator.animatedFraction
                        val currentSize =
                            (startIconSize + (endIconSize - startIconSize) * fraction).toInt()
                        val lp = binding.ivSingleImageUploadIcon.layoutParams
                        lp.width = currentSize
                        lp.height = currentSize
                        binding.ivSingleImageUploadIcon.layoutParams = lp
                        // The text comes back at the halfway point while its alpha follows the
                        // fraction from 0 up to 1.
                        if (fraction >= 0.5f && binding.tvSingleImageUploadText.visibility != VISIBLE) {
                            binding.tvSingleImageUploadText.visibility = VISIBLE
                        }
                        binding.tvSingleImageUploadText.alpha = fraction
                    }
                }
                post {
                    notifySizeChanged(
                        width,
                        value,
                        forceCollapsedIconSize = false,
                        isAnimating = isDefaultUploadState
                    )
                }
            }
            doOnEnd {
                isCollapsedState = false
                applyImageButtonVisibility()
                onAnimationEnd?.invoke()
            }
            start()
        }
    }

    /**
     * For the host to stop an upload. It returns early when no upload is flagged and no loading
     * view is visible. It hides both loading views before redrawing and, unlike the cancel
     * buttons, does not call onCancelOrError.
     */
    fun cancelUploadingTask() {
        val isLoadingVisible =
            binding.singleImageUploadLoadingAnimatedLayout.visibility == VISIBLE
                    || binding.singleImageUploadLoadingContainer.visibility == VISIBLE

        if (!isImageUploading && !isLoadingVisible) return

        isImageUploading = false
        commonMediaUploadHelper?.cancel()

        binding.singleImageUploadLoadingAnimatedLayout.visibility = View.GONE
        binding.singleImageUploadLoadingContainer.visibility = View.INVISIBLE
        updateViewState()
    }

}
