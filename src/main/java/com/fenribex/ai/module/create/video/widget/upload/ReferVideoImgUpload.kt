/*
 * A ConstraintLayout widget lets the user pick and upload one reference image or video, shows a
 * loading state while it uploads, then shows a preview over a blurred background with replace and
 * delete buttons. uploadPhoto builds a CommonMediaUploadHelper, and its callbacks drive everything
 * else. onStartUpload marks the view UPLOADING and clears the previous file. The cancel button and
 * failed results return the view to the empty layout. A successful result goes through
 * setImagePreview into updateLeftPreview. imageUploading, uploadImageFileId and currentUploadState
 * are shared by these paths and by the public queries, so the host must call setupConfig first to
 * receive every change through uploadCallBack or deleteCallBack.
 */
package com.fenribex.ai.module.create.video.widget.upload

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import jp.wasabeef.glide.transformations.BlurTransformation
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.UploadResult
import com.fenribex.ai.module.common.upload.delegate.VideoToVideoImgUploadDelegate
import com.fenribex.ai.module.common.upload.delegate.VideoToVideoUploadDelegate
import com.fenribex.ai.module.create.video.R
import com.fenribex.ai.module.create.video.databinding.LayoutReferenceToVideoImgUploadBinding
import com.fenribex.ai.module.create.video.entity.CharacterInfo
import com.fenribex.ai.module.create.video.entity.ReferVideoImageItem.MediaType
import com.fenribex.ai.module.create.video.track.VideoTrackManager
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import kotlinx.coroutines.MainScope

