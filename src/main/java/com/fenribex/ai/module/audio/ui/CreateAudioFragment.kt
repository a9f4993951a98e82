/*
 * Drives the text-to-sound-effect creation page: the user writes a prompt, can insert labels
 * picked from category pages, chooses a model, duration and quantity in sliding panels, and
 * submits a generation task. Category data from CreateAudioViewModel builds a ViewPager2 of
 * ChooseTypeFragment pages under a MagicIndicator title bar, and a label tapped there comes back
 * through clickLabelValueLiveData to be inserted into the prompt. Settings live in the
 * activity-scoped view models and are seeded from the parent's editAudioConfigEntity before the
 * config panel is built; the quantity index is kept in the top-level audioConfigQtyPos. Submitting
 * logs tracking, requires login, asks TaskService to check the task count and then asks the view
 * model to create the task, whose result closes the loading dialog and can route to the task list.
 */
package com.fenribex.ai.module.audio.ui

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.alibaba.android.arouter.launcher.ARouter
import config.FeatureFlags

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bumptech.glide.Glide
import com.fenribex.ai.module.audio.databinding.FragmentCreateAudioBinding
import com.fenribex.ai.module.audio.entity.MusicLabelEntity
import com.fenribex.ai.module.audio.track.AudioTrackManager
import com.fenribex.ai.module.audio.track.TrackDataBody
import com.fenribex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.fenribex.ai.module.audio.viewmodel.CreateAudioViewModel
import com.fenribex.ai.module.audio.widget.AudioConfigView
import com.fenribex.ai.module.common.widget.CustomSimplePagerTitleView
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.CreativeGuideParams
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.widget.ModelSelectionView
import com.fenribex.ai.module.common.widget.imageview.rotateImage
import com.fenribex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import android.graphics.drawable.ColorDrawable

class CreateAudioFragment : BaseFragment() {

