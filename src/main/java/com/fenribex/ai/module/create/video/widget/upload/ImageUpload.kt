/*
 * Provides a two-slot image picker and uploader for image-to-video creation, with a left start
 * frame and a right end frame. Each slot starts a CommonMediaUploadHelper whose results are routed
 * back by comparing the result tag against leftUploadTag and rightUploadTag. Switching slots swaps
 * the paths, uploading flags and tags together, so an upload still running follows its image to
 * the other side. Three containers (default, first-time loading, uploaded) and the per-slot
 * controls are recomputed from the two paths and two uploading flags. config must run before the
 * model-version observer is attached; a model whose isNoTailFrame is true collapses the view to
 * the left slot only.
 */
package com.fenribex.ai.module.create.video.widget.upload

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.Photo2VideoUploadDelegate
import com.fenribex.ai.module.common.upload.delegate.UploadResult
import com.fenribex.ai.module.common.widget.RenderScriptBlurTransformation
import com.fenribex.ai.module.create.video.databinding.ImageUploadBinding
import com.fenribex.ai.module.create.video.track.VideoTrackManager
import com.fenribex.ai.module.create.video.ui.CreateVideoActivity
import com.fenribex.ai.module.create.video.vm.Image2VideoViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

class ImageUpload @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this as parent and attachToRoot true, so the layout's views become children of
     * this ConstraintLayout.
     */
    private val binding: ImageUploadBinding = ImageUploadBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Host callbacks, all assigned in config; each is invoked with ?. so an unset callback is
     * simply skipped.
     */
    private var leftUploadCallBack: ((String?) -> Unit)? = null
    private var rightUploadCallBack: ((String?) -> Unit)? = null
    private var onStartUpload: (() -> Unit)? = null
    private var switchCallBack: (() -> Unit)? = null
    private var isFirstUpload = true
    /**
     * True from the helper's onStartUpload until success, failure, cancel or a model change clears
     * it; these flags drive the per-slot loading layouts and the bottomButtonsShow decisions.
     */
    private var leftImageUploading = false
    private var rightImageUploading = false
    private var onRootViewClick: (() -> Unit)? = null
    private var onChange: ((String?, String?) -> Unit)? = null
    private var onCancelOrError: (() -> Unit)? = null
    /**
     * Cloud file ids taken from UploadResult.fileId; null or empty means that slot shows no image.
     */
    private var uploadPhotoPathLeft: String? = null
    private var uploadPhotoPathRight: String? = null
    /**
     * Local file paths of the last upload, preferred over the cloud id when loading previews;
     * setUploadedState resets them to null.
     */
    internal var uploadPhotoLocalPathLeft: String? = null
    internal var uploadPhotoLocalPathRight: String? = null
    private var viewModel: Image2VideoViewModel? = null
    /**
     * Passed into every CloudStorageUrl built for the previews and blurred backgrounds.
     */
    private var shareId: String? = null

    /**
     * Slot tags are swapped by switchLeftRightLayout, so after an odd number of switches
     * leftUploadTag holds "right" and rightUploadTag holds "left".
     */
    private var leftUploadTag = "left"

    private var rightUploadTag = "right"


    /**
     * Wires every click in the layout; called from onFinishInflate, so it runs once per inflation.
     */
    private fun bindEvent() {
        binding.run {
            imageUploadDefaultContainer.onLightClickListener {
                // forwardLogin runs onLogged only for a logged-in user; the empty-state container
                // starts a left upload and also notifies the host through onRootViewClick.
                forwardLogin((context as BaseActivity), 
                    LoginEntrance.VIDEO_GENERATE_UPLOAD_CLICKED,
                    onLogged = {
                        leftUploadPhoto()
                        onRootViewClick?.invoke()
                    })
            }
            ivImageUploadIcon.onLightClickListener {
                forwardLogin((context as BaseActivity), 
                    LoginEntrance.VIDEO_GENERATE_UPLOAD_CLICKED,
                    onLogged = { leftUploadPhoto() })
            }

            llImageUploadLeftAddHeadFrame.onLightClickListener {
                forwardLogin((context as BaseActivity), 
                    LoginEntrance.VIDEO_GENERATE_UPLOAD_CLICKED,
                    onLogged = { leftUploadPhoto() })
            }

            llImageUploadRightAddTailFrame.onLightClickListener {
                forwardLogin((context as BaseActivity), 
                    LoginEntrance.VIDEO_GENERATE_UPLOAD_CLICKED,
                    onLogged = { rightUploadPhoto() })
            }

            // Deleting the left image clears both its ids, then rebuilds the containers; onChange
            // receives the updated pair, e.g. (null, "r").
            ivLeftDelete.onLightClickListener {
                uploadPhotoPathLeft = null
                uploadPhotoLocalPathLeft = null
                leftPreviewGroup.isVisible = false
                llImageUploadLeftAddHeadFrame.isVisible = true
                bottomButtonsShow()
                // With no end frame only the left slot exists, so an empty left slot means the
                // whole view returns to its empty state.
                if (viewModel?.currentModelVersionLiveData?.value?.isNoTailFrame == true){
                    imageUploadDefaultContainer.isVisible = true
                    clUploadSuccessContainer.isVisible = false
                }
                onChange?.invoke(uploadPhotoPathLeft, uploadPhotoPathRight)
            }
            ivRightDelete.onLightClickListener {
                uploadPhotoPathRight = null
                uploadPhotoLocalPathRight = null
                rightPreviewGroup.isVisible = false
                llImageUploadRightAddTailFrame.isVisible = true
                bottomButtonsShow()
                onChange?.invoke(uploadPhotoPathLeft, uploadPhotoPathRight)
            }
            // leftUploadPhoto only launches a coroutine, so onChange here fires right away with
            // the paths as they are before the new upload reports.
            ivLeftReplace.onLightClickListener {
                leftUploadPhoto()
                onChange?.invoke(uploadPhotoPathLeft, uploadPhotoPathRight)
            }

            ivImageUploadLeftPreview.onLightClickListener {
                leftUploadPhoto()
                onChange?.invoke(uploadPhotoPathLeft, uploadPhotoPathRight)
            }

            ivRightReplace.onLightClickListener {
                rightUploadPhoto()
                onChange?.invoke(uploadPhotoPathLeft, uploadPhotoPathRight)
            }

            ivImageUploadRightPreview.onLightClickListener {
                rightUploadPhoto()
                onChange?.invoke(uploadPhotoPathLeft, uploadPhotoPathRight)
            }

            // Ignored only when both slots are uploading; with one upload running the switch still
            // proceeds and carries its state across.
            llImageUploadSwitchButton.onLightClickListener {
                if (leftImageUploading && rightImageUploading) return@onLightClickListener
                switchLeftRightLayout()
                ivSwitch.animate().rotationBy(180f).setDuration(200)
                    .setInterpolator(AccelerateDecelerateInterpolator()).start()
            }

            // The cancel icon and the left loading layout's cancel both go through
            // cancelLeftUpload.
            ivCancelUpdate.onLightClickListener {
                cancelLeftUpload()
            }

            rightLoadingAnimatedLayout.cancelClick {
                cancelRightUpload()
            }

            leftLoadingAnimatedLayout.cancelClick {
                cancelLeftUpload()
            }
        }
    }

    /**
     * The first block shows the uploaded container as soon as either path exists, and the last
     * block restores the empty state only when no path exists and nothing is uploading; when both
     * paths are empty but an upload runs, the containers are left as they were.
     */
    private fun bottomButtonsShow() {
        binding.run {
            if (uploadPhotoPathLeft != null || uploadPhotoPathRight != null) {
                imageUploadDefaultContainer.isVisible = false
                imageUploadLoadingContainer.visibility = View.INVISIBLE
                clUploadSuccessContainer.isVisible = true
            }

            // setRightShowHidden runs last, so its isNoTailFrame rule decides the switch button's
            // final visibility.
            setLeftShowHidden()
            setRightShowHidden()

            if (uploadPhotoPathLeft == null && uploadPhotoPathRight == null && !leftImageUploading && !rightImageUploading) {
                imageUploadDefaultContainer.isVisible = true
                imageUploadLoadingContainer.visibility = View.INVISIBLE
                clUploadSuccessContainer.isVisible = false
            }
        }
    }

    /**
     * Points to the helper created most recently; per-slot cancellation goes through uploadHelpers
     * instead.
     */
    private var commonMediaUploadHelper: CommonMediaUploadHelper? = null
    /**
     * Keyed by the slot tag current when the upload started, e.g. "left"; after a switch
     * leftUploadTag becomes "right", so cancelLeftUpload reaches the helper whose upload is now
     * shown on the left.
     */
    private val uploadHelpers = mutableMapOf<String, CommonMediaUploadHelper>()
    /**
     * Cancels the helper whose upload carries the tag of the slot it is called for.
     */
    private fun cancelLeftUpload() {
        leftImageUploading = false
        uploadHelpers[leftUploadTag]?.cancel()
        onCancelOrError?.invoke()
        resetForUploadError()
    }

    /**
     * Mirrors cancelLeftUpload for the right slot; the flag is cleared before resetForUploadError
     * so the loading layout hides.
     */
    private fun cancelRightUpload() {
        rightImageUploading = false
        uploadHelpers[rightUploadTag]?.cancel()
        onCancelOrError?.invoke()
        resetForUploadError()
    }

    /**
     * Traced cases: left "a" gives the left container visible with the space, switch and right
     * container hidden; left empty and right "r" hides space, left container and switch but leaves
     * the right container as it was; both empty hides all of them.
     */
    private fun hiddenEndFrame() {
        binding.run {
            imageUploadSpace.isVisible = !uploadPhotoPathLeft.isNullOrEmpty()
            uploadedLeftContainer.isVisible = !uploadPhotoPathLeft.isNullOrEmpty()
            llImageUploadSwitchButton.isVisible = !uploadPhotoPathLeft.isNullOrEmpty()
            if (uploadPhotoPathRight.isNullOrEmpty() || !uploadPhotoPathLeft.isNullOrEmpty()) {
                imageUploadSpace.isVisible = false
                uploadedRightContainer.isVisible = false
                llImageUploadSwitchButton.isVisible = false
            }
        }
    }

    /**
     * Tracks the click, then builds a helper in a main-thread coroutine and starts media selection
     * and upload for the left slot.
     */
    private fun leftUploadPhoto() {
        VideoTrackManager.trackFileClickUpload("image","image_to_video")

        MainScope().launchSafely {
            var selectedImages: List<String>? = null
            val isMultiSelect = true

            val cropImg = false

            withContext(Dispatchers.IO) {
                selectedImages = emptyList()
            }

            val mediaOptions = PictureSelectOptions()

            // onPrepareUpload returns leftUploadTag as it is at that moment, and onStartUpload
            // nulls the left path before showFirstTimeLoading, so replacing the only image takes
            // the branch that hides both default and loading containers because the uploaded
            // container is still visible.
            commonMediaUploadHelper = CommonMediaUploadHelper(
                context as BaseActivity,
                UploadTrackData("video_generation"),
                false,
                Photo2VideoUploadDelegate(),
                onPrepareUpload = { _, index -> leftUploadTag },
                onStartUpload = { pathList, mediaType, filePath, index ->
                    leftImageUploading = true
                    uploadPhotoPathLeft = null
                    showFirstTimeLoading()
                    binding.leftLoadingAnimatedLayout.isVisible = true
                    onStartUpload?.invoke()
                    setLeftShowHidden()
                },
                onCancel = { leftImageUploading = false },
                onUploadResult = {
                    if (it.isSuccessful) {
                        // Success is routed by the result's tag, not by the button that started
                        // the upload, so a switch made mid-upload still places the image
                        // correctly.
                        uploadLeftSuccess(it)
                    } else {
                        // A non-compliant image clears the matching slot's flag, shows the reload
                        // toast and resets the UI, then returns before the generic failure
                        // handling below.
                        if (it.isNonCompliance) {
                            if (it.tag == leftUploadTag) {
                                leftImageUploading = false
                            } else if (it.tag == rightUploadTag) {
                                rightImageUploading = false
                            }

                            showToast(R.string.reload_identify_image)
                            resetForUploadError()
                            onCancelOrError?.invoke()
                            return@CommonMediaUploadHelper
                        }
                        // Other failures clear whichever slot's flag matches the tag; if the tag
                        // matches neither, no flag changes.
                        if (it.tag == leftUploadTag) {
                            leftImageUploading = false
                        } else if (it.tag == rightUploadTag) {
                            rightImageUploading = false
                        }
                        onCancelOrError?.invoke()
                        resetForUploadError()
                    }
                }
            )
            // Stored under the tag current at creation, replacing any earlier helper for that tag.
            commonMediaUploadHelper?.let { uploadHelpers[leftUploadTag] = it }
            commonMediaUploadHelper?.uploadMedia(options = mediaOptions)
        }
    }

    /**
     * Called after an uploading flag has been cleared: hides that slot's loading layout, then
     * rebuilds the containers, e.g. a failed first upload with no images brings back the empty
     * state.
     */
    private fun resetForUploadError() {
        showUploadLoadingAnim()
        bottomButtonsShow()
    }

    /**
     * Same flow as leftUploadPhoto for the right slot, using rightUploadTag and the right loading
     * layout.
     */
    private fun rightUploadPhoto() {
        VideoTrackManager.trackFileClickUpload("image","image_to_video")
        MainScope().launchSafely {

            var selectedImages: List<String>? = null

            val isMultiSelect = true

            val needCrop = false

            withContext(Dispatchers.IO) {
                selectedImages = emptyList()
            }

            val mediaOptions = PictureSelectOptions()

            // onCancel only clears rightImageUploading; it does not refresh any views.
            commonMediaUploadHelper = CommonMediaUploadHelper(
                context as BaseActivity,
                UploadTrackData("video_generation"),
                false,
                Photo2VideoUploadDelegate(),
                onPrepareUpload = { _, index -> rightUploadTag },
                onStartUpload = { pathList, mediaType, filePath, index ->
                    rightImageUploading = true
                    uploadPhotoPathRight = null
                    showFirstTimeLoading()
                    binding.rightLoadingAnimatedLayout.isVisible = true
                    onStartUpload?.invoke()
                    setRightShowHidden()
                },
                onCancel = { rightImageUploading = false },
                onUploadResult = {
                    if (it.isSuccessful){
                        uploadRightSuccess(it)
                    }else{
                        if (it.isNonCompliance) {
                            if (it.tag == leftUploadTag) {
                                leftImageUploading = false
                            } else if (it.tag == rightUploadTag) {
                                rightImageUploading = false
                            }

                            showToast(R.string.reload_identify_image)
                            resetForUploadError()
                            onCancelOrError?.invoke()
                            return@CommonMediaUploadHelper
                        }
                        if (it.tag == leftUploadTag) {
                            leftImageUploading = false
                        } else if (it.tag == rightUploadTag) {
                            rightImageUploading = false
                        }
                        resetForUploadError()
                        onCancelOrError?.invoke()
                    }

                }
            )
            // Registered under rightUploadTag so cancelRightUpload and the model observer can
            // cancel this upload.
            commonMediaUploadHelper?.let { uploadHelpers[rightUploadTag] = it }

            commonMediaUploadHelper?.uploadMedia(options = mediaOptions)
        }
    }

    /**
     * Draws a blurred copy of the image behind a preview, loading localPath when it is non-null
     * and otherwise the cloud id.
     */
    private fun setBackgroundMaskBlur(
        imageView: ImageView,
        imagePath: String?,
        localPath: String? = null
    ) {
        Glide.with(context).load(localPath ?: CloudStorageUrl(imagePath, false, shareId = shareId))
            .apply(
                RequestOptions().transform(RenderScriptBlurTransformation(context, 25, 10.dpf))
            ).into(imageView)
        // Rounds the ImageView's corners to match the blurred image's rounding.
        imageView.corners(10.dpf)
    }

    /**
     * Derives the left controls from the left path, the uploading flag and the switch button's
     * clickable state, which applyFadeEffect sets to false past 95% progress.
     */
    private fun setLeftShowHidden() {
        binding.run {
            llImageUploadSwitchButton.isVisible = true
            leftPreviewGroup.isVisible = !uploadPhotoPathLeft.isNullOrEmpty() && !leftImageUploading
            // Replace and delete appear only for an uploaded, idle image while the switch button
            // is clickable, e.g. path "a", not uploading and clickable shows both.
            ivLeftReplace.isVisible =
                !uploadPhotoPathLeft.isNullOrEmpty() && !leftImageUploading && llImageUploadSwitchButton.isClickable
            ivLeftDelete.isVisible =
                !uploadPhotoPathLeft.isNullOrEmpty() && !leftImageUploading && llImageUploadSwitchButton.isClickable
            llImageUploadLeftAddHeadFrame.isVisible =
                uploadPhotoPathLeft.isNullOrEmpty() && !leftImageUploading
        }
    }

    /**
     * Right-slot counterpart of setLeftShowHidden; it also hides the switch button whenever the
     * current model has no tail frame.
     */
    private fun setRightShowHidden() {
        binding.run {
            llImageUploadSwitchButton.isVisible =
                viewModel?.currentModelVersionLiveData?.value?.isNoTailFrame != true
            rightPreviewGroup.isVisible = !uploadPhotoPathRight.isNullOrEmpty() && !rightImageUploading
            llImageUploadRightAddTailFrame.isVisible =
                uploadPhotoPathRight.isNullOrEmpty() && !rightImageUploading
            ivRightReplace.isVisible =
                !uploadPhotoPathRight.isNullOrEmpty() && !rightImageUploading && llImageUploadSwitchButton.isClickable
            ivRightDelete.isVisible =
                !uploadPhotoPathRight.isNullOrEmpty() && !rightImageUploading && llImageUploadSwitchButton.isClickable
        }
    }

    /**
     * Stores the new id and local path, notifies the host, then refreshes containers and loading
     * layouts before loading the preview; the caller clears the uploading flag first so the
     * preview is shown instead of the loader.
     */
    private fun setUploadLeftPreview(uploadResult: UploadResult) {
        uploadPhotoPathLeft = uploadResult.fileId
        uploadPhotoLocalPathLeft = uploadResult.uploadFilePath.ifNullOrEmpty { null }
        leftUploadCallBack?.invoke(uploadResult.fileId)
        bottomButtonsShow()

        binding.imageUploadLoadingContainer.isVisible = false
        binding.llImageUploadLeftAddHeadFrame.visibility = View.INVISIBLE
        // Runs after the path is set, so leftPreviewGroup becomes visible and the left loading
        // layout hides.
        showUploadLoadingAnim()
        updateLeftPreview()
    }

    /**
     * Right-slot counterpart of setUploadLeftPreview.
     */
    private fun setUploadRightPreview(uploadResult: UploadResult) {
        uploadPhotoPathRight = uploadResult.fileId
        uploadPhotoLocalPathRight = uploadResult.uploadFilePath.ifNullOrEmpty { null }
        rightUploadCallBack?.invoke(uploadResult.fileId)
        bottomButtonsShow()
        binding.imageUploadLoadingContainer.visibility = View.GONE
        binding.llImageUploadRightAddTailFrame.visibility = View.INVISIBLE
        showUploadLoadingAnim()
        updateRightPreview()
    }

    /**
     * The large loading container is shown only for the very first upload, when neither path
     * exists and the uploaded container is hidden; otherwise both full-size containers are hidden
     * and the per-slot loading layouts show progress.
     */
    private fun showFirstTimeLoading() {
        binding.run {
            if ((uploadPhotoPathLeft == null && uploadPhotoPathRight == null) && !clUploadSuccessContainer.isVisible) {
                imageUploadLoadingContainer.isVisible = true
                imageUploadDefaultContainer.visibility = View.INVISIBLE
            } else {
                imageUploadLoadingContainer.visibility = View.INVISIBLE
                imageUploadDefaultContainer.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Loading layouts follow the uploading flags and preview groups follow path presence,
     * independently for each slot.
     */
    private fun showUploadLoadingAnim() {
        binding.run {
            leftLoadingAnimatedLayout.isVisible = leftImageUploading
            leftPreviewGroup.isVisible = uploadPhotoPathLeft.isNullOrEmpty().not()

            rightLoadingAnimatedLayout.isVisible = rightImageUploading
            rightPreviewGroup.isVisible = uploadPhotoPathRight.isNullOrEmpty().not()
        }
    }

    /**
     * Every pair is swapped together, ids, local paths, uploading flags and tags, so the UI, the
     * preview reloads and later upload results stay consistent with each other.
     */
    private fun switchLeftRightLayout() {
        val temPath = uploadPhotoPathRight
        uploadPhotoPathRight = uploadPhotoPathLeft
        uploadPhotoPathLeft = temPath

        val temViewTag = uploadPhotoLocalPathRight
        uploadPhotoLocalPathRight = uploadPhotoLocalPathLeft
        uploadPhotoLocalPathLeft = temViewTag


        val tempAnimation = rightImageUploading
        rightImageUploading = leftImageUploading
        leftImageUploading = tempAnimation

        val tem = rightUploadTag
        rightUploadTag = leftUploadTag
        leftUploadTag = tem

        showUploadLoadingAnim()
        setLeftShowHidden()
        setRightShowHidden()
        // Only slots that hold a path are reloaded; an empty slot keeps its views as they were.
        uploadPhotoPathLeft?.let { updateLeftPreview() }
        uploadPhotoPathRight?.let { updateRightPreview() }
        switchCallBack?.invoke()
    }

    /**
     * Routes a result from a left-started upload to whichever slot currently owns its tag; a tag
     * matching neither slot is ignored.
     */
    private fun uploadLeftSuccess(uploadResult: UploadResult) {
        if (uploadResult.tag == leftUploadTag) {
            leftImageUploading = false
            setUploadLeftPreview(uploadResult)
        } else if (uploadResult.tag == rightUploadTag) {
            rightImageUploading = false
            setUploadRightPreview(uploadResult)
        }
    }

    /**
     * Identical routing to uploadLeftSuccess, used for results from right-started uploads.
     */
    private fun uploadRightSuccess(uploadResult: UploadResult) {
        if (uploadResult.tag == leftUploadTag) {
            leftImageUploading = false
            setUploadLeftPreview(uploadResult)
        } else if (uploadResult.tag == rightUploadTag) {
            rightImageUploading = false
            setUploadRightPreview(uploadResult)
        }
    }

    // 接收滑动进度并应用淡出效果
    fun applyFadeEffect(progress: Float) {
        // 计算透明度 - 当滑动进度达到20%时开始减弱，95%时完全消失
        val alpha = when {
            progress < 0.2f -> 1.0f  // 小于20%时保持不变
            progress > 0.95f -> 0.0f  // 大于95%时完全消失
            else -> {
                // 20%-95%之间，透明度从1.0渐变到0.0
                val fadeRange = 0.95f - 0.2f
                val fadeProgress = progress - 0.2f
                // Linear fade between the two thresholds, e.g. progress 0.5 gives fadeProgress 0.3
                // over a range of 0.75, so alpha is 0.6.
                1.0f - (fadeProgress / fadeRange)
            }
        }

        // Views that fade with scroll progress; the two loading layouts only toggle their bottom
        // text instead of changing alpha.
        val viewsToFade = listOf(
            binding.ivLeftDelete,
            binding.ivLeftReplace,
            binding.ivRightDelete,
            binding.ivRightReplace,
            binding.loadTextLayout,
            binding.tvImageUploadText,
            binding.tvImageUploadDesc,
            binding.tvRequired,
            binding.tvAddStartFrame,
            binding.tvAddLastFrame,
            binding.tvAddLastOptional,
            binding.leftLoadingAnimatedLayout,
            binding.rightLoadingAnimatedLayout
        )

        // The && binds tighter than ||, so left delete and replace are changed only while the left
        // path exists, and the right ones only while the right path exists.
        viewsToFade.forEach { view ->
            if (view != binding.ivLeftDelete && view != binding.ivLeftReplace || !uploadPhotoPathLeft.isNullOrEmpty()) {
                if (view != binding.ivRightDelete && view != binding.ivRightReplace || !uploadPhotoPathRight.isNullOrEmpty()) {
                    // Past 0.95 each listed view becomes GONE with alpha 0 and the switch button
                    // becomes unclickable, which setLeftShowHidden and setRightShowHidden then use
                    // to keep replace and delete hidden.
                    if (progress > 0.95f) {
                        if (view == binding.leftLoadingAnimatedLayout) {
                            binding.leftLoadingAnimatedLayout.showBottomText(false)
                            return@forEach
                        } else if (view == binding.rightLoadingAnimatedLayout) {
                            binding.rightLoadingAnimatedLayout.showBottomText(false)
                            return@forEach
                        }
                        view.visibility = View.GONE
                        view.alpha = 0f
                        binding.llImageUploadSwitchButton.isClickable = false
                    } else {
                        if (view == binding.leftLoadingAnimatedLayout) {
                            binding.leftLoadingAnimatedLayout.showBottomText(true)
                            return@forEach
                        } else if (view == binding.rightLoadingAnimatedLayout) {
                            binding.rightLoadingAnimatedLayout.showBottomText(true)
                            return@forEach
                        }
                        // At 0.95 or below each handled view is set VISIBLE with the computed
                        // alpha and the switch button becomes clickable again.
                        view.visibility = View.VISIBLE
                        view.alpha = alpha
                        binding.llImageUploadSwitchButton.isClickable = true
                    }
                }
            }
        }
    }

    /**
     * Runs both cancel paths, so onCancelOrError is invoked once per slot.
     */
    fun cancelAllImageUpload() {
        cancelLeftUpload()
        cancelRightUpload()
    }

    /**
     * Stores the host callbacks and view model, then calls initObserve; the observer is attached
     * only once the view model has been set here.
     */
    fun config(
        onClick: (() -> Unit)? = null,
        startUpload: (() -> Unit)? = null,
        leftUpload: ((String?) -> Unit)? = null,
        rightUpload: ((String?) -> Unit)? = null,
        switch: () -> Unit = {},
        onChange: ((String?, String?) -> Unit)? = null,
        onCancelOrError: (() -> Unit)? = null,
        viewModel: Image2VideoViewModel
    ) {
        leftUploadCallBack = leftUpload
        rightUploadCallBack = rightUpload
        switchCallBack = switch
        onStartUpload = startUpload
        onRootViewClick = onClick
        this.onChange = onChange
        this.onCancelOrError = onCancelOrError
        this.viewModel = viewModel
        initObserve()
    }

    /**
     * Reads the drawable set by updateLeftPreview's CustomTarget, so the ratio exists only after
     * that load has completed.
     */
    fun getLeftRatio(): Float? {
        return if (binding.ivImageUploadLeftPreview.isVisible && binding.ivImageUploadLeftPreview.drawable != null) {
            // Width over height of the loaded drawable, e.g. 1080 by 1920 gives 0.5625. Returns
            // null when the preview is not visible or has no drawable yet.
            binding.ivImageUploadLeftPreview.drawable.intrinsicWidth / binding.ivImageUploadLeftPreview.drawable.intrinsicHeight.toFloat()
        } else {
            null
        }
    }

    /**
     * Same as getLeftRatio for the right preview, e.g. 1920 by 1080 gives about 1.778.
     */
    fun getRightRatio(): Float? {
        return if (binding.ivImageUploadRightPreview.isVisible && binding.ivImageUploadRightPreview.drawable != null) {
            binding.ivImageUploadRightPreview.drawable.intrinsicWidth / binding.ivImageUploadRightPreview.drawable.intrinsicHeight.toFloat()
        } else {
            null
        }

    }
    /**
     * Kept so removeObserver can detach the same instance from the LiveData.
     */
    private var observer: Observer<LargeModel?>? = null
    /**
     * Observes only when the context is a CreateVideoActivity, using it as the lifecycle owner;
     * LiveData then delivers the current model once that activity is started.
     */
    fun initObserve() {
        val activity = context as? CreateVideoActivity
        activity?.let {
            observer = Observer {  model->

                if (model?.isNoTailFrame == true) {
                    // A model without a tail frame cannot use the right slot, so any right upload
                    // in progress is cancelled and the UI reset.
                    if(rightImageUploading){
                        rightImageUploading = false
                        uploadHelpers[rightUploadTag]?.cancel()
                        resetForUploadError()
                    }
                    // With no images at all there is no uploaded layout to collapse, so the
                    // default view is left as it is.
                    if (uploadPhotoPathLeft.isNullOrEmpty() && uploadPhotoPathRight.isNullOrEmpty()) return@Observer
                    hiddenEndFrame()
                } else {
                    // Models with a tail frame restore both slots, the spacer and the switch, then
                    // choose between the empty and the uploaded container from the two paths.
                    binding.imageUploadSpace.isVisible = true
                    binding.uploadedLeftContainer.isVisible = true
                    binding.uploadedRightContainer.isVisible = true
                    binding.llImageUploadSwitchButton.isVisible = true
                    binding.imageUploadDefaultContainer.isVisible = uploadPhotoPathRight.isNullOrEmpty() && uploadPhotoPathLeft.isNullOrEmpty()
                    setLeftShowHidden()
                    setRightShowHidden()
                    binding.clUploadSuccessContainer.isVisible = !(uploadPhotoPathRight.isNullOrEmpty() && uploadPhotoPathLeft.isNullOrEmpty())
                }

                isFirstUpload = false

            }
            observer?.let { it1 ->
                viewModel?.currentModelVersionLiveData?.observe(activity, it1)
            }
        }
    }

    /**
     * Event binding waits until the inflated children exist.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindEvent()
    }

    /**
     * Detaches the stored observer and drops the reference; a later config call attaches a new
     * one.
     */
    fun removeObserver(){
        observer?.let { viewModel?.currentModelVersionLiveData?.removeObserver(it) }
        observer=null
    }


    /**
     * Restores a saved pair of cloud ids without uploading; local paths are cleared so previews
     * load from CloudStorageUrl with the given shareId.
     */
    fun setUploadedState(leftPath: String?, rightPath: String?, shareIdStr: String? = null) {
        shareId = shareIdStr
        uploadPhotoPathLeft = leftPath
        uploadPhotoPathRight = rightPath
        uploadPhotoLocalPathLeft = null
        uploadPhotoLocalPathRight = null

        binding.run {
            updateLeftPreview()
            setLeftShowHidden()
            updateRightPreview()
            setRightShowHidden()
            // Either the empty state or the uploaded container is shown; the loading container
            // stays invisible because nothing is uploading here.
            if (uploadPhotoPathLeft.isNullOrEmpty() && uploadPhotoPathRight.isNullOrEmpty()) {
                imageUploadDefaultContainer.visibility = View.VISIBLE
                imageUploadLoadingContainer.visibility = View.INVISIBLE
                clUploadSuccessContainer.visibility = View.INVISIBLE
            } else {
                imageUploadLoadingContainer.visibility = View.INVISIBLE
                imageUploadDefaultContainer.visibility = View.INVISIBLE
                clUploadSuccessContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Skips loading for a destroyed or finishing activity, since Glide refuses to start loads for
     * a destroyed activity.
     */
    fun updateLeftPreview() {
        val activity = context as? Activity
        if (activity?.isDestroyed == true) return
        if (activity?.isFinishing == true) return
        binding.run {
            // In single-frame mode the end-frame layout is collapsed before the left image is
            // reloaded.
            if (viewModel?.currentModelVersionLiveData?.value?.isNoTailFrame==true)hiddenEndFrame()
            // Clears earlier loads for both left views, so with an empty left path they are left
            // without the old load.
            Glide.with(context).clear(ivImageUploadLeftBg)
            Glide.with(context).clear(ivImageUploadLeftPreview)
            if (!uploadPhotoPathLeft.isNullOrEmpty()) {
                // Loads into a CustomTarget and sets the drawable itself; onLoadCleared puts
                // Glide's placeholder back when the target is cleared.
                Glide
                    .with(context)
                    .load(uploadPhotoLocalPathLeft ?: CloudStorageUrl(uploadPhotoPathLeft, false, shareId = shareId))
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            ivImageUploadLeftPreview.setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            ivImageUploadLeftPreview.setImageDrawable(placeholder)
                        }
                    })

                setBackgroundMaskBlur(ivImageUploadLeftBg, uploadPhotoPathLeft, uploadPhotoLocalPathLeft)
            }
        }
    }

    /**
     * Right-slot counterpart of updateLeftPreview; with an empty right path it does nothing after
     * the activity checks.
     */
    fun updateRightPreview() {
        val activity = context as? Activity
        if (activity?.isDestroyed == true) return
        if (activity?.isFinishing == true) return
        binding.run {
            if (!uploadPhotoPathRight.isNullOrEmpty()) {
                Glide
                    .with(context)
                    .load(uploadPhotoLocalPathRight ?: CloudStorageUrl(uploadPhotoPathRight, false, shareId = shareId))
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            ivImageUploadRightPreview.setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            ivImageUploadRightPreview.setImageDrawable(placeholder)
                        }
                    })

                setBackgroundMaskBlur(
                    ivImageUploadRightBg,
                    uploadPhotoPathRight,
                    uploadPhotoLocalPathRight
                )
            }
        }
    }
}
