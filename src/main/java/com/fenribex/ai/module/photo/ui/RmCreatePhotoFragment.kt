/*
 * Runs an image generation screen where the user writes a prompt, optionally fills a paged gallery
 * of reference image slots, chooses ratio, resolution, quantity and model in bottom panels, and
 * submits a task. The mutable list uploadItems is the single record of slots; every change to it
 * ends in refreshUploadItems, which keeps a placeholder slot available, pushes snapshots to the
 * gallery and indicator adapters and recomputes which sections are visible. The selected slot's
 * file is reported to the view model through handleUploadSuccess, and the whole ordered file list
 * through updateReferenceOriginImages. Photo configuration flows both ways: photoConfigState fills
 * the local current/option fields, and panel edits write back through notifyPhotoConfigChanged.
 * Keyboard visibility collapses or expands the gallery, and panels wait until the keyboard has
 * hidden before they open.
 */
package com.fenribex.ai.module.photo.ui

import config.FeatureFlags as PromptLengthFlags
import router.ArouterRouterHelper
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.noober.background.drawable.DrawableCreator
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.CreativeGuideParams
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.RatioSizeMapper
import com.fenribex.ai.module.common.entity.ReferFilesEntity
import com.fenribex.ai.module.common.extensions.getColor
import com.fenribex.ai.module.common.extensions.getIntOrNull
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.putNotNullAll
import com.fenribex.ai.module.common.track.trackParams
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.widget.ModelSelectionView
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.imageview.rotateImage
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.common.widget.taginput.TagEditTextLayout
import com.fenribex.ai.module.photo.databinding.FragmentRmCreatePhotoBinding
import com.fenribex.ai.module.photo.entity.PhotoGalleryImageItem
import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.PhotoUploadFailureReason
import com.fenribex.ai.module.photo.entity.Ratio
import com.fenribex.ai.module.photo.entity.Resolution
import com.fenribex.ai.module.photo.track.PhotoTrackManager
import com.fenribex.ai.module.photo.ui.adapter.PhotoGalleryUploadAdapter
import com.fenribex.ai.module.photo.ui.adapter.PhotoImageIndicatorAdapter
import com.fenribex.ai.module.photo.ui.adapter.PromptTemplateAdapter
import com.fenribex.ai.module.photo.ui.viewmodel.RmCreatePhotoViewModel
import com.fenribex.ai.module.photo.widget.PhotoConfigView
import com.fenribex.ai.module.photo.widget.upload.PhotoGalleryUploadItemView
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.thirds.pay.common.PayTrackData
import java.util.Locale
import java.util.UUID
import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * Screen content is created through the ViewBindingProvider registered in init; setup runs in
 * initView and LiveData wiring in initObserve, both driven by BaseFragment.
 */
class RmCreatePhotoFragment : BaseFragment() {

    companion object {
        private const val TAG = "RmCreatePhotoFragment"
        /**
         * Page names passed to PhotoTrackManager; the reference one is reported by trackCreateTask
         * whenever a reference image is set.
         */
        private const val PAGE_NAME_TEXT = "rm_text_to_image"
        private const val PAGE_NAME_REFERENCE = "rm_reference_image_to_image"
        /**
         * Floor for the upload limit, used when the selected model gives no positive
         * maxUploadCount and nothing was preloaded.
         */
        private const val DEFAULT_MAX_UPLOAD_COUNT = 1

        /**
         * Tags for the two bottom panels in panelLayout; before one panel opens, the other is
         * closed, so at most one is shown at a time.
         */
        private const val PANEL_TAG_PHOTO_CONFIG = "photo_config"
        private const val PANEL_TAG_MODEL_SELECTION = "model_selection"

        /**
         * A device counts as small only when both dimensions are under these pixel limits:
         * 720x1600 is small, 1000x2000 is not because its height reaches the limit.
         */
        private const val SMALL_SCREEN_WIDTH_THRESHOLD = 1080
        private const val SMALL_SCREEN_HEIGHT_THRESHOLD = 1920
        /**
         * Factor handed to PhotoGalleryUploadItemView.updateDimensionScale; small screens get 0.8
         * of the normal item dimensions.
         */
        private const val DEFAULT_DIMENSION_SCALE = 1f
        private const val SMALL_SCREEN_DIMENSION_SCALE = 0.8f

        /**
         * Spacing between gallery pages used by the translation math; in collapsed mode the gap is
         * 16 - 2 = 14 dp.
         */
        private const val GALLERY_ITEM_GAP_DP = 16f
        private const val COLLAPSED_GALLERY_ITEM_GAP_ADJUST_DP = 2f
        /**
         * Values for the taskTypeAttribute field of trackImageGenerate, chosen by whether a
         * reference image is set.
         */
        private const val TASK_TYPE_ATTRIBUTE_TEXT = "text_to_image"
        private const val TASK_TYPE_ATTRIBUTE_REFERENCE = "refer_image_to_image"
    }

    /**
     * The provider is registered in init so that the base class can inflate the binding when the
     * view is created; binding reads through it and is only usable while the view exists.
     */
    private val viewBindingProvider: ViewBindingProvider<FragmentRmCreatePhotoBinding> =
        ViewBindingProvider(FragmentRmCreatePhotoBinding::class.java)

    init {
        setViewProvider(viewBindingProvider)
    }

    private val binding: FragmentRmCreatePhotoBinding by viewBindingProvider
    private val viewModel: RmCreatePhotoViewModel by viewModels()
    /**
     * Set from elapsedRealtime in initView; 0 means it has not been set yet, and the duration
     * trackers then report null.
     */
    private var enterTime: Long = 0L
    private var trackEntry: FunctionTrackEntry? = null
    /**
     * Values read from arguments and passed unchanged to viewModel.createTask and to tracking.
     */
    private var parentTaskId: String? = null
    private var tracingResId: String? = null
    private var tracingOriginId: String? = null
    private var taskType: String? = null
    /**
     * Set by the layout's index-out listener when the text exceeds the limit; createTask refuses
     * to run while it is true.
     */
    private var promptIsIndexOut = false
    /**
     * Recomputed from uploadItems after every slot change; while any slot is uploading, the create
     * button stays disabled.
     */
    private var isImageUploading = false
    /**
     * Number of reference images preloaded from arguments; while no model is selected,
     * resolveMaxUploadCount uses it as the limit so these images are not trimmed away.
     */
    private var initialReferenceImageCount = 0

    /**
     * Local mirror of the view model's photo config state; the observer compares new state against
     * these values to decide how to update the panel.
     */
    private var currentRatio: Ratio? = null
    private var currentResolution: Resolution? = null
    private var currentQuantity: PhotoQuantity? = null
    private var ratioOptions: List<Ratio> = emptyList()
    private var resolutionOptions: List<Resolution> = emptyList()
    private var quantityOptions: List<PhotoQuantity> = emptyList()
    /**
     * The config view of the open panel, or null once it is closed; the observer uses it to push
     * updates into a visible panel.
     */
    private var currentPhotoConfigView: PhotoConfigView? = null
    /**
     * True only while notifyPhotoConfigChanged is pushing values into the view model, so that the
     * observer does not start a second credit calculation for the same change.
     */
    private var isUpdatingPhotoConfig = false

    /**
     * Receives the creative guide result: a non-blank prompt replaces the current text, and the
     * first returned entity id, if present, is placed into a gallery slot.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Whitespace-only prompts are dropped after trimming, so the user's existing text is
            // kept.
            result.data?.getStringExtra("ARG_PROMPT")?.trim()?.takeIf { it.isNotEmpty() }?.let {
                populatePromptText(binding.opt.etCreativityDescLayout, it)
                viewModel.updatePrompt(getPhotoPromptText(binding.opt.etCreativityDescLayout))
            }
            handleCreativeGuideImage(result.data?.getStringArrayExtra("ARG_ENTITY")?.firstOrNull())
        }
    }

    /**
     * Ordered gallery slots keyed by slotId; after any refresh the list is never empty, and it
     * holds a placeholder slot whenever the upload limit leaves room for one.
     */
    private val uploadItems = mutableListOf<PhotoGalleryImageItem>()
    private val galleryAdapter = PhotoGalleryUploadAdapter()
    private val imageIndicatorAdapter = PhotoImageIndicatorAdapter()
    /**
     * Slots reserved for the second and later picks of one multi-image selection that starts at
     * multiSelectAnchorSlotId; index 0 of this list serves selection index 1.
     */
    private val multiSelectReservedSlotIds = mutableListOf<String>()
    /**
     * Slot the user is on; it is matched by id instead of index because slots are inserted and
     * removed.
     */
    private var currentSelectedSlotId: String? = null
    private var multiSelectAnchorSlotId: String? = null
    private var isKeyboardVisible = false
    /**
     * Panel display deferred until the soft keyboard reports hidden; it holds at most one action,
     * and a newer request replaces an older one.
     */
    private var pendingPanelAction: (() -> Unit)? = null
    private var viewPagerSizeAnimator: ValueAnimator? = null
    /**
     * Whether the gallery uses its collapsed sizes; the page translation math reads it.
     */
    private var isUploadCollapsed = false
    private var isSmallScreenDevice = false