    /**
     * The provider is registered with BaseFragment as part of the property initializer, so it is
     * in place before any lifecycle callback reads binding.
     */
    private val binding: FragmentCreateAudioBinding by ViewBindingProvider(FragmentCreateAudioBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * Both are activity-scoped. CreateAudioViewModel is the same instance that ChooseTypeFragment
     * writes tapped labels to. The parent model carries the tab position, tracking data, edit
     * config and model list, which it shares with the music page.
     */
    private val audioViewModel: CreateAudioViewModel by activityViewModels()
    private val parentViewModel: CreateAudioMainViewModel by activityViewModels()


    /**
     * These tags identify the two panels hosted in panelLayout. Opening one panel hides the other,
     * and both anchor to llModelConfig.
     */
    private val MUSIC_CONFIG_PANEL_TAG = "audioConfigPanel"
    private val MODEL_SELECTED_PANEL_TAG = "audioModelSelectedPanel"
    private lateinit var audioConfigView: AudioConfigView // To hold the audio config view
    /**
     * Set in initView and compared with submitClickTime to report the whole seconds spent before
     * submitting.
     */
    private var pageSartTime = 0L // To hold the value of page start time
    private var submitClickTime = 0L // To hold the value of submit click time

    /**
     * Label categories from the view model. Their count sets both the pager page count and the
     * title count; null means zero pages.
     */
    private var tabTitles: List<MusicLabelEntity>? = null
    /**
     * The original padding is captured before the insets listener changes it, so each insets pass
     * adds to the original value rather than to an already padded one.
     */
    private var bottomLayoutOriginalPaddingBottom = 0

    /**
     * Builds the config panel view once per view. It reads createAudioDuration and
     * audioConfigQtyPos, so initView must seed those from an edit config first. Duration is capped
     * at 47, and each change is written straight back to the view model.
     */
    private fun initAudioConfigPanel() {
        audioConfigView = AudioConfigView(requireContext(), null, -1).apply {
            setDurationData(
                audioViewModel.createAudioDuration,
                maxDuration = 47
            ) {
                audioViewModel.createAudioDuration = it
            }

            // A quantity pick stores its index, parses the option's first value as the count,
            // refreshes the display and recomputes the point cost. For options whose first values
            // are "1" and "2", picking index 1 sets createAudioNum to 2. A non-numeric value or a
            // missing index keeps the old count, but the index is still stored.
            setQuantityData(
                parentViewModel.quantityOptions,
                selectedPosition = audioConfigQtyPos,
                onSelected = {
                    audioConfigQtyPos = it
                    val qty = parentViewModel.quantityOptions.getOrNull(it)?.first?.toIntOrNull()
                    qty?.let { q ->
                        audioViewModel.createAudioNum = q
                    }
                    notifyQuantityChanged()
                    pointCalculateHandle()
                }
            )


            // Set close button listener
            viewBinding.ivClose.onLightClickListener {
                // The close button only hides this panel. The hide listener set in showConfigPanel
                // then restores the icon and the toolbar mask.
                binding.panelLayout.hidePanel(MUSIC_CONFIG_PANEL_TAG)
            }
        }
    }

    private var isFirstVisible = true

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        // Shows the retry text while loading has failed. Tapping it reloads through
        // loadMusicLabelData.
        audioViewModel.loadDataErrorLiveData.observe(this) { isLoadError ->
            binding.tvDataError.visibility = if (isLoadError) View.VISIBLE else View.GONE
        }
        audioViewModel.loadingFlagLiveData.observe(this) { isLoading ->
            binding.lvCategory.visibility = if (isLoading) View.VISIBLE else View.GONE

        }
        // Inserts a label tapped on a ChooseTypeFragment page at the cursor. The label is ignored
        // until categories have loaded. The separator is a full-width or an ASCII comma, chosen by
        // the feature flag, and is dropped when the cursor is at the start. For example, inserting
        // rain mid-text with the flag off gives ", rain". The root click afterwards runs its
        // listener, which hides the soft keyboard.
        audioViewModel.clickLabelValueLiveData.observe(this) { value ->
            val currentLabel = tabTitles?.get(binding.viewpagerChooseType.currentItem)?.title

            if (currentLabel != null && value != null) {
                val suffix = if (FeatureFlags.useFullWidthComma) "，$value" else ", $value"
                val finalValue =
                    if (binding.etCreativityDescLayout.isCursorAtStart) value else suffix
                binding.etCreativityDescLayout.smartInsert(finalValue)
                binding.rootLayout.performClick()
            }
        }
        // Each new category list replaces the pager adapter and rebuilds the title navigator.
        audioViewModel.musicLabelEntityListLiveData.observe(this) {
            this.tabTitles = it
            setupViewPager()
            setupMagicIndicator()
        }
        audioViewModel.pointCalculateData.observe(this) {
            if (it != null) {
                binding.tvConsumeDetails.text = "${it.cost}"
            }
        }
        // Closes the loading dialog opened in createTextToAudio. Only a success routes to the main
        // activity's task list, showing all categories.
        audioViewModel.createIsSuccessLiveData.observe(this) {
            hideLoading()
            if (it) {
                ARouter.getInstance().build(getMainActivityPath())
                    .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                    .withInt("category", RouterParams.CATEGORY_ALL)
                    .navigation()

            }
        }

        // Creation errors are passed to the parent view model, which holds the error state for the
        // whole screen.
        audioViewModel.codeError.observe(this) {
            parentViewModel.setErrorData(it!!)
        }

        // Every non-empty emission applies the first model as the selected one, replacing any
        // earlier pick.
        parentViewModel.modelListLiveData.observe(this) {
            if (it != null && it.firstOrNull() != null) {
                fillModelDefault(it.first())
            }
        }
    }

    /**
     * Stores the model as selected in the view model, where createTextToAudio and the model panel
     * read it, and shows the model's logo and name in the model chip.
     */
    private fun fillModelDefault(model: LargeModel) {
        audioViewModel.updateSelectedModel(model)
        Glide.with(this)
            .load(model.logo)
            .into(binding.ivModelLogo)
        binding.tvModelName.text = model.name.getText()
    }