class ReferVideoImgUpload
/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * inflated from XML as well as built in code.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private val TAG = "ReferVideoImgUpload"

    // Inflating with attachToRoot true makes the layout this view's children; the binding is
    // declared before init, so it already exists when init reads attributes and sets listeners.
    private val binding: LayoutReferenceToVideoImgUploadBinding =
            LayoutReferenceToVideoImgUploadBinding.inflate(LayoutInflater.from(context), this, true)

    var onCanUploadCheck: (() -> Boolean)? = null

    private var commonMediaUploadHelper: CommonMediaUploadHelper? = null

    // True from onStartUpload until a cancel, a success or a failure; while true, deleteImage does
    // nothing and isEmpty returns false.
    private var imageUploading: Boolean = false
    // Set only by applyFadeEffect, true once the fade reaches zero; bottomButtonsShowHidden and
    // updateUIAfterUpload read it to hide the buttons and the number tag.
    private var isCollapseState: Boolean = false
    // A non-empty value means a finished upload; it decides button visibility, whether
    // applyFadeEffect fades the buttons and whether updateLeftPreview loads anything.
    private var uploadImageFileId: String? = null
    // Preferred over the cloud URL when loading; it stays null for extData results, so those load
    // through CloudStorageUrl.
    private var uploadImageLocalPath: String? = null
    private var deleteCallBack: ((uploadTag: String?, uploadImageNumTag: String?) -> Unit)? = null
    private var onRootViewClick: (() -> Unit)? = null
    // Fired on upload start, cancel, every failure and success; the last argument is the current
    // text of tvImageTag.
    private var uploadCallBack:
            ((uploadTag: String?, uploadImageFileId: String?, duration: Long?, uploadState: UploadState, uploadImageNumTag: String) -> Unit)? =
            null
    var uploadTag: String? = null

    // When true, tapping the preview calls onRootViewClick instead of picking a file, and
    // updateLeftPreview sets the preview drawable even while the number tag is hidden.
    internal var isScale = false

    // Changed only through updateUploadState; only UPLOADING blocks a new pick, so a new upload
    // can start from IDLE, SUCCESS, FAILED or CANCELLED.
    private var currentUploadState: UploadState = UploadState.IDLE

    /** 上传状态枚举 */
    enum class UploadState {
        IDLE, // 空闲状态，无上传任务
        UPLOADING, // 正在上传
        SUCCESS, // 上传成功
        FAILED, // 上传失败
        CANCELLED // 上传已取消（专用于主动取消场景）
    }

    /** 媒体类型：控制上传文本 */
    private var mediaType: MediaType = MediaType.IMAGE

    private var isSubjectType = false

    /** 是否要显示 生效图 */
    private var isShowEffectsTag = false

    // Remembered so that applyFadeEffect restores tvOptional to the host's choice instead of
    // always showing it.
    private var isShowOptionTag = true

    init {
        // use recycles the TypedArray after the block; missing attributes give null text and
        // drawable and false for both flags.
        context.obtainStyledAttributes(attrs, R.styleable.ReferenceVideoImgUploadView).use { typedArray ->
            binding.tvUploadText.text = typedArray.getText(R.styleable.ReferenceVideoImgUploadView_uploadText)
            binding.ivUploadLogo.setImageDrawable(typedArray.getDrawable(R.styleable.ReferenceVideoImgUploadView_uploadImage))
            isSubjectType = typedArray.getBoolean(R.styleable.ReferenceVideoImgUploadView_isSubjectType, false)

            isShowEffectsTag =
                    typedArray.getBoolean(R.styleable.ReferenceVideoImgUploadView_isShowEffectsTag, false)
            binding.tvEffectsTag.isVisible = isShowEffectsTag
        }

        binding.clDefaultUploadContainer.onLightClickListener {
            if (uploadImageFileId?.length ?: 0 > 0) {

            }
        }

        binding.ivImageUploadPreview.onLightClickListener {
            if (!isScale) {
                uploadPhoto()
            } else {
                onRootViewClick?.invoke()
            }
        }

        // 左下角的操作按钮
        binding.ivLeftReplace.onLightClickListener {
            // TRACK
            VideoTrackManager.trackReferToVideoUpload(uploadTag, "replace")
            // A replace goes through the same picker path, so it is ignored while an upload runs,
            // and the old file id is cleared only once the new upload starts.
            uploadPhoto()
        }

        binding.ivLeftDelete.onLightClickListener {
            // TRACK : 删除
            VideoTrackManager.trackReferToVideoUpload(uploadTag, "delete")

            deleteImage()
        }
    }

    // The buttons show only when a file id exists and the view is not collapsed, e.g. after a
    // cancel the id is null, so both are hidden.
    private fun bottomButtonsShowHidden() {
        var isShowButtons = !uploadImageFileId.isNullOrEmpty() && !isCollapseState
        binding.ivLeftDelete.isVisible = isShowButtons
        binding.ivLeftReplace.isVisible = isShowButtons
    }

    // 删除重置上传状态
    private fun resetUploadStatus() {
        // Returns early for a destroyed or finishing host, because Glide.with refuses to start or
        // clear loads for a destroyed activity.
        if (context is Activity) {
            val activity = context as Activity
            if (activity.isDestroyed || activity.isFinishing) return
        }

        with(binding) {

            // 没有上传图片的时候 ，不需要显示
            uploadLoadingAnimShowHidden()

            bottomButtonsShowHidden()

            // The default "tap to upload" container and the loading container swap places
            // depending on imageUploading.
            clDefaultUploadContainer.isVisible = !imageUploading

            tvImageTag.isVisible = false
            // 生效标识显示状态
            tvEffectsTag.isVisible = !imageUploading && isShowEffectsTag

            // Clearing both targets cancels any pending load, so a late image cannot reappear
            // after the reset.
            Glide.with(context).clear(ivImageUploadBg)
            Glide.with(context).clear(ivImageUploadPreview)

            // 清理之前的图片显示
            ivImageUploadPreview.setImageDrawable(null)
        }
    }

    // 上传后刷新UI
    private fun updateUIAfterUpload(uploadImageNumTag: String?) {
        bottomButtonsShowHidden()

        with(binding) {
            clDefaultUploadContainer.isVisible = false
            imageUploadLoadingContainer.isVisible = false

            tvImageTag.text = uploadImageNumTag
            // The number tag stays hidden while collapsed; updateLeftPreview later sets the
            // preview drawable only if this tag is visible or isScale is set.
            tvImageTag.isVisible = !isCollapseState

            tvEffectsTag.isVisible = false

            updateLeftPreview()
        }
    }

    // 更新上传状态文本提示
    private fun updateUploadHint() {
        // VIDEO replaces both texts; IMAGE changes only the uploading tip and keeps the upload
        // text from XML or setUploadText.
        when (mediaType) {
            MediaType.VIDEO -> {
                binding.tvUploadText.text = context.getString(com.fenribex.ai.module.res.R.string.upload_video)
                binding.tvImgUpdateTips.text = context.getString(com.fenribex.ai.module.res.R.string.uploading_video)
            }
            MediaType.IMAGE -> {
                binding.tvImgUpdateTips.text = context.getString(com.fenribex.ai.module.res.R.string.uploading_image)
            }
        }
    }

    private fun updateUploadState(newState: UploadState) {
        currentUploadState = newState
    }

    private fun uploadLoadingAnimShowHidden() {
        // 图片上传动效，默认是不显示的，只有在上传的时候才显示，等上传完毕后隐藏
        binding.imageUploadLoadingContainer.isVisible = imageUploading
    }

    private fun uploadPhoto() {
        // Blocks a second pick until the running upload reaches success, failure or cancel.
        if (currentUploadState == UploadState.UPLOADING) {
            // 情况1：如果前一个状态为 UPLOADING（即上一次上传未结束时新开了本次上传），不处理回调。
            return
            // 情况2和情况3：如果是 IDEL 或者 CANCEL 状态，启动上传流程
        }

        // 发送埋点
        VideoTrackManager.trackFileClickUpload(
                if (mediaType == MediaType.VIDEO) "video" else "image", "refer_image_to_video"
        )
        val extPicExtensionList =
                when (mediaType) {
                    MediaType.VIDEO -> listOf("mp4", "mov") // 视频使用视频格式
                    MediaType.IMAGE -> listOf("jpg", "jpeg", "png") // 图片使用图片格式
                }

        val pictureSelectOptions =
                PictureSelectOptions()

        // Each pick gets a new MainScope and a new helper that replaces the previous one; the
        // view's context must be a BaseActivity for the cast below.
        MainScope().launchSafely {

            commonMediaUploadHelper =
                    CommonMediaUploadHelper(
                            activity = context as BaseActivity,
                            trackData = UploadTrackData("refer_image_to_video"),
                            showLoading = false,
                            delegate =
                                    when (mediaType) {
                                        MediaType.VIDEO -> VideoToVideoUploadDelegate()
                                        MediaType.IMAGE ->
                                                VideoToVideoImgUploadDelegate(
                                                        if (uploadTag?.contains("image") == true) {
                                                            10
                                                        } else 200
                                                )
                                    },
                            onPrepareUpload = { _, _ -> uploadTag ?: "" },
                            onStartUpload = { _, _, uploadJob, _ ->
                                updateUploadState(UploadState.UPLOADING)

                                imageUploading = true
                                uploadImageFileId = null
                                uploadImageLocalPath = null
                                resetUploadStatus()

                                uploadCallBack?.invoke(uploadTag, null, 0, currentUploadState, binding.tvImageTag.text.toString())


                                binding.ivCancelUpload.onLightClickListener {
                                    // This listener is set again on every upload start, so it
                                    // holds that upload's job; CANCELLED is not UPLOADING, so the
                                    // user can pick again right away.
                                    updateUploadState(UploadState.CANCELLED)
                                    imageUploading = false
                                    uploadJob?.cancel()
                                    resetUploadStatus()

                                    uploadCallBack?.invoke(uploadTag, null, 0, currentUploadState, binding.tvImageTag.text.toString())
                                    // The tag text is cleared only after the callback, so the host
                                    // still receives the old number.
                                    binding.tvImageTag.text = ""
                                }
                            },
                            onUploadProgress = { _, _ -> },
                            onUploadResult = { result ->
                                if (result.isSuccessful) {
                                    imageUploading = false
                                    // setImagePreview stores the file id, sets SUCCESS and reports
                                    // it; imageUploading must be false first so delete works
                                    // afterwards.
                                    setImagePreview(result)
                                } else {
                                     // A non-compliant file resets the slot, shows the re-upload
                                     // toast and reports FAILED.
                                     if (result.isNonCompliance) {
                                         updateUploadState(UploadState.FAILED)
                                         imageUploading = false
                                         resetUploadStatus()

                                         showToast(com.fenribex.ai.module.res.R.string.reload_identify_image)

                                         uploadCallBack?.invoke(uploadTag, null, 0, currentUploadState, binding.tvImageTag.text.toString())
                                    } else { // 其他失败
                                         updateUploadState(UploadState.FAILED)
                                        // For other failures the state becomes FAILED and the
                                        // callback fires either way, but the layout resets only
                                        // when the result's tag matches this view's tag.
                                        if (result.tag == uploadTag) {
                                            imageUploading = false
                                            resetUploadStatus()
                                        }

                                        uploadCallBack?.invoke(uploadTag, null, 0, currentUploadState, binding.tvImageTag.text.toString())
                                    }
                                }
                            }
                    )
            // 视频为 2，图片为 1
            val uploadSource =
                    when (mediaType) {
                        MediaType.VIDEO -> 2
                        MediaType.IMAGE -> 1
                    }
            commonMediaUploadHelper?.uploadMedia(uploadSource, options = pictureSelectOptions)
        }
    }

    /**
     * 上传的时候是否能点击创建
     * @return Boolean
     */
    val canCreateVideo: Boolean
        get() = (currentUploadState != UploadState.UPLOADING)

    /**
     * 应用渐变效果（由拖拽进度驱动）
     *
     * @param progress 归一化拖拽进度，范围 [0, 1]
     */
    fun applyFadeEffect(progress: Float) {
        // 计算渐变透明度
        val fadeProgress =
                when {
                    // Example: progress 0.5 gives 1 - (0.3 / 0.75) = 0.6; progress 0.2 gives 1 and
                    // 0.95 gives 0, so the curve has no jumps at either edge.
                    progress < 0.2f -> 1f // 初始完全显示
                    progress > 0.95f -> 0f // 结束完全隐藏
                    else -> 1f - ((progress - 0.2f) / 0.75f) // 渐变过程
                }

        // 如果已经上传成功，左下角按钮做渐变动画
        if (!uploadImageFileId.isNullOrEmpty()) {
            // Only a finished upload fades its buttons and number tag; without a file id they are
            // already hidden.
            binding.ivLeftDelete.alpha = fadeProgress
            binding.ivLeftReplace.alpha = fadeProgress
            binding.tvImageTag.alpha = fadeProgress
        }

        // 根据回调值设置可见性
        when {
        // 完全隐藏状态
            fadeProgress == 0f -> {
                // isGone removes the views from layout, not just from sight, and isCollapseState
                // changes only here and in the fully shown branch.
                binding.tvImgUpdateTips.isGone = true
                binding.ivCancelUpload.isGone = true
                binding.tvOptional.isGone = true
                binding.tvUploadText.isGone = true
                // Button visibility is not recalculated here; the collapse flag takes effect at
                // the next bottomButtonsShowHidden or updateUIAfterUpload call.
                isCollapseState = true
            }

            // 完全显示状态
            fadeProgress == 1f -> {
                binding.tvImgUpdateTips.isVisible = true
                binding.ivCancelUpload.isVisible = true
                // tvOptional follows isShowOptionTag rather than always becoming visible.
                binding.tvOptional.isVisible = isShowOptionTag
                binding.tvUploadText.isVisible = true
                binding.tvImgUpdateTips.alpha = 1f
                binding.ivCancelUpload.alpha = 1f
                binding.tvOptional.alpha = 1f
                binding.tvUploadText.alpha = 1f
                isCollapseState = false
            }

            // 渐变过程中，通过透明度控制显示
            else -> {
                binding.tvImgUpdateTips.isVisible = true
                binding.ivCancelUpload.isVisible = true
                binding.tvOptional.isVisible = isShowOptionTag
                binding.tvUploadText.isVisible = true
                binding.tvImgUpdateTips.alpha = fadeProgress
                binding.ivCancelUpload.alpha = fadeProgress
                binding.tvOptional.alpha = fadeProgress
                binding.tvUploadText.alpha = fadeProgress
            }
        }
    }

    // Does nothing during an upload. Otherwise it returns to IDLE, passes the tag and the current
    // number tag to deleteCallBack, then clears the number tag.
    fun deleteImage() {
        if (imageUploading) {
            return
        }

        updateUploadState(UploadState.IDLE)
        uploadImageFileId = null
        uploadImageLocalPath = null
        deleteCallBack?.invoke(uploadTag, binding.tvImageTag.text.toString())
        binding.tvImageTag.text = ""
        // Restores the effects tag to the value read from XML, not the one last set through
        // setShowEffectsTag.
        binding.tvEffectsTag.isVisible = isShowEffectsTag

        resetUploadStatus()
    }

    /**
     * 检查上传是否为空
     * 判断逻辑：1. 没有上传图片的fileId 2. 没有正在上传中
     *
     * @return true 表示没有上传内容，false 表示有图片或正在上传
     */
    fun isEmpty(): Boolean {
        // After a cancel or failure the file id is null and imageUploading is false, so the slot
        // counts as empty again.
        return uploadImageFileId.isNullOrEmpty() && !imageUploading
    }

    /**
     * 检查是否上传成功
     *
     * @return 成功状态返回 true，否则 false
     */
    fun isUploadSuccess(): Boolean = currentUploadState == UploadState.SUCCESS

    fun isUploading(): Boolean {
        return currentUploadState == UploadState.UPLOADING
    }

    /** 重置 “图片Preview + 左下角按钮Left” 这些 ImageView 的缩放状态为 “原始大小（scaleX=1, scaleY=1）” */
    fun resetImagePreviewScale() {
        // 1. 重置图片预览 ImageView 的缩放到原始大小（恢复 100%）
        binding.ivImageUploadPreview.scaleX = 1f  // X轴方向缩放比例：1 = 原始大小
        binding.ivImageUploadPreview.scaleY = 1f  // Y轴方向缩放比例：1 = 原始大小

        // 2. 重置左下角删除按钮缩放到原始大小
        binding.ivLeftDelete.scaleX = 1f
        binding.ivLeftDelete.scaleY = 1f

        // 3. 重置左下角替换按钮缩放到原始大小
        binding.ivLeftReplace.scaleX = 1f
        binding.ivLeftReplace.scaleY = 1f
    }

    /** 编辑模式初始化页面，统一处理UI更新逻辑 */
    fun setEditModeImageState(fileId: String?, uploadTag: String?, mark: String, index: Int, imageNumTag: String? = null) {
        // 1. 设置基础数据
        uploadImageFileId = fileId
        this.uploadTag = uploadTag

        // 2. 更新状态
        updateUploadState(UploadState.SUCCESS)

        // 3. 统一的UI更新逻辑
        updateUIAfterUpload(imageNumTag)
    }

    // With extData, the JSON is parsed as CharacterInfo and its file_id is used with no local
    // path; otherwise the result's fileId is used, and an empty upload path becomes null so
    // loading falls back to the cloud URL.
    fun setImagePreview(uploadResult: UploadResult) {
        if (!uploadResult.extData.isNullOrEmpty()) {
            val info = Gson().fromJson(uploadResult.extData, CharacterInfo::class.java)
            uploadImageFileId = info.file_id
            uploadImageLocalPath = null
        } else {
            uploadImageFileId = uploadResult.fileId
            uploadImageLocalPath = uploadResult.uploadFilePath.ifNullOrEmpty { null }
        }

        updateUploadState(UploadState.SUCCESS)

        // A null duration is reported as 0; unlike updateUIAfterUpload, this path leaves the
        // number tag's text and visibility as they were.
        uploadCallBack?.invoke(uploadTag, uploadImageFileId, uploadResult.duration ?: 0, currentUploadState, binding.tvImageTag.text.toString())


        bottomButtonsShowHidden()

        with(binding) {
            clDefaultUploadContainer.isVisible = false
            imageUploadLoadingContainer.isVisible = false

            tvEffectsTag.isVisible = false

            updateLeftPreview()
        }
    }

    /**
     * 设置上传媒体类型（图片/视频）
     * 调用此方法会同时更新界面提示文本为对应类型。
     *
     * @param mediaType 媒体类型：[MediaType.IMAGE] 或 [MediaType.VIDEO]
     * @see MediaType
     * @see ReferVideoImgUpload.updateUploadHint
     */
    fun setMediaType(mediaType: MediaType) {
        // uploadPhoto reads mediaType when it runs, so this must be set before the user taps to
        // pick for the right formats and delegate.
        this.mediaType = mediaType
        updateUploadHint()
    }

    fun setScaleStatus(isScale: Boolean) {
        this.isScale = isScale
    }

    /**
     * 立即设置"生效"
     * @param isShow 是否显示
     */
    fun setShowEffectsTag(isShow: Boolean) {
        // Changes only the view, not isShowEffectsTag, so later resets go back to the XML value.
        binding.tvEffectsTag.isVisible = isShow
    }

    /**
     *  设置参数可选
     * @param isShow 是否显示
     * @param uploadLimitText 限制文案
     */
    fun setShowOptionTag(isShow: Boolean, uploadLimitText: String? = null) {
        // Stored so applyFadeEffect keeps tvOptional hidden when the host turned it off.
        isShowOptionTag = isShow
        binding.tvOptional.isVisible = isShow
        uploadLimitText?.let { binding.tvOptional.text = it }
    }

    /**
     * 设置是否是主体参照上传
     *
     * @param isSubjectType 是否是主体上传
     */
    fun setSubjectType(isSubjectType: Boolean) {
        this.isSubjectType = isSubjectType
    }

    /** 动态设置上传图标的Drawable资源 */
    fun setUploadLogo(uploadLogo: Drawable) {
        binding.ivUploadLogo.setImageDrawable(uploadLogo)
    }

    /** 动态设置上传提示文本 */
    fun setUploadText(uploadText: String) {
        binding.tvUploadText.text = uploadText
    }

    /** 设置页面配置 */
    fun setupConfig(onClick: (() -> Unit)? = null, uploadTag: String, deleteCallBack: (uploadTag: String?, uploadImageNumTag: String?) -> Unit, uploadCallBack: (uploadTag: String?, uploadImageFileId: String?, duration: Long?, state: UploadState, uploadImageNumTag: String) -> Unit) {
        // Must run before any upload or delete, since the tag is passed to the delegate choice,
        // the tracking calls and both callbacks.
        this.uploadTag = uploadTag
        this.deleteCallBack = deleteCallBack
        this.uploadCallBack = uploadCallBack
        onRootViewClick = onClick
    }

    /** 同步图片预览以及左下角两个按钮的缩放
     *
     * @param scale Float
     */
    fun syncImagePreviewScale(scale: Float) {
        // 1. 同步图片预览 ImageView 的缩放到拖拽进度
        binding.ivImageUploadPreview.scaleX = scale
        binding.ivImageUploadPreview.scaleY = scale  // 设置缩放比例（1.0=原始，0.5=缩小一半）

        // 2. 同步左下角删除按钮的缩放
        binding.ivLeftDelete.scaleX = scale
        // The buttons scale with the preview, so they keep their size relative to the image during
        // a drag.
        binding.ivLeftDelete.scaleY = scale

        // 3. 同步左下角替换按钮的缩放
        binding.ivLeftReplace.scaleX = scale  // X轴方向缩放
        binding.ivLeftReplace.scaleY = scale  // Y轴方向缩放
    }

    // Clears both image targets, then loads the same source twice: once into a custom target for
    // the preview and once, center-cropped and blurred, into the background.
    fun updateLeftPreview() {
        if (context is Activity) {
            val activity = context as Activity
            if (activity.isDestroyed || activity.isFinishing) return
        }
        with(binding) {
            Glide.with(context).clear(ivImageUploadBg)
            Glide.with(context).clear(ivImageUploadPreview)

            if (uploadImageFileId.isNullOrEmpty()) {
                return
            }

            // The local path takes priority, so a fresh upload shows without a network fetch; edit
            // mode and extData results use the cloud URL.
            Glide.with(context)
                    .load(uploadImageLocalPath ?: CloudStorageUrl(uploadImageFileId, false))
                    .into(
                            object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    // Portrait images get 10dp corners and square or landscape
                                    // ones none, e.g. 1080x1920 is rounded and 1920x1080 is not.
                                    if (resource.intrinsicHeight > resource.intrinsicWidth) {
                                        ivImageUploadPreview.corners(10.dpf)
                                    } else {
                                        ivImageUploadPreview.corners(0.dpf)
                                    }
                                    // 仅在图片标签可见或处于缩放状态时设置预览图
                                    if (binding.tvImageTag.isVisible || isScale) {
                                        binding.ivImageUploadPreview.setImageDrawable(resource)
                                    }
                                }

                                // Empty, so a drawable already set on the preview stays when Glide
                                // clears this target; resetUploadStatus sets it to null
                                // explicitly.
                                override fun onLoadCleared(placeholder: Drawable?) {}
                            }
                    )

            Glide.with(context)
                    .load(uploadImageLocalPath ?: CloudStorageUrl(uploadImageFileId, false))
                    .apply(RequestOptions().transform(CenterCrop(), BlurTransformation()))
                    .into(ivImageUploadBg)
            // The blurred background always gets 10dp corners, whatever the image orientation.
            ivImageUploadBg.corners(10.dpf)
        }
    }
}
