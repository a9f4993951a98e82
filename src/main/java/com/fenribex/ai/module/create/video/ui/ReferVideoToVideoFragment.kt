/*
 * Turns one reference video, up to four reference images, a tagged prompt, a model and a mode into
 * a refer-video-to-video task. Files arrive either through the empty upload area (uploadMedia) or
 * through pager pages (adapter callbacks); both paths end in handleUploadSuccess or in clearing
 * the slot, which writes or removes the slot's reference in the view model, inserts or removes its
 * "@" tag and refreshes the indicator. Reference, model and mode changes re-request the point cost
 * through pointCalculateHandle, and upload or prompt changes rerun updateCreateBtnState, which
 * also reports unsaved input to the activity's view model. initView must build the pager before
 * edit data is filled in, because filling looks slots up by position in the pager adapter.
 */
package com.fenribex.ai.module.create.video.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.putNotNullAll
import com.fenribex.ai.module.common.track.trackParams
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.Video2VideoUploadDelegate
import com.fenribex.ai.module.common.upload.delegate.VideoToVideoImgUploadDelegate
import com.fenribex.ai.module.common.widget.ModelSelectionView
import com.fenribex.ai.module.common.widget.imageview.rotateImage
import com.fenribex.ai.module.common.widget.recycler.click.doOnItemClick
import com.fenribex.ai.module.common.widget.taginput.getInputPrompt
import com.fenribex.ai.module.common.widget.taginput.tagByText
import com.fenribex.ai.module.create.video.adapter.ReferVideoImageIndicatorAdapter
import com.fenribex.ai.module.create.video.adapter.ReferVideoImagePagerAdapter
import com.fenribex.ai.module.create.video.databinding.FragmentReferVideoToVideoBinding
import com.fenribex.ai.module.create.video.dialog.SelectImageListPopup
import com.fenribex.ai.module.create.video.entity.ReferVideoImageItem
import com.fenribex.ai.module.create.video.entity.ReferVideoToVideoBody
import com.fenribex.ai.module.create.video.entity.ReferVideoToVideoImageItem
import com.fenribex.ai.module.create.video.entity.ReferVideoToVideoVideoItem
import com.fenribex.ai.module.create.video.entity.ReferenceToVideoImageInfo
import com.fenribex.ai.module.create.video.track.VideoTrackManager
import com.fenribex.ai.module.create.video.vm.VideoContinueViewModel
import com.fenribex.ai.module.create.video.vm.VideoToVideoViewModel
import com.fenribex.ai.module.create.video.widget.ReferModeSelectionView
import com.fenribex.ai.module.create.video.widget.upload.ReferVideoImgUpload.UploadState
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import config.FeatureFlags as BuildFlags
import router.RouteNavigator

/**
 * The "Video recreation" tab of VideoExtendActivity: a reference video (slot video_1) and up to four reference
 * images (image_1..image_4) in the pager, a prompt that names them by "@" tags, the model and the mode (edit "base"
 * or reference "feature"); Create makes a refer-video-to-video task of them.
 */
class ReferVideoToVideoFragment : BaseFragment() {

    private val binding: FragmentReferVideoToVideoBinding by ViewBindingProvider(FragmentReferVideoToVideoBinding::class.java).also { setViewProvider(it) }

    /**
     * Scoped to the activity: edit data and route tracking data come in through it, and the
     * hasInputVideo2Video flag goes out through it.
     */
    private val parentViewModel: VideoContinueViewModel by activityViewModels()
    /**
     * Scoped to this fragment: holds the slot references video1 and image1..image4, the mode, the
     * algorithm code, the current model and the point cost.
     */
    private val viewModel: VideoToVideoViewModel by viewModels()

    /**
     * Panel tags name which panel panelLayout shows, hides or reports as expanded, so the two
     * panels toggle independently.
     */
    private val MODEL_SELECTED_PANEL_TAG = "referVideo2VideoModelSelectedPanel"
    private val EDIT_MODE_PANEL_TAG = "referVideo2VideoEditModePanel"