    override fun initView() {
        super.initView()

        pageSartTime = System.currentTimeMillis()

        // Edit data applies only to sound-effect tasks. A null duration falls back to 5. The
        // quantity index is found by comparing the count, as a string, with each option's first
        // value, so a count of 3 selects the option whose first value is "3". When nothing
        // matches, -1 is stored.
        parentViewModel.editAudioConfigEntity?.let { config ->
            if (config.taskType == "text_to_sfx") {
                binding.etCreativityDescLayout.setText(config.prompt)
                audioViewModel.createAudioDuration = config.duration?.toInt() ?: 5
                audioViewModel.createAudioNum = config.count
                // 数量 UI 选中：按 quantityOptions 的 first 匹配
                val qtyIndex = parentViewModel.quantityOptions.indexOfFirst { (qty, _) ->
                    qty == config.count.toString()
                }
                audioConfigQtyPos = qtyIndex
            }
        }
        // Must follow the seeding above so the panel opens on the edited duration and quantity.
        initAudioConfigPanel()
        // Only the button state follows the text. The cost is recalculated on quantity changes and
        // once at the end of initView.
        binding.etCreativityDescLayout.setOnTextChangeListener {
            updateValidateState()
        }
        // Opens the creative guide with the current prompt. Its result comes back through
        // launcher, which replaces the prompt.
        binding.ivCreativeWizard.onLightClickListener {
            forwardCreativeGuide(
                requireActivity(),
                launcher,
                CreativeGuideParams(
                    binding.etCreativityDescLayout.getText(),
                    "text_to_sfx",
                    "text_to_sfx"
                ),
                LoginEntrance.AUDIO_GENERATE_CREATIVE_GUIDE
            )
        }

        // A retry clears the error flag first, then requests the categories again.
        binding.tvDataError.onLightClickListener {
            audioViewModel.setLoadDataErrorState(false)
            loadMusicLabelData()
        }
        binding.rootLayout.setOnClickListener {
            (activity as? CreateAudioActivity)?.hideSoftInput()
        }
        binding.clModelSelected.onLightClickListener {
            showModelSelectedPanel()
        }
        binding.ivMore.onLightClickListener {
            showConfigPanel()
        }
        binding.btnCreateNow.onLightClickListener {
            createTextToAudio()
        }
        binding.etCreativityDescLayout.setPageName("text_to_sfx")
        // The order is: keyboard listener, category request, initial cost request, button state
        // for the seeded prompt, then bottom insets handling.
        initKeyboard()
        loadMusicLabelData()
        pointCalculateHandle()
        updateValidateState()

        initPageKeyboardShow()
    }

    private fun loadMusicLabelData() {
        audioViewModel.getAudioLabelEntity()
    }

    /**
     * Swiping is turned off, so pages change only through the title bar. Each page receives its
     * category's labels, and a category without a list gets a page with no labels.
     */
    private fun setupViewPager() {
        binding.viewpagerChooseType.isUserInputEnabled = false
        binding.viewpagerChooseType.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return ChooseTypeFragment.newInstance(tabTitles?.get(position)?.list?.toTypedArray())
            }