    /**
     * Model chip background while its panel is closed; selectedModelBg is used while the panel is
     * open.
     */
    private val defaultModelBg by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(12.dpf)
            .setSolidColor(getColor(R.color.fillLight8))
            .build()
    }

    private val selectedModelBg by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(12.dpf)
            .setSolidColor(getColor(R.color.fillLight20))
            .build()
    }

    /**
     * Requires all three current values to be non-null; the panel listener sets them just before
     * calling this.
     */
    private fun notifyPhotoConfigChanged() {
        isUpdatingPhotoConfig = true
        // If the observer runs during these calls it sees the flag and skips its own
        // calculateCredits, so credits are calculated once here; finally clears the flag even when
        // a call throws.
        try {
            viewModel.updatePhotoConfig(
                currentRatio!!, currentResolution!!, currentQuantity!!,
                ratioOptions, resolutionOptions, quantityOptions
            )
            viewModel.calculateCredits(
                currentRatio!!, currentResolution!!, currentQuantity!!
            )
        } finally {
            isUpdatingPhotoConfig = false
        }
    }

    /**
     * Overwrites the local mirror; the observer calls it only after computing its diffs against
     * the old values.
     */
    private fun bindPhotoConfigState(state: RmCreatePhotoViewModel.PhotoConfigState) {
        ratioOptions = state.ratios
        resolutionOptions = state.resolutions
        quantityOptions = state.quantities
        currentRatio = state.ratio
        currentResolution = state.resolution
        currentQuantity = state.quantity
    }

    private fun observePhotoConfigState() {
        viewModel.photoConfigState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe

            // Any non-empty option list counts as configurable; with all three lists empty the
            // panel is closed instead.
            val hasOptions = state.ratios.isNotEmpty()
                || state.resolutions.isNotEmpty()
                || state.quantities.isNotEmpty()

            // Compared before bindPhotoConfigState overwrites the mirror, so these flags describe
            // how this state differs from the previous one.
            val optionsChanged = ratioOptions != state.ratios
                || resolutionOptions != state.resolutions
                || quantityOptions != state.quantities

            val selectionChanged = (currentRatio != state.ratio)
                || (currentResolution != state.resolution)
                || (currentQuantity != state.quantity)

            bindPhotoConfigState(state)

            // With nothing to configure, an open config panel is closed and its view reference
            // dropped.
            if (!hasOptions) {
                if (binding.panelLayout.isExpanded(PANEL_TAG_PHOTO_CONFIG)) {
                    binding.panelLayout.hidePanel(PANEL_TAG_PHOTO_CONFIG)
                    currentPhotoConfigView = null
                }
                return@observe
            }

            val configView = currentPhotoConfigView
            // New option lists require a full rebind of the panel; when only the selection
            // changed, updateConfig is enough. With the panel closed configView is null and both
            // are skipped.
            if (optionsChanged) {
                configView?.setConfigData(
                    currentRatio!!, currentResolution!!, currentQuantity!!,
                    ratioOptions, resolutionOptions, quantityOptions, photoConfigChangeListener
                )
            } else if (selectionChanged) {
                configView?.updateConfig(currentRatio!!, currentResolution!!, currentQuantity!!)
            }

            // Recalculates credits for changes that came from the view model; changes pushed by
            // notifyPhotoConfigChanged already did this.
            if (!isUpdatingPhotoConfig && (selectionChanged || optionsChanged) && currentRatio != null && currentResolution != null && currentQuantity != null) {
                viewModel.calculateCredits(currentRatio!!, currentResolution!!, currentQuantity!!)
            }
        }
    }

    /**
     * Panel edits update the mirror first, because notifyPhotoConfigChanged reads the current
     * values.
     */
    private val photoConfigChangeListener = object : PhotoConfigView.OnConfigChangeListener {
        override fun onConfigChanged(config: PhotoConfigView.PhotoConfig) {
            currentRatio = config.ratio
            currentResolution = config.resolution
            currentQuantity = config.quantity
            notifyPhotoConfigChanged()
        }
    }

    /**
     * The adapter reports either the change-prompt tile, which reloads templates behind the
     * loading veil, or a template, whose prompt replaces the text and is sent to the view model.
     */
    private val promptTemplateAdapter = PromptTemplateAdapter { data, isChangePrompt ->
        if (isChangePrompt) {
            PhotoTrackManager.trackChangePromptClick(PAGE_NAME_TEXT)
            showPromptTemplateLoading()
            viewModel.getPromptTemplates()
        } else if (data != null) {
            PhotoTrackManager.trackPromptTemplateClick(data.title ?: "", PAGE_NAME_TEXT)
            populatePromptText(binding.opt.etCreativityDescLayout, data.prompt ?: "")
            viewModel.updatePrompt(getPhotoPromptText(binding.opt.etCreativityDescLayout))
        }
    }

    /**
     * Applies launch arguments: tracking ids, prompt, preloaded reference images, the reference
     * type and pending config. It then recomputes the input flags, button state, credits and
     * prompt limit; it runs after the gallery is set up so images can be placed into slots.
     */
    private fun initData() {
        // Reference type key; it stays 0 when there are no arguments or no type has a matching
        // mark.
        var targetType = 0
        arguments?.let { args ->
            trackEntry = args.getSerializable("ARG_ENTRY") as? FunctionTrackEntry
            parentTaskId = args.getString("ARG_PARENT_TASK_ID")
            taskType = args.getString("ARG_TASK_TYPE")
            tracingResId = args.getString("ARG_GEN_ID_RES")
            tracingOriginId = args.getString("ARG_GEN_ID_ORIGIN")
            viewModel.shareId = args.getString("ARG_SHARE_ID")
            val argumentsPrompt = args.getString("ARG_PROMPT")
            // Raised to 2000 before any prompt from the arguments is placed; applyPromptMaxLength
            // at the end sets the final limit.
            binding.opt.etCreativityDescLayout.setMaxLength(2000)
            // An argument prompt only fills an empty field, so text already typed is not replaced.
            if (!argumentsPrompt.isNullOrEmpty() && getDisplayText(binding.opt.etCreativityDescLayout).isBlank()) {
                populatePromptText(binding.opt.etCreativityDescLayout, argumentsPrompt)
                viewModel.updatePrompt(getPhotoPromptText(binding.opt.etCreativityDescLayout))
            }
            val originId = args.getString("ARG_ORIGIN_ID")
            val fileId = args.getString("ARG_FILE_ID")
            val referenceKey = args.getString("ARG_TYPE")
            // getInt gives 0 when the key is absent.
            val strength = args.getInt("ARG_STRENGTH")
            val referenceOrigins = args.getStringArrayList("ARG_REFER_IMAGE_ORIGIN_ARR")
            preloadReferenceImagesFromArgs(referenceOrigins, originId, viewModel.shareId)
            // Picks the key whose type's mark equals ARG_TYPE, for example the entry whose mark
            // matches the passed string, falling back to 0.
            targetType = viewModel.referenceTypes
                .entries
                .firstOrNull { it.value.mark == referenceKey }
                ?.key ?: 0
            // The file id, strength and share flag go onto the chosen type only when a non-empty
            // file id was passed.
            viewModel.referenceTypes[targetType]?.let { type ->
                fileId?.takeIf { it.isNotEmpty() }?.let {
                    type.referImageUrl = it
                    type.strength = strength
                    type.isShareUrl = !viewModel.shareId.isNullOrEmpty()
                }
            }
            restorePhotoConfigFromArgs(args)
        }
        // Runs even without arguments, so the view model always starts with a reference type
        // selected.
        viewModel.changeReferenceType(targetType)
        refreshInputFlags()
        updateCreateButtonState()
        if (currentRatio != null && currentResolution != null && currentQuantity != null) {
            viewModel.calculateCredits(currentRatio!!, currentResolution!!, currentQuantity!!)
        }
        applyPromptMaxLength()
    }

    /**
     * Explicit ratio and resolution strings win; when they are missing or blank they are derived
     * from ARG_WIDTH and ARG_HEIGHT through RatioSizeMapper. The results go to the view model as
     * pending values, not into the local mirror.
     */
    private fun restorePhotoConfigFromArgs(args: Bundle) {
        val width = args.getIntOrNull("ARG_WIDTH")
        val height = args.getIntOrNull("ARG_HEIGHT")
        val quantityValue = args.getIntOrNull("ARG_QUANTITY")

        val ratio = args.getString("ARG_GEN_RATIO")?.takeIf { it.isNotBlank() }
            ?: RatioSizeMapper.getRatio(width, height)
        val resolution = args.getString("ARG_GEN_RESOLUTION")?.takeIf { it.isNotBlank() }
            ?: RatioSizeMapper.getResolution(width, height)
        val modelMark = args.getString("ARG_AI_MODEL_MARK")

        viewModel.setPendingInitialConfig(ratio, resolution, quantityValue, width, height)
        viewModel.setPendingModelMark(modelMark)
    }

    /**
     * A non-empty list of origins takes priority over the single origin id, and blank entries are
     * dropped: ["a", " ", "b"] places two images and records a count of 2. Images are placed
     * without scrolling and the first uploaded slot is selected afterwards; with no origins at all
     * the count is reset to 0.
     */
    private fun preloadReferenceImagesFromArgs(
        referenceOrigins: List<String>?,
        fallbackOriginId: String?,
        fallbackShareId: String?
    ) {
        val origins = referenceOrigins?.mapNotNull { origin ->
            origin.takeIf { it.isNotBlank() }
        }
        if (!origins.isNullOrEmpty()) {
            initialReferenceImageCount = origins.size
            origins.forEach { origin ->
                placeImageIntoSlot(origin, fallbackShareId, scroll = false)
            }
            selectFirstUploadedImage()
            return
        }
        val fallback = fallbackOriginId?.takeIf { it.isNotEmpty() }
        if (fallback != null) {
            initialReferenceImageCount = 1
            placeImageIntoSlot(fallback, fallbackShareId, scroll = false)
        } else {
            initialReferenceImageCount = 0
        }
    }

    /**
     * Puts an already uploaded file into a slot without uploading, marks it SUCCESS, selects it
     * and makes it the view model's current reference. acquireAvailableSlot may reuse a
     * placeholder or failed slot, add a slot, or overwrite the selected or last slot when the list
     * is full.
     */
    private fun placeImageIntoSlot(fileId: String, shareId: String?, scroll: Boolean = true) {
        val slot = acquireAvailableSlot()
        slot.fileId = fileId
        slot.shareId = shareId
        slot.uploadState = PhotoGalleryUploadItemView.UploadState.SUCCESS
        currentSelectedSlotId = slot.slotId
        viewModel.shareId = shareId
        syncReferenceOriginArr()
        viewModel.handleUploadSuccess(fileId)
        viewModel.hasUploadedImage = true
        ensureTrailingEmptySlot(scrollToEnd = true)
        refreshUploadItems()
        refreshGalleryTagLabels()
        if (scroll) {
            // The scroll happens after refreshUploadItems so the index refers to the refreshed
            // list.
            scrollToSlot(uploadItems.indexOf(slot))
        }
        // Recomputed because the slot that was taken may have been the one uploading.
        isImageUploading = uploadItems.any { it.uploadState == PhotoGalleryUploadItemView.UploadState.UPLOADING }
        refreshInputFlags()
        updateCreateButtonState()
        applyPromptMaxLength()

    }

    /**
     * Wires the prompt editor, template strip and action buttons, and syncs the initial prompt
     * state into the view model before the text listener is attached.
     */
    private fun setupPromptSection() {
        binding.prompt.rvPromptTemplate.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.prompt.rvPromptTemplate.space(8.dp)
        binding.prompt.rvPromptTemplate.adapter = promptTemplateAdapter
        showPromptTemplateLoading()
        binding.opt.etCreativityDescLayout.setHint(getStr(R.string.describe_image))
        // Shows "0" until the credits LiveData has a value; its observer keeps the text up to date
        // afterwards.
        binding.opt.tvConsumeDetails.text =
            viewModel.consumeCreditsLiveData.value?.cost?.toString() ?: "0"
        binding.opt.etCreativityDescLayout.let { layout ->
            val promptText = getDisplayText(layout)
            viewModel.updatePrompt(getPhotoPromptText(layout))
            viewModel.hasPromptInput = promptText.isNotBlank()
            refreshInputFlags()
            updateCreateButtonState()
            applyPromptMaxLength()

            layout.setIndexOutListener { _, isOut -> promptIsIndexOut = isOut }
            // Every text change resends the full prompt and recomputes the create button state;
            // only onTextChanged is used.
            layout.editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val text = s?.toString().orEmpty()
                    viewModel.updatePrompt(getPhotoPromptText(layout))
                    viewModel.hasPromptInput = text.isNotBlank()
                    refreshInputFlags()
                    updateCreateButtonState()
                }
            })
            layout.setClearListener {
                layout.clear()
            }
        }

        binding.prompt.promptTemplateVeilLayout.ivRefresh.onLightClickListener {
            PhotoTrackManager.trackChangePromptClick(PAGE_NAME_TEXT)
            showPromptTemplateLoading()
            viewModel.getPromptTemplates()
        }

        // Clears focus first, then opens the creative guide with the current prompt and current
        // reference file; the result comes back through launcher.
        binding.opt.ivCreativeWizard.onLightClickListener {
            trackCreativeButtonClick()
            clearFocusCompat(binding.opt.etCreativityDescLayout)
            forwardCreativeGuide(
                requireActivity(),
                launcher,
                CreativeGuideParams(
                    prompt = getPhotoPromptText(binding.opt.etCreativityDescLayout),
                    page_code = "text_to_image",
                    page_name = "image_generation",
                    refer_files = listOf(
                        ReferFilesEntity(
                            viewModel.originImageUrl
                        )
                    )
                ),
                LoginEntrance.IMAGE_GENERATE_CREATIVE_GUIDE
            )
        }

        binding.opt.ivMore.onLightClickListener {
            trackSettingButtonClick()
            showPhotoConfigPanel()
        }

        binding.opt.btnCreateNow.onLightClickListener {
            clearFocusCompat(binding.opt.etCreativityDescLayout)
            createTask()
        }

        // The original padding is captured once so that repeated inset dispatches add to it and do
        // not accumulate.
        val paddingBottom = binding.opt.root.paddingBottom
        val paddingLeft = binding.opt.root.paddingLeft
        val paddingTop = binding.opt.root.paddingTop
        val paddingRight = binding.opt.root.paddingRight
        // With the keyboard open, for example ime bottom 900 px and navigation bar 48 px, the
        // bottom padding becomes the original value plus 900.
        ViewCompat.setOnApplyWindowInsetsListener(binding.opt.root) { v, insets ->
            val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Keep the original padding and add room for the larger bottom inset
            v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + maxOf(bottomInsets.bottom, barInsets.bottom))
            insets
        }
        // Requests a first inset dispatch so the padding is applied without waiting for a window
        // change.
        ViewCompat.requestApplyInsets(binding.opt.root)
    }

    private fun setupToolbar() {
        // Leaving with unsaved input asks for confirmation; otherwise the activity finishes at
        // once.
        binding.ivClose.setOnClickListener {
            trackReturnButtonClick()
            if (viewModel.shouldInterceptExit()) {
                showExitConfirmDialog()
            } else {
                requireActivity().finish()
            }
        }
    }

    private fun setupStatusBar() {
        // Sizes the top spacer to the status bar inset and requests layout only when the height
        // actually changes.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            if (v.layoutParams.height != statusBars.top) {
                v.layoutParams.height = statusBars.top
                v.requestLayout()
            }
            insets
        }
    }

    /**
     * Replaces the text and puts the caret after its last character.
     */
    private fun populatePromptText(layout: TagEditTextLayout, text: String) {
        layout.editText.apply {
            setText(text)
            setSelection(this.text?.length ?: 0)
        }
    }

    private fun getPhotoPromptText(layout: TagEditTextLayout): String {
        return layout.editText.text?.toString().orEmpty()
    }

    /**
     * Used for the blank checks that drive hasPromptInput; it reads the same editor text as
     * getPhotoPromptText.
     */
    private fun getDisplayText(layout: TagEditTextLayout): String {
        return layout.editText.text?.toString().orEmpty()
    }

    /**
     * The feature flag picks a limit of 2000 or 800 characters; it is reapplied after most state
     * changes because initData raises the limit to 2000 first.
     */
    private fun applyPromptMaxLength() {
        val maxLength = if (PromptLengthFlags.extendedPromptEnabled) {
            2000
        } else {
            800
        }
        binding.opt.etCreativityDescLayout.setMaxLength(maxLength)
    }

    /**
     * Returns null when no track entry was passed; otherwise it adds the count of slots holding a
     * file and the clarity label to the entry's fields.
     */
    private fun getTrackData(): Map<String, Any?>? {
        val referenceImageCount = uploadItems.count {
            !it.fileId.isNullOrEmpty()
        }
        val clarityValue = currentResolution?.let(::mapResolutionToClarity)
        return trackEntry?.let { entry ->
            trackParams("source", entry.source)
                .putNotNull("page_name", entry.pageName)
                .putNotNull("function_tab", entry.functionTab)
                .putNotNull("function_layer", entry.functionLayer)
                .putNotNull("function_button", entry.functionButton)
                .putNotNull("task_entry_source", entry.taskEntrySource)
                .putNotNull("forward_task_type", entry.forwardTaskType)
                .putNotNull("reference_image_count", referenceImageCount)
                .putNotNull("clarity", clarityValue)
                .putNotNullAll(entry.inspirationCommonParams)
        }
    }

    /**
     * Keeps slot order and skips slots whose file id is null or blank.
     */
    private fun getUploadedOriginImageIds(): List<String> {
        return uploadItems.mapNotNull { it.fileId?.takeIf { id -> id.isNotBlank() } }
    }

    private fun syncReferenceOriginArr() {
        val origins = getUploadedOriginImageIds()
        viewModel.updateReferenceOriginImages(origins)
    }


    /**
     * Matching ignores case, so "720p" maps to "HD"; any other format, such as "4K", is returned
     * unchanged.
     */
    private fun mapResolutionToClarity(resolution: Resolution): String {
        return when (resolution.format.uppercase(Locale.ROOT)) {
            "360P" -> "SD"
            "720P" -> "HD"
            "1080P" -> "FHD"
            else -> resolution.format
        }
    }

    /**
     * Checks run in order: empty trimmed prompt, too long a prompt, reference mode without a
     * reference type, then missing config, which returns without a message. Login is requested
     * next, and inside its callback the task service checks the task count before
     * viewModel.createTask receives the trimmed prompt and the config captured here.
     */
    private fun createTask() {
        val prompt = getPhotoPromptText(binding.opt.etCreativityDescLayout).trim()
        if (prompt.isEmpty()) {
            showToast(R.string.please_input_prompt_first)
            return
        }
        if (promptIsIndexOut) {
            showToast(getString(R.string.prompt_max_length))
            return
        }
        // Reference mode is decided by the view model's current reference file, not by the slots.
        val hasReferenceImages = viewModel.originImageUrl.isNullOrEmpty().not()
        val isImageToImage = hasReferenceImages
        if (isImageToImage && viewModel.currentReferenceType == null) {
            showToast(getStr(R.string.upload_reference_image))
            return
        }
        val ratio = currentRatio ?: return
        val resolution = currentResolution ?: return
        val quantity = currentQuantity ?: return
        val startTime = enterTime
        // The click is tracked before login, so it is recorded even if the user never completes
        // login.
        trackCreateClick(startTime, ratio, resolution, quantity, isImageToImage)
        val activity = requireActivity()
        forwardLogin(activity, LoginEntrance.IMAGE_GENERATE_NOW) {
            trackCreateTask(isImageToImage)
            showLoading()
            val service = ArouterRouterHelper.getInstance().build("/module_task/task_service").navigation() as? TaskService
            // The reporter property passed to the count check depends on whether a reference image
            // is set.
            val taskReporterProperty = if (isImageToImage) "fenribex_img_ref2img_android" else "fenribex_img_text2img_android"
            service?.checkTaskCountAndTriggerPurchase(this@RmCreatePhotoFragment, taskReporterProperty) { _ ->
                viewModel.createTask(prompt, ratio, resolution, quantity, parentTaskId, tracingResId, tracingOriginId, getTrackData())
            }
        }
    }

    /**
     * Covers the template strip with the veil until promptTemplateLiveData delivers a non-empty
     * list.
     */
    private fun showPromptTemplateLoading() {
        binding.prompt.promptTemplateVeilLayout.root.isVisible = true
        binding.prompt.promptTemplateVeilLayout.veilLayout.veil()
        binding.prompt.rvPromptTemplate.isVisible = false
    }

    /**
     * Does nothing when the pager has no layout params yet.
     */
    private fun applyGalleryContainerSize(widthPx: Int, heightPx: Int) {
        val layoutParams = binding.vpImageUpload.layoutParams ?: return
        layoutParams.width = widthPx
        layoutParams.height = heightPx
        binding.vpImageUpload.layoutParams = layoutParams
    }


    private fun getViewPagerHorizontalPadding(): Int {
        val view = binding.vpImageUpload
        return view.paddingStart + view.paddingEnd
    }

    /**
     * Width of the selected item plus the pager's horizontal padding, so the selected page fills
     * the space inside the padding.
     */
    private fun getGalleryContainerWidth(collapsed: Boolean): Int {
        val basePx = if (collapsed) {
            PhotoGalleryUploadItemView.COLLAPSED_SELECTED_WIDTH_DP.dp
        } else {
            PhotoGalleryUploadItemView.EXPANDED_SELECTED_WIDTH_DP.dp
        }
        return basePx + getViewPagerHorizontalPadding()
    }

    private fun getGalleryContainerHeight(collapsed: Boolean): Int {
        return if (collapsed) {
            PhotoGalleryUploadItemView.COLLAPSED_SELECTED_HEIGHT_DP.dp
        } else {
            PhotoGalleryUploadItemView.EXPANDED_SELECTED_HEIGHT_DP.dp
        }
    }

    /**
     * Position 0 is the centered page; the distance is capped at 1, so alpha runs from 1 at the
     * center to 0.7 one page away and beyond, for example 0.85 at position 0.5.
     */
    private fun applyUploadGalleryItemTransform(page: View, position: Float) {
        val clamped = position.absoluteValue.coerceAtMost(1f)
        page.alpha = 0.7f + (1f - clamped) * 0.3f
        (page as? PhotoGalleryUploadItemView)?.updateScaleProgress(clamped)
        page.translationX = calculateUploadGalleryItemTranslationX(page, position)
    }

    /**
     * Moves neighbours so that the visible gap matches GALLERY_ITEM_GAP_DP even though unselected
     * items are narrower than the selected one. Within one page of the center, pages move by
     * extraGapPx per page; beyond that, each further page is pulled back by deltaPx. For example,
     * with widths of 100 and 90 dp at density 3, deltaPx is 15 and extraGapPx is 48 - 15 = 33, so
     * position 2 moves 66 - 15 = 51 px.
     */
    private fun calculateUploadGalleryItemTranslationX(page: View, position: Float): Float {
        val constants = PhotoGalleryUploadItemView
        val sizes = if (isUploadCollapsed) {
            constants.COLLAPSED_SELECTED_WIDTH_DP to constants.COLLAPSED_UNSELECTED_WIDTH_DP
        } else {
            constants.EXPANDED_SELECTED_WIDTH_DP to constants.EXPANDED_UNSELECTED_WIDTH_DP
        }

        val activeWidthDp = sizes.first
        val inactiveWidthDp = sizes.second
        // Uses the measured page width, then the pager width, then the dp width converted at
        // display density, so the first pass before layout still gets a value.
        val activeWidthPx = page.width.takeIf { it > 0 }
            ?: binding.vpImageUpload.width.takeIf { it > 0 }
            ?: activeWidthDp.dp
        // Density is derived from the measured width so it follows any dimension scale; it falls
        // back to display density when the ratio is not finite or not positive.
        val density = (activeWidthPx.toFloat() / activeWidthDp).takeIf { it.isFinite() && it > 0f }
            ?: page.resources.displayMetrics.density

        val gapDpBase = if (isUploadCollapsed) {
            GALLERY_ITEM_GAP_DP - COLLAPSED_GALLERY_ITEM_GAP_ADJUST_DP
        } else {
            GALLERY_ITEM_GAP_DP
        }
        // Half the width difference between a selected and an unselected item
        val deltaPx = (activeWidthDp - inactiveWidthDp) / 2f * density
        // Floored at 0, so the pages are never pulled toward each other inside one page of the
        // center.
        val extraGapPx = (gapDpBase * density - deltaPx).coerceAtLeast(0f)
        val clampedPosition = position.coerceIn(-1f, 1f)
        val translationPx = position * extraGapPx - (position - clampedPosition) * deltaPx

        // In right-to-left layouts pages run the other way, so the offset is mirrored.
        return if (ViewCompat.getLayoutDirection(binding.vpImageUpload) == android.util.LayoutDirection.RTL) {
            -translationPx
        } else {
            translationPx
        }
    }


    /**
     * Must run before the gallery is set up so that item views are created with the scaled
     * dimensions.
     */
    private fun detectScreenSize() {
        val metrics = resources.displayMetrics
        val widthPx = metrics.widthPixels
        val heightPx = metrics.heightPixels
        isSmallScreenDevice =
            widthPx < SMALL_SCREEN_WIDTH_THRESHOLD && heightPx < SMALL_SCREEN_HEIGHT_THRESHOLD
        val scale = if (isSmallScreenDevice) SMALL_SCREEN_DIMENSION_SCALE else DEFAULT_DIMENSION_SCALE
        PhotoGalleryUploadItemView.updateDimensionScale(scale)
    }


    private fun logScreenHeight() {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
    }

    /**
     * Decoration is added only when none exists, so repeated setup does not stack spacing; the
     * item animator is removed. A tap on an indicator moves the pager to that slot if the index is
     * still valid.
     */
    private fun setupImageIndicator() {
        binding.imageIndicator.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = imageIndicatorAdapter
            itemAnimator = null
            if (itemDecorationCount == 0) {
                space(8.dp)
            }
        }
        imageIndicatorAdapter.onIndicatorClick = { position ->
            if (position in uploadItems.indices) {
                binding.vpImageUpload.setCurrentItem(position, true)
            }
        }
        updatePromptAndIndicatorVisibility()
    }

    /**
     * Starts with one empty slot and wires the adapter callbacks for state changes, deletion, taps
     * and multi-select slot allocation.
     */
    private fun setupImageUploadGallery() {
        uploadItems.clear()
        uploadItems.add(createEmptySlot())

        galleryAdapter.onStateChanged = { slotId, state, fileId, failureReason ->
            handleUploadStateChange(slotId, state, fileId, failureReason)
        }
        galleryAdapter.onDelete = { slotId -> handleImageDeleted(slotId) }
        galleryAdapter.onItemClick = { slotId ->
            val index = uploadItems.indexOfFirst { it.slotId == slotId }
            if (index != -1) {
                scrollToSlot(index)
            }
        }
        galleryAdapter.onRequestSelectableCountBlock = { slotId ->
            calculateSelectableCount(slotId)
        }
        galleryAdapter.onRequestSlotIdForSelectionBlock = { slotId, selectionIndex ->
            acquireSlotIdForSelection(slotId, selectionIndex)
        }

        binding.vpImageUpload.apply {
            adapter = galleryAdapter
            // Keeping up to 5 pages on each side laid out and turning off clipping lets
            // neighbouring pages show and take transforms outside the pager's padding.
            offscreenPageLimit = 5
            clipChildren = false
            clipToPadding = false
            (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
            val transformer = CompositePageTransformer().apply {
                addTransformer { page, position ->
                    applyUploadGalleryItemTransform(page, position)
                }
            }
            setPageTransformer(transformer)
            // Selection handling is posted so it runs after the pager finishes the current layout
            // pass.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    post { handlePageSelection(position) }
                }
            })

            scaleY = 1f
            alpha = 1f
            // The initial size is set to expanded without animation.
            updateGalleryContainerSize(collapsed = false, animate = false)
        }

        val hasUploading = uploadItems.any { it.uploadState == PhotoGalleryUploadItemView.UploadState.UPLOADING }
        refreshUploadItems(forceTransformRefresh = hasUploading)

        // The scroll container forwards gestures to the pager; taps on empty areas hide the
        // keyboard.
        binding.vpScrollContainer.attachViewPager(binding.vpImageUpload)
        binding.vpScrollContainer.onBlankAreaClick = {
            hideKeyboardFromGallery()
        }
    }

    /**
     * The model chip toggles the model panel. Opening it closes the config panel, waits for the
     * keyboard to hide and then posts showPanel; picking a model updates the view model, whose
     * observer enforces the new upload limit and refreshes the config.
     */
    private fun setupModelSelector() {
        binding.opt.clModel.background = defaultModelBg
        binding.opt.clModel.onLightClickListener {
            val models = viewModel.getModelSelectionItems()
            if (models.isEmpty()) return@onLightClickListener

            trackModelButtonClick()

            if (binding.panelLayout.isExpanded(PANEL_TAG_MODEL_SELECTION)) {
                binding.panelLayout.hidePanel(PANEL_TAG_MODEL_SELECTION)
                return@onLightClickListener
            }

            // A copy taken at tap time, so the panel shows the list as it was when it opened.
            val modelSnapshot = models.toList()
            preparePanelDisplay(PANEL_TAG_PHOTO_CONFIG) {
                binding.opt.etCreativityDescLayout.post {
                    binding.panelLayout.showPanel(
                        com.fenribex.ai.module.common.R.layout.view_model_selection,
                        PANEL_TAG_MODEL_SELECTION,
                        startAnchorView = binding.opt.topSpace,
                        endAnchorView = binding.opt.topSpace,
                        onPanelHideListener = { _, _ ->
                            binding.opt.clModel.background = defaultModelBg
                            binding.opt.ivExpand.rotateImage(0f)
                            binding.opt.ivMore.setImageResource(R.drawable.ic_ai_operation_setting_normal)
                        },
                        onPanelShowListener = { view, _ ->
                            binding.opt.clModel.background = selectedModelBg
                            binding.opt.ivExpand.rotateImage(180f)
                            (view as? ModelSelectionView)?.setData(
                                items = modelSnapshot,
                                defaultSelectedItem = viewModel.selectedModelLiveData.value,
                                onItemClick = { model ->
                                    viewModel.updateSelectedModel(model)
                                    binding.panelLayout.hidePanel(PANEL_TAG_MODEL_SELECTION)
                                },
                                onClose = {
                                    binding.panelLayout.hidePanel(PANEL_TAG_MODEL_SELECTION)
                                }
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Seeds the mirror from any state the view model already holds and calculates credits for it.
     */
    private fun setupPhotoConfigPanel() {
        viewModel.photoConfigState.value?.let {
            bindPhotoConfigState(it)
            if (currentRatio != null && currentResolution != null && currentQuantity != null) {
                viewModel.calculateCredits(currentRatio!!, currentResolution!!, currentQuantity!!)
            }
        }
    }

    private fun refreshInputFlags() {
        val promptText = getDisplayText(binding.opt.etCreativityDescLayout)
        viewModel.hasPromptInput = promptText.isNotBlank()
    }

    /**
     * The unlimited switch needs a logged-in premium account. Turning it on starts login; inside
     * the login callback a non-premium account is sent to the membership purchase and the switch
     * goes back off, while a premium account keeps it on and sees a toast.
     */
    private fun setupUnlimitFreeSwitch() {
        binding.opt.swSwitch.apply {
            isChecked = viewModel.isUnlimitFreeEnabled

            // Declared lateinit so the local helpers can reattach the listener that is created
            // after them.
            lateinit var listener: CompoundButton.OnCheckedChangeListener

            // Both helpers detach the listener before changing isChecked, so programmatic changes
            // do not run the listener again.
            fun resetSwitchState() {
                setOnCheckedChangeListener(null)
                isChecked = false
                setOnCheckedChangeListener(listener)
            }
            fun updateSwitchStateWithoutCallback(checked: Boolean) {
                setOnCheckedChangeListener(null)
                isChecked = checked
                setOnCheckedChangeListener(listener)
            }

            listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    forwardLogin(requireActivity(), LoginEntrance.IMAGE_GENERATE_NOW) {
                        if (!account.isPremiumMember) {
                            forwardBuyMember(
                                PayTrackData("fenribex_video_img2vid_Idletask&1080p_android"),
                                "premium"
                            )
                            updateSwitchStateWithoutCallback(false)
                            viewModel.isUnlimitFreeEnabled = false
                        }else{
                            updateSwitchStateWithoutCallback(true)
                            viewModel.isUnlimitFreeEnabled = true
                            showToast(getStr(R.string.nano_available_2_tasks))
                        }
                    }
                    // Checked right after forwardLogin returns: without a login the switch is
                    // reset off immediately.
                    if (!account.isLogin()) {
                        resetSwitchState()
                        viewModel.isUnlimitFreeEnabled = false
                    }
                } else {
                    viewModel.isUnlimitFreeEnabled = false
                }
            }

            setOnCheckedChangeListener(listener)
        }
    }


    /**
     * Reports the mark of the current model, or null if none is selected.
     */
    private fun trackModelButtonClick() {
        val modelMark = viewModel.selectedModelLiveData.value?.mark
        PhotoTrackManager.trackImageGenerationModelButtonClick(modelMark)
    }

    private fun trackSettingButtonClick() {
        PhotoTrackManager.trackImageGenerationSettingButtonClick()
    }

    private fun trackCreativeButtonClick() {
        PhotoTrackManager.trackImageGenerationCreativeButtonClick()
    }

    /**
     * Toggles the config panel. Option lists come from the local mirror, then from the view model
     * state, then empty; with all three empty nothing opens. The model panel is closed first and
     * display waits for the keyboard to hide.
     */
    private fun showPhotoConfigPanel() {
        if (binding.panelLayout.isExpanded(PANEL_TAG_PHOTO_CONFIG)) {
            binding.panelLayout.hidePanel(PANEL_TAG_PHOTO_CONFIG)
            return
        }

        val state = viewModel.photoConfigState.value
        val ratioList = ratioOptions.takeIf { it.isNotEmpty() } ?: state?.ratios ?: emptyList()
        val resolutionList = resolutionOptions.takeIf { it.isNotEmpty() } ?: state?.resolutions ?: emptyList()
        val quantityList = quantityOptions.takeIf { it.isNotEmpty() } ?: state?.quantities ?: emptyList()

        if (ratioList.isEmpty() && resolutionList.isEmpty() && quantityList.isEmpty()) {
            return
        }

        preparePanelDisplay(PANEL_TAG_MODEL_SELECTION) {
            binding.panelLayout.showPanel(
                layoutId = com.fenribex.ai.module.photo.R.layout.view_photo_config,
                tag = PANEL_TAG_PHOTO_CONFIG,
                startAnchorView = binding.opt.topSpace,
                endAnchorView = binding.opt.topSpace,
                onPanelShowListener = { view, _ ->
                    binding.opt.ivMore.setImageResource(R.drawable.ic_ai_operation_setting_active)
                    val configView = view as? PhotoConfigView ?: return@showPanel
                    currentPhotoConfigView = configView
                    configView.setOnClickListener { }
                    configView.setOnCloseListener {
                        binding.panelLayout.hidePanel(PANEL_TAG_PHOTO_CONFIG)
                        currentPhotoConfigView = null
                    }
                    configView.setConfigData(
                        currentRatio ?: ratioList.firstOrNull(),
                        currentResolution ?: resolutionList.firstOrNull(),
                        currentQuantity ?: quantityList.firstOrNull(),
                        ratioList,
                        resolutionList,
                        quantityList,
                        photoConfigChangeListener
                    )
                },
                onPanelHideListener = { _, _ ->
                    binding.opt.ivMore.setImageResource(R.drawable.ic_ai_operation_setting_normal)
                }
            )
        }
    }


    /**
     * Exposure is only reported when a track entry was passed.
     */
    private fun trackPageShow() {
        trackEntry?.let { entry ->
            PhotoTrackManager.trackFunctionExpose(
                source = entry.source,
                functionTab = entry.functionTab,
                functionLayer = entry.functionLayer,
                functionButton = entry.functionButton,
                inspirationCommonParams = entry.inspirationCommonParams,
                taskEntrySource = entry.taskEntrySource,
                forwardTaskType = entry.forwardTaskType,
                functionName = "image_generation",
                pageName = entry.pageName
            )
        }
    }



    /**
     * Applies one slot's upload state change reported by the adapter, then resyncs selection, the
     * view model's reference, the gallery and the create button. Only SUCCESS keeps a file id to
     * report as the new current reference.
     */
    private fun handleUploadStateChange(
        slotId: String,
        state: PhotoGalleryUploadItemView.UploadState,
        fileId: String?,
        failureReason: PhotoUploadFailureReason?
    ) {
        val itemIndex = uploadItems.indexOfFirst { it.slotId == slotId }
        // Callbacks for slots that have already been removed are ignored.
        if (itemIndex == -1) return
        val item = uploadItems[itemIndex]
        var resolvedFileId = fileId
        val previousState = item.uploadState
        var appendEmptySlot = false

        // A cancel only counts for a slot that is uploading; late cancels for other slots are
        // dropped before any state changes.
        if (state == PhotoGalleryUploadItemView.UploadState.CANCELLED &&
            previousState != PhotoGalleryUploadItemView.UploadState.UPLOADING
        ) {
            return
        }

        item.uploadState = state
        // A failure reason is kept only while the slot is FAILED.
        item.failureReason = if (state == PhotoGalleryUploadItemView.UploadState.FAILED)
            failureReason
        else
            null

        when (state) {
            PhotoGalleryUploadItemView.UploadState.SUCCESS -> {
                // An empty id ends the handling here, after the SUCCESS state has already been
                // recorded on the item.
                val url = resolvedFileId?.takeIf { it.isNotEmpty() } ?: return
                item.fileId = url
                // A file the user uploaded replaces any shared source, so both share ids are
                // cleared.
                item.shareId = null
                currentSelectedSlotId = item.slotId
                viewModel.shareId = null
                viewModel.hasUploadedImage = true
                ensureTrailingEmptySlot(scrollToEnd = true)
            }

            PhotoGalleryUploadItemView.UploadState.UPLOADING -> {
                item.fileId = null
                item.failureReason = null
                // An upload claims the selection only when nothing is selected.
                if (currentSelectedSlotId == null) {
                    currentSelectedSlotId = item.slotId
                }
                resolvedFileId = null
            }

            PhotoGalleryUploadItemView.UploadState.IDLE -> {
                // An idle slot keeps whatever id came with the callback but is not reported as the
                // reference.
                item.fileId = resolvedFileId
                item.failureReason = null
                resolvedFileId = null
            }

            PhotoGalleryUploadItemView.UploadState.CANCELLED -> {
                PhotoGalleryUploadItemView.releaseUploadJob(slotId)
                // A cancelled slot in the middle of the list is deleted outright; the last or only
                // slot is kept and reset.
                if (removeCancelledSlotIfNeeded(itemIndex, slotId)) {
                    return
                }
                item.fileId = null
                item.failureReason = null
                resolvedFileId = null
            }

            PhotoGalleryUploadItemView.UploadState.FAILED -> {
                item.fileId = null
                // Decided before any slot is added: only a failure in the last slot, with room
                // left, gets a new empty slot after it.
                appendEmptySlot = shouldAppendEmptySlotAfterFailure(itemIndex)
                resolvedFileId = null
            }
        }

        val currentState = item.uploadState

        if (appendEmptySlot) {
            appendEmptySlotAfterFailure()
        }
        isImageUploading = uploadItems.any { it.uploadState == PhotoGalleryUploadItemView.UploadState.UPLOADING }

        // With no file in any slot, the selection and the view model's reference are cleared.
        val hasSuccessfulUpload = uploadItems.any { entry -> entry.fileId.isNullOrEmpty().not() }
        if (!hasSuccessfulUpload) {
            currentSelectedSlotId = null
            viewModel.hasUploadedImage = false
            viewModel.clearReferenceImage()
            viewModel.shareId = null
        }

        // Uploads and successes can change item sizes, so the pager is laid out and transformed
        // again.
        val shouldRefreshLayout = isImageUploading || state == PhotoGalleryUploadItemView.UploadState.SUCCESS || state == PhotoGalleryUploadItemView.UploadState.UPLOADING
        refreshUploadItems(forceTransformRefresh = shouldRefreshLayout)
        refreshGalleryTagLabels()
        syncReferenceOriginArr()
        // The origin list is synced first, so the view model sees the full list before the new
        // current file.
        resolvedFileId?.let { viewModel.handleUploadSuccess(it) }

        if (shouldRefreshLayout) {
            binding.vpImageUpload.apply {
                requestLayout()
                post {
                    requestTransform()
                }
            }
        }
        refreshInputFlags()
        updateCreateButtonState()
        applyPromptMaxLength()
    }

    /**
     * Adds a slot only while under the limit and moves to it, so the user can try again next to
     * the failed one.
     */
    private fun appendEmptySlotAfterFailure() {
        val maxCount = resolveMaxUploadCount()
        if (uploadItems.size < maxCount) {
            uploadItems.add(createEmptySlot())
            scrollToRightmostSlot()
        }
    }

    /**
     * Returns true when the slot was deleted. With three slots, cancelling index 1 deletes it;
     * cancelling index 2, the last, keeps it as an empty slot.
     */
    private fun removeCancelledSlotIfNeeded(slotIndex: Int, slotId: String): Boolean {
        if (uploadItems.size <= 1) {
            return false
        }
        if (slotIndex == uploadItems.lastIndex) {
            return false
        }
        handleImageDeleted(slotId)
        return true
    }

    private fun shouldAppendEmptySlotAfterFailure(index: Int): Boolean {
        if (index != uploadItems.lastIndex) {
            return false
        }
        val maxCount = resolveMaxUploadCount()
        return uploadItems.size < maxCount
    }

    /**
     * Null or empty ids are ignored; otherwise the running upload is stopped and its job released.
     */
    private fun cancelUploadTaskForSlot(slotId: String?) {
        if (slotId.isNullOrEmpty()) return
        PhotoGalleryUploadItemView.cancelOngoingUpload(slotId)
        PhotoGalleryUploadItemView.releaseUploadJob(slotId)
    }

    /**
     * Number of images the picker may return starting from this slot: the free capacity plus the
     * slot itself when it is already occupied, since its content will be replaced. With a limit of
     * 4 and 2 occupied slots including this one, the answer is 2 + 1 = 3; it is never less than 1.
     */
    private fun calculateSelectableCount(slotId: String): Int {
        val occupied = uploadItems.count { item ->
            !item.fileId.isNullOrEmpty() ||
                    item.uploadState == PhotoGalleryUploadItemView.UploadState.UPLOADING
        }
        val maxCount = resolveMaxUploadCount()
        val currentItem = uploadItems.firstOrNull { it.slotId == slotId }
        val useCurrentSlot = currentItem != null &&
                (!currentItem.fileId.isNullOrEmpty() ||
                        currentItem.uploadState == PhotoGalleryUploadItemView.UploadState.UPLOADING)
        val availableAfterCurrent = (maxCount - occupied).coerceAtLeast(0)
        return (availableAfterCurrent + if (useCurrentSlot) 1 else 0).coerceAtLeast(1)
    }

    /**
     * Maps each picked image to a slot id. Index 0 is the tapped slot and restarts the
     * reservation; later indices reuse the slot reserved for them, so a repeated request for the
     * same index gets the same slot. For example, tapping A and picking three images gives A, then
     * a reserved B, then a reserved C.
     */
    private fun acquireSlotIdForSelection(slotId: String, selectionIndex: Int): String? {
        val previousAnchor = multiSelectAnchorSlotId
        if (selectionIndex == 0) {
            multiSelectAnchorSlotId = slotId
            multiSelectReservedSlotIds.clear()
            return slotId
        }
        // A different anchor means a new selection, so reservations from an earlier one are
        // dropped.
        if (previousAnchor != slotId) {
            multiSelectAnchorSlotId = slotId
            multiSelectReservedSlotIds.clear()
        }
        val targetIndex = selectionIndex - 1
        if (targetIndex < multiSelectReservedSlotIds.size) {
            return multiSelectReservedSlotIds[targetIndex]
        }
        val excluded = buildSet {
            add(slotId)
            addAll(multiSelectReservedSlotIds)
        }
        // Null means no slot is free and that image gets no slot.
        val slot = findOrCreateIdleSlot(excluded) ?: return null
        multiSelectReservedSlotIds += slot.slotId
        scrollToRightmostSlot()
        return slot.slotId
    }

    /**
     * Cancels any running uploads and marks them CANCELLED, which turns them into placeholders
     * that placeImageIntoSlot can reuse; the guide's file then goes into a slot as a non-shared
     * image.
     */
    private fun handleCreativeGuideImage(fileId: String?) {
        if (fileId.isNullOrEmpty()) return
        viewModel.shareId = null
        isImageUploading = false
        uploadItems.forEach { item ->
            if (item.uploadState == PhotoGalleryUploadItemView.UploadState.UPLOADING) {
                PhotoGalleryUploadItemView.cancelOngoingUpload(item.slotId)
                item.uploadState = PhotoGalleryUploadItemView.UploadState.CANCELLED
            }
        }
        placeImageIntoSlot(fileId, shareId = null)
    }

    /**
     * Syncs both adapters to the page the pager settled on. A page with a file other than the
     * current reference becomes the reference; empty pages leave the reference as it is.
     */
    private fun handlePageSelection(position: Int) {
        if (position == RecyclerView.NO_POSITION || position >= uploadItems.size) return
        if (uploadItems.isEmpty()) return
        val item: PhotoGalleryImageItem = uploadItems[position]
        currentSelectedSlotId = item.slotId
        galleryAdapter.updateSelectedPosition(position)
        imageIndicatorAdapter.setSelectedSlot(item.slotId)

        if (!item.fileId.isNullOrEmpty() && viewModel.originImageUrl != item.fileId) {
            viewModel.shareId = item.shareId
            syncReferenceOriginArr()
            viewModel.handleUploadSuccess(item.fileId!!)
            viewModel.hasUploadedImage = true
            refreshInputFlags()
            updateCreateButtonState()
            applyPromptMaxLength()
        }
    }

    /**
     * Stops any upload for the slot before removing it. If it held the current reference the view
     * model is cleared; if it was selected, a neighbour with a file is selected. The list is
     * refilled to one slot when it becomes empty.
     */
    private fun handleImageDeleted(slotId: String) {
        val index = uploadItems.indexOfFirst { it.slotId == slotId }
        if (index == -1) return

        cancelUploadTaskForSlot(slotId)

        val removed = uploadItems.removeAt(index)
        if (removed.fileId == viewModel.originImageUrl) {
            viewModel.clearReferenceImage()
            viewModel.shareId = null
            viewModel.hasUploadedImage = uploadItems.any { !it.fileId.isNullOrEmpty() }
        }
        if (currentSelectedSlotId == slotId) {
            currentSelectedSlotId = null
            // After removal, index points to the item that followed the deleted one, which is
            // where the search starts.
            selectNearbyUploadedImage(index)
        }

        if (uploadItems.isEmpty()) {
            uploadItems.add(createEmptySlot())
        }

        isImageUploading = uploadItems.any {
            it.uploadState == PhotoGalleryUploadItemView.UploadState.UPLOADING
        }
        // Numbered before the adapter compares the list, so the cards that moved up are rebound
        // with their new numbers.
        refreshGalleryTagLabels()
        refreshUploadItems(forceTransformRefresh = true)
        // Numbered again because refreshUploadItems may have appended a trailing slot that has no
        // label yet.
        refreshGalleryTagLabels()
        syncReferenceOriginArr()
        refreshInputFlags()
        updateCreateButtonState()
        applyPromptMaxLength()
    }

    /**
     * Order of preference: a placeholder not excluded, a new slot while under the limit, then a
     * failed slot not excluded, otherwise null. A new slot is submitted to the adapter at once so
     * the picker callback can use it.
     */
    private fun findOrCreateIdleSlot(excludedSlotIds: Set<String>): PhotoGalleryImageItem? {
        uploadItems.firstOrNull { it ->
            it.slotId !in excludedSlotIds && isPlaceholderSlot(it)
        }?.let { return it }

        val maxCount = resolveMaxUploadCount()
        if (uploadItems.size < maxCount) {
            return createEmptySlot().also { newSlot ->
                uploadItems.add(newSlot)
                refreshUploadItems(forceTransformRefresh = true)
            }
        }

        uploadItems.firstOrNull {
            it.slotId !in excludedSlotIds && it.uploadState == PhotoGalleryUploadItemView.UploadState.FAILED
        }?.let { return it }

        return null
    }

    /**
     * Always returns a slot. With a limit of 1 and one slot holding a file there is no
     * placeholder, no room and no failed slot, so the selected slot is returned and its content is
     * overwritten.
     */
    private fun acquireAvailableSlot(): PhotoGalleryImageItem {
        uploadItems.firstOrNull { isPlaceholderSlot(it) }?.let { return it }

        val maximum = resolveMaxUploadCount()
        if (uploadItems.size < maximum) {
            return createEmptySlot().also { uploadItems.add(it) }
        }

        uploadItems.firstOrNull { it.uploadState == PhotoGalleryUploadItemView.UploadState.FAILED }?.let {
            return it
        }

        if (uploadItems.isEmpty()) {
            return createEmptySlot().also { uploadItems.add(it) }
        }

        val selectedId = currentSelectedSlotId
        if (selectedId != null) {
            uploadItems.firstOrNull { it.slotId == selectedId }?.let { return it }
        }

        return uploadItems.last()
    }

    private fun createEmptySlot(): PhotoGalleryImageItem {
        // A random UUID keeps slot ids unique, so lookups by id stay correct as slots move.
        return PhotoGalleryImageItem(slotId = UUID.randomUUID().toString())
    }

    /**
     * Only idle or cancelled slots with no file are free for reuse; uploading, failed and
     * successful slots are not.
     */
    private fun isPlaceholderSlot(item: PhotoGalleryImageItem): Boolean {
        val isIdle = item.uploadState == PhotoGalleryUploadItemView.UploadState.IDLE
        val isCancelled = item.uploadState == PhotoGalleryUploadItemView.UploadState.CANCELLED
        val hasFile = !item.fileId.isNullOrEmpty()
        return (isIdle || isCancelled) && !hasFile
    }

    /**
     * Adds a slot at the end only when no placeholder exists anywhere and the list is under the
     * limit. With a limit of 3, [file, file] gets a third empty slot and [file, file, file] gets
     * none. Extra placeholders are trimmed first.
     */
    private fun ensureTrailingEmptySlot(scrollToEnd: Boolean) {
        val maximum = resolveMaxUploadCount()
        val hasPlaceholder = uploadItems.any { isPlaceholderSlot(it) }

        if (uploadItems.isEmpty()) {
            uploadItems.add(createEmptySlot())
            return
        }

        trimIdleSlotsBeyondLimit(maximum)

        val hasPlaceholderAfterTrim = uploadItems.any { isPlaceholderSlot(it) }
        val canExpand = uploadItems.size < maximum
        if (!hasPlaceholderAfterTrim && canExpand) {
            uploadItems.add(createEmptySlot())
            if (scrollToEnd) {
                scrollToRightmostSlot()
            }
        }
    }

    /**
     * Gives the adapter a copy of the list and reselects by slot id, because positions move when
     * slots are added or removed.
     */
    private fun refreshUploadItems(forceTransformRefresh: Boolean = false) {
        val previousSize = uploadItems.size
        ensureTrailingEmptySlot(scrollToEnd = true)
        galleryAdapter.submitList(uploadItems.toList())
        galleryAdapter.updateSelectedPosition(
            galleryAdapter.findPosition(currentSelectedSlotId)
        )
        refreshImageIndicator()
        updatePromptAndIndicatorVisibility()
        if (forceTransformRefresh) {
            binding.vpImageUpload.requestLayout()
            requestViewPagerTransformRefresh()
        }
    }

    /**
     * Items are copied so the indicator keeps its own snapshot of each slot. Selection follows the
     * pager's current page, or currentSelectedSlotId when that page index is out of range.
     */
    private fun refreshImageIndicator() {

        imageIndicatorAdapter.submitList(uploadItems.map { it.copy() })
        val currentPos = binding.vpImageUpload.currentItem
        val selected = uploadItems.getOrNull(currentPos)?.slotId ?: currentSelectedSlotId
        imageIndicatorAdapter.setSelectedSlot(selected)
        scrollIndicatorToSlot(selected)
    }

    /**
     * Labels are 1-based and follow list position, so they must be recomputed after any insert or
     * removal.
     */
    private fun refreshGalleryTagLabels() {
        uploadItems.forEachIndexed { index, item ->
            item.tagLabel = formatTagLabel(index + 1)
        }
    }

    private fun formatTagLabel(index: Int): String {
        return getString(R.string.refer_video_image_number, index.toString())
    }

    private fun scrollIndicatorToSlot(slotId: String?) {
        val target = slotId ?: return
        val position = uploadItems.indexOfFirst { it.slotId == target }
        if (position == -1) return
        binding.imageIndicator.post {
            binding.imageIndicator.smoothScrollToPosition(position)
        }
    }

    /**
     * The screen counts as image-to-image once any slot has a file, fails or uploads, or when
     * there is more than one slot. The indicator shows only for models that allow several images
     * and while the keyboard is hidden; the template strip is hidden in that mode and while the
     * keyboard is up. With a limit of 1 and one uploaded image, the indicator stays hidden and
     * templates remain.
     */
    private fun updatePromptAndIndicatorVisibility() {
        val hasUploadedImages = hasSuccessfulUploads()
        val hasFailedUploads = hasFailedUploads()
        val hasUploadingImages = hasUploadingUploads()
        val hasMultipleSlots = uploadItems.size > 1
        val maxUploadCount = resolveMaxUploadCount()
        val isImageToImage =
            hasUploadedImages || hasFailedUploads || hasUploadingImages || hasMultipleSlots
        val shouldShowIndicator =
            !isKeyboardVisible && isImageToImage && maxUploadCount > 1
        binding.imageIndicator.isVisible = shouldShowIndicator
        binding.prompt.root.isVisible = !isKeyboardVisible && !(isImageToImage && maxUploadCount > 1)
        binding.opt.ivCreativeWizard.isVisible = hasUploadedImages || hasUploadingImages


    }

    /**
     * Does nothing when the fragment is detached or the keyboard is already hidden.
     */
    private fun hideKeyboardFromGallery() {
        if (!isAdded) return
        if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
            clearFocusCompat(binding.opt.etCreativityDescLayout)
            KeyboardUtils.hideSoftInput(binding.opt.etCreativityDescLayout)
        }
    }

    private fun clearFocusCompat(target: TagEditTextLayout) {
        target.editText.clearFocus()
    }

    /**
     * Enabled only with a non-blank prompt, no upload in progress and, in reference mode, an
     * uploaded image.
     */
    private fun updateCreateButtonState() {
        val hasReference = viewModel.originImageUrl.isNullOrEmpty().not()
        val isReferenceMode = hasReference
        val enabled = viewModel.hasPromptInput &&
                (!isReferenceMode || viewModel.hasUploadedImage) &&
                !isImageUploading

        with(binding.opt.btnCreateNow) {
            isEnabled = enabled
            isClickable = enabled
        }
        updateCreateButtonAlpha(enabled)
        viewModel.hasPromptInput
        viewModel.hasUploadedImage
        binding.opt.btnCreateNow.alpha
    }

    private fun updateCreateButtonAlpha(enabled: Boolean) {
        // Disabled state is shown at 30% opacity.
        binding.opt.btnCreateNow.alpha = if (enabled) 1f else 0.3f
    }

    /**
     * Skips the work when the gallery is already expanded and within 1 px of its target size.
     */
    private fun expandImageUploadWithAnimation() {
        val targetWidth = getGalleryContainerWidth(false)
        val targetHeight = getGalleryContainerHeight(false)
        if (!isUploadCollapsed && hasGalleryContainerReachedSize(targetWidth, targetHeight)) {
            return
        }
        isUploadCollapsed = false
        galleryAdapter.setCollapsed(false)
        updateGalleryContainerSize(collapsed = false, animate = true)
    }

    /**
     * Focus goes to the editor once collapsing ends, or immediately when the gallery is already
     * collapsed.
     */
    private fun collapseImageUploadWithAnimation() {
        val targetWidth = getGalleryContainerWidth(true)
        val targetHeight = getGalleryContainerHeight(true)
        if (isUploadCollapsed && hasGalleryContainerReachedSize(targetWidth, targetHeight)) {
            binding.opt.etCreativityDescLayout.editText.requestFocus()
            return
        }
        isUploadCollapsed = true
        galleryAdapter.setCollapsed(true)
        updateGalleryContainerSize(collapsed = true, animate = true) {
            binding.opt.etCreativityDescLayout.editText.requestFocus()
        }
    }

    /**
     * The finish step re-runs page transforms for the new size, then calls onComplete.
     */
    private fun updateGalleryContainerSize(
        collapsed: Boolean,
        animate: Boolean,
        onComplete: (() -> Unit)? = null
    ) {
        val targetWidth = getGalleryContainerWidth(collapsed)
        val targetHeight = getGalleryContainerHeight(collapsed)
        val finish: () -> Unit = {
            requestViewPagerTransformRefresh()
            onComplete?.invoke()
        }
        if (!animate) {
            applyGalleryContainerSize(targetWidth, targetHeight)
            finish()
        } else {
            animateGalleryContainerSize(targetWidth, targetHeight, finish)
        }
    }

    /**
     * Transforms are requested now, again after a layout, and once more after the posted pass, so
     * pages get offsets computed from their new sizes.
     */
    private fun requestViewPagerTransformRefresh() {
        binding.vpImageUpload.run {
            requestTransform()
            requestLayout()
            post { requestTransform() }
        }
    }

    /**
     * Runs a linear 180 ms resize from the current size to the target, falling back to the
     * measured size and then the target when layout params hold no positive value. For example,
     * going from 300 to 200 px, fraction 0.25 gives 275 px.
     */
    private fun animateGalleryContainerSize(
        targetWidthPx: Int,
        targetHeightPx: Int,
        onEnd: (() -> Unit)? = null
    ) {
        val layoutParams = binding.vpImageUpload.layoutParams
        val startWidth = layoutParams.width.takeIf { it > 0 }
            ?: binding.vpImageUpload.width.takeIf { it > 0 }
            ?: targetWidthPx
        val startHeight = layoutParams.height.takeIf { it > 0 }
            ?: binding.vpImageUpload.height.takeIf { it > 0 }
            ?: targetHeightPx
        // When there is nothing to animate, the callback still runs so collapse still focuses the
        // editor.
        if (startWidth == targetWidthPx && startHeight == targetHeightPx) {
            onEnd?.invoke()
            return
        }
        // Cancelling a running animator also delivers its onAnimationEnd, so the previous finish
        // step still runs before the new animation starts.
        viewPagerSizeAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 180L
            addUpdateListener { animation ->
                val fraction = animation.animatedFraction
                val width = startWidth + ((targetWidthPx - startWidth) * fraction).toInt()
                val height = startHeight + ((targetHeightPx - startHeight) * fraction).toInt()
                applyGalleryContainerSize(width, height)
                // Pages are transformed again in the second half of the animation, as the size
                // nears its target.
                if (fraction > 0.5f) {
                    binding.vpImageUpload.requestTransform()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
        }
        viewPagerSizeAnimator = animator
        animator.start()
    }

    /**
     * A view not yet measured, with a size of 0, never counts as reached, so the resize goes
     * ahead.
     */
    private fun hasGalleryContainerReachedSize(targetWidthPx: Int, targetHeightPx: Int): Boolean {
        val layoutParams = binding.vpImageUpload.layoutParams
        val width = layoutParams?.width?.takeIf { it > 0 } ?: binding.vpImageUpload.width
        val height = layoutParams?.height?.takeIf { it > 0 } ?: binding.vpImageUpload.height
        if (width <= 0 || height <= 0) {
            return false
        }
        val widthClose = abs(width - targetWidthPx) <= 1
        val heightClose = abs(height - targetHeightPx) <= 1
        return widthClose && heightClose
    }

    /**
     * A keyboard height above 100 px counts as visible. Showing the keyboard hides the title and
     * tips, hides the create button on small screens and collapses the gallery; hiding it expands
     * the gallery and runs any deferred panel.
     */
    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
            val visible = height > 100
            isKeyboardVisible = visible
            updatePromptAndIndicatorVisibility()
            binding.tvTitle.visibility = if (!visible) View.VISIBLE else View.GONE
            binding.opt.tvBottomTip.visibility = if (!visible) View.VISIBLE else View.GONE
            binding.opt.ivBottomTipIcon.visibility = if (!visible) View.VISIBLE else View.GONE
            binding.opt.btnCreateNow.visibility = if (visible && isSmallScreenDevice) View.GONE else View.VISIBLE
            if (visible) {
                collapseImageUploadWithAnimation()
            } else {
                expandImageUploadWithAnimation()
                dispatchPendingPanelAction()
            }
        }
    }

    /**
     * Closes the panel named by hideTag, then shows the requested one once the keyboard is gone.
     */
    private fun preparePanelDisplay(hideTag: String, action: () -> Unit) {
        if (binding.panelLayout.isExpanded(hideTag)) {
            binding.panelLayout.hidePanel(hideTag)
        }
        runAfterKeyboardHidden(action)
    }

    /**
     * The action is cleared before it runs, so it runs once even if it schedules another.
     */
    private fun dispatchPendingPanelAction() {
        val action = pendingPanelAction ?: return
        pendingPanelAction = null
        action.invoke()
    }

    /**
     * Runs at once when detached or when the keyboard is hidden. Otherwise focus is cleared, the
     * action is stored posted to the root view, and the keyboard is hidden; the keyboard listener
     * then dispatches it.
     */
    private fun runAfterKeyboardHidden(action: () -> Unit) {
        if (!isAdded) {
            action.invoke()
            return
        }
        val keyboardVisible =
            isKeyboardVisible || KeyboardUtils.isSoftInputVisible(requireActivity())
        if (!keyboardVisible) {
            action.invoke()
        } else {
            clearFocusCompat(binding.opt.etCreativityDescLayout)
            pendingPanelAction = {
                binding.root.post { action() }
            }
            KeyboardUtils.hideSoftInput(binding.opt.etCreativityDescLayout)
        }
    }

    /**
     * Selects the last slot as well as scrolling to it.
     */
    private fun scrollToRightmostSlot() {
        if (uploadItems.isEmpty()) return
        val target = uploadItems.lastIndex
        currentSelectedSlotId = uploadItems[target].slotId
        scrollToSlot(target)
    }

    private fun expandViewHitArea(targetView: View, extraSpace: Int) {
        val parent = targetView.parent as? View ?: return
        parent.post {
            val rect = Rect()
            targetView.getHitRect(rect)
            rect.left -= extraSpace
            rect.top -= extraSpace
            rect.right += extraSpace
            rect.bottom += extraSpace
            parent.touchDelegate = TouchDelegate(rect, targetView)
        }
    }


    /**
     * The page name is the reference page in reference mode, otherwise the taskType argument,
     * falling back to the text page.
     */
    private fun trackCreateTask(isImageToImage: Boolean) {
        trackEntry?.let {
            val pageName = if(isImageToImage) PAGE_NAME_REFERENCE else taskType?: PAGE_NAME_TEXT

            val consumer = viewModel.consumeCreditsLiveData.value?.cost
            PhotoTrackManager.trackTaskRequest(
                taskEntrySource = it.taskEntrySource,
                pointsConsumption = consumer,
                taskType = pageName,
                source = it.source,
                functionTab = it.functionTab,
                functionLayer = it.functionLayer,
                functionButton = it.functionButton,
                inspirationCommonParams = it.inspirationCommonParams,
                forwardTaskType = it.forwardTaskType,
                modelType = viewModel.selectedModelLiveData.value?.mark
            )
        }
    }

    /**
     * Duration is whole seconds since enterTime with integer division, so 12,900 ms becomes 12.
     * The reference file id is sent only in reference mode and only when a reference type exists.
     */
    private fun trackCreateClick(
        startTime: Long,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        isImageToImage: Boolean
    ) {
        val entry = trackEntry ?: return
        val currentReferenceType = viewModel.currentReferenceType
        val duration = ((SystemClock.elapsedRealtime() - startTime) / 1000)
        val promptText = getPhotoPromptText(binding.opt.etCreativityDescLayout)
        val taskTypeAttribute = if (isImageToImage) TASK_TYPE_ATTRIBUTE_REFERENCE else TASK_TYPE_ATTRIBUTE_TEXT
        val referenceImageId = if (isImageToImage && currentReferenceType != null) {
            currentReferenceType.referImageUrl
        } else {
            null
        }
        val ratioValue = ratio.label
        val clarityValue = mapResolutionToClarity(resolution)
        val quantityValue = quantity.quantity
        val aiModelMark = viewModel.selectedModelLiveData.value?.mark
        val consume = viewModel.consumeCreditsLiveData.value?.cost
        val source = entry.source
        val inspiration = entry.inspirationCommonParams
        val taskEntrySource = entry.taskEntrySource
        val forwardTaskType = entry.forwardTaskType
        val referenceImageCount = uploadItems.count {
            !it.fileId.isNullOrEmpty()
        }



        PhotoTrackManager.trackImageGenerate(
            inputText = promptText,
            taskTypeAttribute = taskTypeAttribute,
            assetFileId = referenceImageId,
            ratio = ratioValue,
            clarity = clarityValue,
            generationCount = quantityValue,
            modelType = aiModelMark,
            pointsConsumption = consume,
            totalTime = duration,
            source = source,
            inspirationCommonParams = inspiration,
            taskEntrySource = taskEntrySource,
            forwardTaskType = forwardTaskType,
            referenceImageCount = referenceImageCount
        )
    }

    /**
     * Stay time is in milliseconds and null when enterTime was never set; a blank prompt is sent
     * as null.
     */
    private fun trackReturnButtonClick() {
        val currentModel = viewModel.selectedModelLiveData.value
        val modelMark = currentModel?.mark
        val duration = if (enterTime > 0L) SystemClock.elapsedRealtime() - enterTime else null
        val prompt = getPhotoPromptText(binding.opt.etCreativityDescLayout).trim().takeIf { it.isNotBlank() }
        PhotoTrackManager.trackImageGenerationReturnButtonClick(
            modelType = modelMark,
            stayTimeMillis = duration,
            inputText = prompt
        )
    }

    /**
     * Upload status is "uploaded" when the view model has a reference or any slot holds a file,
     * otherwise "null"; duration is whole seconds, floored at 0.
     */
    private fun trackLeavePageEvent() {
        val referenceCount = uploadItems.count { !it.fileId.isNullOrEmpty() }
        val hasReferenceImage = viewModel.originImageUrl.isNullOrEmpty().not() || referenceCount > 0
        val promptSnapshot = getPhotoPromptText(binding.opt.etCreativityDescLayout).trim().takeIf { it.isNotEmpty() }
        val modelMark = viewModel.selectedModelLiveData.value?.mark
        val consume = viewModel.consumeCreditsLiveData.value?.cost

        val referenceImageStatus = if (hasReferenceImage) "uploaded" else "null"
        val durationSeconds = if (enterTime > 0L) {
            ((SystemClock.elapsedRealtime() - enterTime) / 1000).coerceAtLeast(0)
        } else {
            null
        }

        PhotoTrackManager.trackLeavePageClick(
            operationTotalTime = durationSeconds,
            modelType = modelMark,
            pointsConsumption = consume,
            inputText = promptSnapshot,
            referenceImageCount = referenceCount,
            uploadType = referenceImageStatus
        )
    }

    /**
     * A positive model limit wins. With no model yet, the preloaded image count is used, at least
     * 1; a model with no positive limit gets 1. For example: no model and 3 preloaded images gives
     * 3, while maxUploadCount 0 gives 1.
     */
    private fun resolveMaxUploadCount(model: LargeModel? = viewModel.selectedModelLiveData.value): Int {
        model?.maxUploadCount?.takeIf { it > 0 }?.let { return it }
        if (model == null) {
            return initialReferenceImageCount.takeIf { it > 0 }?.coerceAtLeast(DEFAULT_MAX_UPLOAD_COUNT)
                ?: DEFAULT_MAX_UPLOAD_COUNT
        }
        return DEFAULT_MAX_UPLOAD_COUNT
    }

    /**
     * Removes placeholders from the end until the list fits the limit; it stops when none are
     * left, so slots with files or uploads are never removed here. If the selected slot was
     * removed, the first slot with a file is selected.
     */
    private fun trimIdleSlotsBeyondLimit(limit: Int) {
        val target = limit.coerceAtLeast(DEFAULT_MAX_UPLOAD_COUNT)
        var removedSelected = false
        while (uploadItems.size > target) {
            val removableIndex = uploadItems.indices.reversed().firstOrNull { isPlaceholderSlot(uploadItems[it]) }
                ?: break
            val removedItem = uploadItems.removeAt(removableIndex)
            cancelUploadTaskForSlot(removedItem.slotId)
            if (removedItem.slotId == currentSelectedSlotId) {
                removedSelected = true
            }
        }
        if (uploadItems.isEmpty()) {
            uploadItems.add(createEmptySlot())
        }
        if (removedSelected) {
            selectFirstUploadedImage()
        }
    }

    /**
     * Slots beyond the limit that hold a file or are uploading are deleted in list order, so the
     * earliest are kept. With a limit of 2 and four busy slots, the third and fourth are deleted
     * and their uploads cancelled; the pager is then relaid out.
     */
    private fun enforceUploadLimit(limit: Int) {
        val target = limit.coerceAtLeast(DEFAULT_MAX_UPLOAD_COUNT)
        val busySlots = uploadItems.filter { !it.fileId.isNullOrEmpty() || it.uploadState == PhotoGalleryUploadItemView.UploadState.UPLOADING }
        if (busySlots.size > target) {
            busySlots.drop(target)
                .mapNotNull { it.slotId }
                .forEach { slotId -> handleImageDeleted(slotId) }
        }
        refreshUploadItems(forceTransformRefresh = true)
        binding.vpImageUpload.post {
            binding.vpImageUpload.requestLayout()
            requestViewPagerTransformRefresh()
        }
    }

    /**
     * A slot counts as successful only when it is SUCCESS and also holds a file id.
     */
    private fun hasSuccessfulUploads(): Boolean {
        return uploadItems.any {
            it.uploadState == PhotoGalleryUploadItemView.UploadState.SUCCESS && !it.fileId.isNullOrEmpty()
        }
    }

    private fun hasFailedUploads(): Boolean {
        return uploadItems.any {
            it.uploadState == PhotoGalleryUploadItemView.UploadState.FAILED
        }
    }

    private fun hasUploadingUploads(): Boolean {
        return uploadItems.any {
            it.uploadState == PhotoGalleryUploadItemView.UploadState.UPLOADING
        }
    }

    /**
     * Searches forward from the deleted position and takes the nearest slot with a file; if none
     * exists it searches backward from just before that position. For [A file, C empty, D file]
     * after deleting at index 1, D at index 2 is chosen. With no file anywhere, the selection is
     * cleared.
     */
    private fun selectNearbyUploadedImage(deletedIndex: Int) {
        val successIndices = mutableListOf<Int>()
        val start = deletedIndex.coerceAtLeast(0)
        if (start < uploadItems.size) {
            for (i in start until uploadItems.size) {
                if (!uploadItems[i].fileId.isNullOrEmpty()) {
                    successIndices += i
                }
            }
        }
        if (successIndices.isEmpty()) {
            for (i in start - 1 downTo 0) {
                if (!uploadItems[i].fileId.isNullOrEmpty()) {
                    successIndices += i
                }
            }
        }
        val fallbackIndex = successIndices.firstOrNull()
        if (fallbackIndex == null) {
            currentSelectedSlotId = null
            viewModel.hasUploadedImage = false
            return
        }
        val fallbackItem = uploadItems[fallbackIndex]
        currentSelectedSlotId = fallbackItem.slotId
        viewModel.shareId = fallbackItem.shareId
        fallbackItem.fileId?.let { fileId ->
            syncReferenceOriginArr()
            viewModel.handleUploadSuccess(fileId)
        }
        viewModel.hasUploadedImage = true
        scrollToSlot(fallbackIndex)
    }

    /**
     * Selects the first slot holding a file and makes it the current reference, or clears the
     * selection when no slot has one.
     */
    private fun selectFirstUploadedImage() {
        val targetIndex = uploadItems.indexOfFirst { !it.fileId.isNullOrEmpty() }
        if (targetIndex == -1) {
            currentSelectedSlotId = null
            viewModel.hasUploadedImage = false
            return
        }
        val item = uploadItems[targetIndex]
        currentSelectedSlotId = item.slotId
        viewModel.shareId = item.shareId
        item.fileId?.let { fileId ->
            syncReferenceOriginArr()
            viewModel.handleUploadSuccess(fileId)
        }
        viewModel.hasUploadedImage = true
        scrollToSlot(targetIndex)
    }

    /**
     * Invalid positions are ignored at call time; the move itself is posted so it follows the
     * current layout pass.
     */
    private fun scrollToSlot(position: Int) {
        if (position == -1 || position >= uploadItems.size) return
        binding.vpImageUpload.post {
            binding.vpImageUpload.setCurrentItem(position, true)
            galleryAdapter.updateSelectedPosition(position)
        }
    }

    /**
     * Confirming finishes the activity; cancelling only dismisses the dialog.
     */
    private fun showExitConfirmDialog() {
        CommonDialog.create(
            requireContext(),
            getStr(R.string.confirm_exit),
            getStr(R.string.exit),
            getStr(R.string.cancel),
            getStr(R.string.exit_warning)
        ).apply {
            setOnYesClickListener {
                dismiss()
                requireActivity().finish()
            }
            setOnNoClickListener {
                dismiss()
            }
            show()
        }
    }

    /**
     * Back first closes any open panel and consumes the event, dropping a deferred panel so it
     * does not open afterwards. Without a view it delegates to the base class.
     */
    override fun handleBackPressed(): Boolean {
        if (view == null || !isAdded) {
            return super.handleBackPressed()
        }
        var handled = false
        if (binding.panelLayout.isExpanded(PANEL_TAG_PHOTO_CONFIG)) {
            binding.panelLayout.hidePanel(PANEL_TAG_PHOTO_CONFIG)
            handled = true
        }
        if (binding.panelLayout.isExpanded(PANEL_TAG_MODEL_SELECTION)) {
            binding.panelLayout.hidePanel(PANEL_TAG_MODEL_SELECTION)
            handled = true
        }
        if (handled) {
            pendingPanelAction = null
            return true
        }
        return super.handleBackPressed()
    }

    /**
     * Exposes the view model's exit check, so a host can ask whether leaving would discard input.
     */
    fun isChanged(): Boolean {
        return viewModel.shouldInterceptExit()
    }

    /**
     * Order matters: dimension scaling comes before the gallery is built, the prompt section and
     * gallery come before initData so arguments can fill them, and the keyboard listener is
     * registered last.
     */
    override fun initView() {
        super.initView()
        enterTime = SystemClock.elapsedRealtime()
        detectScreenSize()
        logScreenHeight()
        setupStatusBar()
        setupToolbar()
        setupPromptSection()
        setupImageIndicator()
        setupImageUploadGallery()
        initData()
        setupPhotoConfigPanel()
        setupModelSelector()
        setupUnlimitFreeSwitch()
        trackPageShow()

        initKeyboard()
    }

    override fun initObserve() {
        super.initObserve()
        observePhotoConfigState()
        // A null or empty list keeps the loading veil; otherwise the strip is shown and scrolled
        // to its start.
        viewModel.promptTemplateLiveData.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                binding.prompt.promptTemplateVeilLayout.root.isVisible = true
                binding.prompt.promptTemplateVeilLayout.veilLayout.veil()
                binding.prompt.rvPromptTemplate.isVisible = false

            } else {
                binding.prompt.promptTemplateVeilLayout.root.isVisible = false
                binding.prompt.promptTemplateVeilLayout.veilLayout.unVeil()
                binding.prompt.rvPromptTemplate.isVisible = true
                promptTemplateAdapter.submitList(it)
                binding.prompt.rvPromptTemplate.post {
                    binding.prompt.rvPromptTemplate.scrollToPosition(0)
                }
            }
        }
        viewModel.consumeCreditsLiveData.observe(viewLifecycleOwner) { result ->
            binding.opt.tvConsumeDetails.text = result?.cost.toString()
        }
        // Loading is hidden for every result; a non-empty task id opens the main screen on the
        // tasks tab with all categories.
        viewModel.createTaskLiveData.observe(viewLifecycleOwner) { taskId ->
            hideLoading()
            if (!taskId.isNullOrEmpty()) {

                ArouterRouterHelper.getInstance().build(getMainActivityPath())
                    .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                    .withInt("category",RouterParams.CATEGORY_ALL)
                    .navigation()
            }
        }
        // First template load, requested after the observer is registered.
        viewModel.getPromptTemplates()
        // Each model change updates the chip and switch, trims slots to the model's upload limit
        // and asks the view model for that model's config, which then arrives through
        // photoConfigState.
        viewModel.selectedModelLiveData.observe(viewLifecycleOwner) { model ->
            if (model == null) return@observe
            binding.opt.tvModelName.text = model.name.getText()
            Glide.with(binding.opt.ivModelLogo)
                .load(model.logo)
                .into(binding.opt.ivModelLogo)

            binding.opt.swSwitch.isVisible = model.showSwitch
            binding.opt.ivUnlimitedGeneration.isVisible = model.showSwitch
            binding.opt.swSwitch.isChecked = viewModel.isUnlimitFreeEnabled
            enforceUploadLimit(resolveMaxUploadCount(model))
            viewModel.refreshConfigForSelectedModel()
        }
    }

    override fun onDestroyView() {
        // The leave event is tracked only when the activity is finishing, not when the view is
        // recreated.
        activity?.takeIf { it.isFinishing }?.let {
            trackLeavePageEvent()
        }
        super.onDestroyView()
        // Unregisters the keyboard listener, drops any deferred panel, cancels the resize animator
        // and detaches the scroll container from the pager.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        pendingPanelAction = null
        viewPagerSizeAnimator?.cancel()
        viewPagerSizeAnimator = null
        binding.vpScrollContainer.attachViewPager(null)
        binding.vpScrollContainer.onBlankAreaClick = null
    }
}