    // The pager and the indicator share this list, so slot p is position p in both.
    private val uploadItems = mutableListOf<ReferVideoImageItem>()
    private lateinit var referVideoPagerAdapter: ReferVideoImagePagerAdapter
    private lateinit var imageIndicatorAdapter: ReferVideoImageIndicatorAdapter
    /**
     * Created in initView and dismissed in onDestroyView.
     */
    private var popupSelectImage: SelectImageListPopup? = null

    // Covers only the upload started from the empty upload area; uploads inside pager pages are tracked by the adapter.
    private var isUploading = false
    /**
     * Set when a create request starts and cleared when loading ends or no TaskService is found;
     * while set, further Create taps are ignored.
     */
    private var isSubmiting = false
    /**
     * Set by an upload success or a delete, cleared once edit data has been filled in;
     * checkInputContent reads it only in edit mode.
     */
    private var isContentChange = false
    /**
     * The last point cost as text; it stays empty until a cost arrives, and then the leave event
     * reports null points because toIntOrNull fails.
     */
    private var trackPoints = ""
    /**
     * Taken when the fragment object is created; closePanel reports the whole seconds elapsed
     * since then.
     */
    private val trackEntryTimeStmp = System.currentTimeMillis()

    /**
     * Built on first use by showEditModePanel; a picked mode goes through setEditMode, which also
     * hides this panel.
     */
    private val modeSelectionView by lazy {
        ReferModeSelectionView(requireContext()).apply {
            onModeSelected = { setEditMode(it) }
            onClosed = { binding.panelLayout.hidePanel(EDIT_MODE_PANEL_TAG) }
        }
    }

    /**
     * Order matters: the pager and its slots come first, setEditMode applies the view model's
     * default mode, edit data may then override mode, prompt and slots, and the button state is
     * computed last so it sees the filled slots.
     */
    override fun initView() {
        super.initView()
        initViewPager()
        initImageSelectPopupWindow()
        bindEvent()
        binding.etCreativityDescLayout.setHint(getStr(R.string.describe_video_generation))
        binding.etCreativityDescLayout.setHintColor(ContextCompat.getColor(requireContext(), R.color.textWhiteQuaternary))
        // The prompt limit is 1000 characters with the long-prompt flag on, else 800.
        binding.etCreativityDescLayout.setMaxLength(if (BuildFlags.LONG_PROMPT_ENABLED) 1000 else 800)
        setEditMode(viewModel.videoConfigReferType)
        getParamsForEditState()
        updateCreateBtnState()
    }

    /**
     * Five slots in fixed order: the video at position 0 and image_1..image_4 at positions 1..4;
     * the tags video_1 and image_N are how the other methods find a slot.
     */
    private fun initUploadItems() {
        uploadItems.clear()
        uploadItems.add(
            ReferVideoImageItem("video_1", getString(R.string.upload_video), R.drawable.rm_ic20_video,
                R.drawable.rm_ic56_video_default, isShowOptionTag = true, mediaType = ReferVideoImageItem.MediaType.VIDEO)
        )
        for (i in 1..4) {
            uploadItems.add(
                ReferVideoImageItem("image_$i", getString(R.string.upload_reference_image), R.drawable.rm_ic40_upload_scene,
                    R.drawable.rm_ic56_image_default, isShowOptionTag = true)
            )
        }
    }