            override fun getItemCount(): Int {
                return tabTitles?.size ?: 0
            }
        }
    }

    /**
     * Builds the title bar with no indicator line. A title turns from tertiary white to white when
     * selected, and tapping a title selects that page.
     */
    private fun setupMagicIndicator() {
        val musicTitleIndicator = binding.musicTitleIndicator
        val navigator = CommonNavigator(requireContext())
        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles?.size ?: 0
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return object : CustomSimplePagerTitleView(context) {
                    init {
                        text = tabTitles?.get(index)?.title
                        TextViewCompat.setTextAppearance(this, R.style.subtitle_l)
                        gravity = Gravity.START
                        selectedColor = context.getColor(R.color.white)
                        normalColor = context.getColor(R.color.textWhiteTertiary)
                        setOnClickListener {
                            binding.viewpagerChooseType.currentItem = index
                        }
                    }
                }
            }
        })
        musicTitleIndicator.setNavigator(navigator)
        // A transparent divider with a 24dp intrinsic width is drawn only between titles, spacing
        // them apart. ViewPager2Helper.bind then keeps the bar and the pager in step.
        navigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Transparent divider that spaces the tab titles apart
        navigator.titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return 24.dp
            }
        }
        ViewPager2Helper.bind(musicTitleIndicator, binding.viewpagerChooseType)
    }

    /**
     * Registered as a property initializer, which meets the Activity Result API's rule that
     * registration happens before the fragment is created. A RESULT_OK with a non-blank ARG_PROMPT
     * replaces the prompt with its trimmed text. Any other result leaves the prompt unchanged.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                val prompt = intent?.getStringExtra("ARG_PROMPT")?.trim()
                if (!prompt.isNullOrEmpty()) {
                    binding.etCreativityDescLayout.setText(prompt)
                }
            }
        }


    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity(),
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    // Heights of 100 px or less are not treated as an open keyboard.
                    if (height > 100) {
                        // 计算EditText的新位置
                        adjustEditTextPosition(height)
                    }
                }
            })
    }

    /**
     * Returns when the fragment is detached. The check is repeated inside post because the
     * fragment can be removed before the posted block runs after layout.
     */
    private fun adjustEditTextPosition(keyboardHeight: Int) {
        if (!isAdded || context == null) {
            return
        }
        // 等待布局稳定后再计算
        binding.etCreativityDescLayout.post {
            if (!isAdded || context == null) return@post

            val location = IntArray(2)
            binding.etCreativityDescLayout.getLocationOnScreen(location) // 获取在屏幕中的位置
            val editTextHeight = binding.etCreativityDescLayout.height
            val screenHeight = resources.displayMetrics.heightPixels
        }
    }


    /**
     * Keeps bottomLayout above both the system bars and the keyboard. Its bottom padding becomes
     * the larger of the two bottom insets plus the original padding. With a 48px bar, a 900px
     * keyboard and 16px of original padding, the padding is 916px; with the keyboard closed it is
     * 64px.
     */
    fun initPageKeyboardShow() {
        bottomLayoutOriginalPaddingBottom = binding.bottomLayout.paddingBottom
        val originalLeft = binding.bottomLayout.paddingLeft
        val originalTop = binding.bottomLayout.paddingTop
        val originalRight = binding.bottomLayout.paddingRight


        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomLayout) { v, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val bottomInset = maxOf(navInsets.bottom, imeInsets.bottom)
            v.setPadding(
                originalLeft,
                originalTop,
                originalRight,
                bottomInset + bottomLayoutOriginalPaddingBottom
            )
            insets
        }
        // Triggers the first insets pass right away instead of waiting for the next layout change.
        ViewCompat.requestApplyInsets(binding.bottomLayout)
    }


    /**
     * Resetting the shared quantity index makes the next page instance start at the first option.
     * The keyboard listener registered in initKeyboard is removed here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        audioConfigQtyPos = 0
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }


    /**
     * Only the model panel is closed on pause; the config panel stays as it is.
     */
    override fun onPause() {
        super.onPause()
        hiddenModelPanel()
    }

    override fun onResume() {
        super.onResume()
        // Places the cursor at the end of the prompt each time the page resumes.
        binding.etCreativityDescLayout.setSelectionLast()
    }


    override fun pagerExpose() {
        super.pagerExpose()
        // Exposure is tracked only while the parent shows tab 1, which is also the sound-effect
        // tab in ChooseTypeFragment's mapping.
        if (parentViewModel.currentTabPos == 1) {
            trackPageShow()
        }
        isFirstVisible = false
    }

    private fun trackPageShow() {
        val trackEntity = parentViewModel.trackEntity
        if (trackEntity != null) {
            // Entry sources go into tracking only while the parent pager has changed pages at most
            // once, which covers the page the user entered on.
            val isEntry = parentViewModel.viewPagerChangeCount <= 1
            AudioTrackManager.trackFunctionExpose(
                source = parentViewModel.sourceFrom,
                taskEntrySource = if (isEntry) trackEntity.taskEntrySource else null,
                forwardTaskType = if (isEntry) trackEntity.forwardTaskType else null,
                functionName = "text_to_sfx",
                pageName = trackEntity.pageName
            )
        }
    }

    /**
     * An empty prompt fades the button to 30% alpha over 200 ms and makes it unclickable. Any text
     * restores full alpha and clickability.
     */
    private fun updateValidateState() {
        val isEmpty = binding.etCreativityDescLayout.getText().isEmpty()
        val isEnable = !isEmpty
        binding.btnCreateNow.apply {
            animate().alpha(if (isEmpty) 0.3F else 1F).setDuration(200).start()
            isClickable = isEnable
        }
    }

    /**
     * Asks the view model for the point cost of the current prompt. The result arrives through
     * pointCalculateData.
     */
    fun pointCalculateHandle() {
        audioViewModel.fetchPointCalculate(binding.etCreativityDescLayout.getText())
    }

    /**
     * Submit flow: a tracking event for the click, then login. Inside the login block, an empty
     * prompt only shows a toast. Otherwise a non-cancelable loading dialog is shown, and
     * TaskService checks the task count for this product key. Its callback creates the task with
     * the tracking data and the edit config's tracing ids, and a task_request event is logged.
     */
    fun createTextToAudio() {

        submitClickTime = System.currentTimeMillis()
        // Time spent on the page before submitting, in seconds
        val spendTime = (submitClickTime - pageSartTime) / 1000
        val duration = audioViewModel.createAudioDuration
        val num = audioViewModel.createAudioNum
        // 0 when no cost has been received yet.
        val point = audioViewModel.pointCalculateData.value?.cost ?: 0

        parentViewModel.trackEntity?.let {
            val isEntry = parentViewModel.viewPagerChangeCount <= 1
            AudioTrackManager.trackMusicAudioGenerateEvent(
                source = parentViewModel.sourceFrom,
                taskEntrySource = if (isEntry) it.taskEntrySource else null,
                forwardTaskType = if (isEntry) it.forwardTaskType else null,
                inputText = binding.etCreativityDescLayout.getText(),
                generationDuration = duration,
                generationCount = num,
                pointsConsumption = point,
                operationTotalTime = spendTime.toInt(),
                modelType = audioViewModel.selectedModelLiveData.value?.mark,
                createType = "text_to_sfx"
            )
        }
        // The lambda runs after forwardLogin is satisfied, so the empty check and the task request
        // happen only for a logged-in user.
        forwardLogin(requireActivity(), LoginEntrance.AUDIO_GENERATE_NOW) {
            if (binding.etCreativityDescLayout.getText().isEmpty()) {
                showToast(R.string.please_input_prompt_first)
                return@forwardLogin
            }
            showLoading(isCancelAble = false)
            // The as? cast yields null when the route gives no TaskService, and in that case no
            // task request is made.
            val service = ARouter.getInstance().build("/module_task/task_service")
                .navigation() as? TaskService
            service?.checkTaskCountAndTriggerPurchase(
                this@CreateAudioFragment,
                "fenribex_audio_text2sfx_android"
            ) { success ->
                val trackDataBody = TrackDataBody(
                    parentViewModel.trackEntity?.forwardTaskType,
                    parentViewModel.sourceFrom,
                    parentViewModel.trackEntity?.taskEntrySource,
                    parentViewModel.trackEntity?.functionTab,
                    parentViewModel.trackEntity?.functionLayer,
                    parentViewModel.trackEntity?.functionButton
                )

                audioViewModel.createTextToAudio(
                    prompt = binding.etCreativityDescLayout.getText(),
                    trackDataBody = trackDataBody,
                    tracingOriginId = parentViewModel.editAudioConfigEntity?.tracingOriginId,
                    tracingResId = parentViewModel.editAudioConfigEntity?.tracingResId
                )
            }

            parentViewModel.trackEntity?.let {
                val isEntry = parentViewModel.viewPagerChangeCount <= 1
                AudioTrackManager.trackMusicAudioGenerateEvent(
                    source = parentViewModel.sourceFrom,
                    taskEntrySource = if (isEntry) it.taskEntrySource else null,
                    forwardTaskType = if (isEntry) it.forwardTaskType else null,
                    inputText = binding.etCreativityDescLayout.getText(),
                    generationDuration = duration,
                    generationCount = num,
                    pointsConsumption = point,
                    operationTotalTime = spendTime.toInt(),
                    taskType = "text_to_sfx",
                    modelType = audioViewModel.selectedModelLiveData.value?.mark,
                    createType = "task_request"
                )
            }
        }


    }

    fun hiddenModelPanel() {
        binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
    }

    /**
     * Toggles the config panel. Before opening it, this closes the model panel and the keyboard,
     * then shows the panel 200 ms later. While the panel is open, the settings icon changes and
     * the activity's top toolbar mask is hidden; closing reverses both.
     */
    fun showConfigPanel() {
        if (binding.panelLayout.isExpanded(MUSIC_CONFIG_PANEL_TAG)) {
            binding.panelLayout.hidePanel(MUSIC_CONFIG_PANEL_TAG)
        } else {
            // Close the model selection panel if it is open
            binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
            KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
            binding.panelLayout.postDelayed({
                binding.panelLayout.showPanel(
                    audioConfigView, MUSIC_CONFIG_PANEL_TAG,
                    startAnchorView = binding.llModelConfig,
                    endAnchorView = binding.llModelConfig,
                    onPanelShowListener = { _, _ ->
                        binding.ivMore.setImageResource(R.drawable.ic_ai_operation_setting_normal)
                        (activity as? CreateAudioActivity)?.showTopToolbarMask(false)
                    },
                    onPanelHideListener = { _, _ ->
                        binding.ivMore.setImageResource(R.drawable.ic_ai_operation_setting_active)
                        (activity as? CreateAudioActivity)?.showTopToolbarMask(true)
                    })
            }, 200L)

        }
    }

    /**
     * Does nothing until the model list has at least one model, and otherwise toggles the model
     * panel. On show, the arrow rotates to 0 and the activity marks the chip as open. The panel's
     * ModelSelectionView gets the list together with the current model, or the first model when
     * none is chosen. A pick applies through fillModelDefault and closes the panel. Hiding rotates
     * the arrow back to 180.
     */
    fun showModelSelectedPanel() {
        val list = parentViewModel.modelListLiveData.value
        if (list.isNullOrEmpty()) return
        if (binding.panelLayout.isExpanded(MODEL_SELECTED_PANEL_TAG)) {
            // If the model selection panel is already open, just close it
            hiddenModelPanel()
        } else {
            // Close the audio config panel if it is open
            binding.panelLayout.hidePanel(MUSIC_CONFIG_PANEL_TAG)
            KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
            binding.panelLayout.postDelayed({
                binding.panelLayout.showPanel(
                    com.fenribex.ai.module.common.R.layout.view_model_selection, MODEL_SELECTED_PANEL_TAG,
                    startAnchorView = binding.llModelConfig,
                    endAnchorView = binding.llModelConfig,
                    onPanelShowListener = { view, _ ->
                        binding.ivExpand.rotateImage(0f)
                        (activity as? CreateAudioActivity)?.setPanelButtonStatus(
                            false,
                            binding.clModelSelected
                        )
                        (view as? ModelSelectionView)?.apply {
                            setData(list, audioViewModel.selectedModelLiveData.value ?: list.first(), onItemClick = {
                                fillModelDefault(it)
                                binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
                            }, onClose = {
                                binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
                            })
                        }
                    },
                    onPanelHideListener = { _, _ ->
                        binding.ivExpand.rotateImage(180f)
                        (activity as? CreateAudioActivity)?.setPanelButtonStatus(
                            true,
                            binding.clModelSelected
                        )
                    })
            }, 200L)

        }
    }
}

/**
 * Declared at the top level, so the selected quantity index outlives a fragment instance. The
 * config panel reads it when built, quantity picks and edit configs write it, and onDestroyView
 * resets it to 0.
 */
var audioConfigQtyPos: Int = 0