    private fun initViewPager() {
        initUploadItems()
        imageIndicatorAdapter = ReferVideoImageIndicatorAdapter()
        binding.imageIndicator.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.imageIndicator.adapter = imageIndicatorAdapter
        // With no item animator, notifyItemChanged redraws an indicator item without the default
        // change animation.
        binding.imageIndicator.itemAnimator = null
        // A tapped indicator item scrolls the pager there; the page callback below selects the
        // same position again, which is harmless.
        binding.imageIndicator.doOnItemClick { _, position ->
            binding.viewPager.setCurrentItem(position, true)
            imageIndicatorAdapter.setSelectedPosition(position)
        }

        referVideoPagerAdapter = ReferVideoImagePagerAdapter().apply {
            // The third callback argument is ignored; imageNumTag is the label the page already
            // holds, empty or null for a first upload.
            onUploadCallback = { tag, fileId, _, state, imageNumTag -> handleUploadCallback(tag, fileId, state, imageNumTag) }
            onDeleteCallback = { tag, imageNumTag -> handleDeleteCallback(tag, imageNumTag) }
            onRootViewClick = { KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText) }
        }
        binding.viewPager.apply {
            adapter = referVideoPagerAdapter
            // Every slot stays attached, so an upload running in one page goes on while another is shown.
            offscreenPageLimit = uploadItems.size
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    imageIndicatorAdapter.setSelectedPosition(position)
                }
            })
        }
        // Both adapters receive the same list, which keeps pager positions and indicator positions
        // matched.
        referVideoPagerAdapter.submitList(uploadItems)
        imageIndicatorAdapter.submitList(uploadItems)
        // The view starts with the empty upload area until some reference exists.
        showUploadedState(false)
    }

    private fun initImageSelectPopupWindow() {
        // The last lambda sets the adjust button's panel status back to false, pairing with the
        // true set just before the popup is shown in bindEvent.
        popupSelectImage = SelectImageListPopup(requireContext(), null, { item ->
            // Picking a reference inserts its "@" tag, derived from its mark.
            item?.mark?.tagByText()?.let { binding.etCreativityDescLayout.insertTag("@$it") }
        }, {
            (activity as? VideoExtendActivity)?.setPanelButtonStatus(false, binding.ivAdjust)
        })
    }

    private fun bindEvent() {
        binding.root.onLightClickListener {
            KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
        }
        // Any prompt edit, including tag inserts and removals, re-evaluates the Create button and
        // the unsaved-input flag.
        binding.etCreativityDescLayout.editText.doAfterTextChanged { updateCreateBtnState() }
        binding.etCreativityDescLayout.setTagRemoveListener { binding.etCreativityDescLayout.removeTagAtCursor(it) }
        binding.etCreativityDescLayout.setClearListener {
            binding.etCreativityDescLayout.clear()
            updateCreateBtnState()
        }
        // Typing "@" offers the uploaded references, in slot order.
        binding.etCreativityDescLayout.setSpecificCharListener {
            val references = uploadedReferences().sortedWith(ReferVideoToVideoFragmentInitObserveComparator())
            if (references.isNotEmpty()) {
                // An open model or mode panel is closed first so it does not sit under the popup.
                binding.panelLayout.getCurrentShowPanelTag()?.let { binding.panelLayout.hidePanel(it) }
                (activity as? VideoExtendActivity)?.setPanelButtonStatus(true, binding.ivAdjust)
                popupSelectImage?.setMediaData(references)
                popupSelectImage?.show(binding.bottomLayout)
            }
        }
        binding.ivAdjust.onLightClickListener {
            // With no reference yet, a toast asks for the video instead of inserting "@".
            if (uploadedReferences().sortedWith(ReferVideoToVideoFragmentBindEventComparator()).isNotEmpty()) {
                binding.etCreativityDescLayout.insertText("@")
            } else {
                showToast(R.string.upload_video_first)
            }
        }
        // The empty upload area takes the next empty slot: the video first, then the images.
        binding.imageUpload.onLightClickListener {
            // Upload starts only after forwardLogin's callback, so a logged-out user goes through
            // login first.
            forwardLogin(context as BaseActivity, LoginEntrance.VIDEO_RECREATION) { uploadMedia() }
        }
        binding.clModelSelected.onLightClickListener { showModelSelectedPanel() }
        binding.clEditModeSelected.onLightClickListener { showEditModePanel() }

        binding.btnCreateNow.onLightClickListener {
            // A second tap while a request is in flight does nothing.
            if (isSubmiting) return@onLightClickListener
            forwardLogin(requireActivity(), LoginEntrance.VIDEO_RECREATION) {
                createReferVideoToVideo()
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // A null cost hides the cost line; a value both shows it and is kept for the leave event.
        viewModel.pointCalculateData.observe(this) { result ->
            binding.tvConsumeDetails.visibility = if (result == null) View.GONE else View.VISIBLE
            result?.let {
                trackPoints = it.cost.toString()
                binding.tvConsumeDetails.text = trackPoints
            }
        }
        // A model change reloads its logo and name and asks for the cost again.
        viewModel.currentModelVersionLiveData.observe(this) { model ->
            Glide.with(binding.ivModelLogo).load(model?.logo).into(binding.ivModelLogo)
            binding.tvModelName.text = model?.name.getText()
            pointCalculateHandle()
        }
        // The request is made before the observer is added; LiveData still hands the observer the
        // latest list once it subscribes.
        viewModel.getReferVideoModelList()
        viewModel.modelListLiveData.observe(this) { models ->
            // In edit mode the model the task was made with, else the first one.
            val editVersion = parentViewModel.referVideo2VideoEditData?.modelVer
            // An empty list sets the current model to null; when no model matches the edit
            // version, the first model is used.
            viewModel.setCurrentVideoModelVersion(models.firstOrNull { it.version == editVersion } ?: models.firstOrNull())
        }
        // The end of loading is what clears isSubmiting after a create request.
        viewModel.loadingCreateLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                isSubmiting = false
                hideLoading()
            }
        }
        // An empty task id leaves the user on this screen.
        viewModel.referToVideoCreateStateLiveData.observe(this) { taskId ->
            if (taskId.isNotEmpty()) toTaskActivity(taskId)
        }
    }

    /**
     * Video first, then images 1..4, empty slots dropped: with the video and image_3 filled this
     * gives [video1, image3].
     */
    private fun uploadedReferences(): List<ReferenceToVideoImageInfo> =
        listOfNotNull(viewModel.video1, viewModel.image1, viewModel.image2, viewModel.image3, viewModel.image4)

    /**
     * The empty upload area's pick: a video while slot video_1 is empty, else an image into the first empty image
     * slot; nothing when every slot is filled.
     */
    private fun uploadMedia() {
        if (isUploading) return
        // The target is the first slot whose item has no file id: with the video done and image_1
        // empty, image_1; with all five filled, nothing happens.
        val target = uploadItems.firstOrNull { it.fileId == null } ?: return
        val isVideo = target.mediaType == ReferVideoImageItem.MediaType.VIDEO
        // Reports whether a video or an image is being picked.
        VideoTrackManager.trackFileClickUpload(if (isVideo) "video" else "image", "refer_video_to_video")
        // The upload tag returned from onPrepareUpload binds this upload to the target slot chosen
        // above.
        CommonMediaUploadHelper(
            context as BaseActivity,
            UploadTrackData("refer_video_to_video"),
            false,
            if (isVideo) Video2VideoUploadDelegate() else VideoToVideoImgUploadDelegate(10),
            onPrepareUpload = { _, _ -> target.uploadTag },
            onStartUpload = { _, _, uploadJob, _ ->
                isUploading = true
                updateCreateBtnState()
                binding.firstImageUpload.visibility = View.GONE
                binding.imageUploadLoadingContainer.visibility = View.VISIBLE
                binding.tvImgUpdateTips.text = getString(if (isVideo) R.string.uploading_video else R.string.uploading_image)
                binding.ivCancelUpdate.onLightClickListener {
                    // Cancelling stops the job and brings back the pager or the empty area,
                    // depending on whether any reference exists.
                    uploadJob?.cancel()
                    isUploading = false
                    showUploadedState(uploadedReferences().isNotEmpty())
                    updateCreateBtnState()
                }
            },
            onUploadResult = { result ->
                isUploading = false
                val fileId = result.fileId
                if (result.isSuccessful && !fileId.isNullOrEmpty()) {
                    // A null imageNumTag marks this as a first upload, so handleUploadSuccess
                    // inserts the slot's "@" tag.
                    handleUploadSuccess(target.uploadTag, fileId, null)
                    // The pager jumps straight to the slot just filled.
                    binding.viewPager.setCurrentItem(referVideoPagerAdapter.getItemPositionByUploadTag(target.uploadTag), false)
                } else if (result.isNonCompliance) {
                    // A non-compliant file gets its own toast; other failures only restore the
                    // view.
                    showToast(R.string.reload_identify_image)
                }
                showUploadedState(uploadedReferences().isNotEmpty())
                updateCreateBtnState()
            }
        ).uploadMedia(if (isVideo) 2 else 1, options = PictureSelectOptions())
    }

    /** Before any reference the empty upload area shows; after it the pager with its indicator. */
    private fun showUploadedState(uploaded: Boolean) {
        // The upload progress area is hidden in both states.
        binding.imageUploadLoadingContainer.visibility = View.GONE
        binding.firstImageUpload.visibility = if (uploaded) View.GONE else View.VISIBLE
        binding.viewPager.visibility = if (uploaded) View.VISIBLE else View.GONE
        binding.imageIndicator.visibility = if (uploaded) View.VISIBLE else View.GONE
    }

    /**
     * Handles upload results reported by pager pages; a result without a tag is dropped.
     */
    private fun handleUploadCallback(tag: String?, fileId: String?, state: UploadState, imageNumTag: String?) {
        tag ?: return
        if (state == UploadState.SUCCESS) {
            // A success without a file id changes nothing here.
            fileId?.let { handleUploadSuccess(tag, it, imageNumTag) }
        } else {
            // Non-success states are passed on to the page with an empty label.
            referVideoPagerAdapter.updateUploadState(tag, fileId, state, "")
            // Cancelling frees the slot: its "@" tag leaves the prompt and its reference the view model.
            if (state == UploadState.CANCELLED) {
                referVideoPagerAdapter.clearUploadState(tag)
                binding.etCreativityDescLayout.removeAllTag("@$imageNumTag")
                viewModel.updateViewModelByUploadTag(tag, null)
                pointCalculateHandle()
            }
            // The indicator item for the slot is redrawn to show the new state.
            imageIndicatorAdapter.notifyItemChanged(referVideoPagerAdapter.getItemPositionByUploadTag(tag))
        }
        updateCreateBtnState()
    }

    /**
     * A slot's file is in: its reference (mark "video1" or "imgN", N the image slot's number) goes to the view model.
     * A first upload into the slot inserts its "@" tag; a replacement keeps the tag already in the prompt.
     */
    private fun handleUploadSuccess(tag: String, fileId: String, imageNumTag: String?) {
        isContentChange = true
        val index = referVideoPagerAdapter.getItemPositionByUploadTag(tag)
        // "video_1" gives "video1" and "image_3" gives "img3".
        val mark = if (tag == "video_1") "video1" else "img${tag.substringAfter("_")}"
        // The label the page already holds wins; otherwise it comes from the mark via tagByText.
        val label = imageNumTag.takeUnless { it.isNullOrEmpty() } ?: mark.tagByText()
        if (imageNumTag.isNullOrEmpty()) binding.etCreativityDescLayout.insertTag("@$label")
        // The slot's pager position is stored as the index; the last argument is 0 for the video
        // slot and 1 for image slots.
        viewModel.updateViewModelByUploadTag(tag, ReferenceToVideoImageInfo(mark, index, fileId, if (tag == "video_1") 0 else 1))
        referVideoPagerAdapter.updateUploadState(tag, fileId, UploadState.SUCCESS, label)
        imageIndicatorAdapter.notifyItemChanged(index)
        pointCalculateHandle()
    }

    /**
     * Deleting marks content as changed, empties the slot, removes the tag from the prompt and
     * recomputes cost and button.
     */
    private fun handleDeleteCallback(tag: String?, imageNumTag: String?) {
        tag ?: return
        isContentChange = true
        referVideoPagerAdapter.clearUploadState(tag)
        binding.etCreativityDescLayout.removeAllTag("@$imageNumTag")
        viewModel.updateViewModelByUploadTag(tag, null)
        // The indicator moves its selection to the emptied slot.
        imageIndicatorAdapter.setSelectedPosition(referVideoPagerAdapter.getItemPositionByUploadTag(tag))
        pointCalculateHandle()
        updateCreateBtnState()
    }

    /** Create needs the reference video, a prompt and no upload running. */
    private fun updateCreateBtnState() {
        val uploading = isUploading || referVideoPagerAdapter.isAnyUploading()
        val ready = viewModel.video1 != null && !binding.etCreativityDescLayout.getTextStructure().isEmpty()
        binding.btnCreateNow.animate().alpha(if (ready && !uploading) 1f else 0.3f).setDuration(200).start()
        // Only a running upload disables the button; with just the video or prompt missing it
        // stays tappable, and createReferVideoToVideo answers with the toast or returns.
        binding.btnCreateNow.isEnabled = !uploading
        checkInputContent()
    }

    /** Tells the activity whether leaving needs a confirmation; an unchanged edit of a task needs none. */
    private fun checkInputContent() {
        parentViewModel.referVideo2VideoEditData?.let {
            parentViewModel.hasInputVideo2Video = isContentChange || it.prompt != binding.etCreativityDescLayout.editText.text.toString()
            return
        }
        // Outside edit mode, any reference or any prompt text counts as input.
        parentViewModel.hasInputVideo2Video = uploadedReferences().isNotEmpty() || !binding.etCreativityDescLayout.getTextStructure().isEmpty()
    }

    /**
     * Any mode other than "feature" selects the edit algorithm code and the edit-mode label.
     */
    private fun setEditMode(mode: String) {
        viewModel.videoConfigReferType = mode
        viewModel.currentModelAlgCode = if (mode == "feature") "refer_feature_video_to_video" else "refer_edit_video_to_video"
        binding.tvEditModeName.text = getString(if (mode == "feature") R.string.reference_video_creation else R.string.edit_mode)
        binding.panelLayout.hidePanel(EDIT_MODE_PANEL_TAG)
        pointCalculateHandle()
    }

    /**
     * A second tap closes the panel when it is open.
     */
    private fun showEditModePanel() {
        if (binding.panelLayout.isExpanded(EDIT_MODE_PANEL_TAG)) {
            binding.panelLayout.hidePanel(EDIT_MODE_PANEL_TAG)
            return
        }
        // The keyboard is asked to hide, and the panel is shown 200 ms later.
        KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
        binding.panelLayout.postDelayed({
            // The current mode is set again on every show, so the panel matches the view model.
            binding.panelLayout.showPanel(
                modeSelectionView.apply { setCurrentMode(viewModel.videoConfigReferType) },
                EDIT_MODE_PANEL_TAG,
                binding.clEditModeSelected,
                binding.clEditModeSelected,
                onPanelHideListener = { _, _ ->
                    binding.ivEditModeExpand.rotateImage(0f)
                    (activity as? VideoExtendActivity)?.setPanelButtonStatus(false, binding.clEditModeSelected)
                },
                onPanelShowListener = { _, _ ->
                    binding.ivEditModeExpand.rotateImage(180f)
                    (activity as? VideoExtendActivity)?.setPanelButtonStatus(true, binding.clEditModeSelected)
                }
            )
        }, 200L)
    }

    private fun showModelSelectedPanel() {
        val modelList = viewModel.modelListLiveData.value
        // The panel cannot open before models are loaded.
        if (modelList.isNullOrEmpty()) return
        if (binding.panelLayout.isExpanded(MODEL_SELECTED_PANEL_TAG)) {
            binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
            return
        }
        KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
        binding.panelLayout.postDelayed({
            binding.panelLayout.showPanel(
                com.fenribex.ai.module.common.R.layout.view_model_selection,
                MODEL_SELECTED_PANEL_TAG,
                binding.llModelConfig,
                binding.llModelConfig,
                onPanelHideListener = { _, _ ->
                    binding.ivExpand.rotateImage(0f)
                    (activity as? VideoExtendActivity)?.setPanelButtonStatus(false, binding.clModelSelected)
                },
                onPanelShowListener = { v, _ ->
                    binding.ivExpand.rotateImage(180f)
                    (activity as? VideoExtendActivity)?.setPanelButtonStatus(true, binding.clModelSelected)
                    (v as? ModelSelectionView)?.setData(modelList, viewModel.currentModelVersionLiveData.value, {
                        // Picking a model goes through the view model, whose observer reloads the
                        // logo and the cost.
                        viewModel.setCurrentVideoModelVersion(it)
                        binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
                    }) {
                        binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
                    }
                })
        }, 200L)
    }

    /**
     * A fixed prompt and no images are sent, so the cost depends only on the algorithm code, the
     * video, resolution, duration and model.
     */
    private fun pointCalculateHandle() {
        viewModel.fetchPointCalculate(
            viewModel.currentModelAlgCode,
            ReferVideoToVideoBody(
                prompt = "Create a video from these images",
                videos = videoItems(),
                resolution = viewModel.videoConfigResolution.lowercase(),
                duration = viewModel.videoConfigDuration,
                modelVersion = viewModel.currentModelVersionLiveData.value?.version,
            )
        )
    }

    /**
     * Zero or one item; the mode and original-sound setting come from the view model at call time.
     */
    private fun videoItems(): List<ReferVideoToVideoVideoItem> = listOfNotNull(viewModel.video1).map {
        ReferVideoToVideoVideoItem(it.mark, it.index, it.uri, viewModel.videoConfigReferType, viewModel.videoConfigOriginalSound)
    }

    private fun createReferVideoToVideo() {
        // The prompt is stored before any check, so it is set even when creation stops early.
        viewModel.inputPrompt = binding.etCreativityDescLayout.getTextStructure().getInputPrompt()
        if (viewModel.video1 == null) {
            showToast(R.string.please_upload_video_image)
            return
        }
        // An empty prompt or a running upload leaves the button dimmed and the tap without effect.
        if (binding.etCreativityDescLayout.getTextStructure().isEmpty() || isUploading || referVideoPagerAdapter.isAnyUploading()) return
        isSubmiting = true
        val editData = parentViewModel.referVideo2VideoEditData
        // When no TaskService is found, the trailing run clears isSubmiting so the button works
        // again.
        val task = RouteNavigator.getInstance().build("/module_task/task_service").navigation() as? TaskService
        // The create request runs inside the callback given to the task count check.
        task?.checkTaskCountAndTriggerPurchase(owner = this, codeType = "fenribex_video_ref2vid_android") {
            viewModel.createReferVideoToVideo(
                prompt = viewModel.inputPrompt,
                trackData = getTrackData(),
                parentTaskId = editData?.parentTaskId,
                shareId = editData?.shareId,
                videos = videoItems(),
                images = listOfNotNull(viewModel.image1, viewModel.image2, viewModel.image3, viewModel.image4)
                    .sortedWith(ReferVideoToVideoFragmentBindEventComparator())
                    .map { ReferVideoToVideoImageItem(it.mark, it.index, it.uri) }
                    .ifEmpty { null }
            )
        } ?: run { isSubmiting = false }
    }

    /** Edit data (a task made again): its prompt with the references' tags, its mode and its references in their slots. */
    private fun getParamsForEditState() {
        // Without edit data this returns at once and the fragment starts empty.
        val editData = parentViewModel.referVideo2VideoEditData ?: return
        // The saved prompt is parsed into text and tag parts, so its "@" tags appear as tags.
        binding.etCreativityDescLayout.insert(binding.etCreativityDescLayout.parseMixedParts(editData.prompt))
        editData.keepOriginalSound?.let { viewModel.videoConfigOriginalSound = it }
        val gson = Gson()
        // The Gson round trip turns whatever type the edit data stores into typed lists.
        val videos: List<ReferVideoToVideoVideoItem>? = gson.fromJson(gson.toJson(editData.videos), ReferVideoToVideoFragmentVideoItemListType().type)
        val images: List<ReferVideoToVideoImageItem>? = gson.fromJson(gson.toJson(editData.images), ReferVideoToVideoFragmentImageItemListType().type)
        videos?.firstOrNull()?.let { video ->
            video.referType?.let { setEditMode(it) }
            video.videoUrl?.let { fillSlot("video_1", "video1", it) }
        }
        images?.forEach { image ->
            val number = Regex("\\d+").find(image.mark ?: "")?.value ?: return@forEach
            image.imageUrl?.let { fillSlot("image_$number", "img$number", it) }
        }
        // Compared as the editor shows it, so an untouched edit counts as no input.
        editData.prompt = binding.etCreativityDescLayout.editText.text.toString()
        // Filling slots does not count as a change by the user.
        isContentChange = false
        showUploadedState(uploadedReferences().isNotEmpty())
    }

    /**
     * Unlike handleUploadSuccess, no tag is inserted, since the parsed prompt already carries
     * them, and no cost is requested.
     */
    private fun fillSlot(tag: String, mark: String, fileId: String) {
        val index = referVideoPagerAdapter.getItemPositionByUploadTag(tag)
        // An unknown tag has no pager position and is skipped.
        if (index == -1) return
        viewModel.updateViewModelByUploadTag(tag, ReferenceToVideoImageInfo(mark, index, fileId, if (tag == "video_1") 0 else 1))
        referVideoPagerAdapter.updateUploadState(tag, fileId, UploadState.SUCCESS, mark.tagByText())
        imageIndicatorAdapter.notifyItemChanged(index)
    }

    private fun toTaskActivity(taskId: String) {
        (RouteNavigator.getInstance().build("/module_task/task_service").navigation() as? TaskService)?.addTask(taskId, 2)
        RouteNavigator.getInstance().build(getMainActivityPath()).apply {
            withInt("action", RouterParams.ACTON_SWITCH_TASKS)
            withInt("category", RouterParams.CATEGORY_ALL)
        }.navigation()
    }

    /**
     * Null when there is no route data; putNotNull leaves out null fields.
     */
    private fun getTrackData(): Map<String, Any>? {
        return parentViewModel.trackRouteData?.let { data ->
            trackParams("source", data.source)
                .putNotNull("page_name", data.pageName)
                .putNotNull("function_tab", data.functionTab)
                .putNotNull("function_layer", data.functionLayer)
                .putNotNull("function_button", data.functionButton)
                .putNotNull("task_entry_source", data.taskEntrySource)
                .putNotNull("forward_task_type", data.forwardTaskType)
                .putNotNullAll(data.inspirationCommonParams)
        }
    }

    fun closePanel(isNeedFinish: Boolean = false) {
        // An open panel is closed first; only with none showing does the request finish the activity.
        binding.panelLayout.getCurrentShowPanelTag()?.let {
            binding.panelLayout.hidePanel(it)
            return
        }
        if (isNeedFinish) {
            // Reports the prompt, the marks joined by commas or "null" when none, the points, the
            // seconds on the page and the model.
            VideoTrackManager.trackLeavePageClick(
                binding.etCreativityDescLayout.getTextStructure().getInputPrompt(),
                uploadedReferences().joinToString(",") { it.mark ?: "" }.ifEmpty { "null" },
                trackPoints.toIntOrNull(),
                ((System.currentTimeMillis() - trackEntryTimeStmp) / 1000).toInt(),
                viewModel.currentModelAlgCode,
                viewModel.currentModelVersionLiveData.value?.mark
            )
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popup is dismissed together with the view so it does not outlive it.
        popupSelectImage?.dismiss()
    }
}
