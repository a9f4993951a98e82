/*
 * Drives the text-to-music creation page, following the same flow as CreateAudioFragment but bound
 * to CreateMusicViewModel. The page has a prompt editor, category pages of ChooseTypeFragment
 * labels under a MagicIndicator title bar, model and duration/quantity panels, a point cost
 * display and a guarded submit. Values from a text_to_music edit config seed the view model and
 * the top-level musicConfigQtyPos before initAudioConfigPanel builds the panel from them.
 * Submitting logs tracking, waits for login, has TaskService check the task count and then calls
 * createTextToMusic; createIsSuccessLiveData closes the loading dialog and, on success, opens the
 * task list.
 */
package com.fenribex.ai.module.audio.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat.Type
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.fenribex.ai.module.audio.databinding.FragmentCreateMusicBinding
import com.fenribex.ai.module.audio.entity.MusicLabelEntity
import com.fenribex.ai.module.audio.track.AudioTrackManager
import com.fenribex.ai.module.audio.track.TrackDataBody
import com.fenribex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.fenribex.ai.module.audio.viewmodel.CreateMusicViewModel
import com.fenribex.ai.module.audio.widget.AudioConfigView
import com.fenribex.ai.module.common.widget.CustomSimplePagerTitleView
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.CreativeGuideParams
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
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
import com.ws.libs.utils.getDp
import config.FeatureFlags
import kotlin.math.max
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CreateMusicFragment : BaseFragment() {

    /**
     * Registered with BaseFragment during property initialization, before any lifecycle callback
     * reads binding.
     */
    private val binding by ViewBindingProvider(FragmentCreateMusicBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * Activity-scoped, so ChooseTypeFragment writes labels tapped while tab 0 is shown to this
     * same instance.
     */
    private val musicViewModel: CreateMusicViewModel by activityViewModels()

    private val parentViewModel: CreateAudioMainViewModel by activityViewModels()

    /**
     * Panel tags within panelLayout. They differ from the sound-effect page's tags, so each page
     * toggles only its own panels.
     */
    private val MUSIC_CONFIG_PANEL_TAG = "musicConfigPanel"
    private val MODEL_SELECTED_PANEL_TAG = "musicModelSelectedPanel"

    /**
     * Start time set in initView, used with submitClickTime to get the seconds spent on the page
     * in createTextToMusic.
     */
    private var pageSartTime = 0L
    private var submitClickTime = 0L

    private lateinit var audioConfigView: AudioConfigView
    private var isFirstVisible = true

    /**
     * Categories whose count sets both the pager pages and the titles; null gives zero pages.
     */
    private var tabTitles: List<MusicLabelEntity>? = null

    /**
     * The original bottom padding, captured before insets are applied, so the padding is not added
     * twice.
     */
    private var bottomLayoutOriginalPaddingBottom = 0

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        musicViewModel.loadDataErrorLiveData.observe(this) {
            binding.tvDataError.isVisible = it
        }
        musicViewModel.loadingFlagLiveData.observe(this) {
            binding.lvCategory.isVisible = it
        }
        // Puts a tapped label into the prompt at the cursor. It is ignored until categories exist,
        // or when the value is null.
        musicViewModel.clickLabelValueLiveData.observe(this) {
            val currentTab = tabTitles?.get(binding.viewpagerChooseType.currentItem)?.title
            if (currentTab == null || it == null) {
                return@observe
            }

            var insertContent = it
            // With the flag on, the label is prefixed with "，"; with it off, it is prefixed with
            // ", ". For example, piano with the flag off becomes ", piano".
            if (FeatureFlags.useFullWidthPunctuation) {
                insertContent = "，$it"
            } else {
                insertContent = ", $it"
            }

            // At the start of the text the label goes in without a leading separator
            if (binding.etCreativityDescLayout.isCursorAtStart) {
                insertContent = it
            }

            binding.etCreativityDescLayout.smartInsert(insertContent)

            // The root click runs its listener, which hides the soft keyboard.
            binding.rootLayout.performClick()
        }

        // Each emission rebuilds the pager adapter and the title bar.
        musicViewModel.musicLabelEntityListLiveData.observe(this) {
            tabTitles = it
            setupViewPager()
            setupMagicIndicator()
        }


        musicViewModel.pointCalculateData.observe(this) {
            if (it != null) {
                binding.tvConsumeDetails.text = it.cost.toString()
            }
        }

        // Closes the loading dialog opened on submit. A success routes to the main activity's task
        // list, showing all categories.
        musicViewModel.createIsSuccessLiveData.observe(this) {
            hideLoading()

            if (it) {
                ARouter.getInstance().build(getMainActivityPath())
                    .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                    .withInt("category", RouterParams.CATEGORY_ALL)
                    .navigation()

            }
        }

        musicViewModel.codeError.observe(this) {
            parentViewModel.setErrorData(it)
        }

        // Each non-empty list applies its first model, replacing any earlier pick.
        parentViewModel.modelListLiveData.observe(this) {
            it?.firstOrNull()?.let { model ->
                fillModelDefault(model)
            }
        }
    }

    private fun trackPageShow() {
        // No tracking happens without a track entity. Entry sources are sent only while the parent
        // pager has changed pages at most once.
        val trackEntity = parentViewModel.trackEntity ?: return
        val isFirstTrack = parentViewModel.viewPagerChangeCount <= 1
        AudioTrackManager.trackFunctionExpose(
            parentViewModel.sourceFrom,
            if (isFirstTrack) trackEntity.taskEntrySource else null,
            if (isFirstTrack) trackEntity.forwardTaskType else null,
            "text_to_music",
            trackEntity.pageName,
        )
    }


    /**
     * An empty prompt sets 30% alpha over 200 ms and makes the button unclickable. Any text
     * restores both.
     */
    private fun updateValidateState() {
        val isEmpty = binding.etCreativityDescLayout.getText().isEmpty()
        val isEnable = !isEmpty
        binding.btnCreateNow.apply {
            animate().alpha(if (isEmpty) 0.3f else 1.0f).setDuration(200).start()
            isClickable = isEnable
        }
    }

    /**
     * The model stored here is read for tracking and as the current selection when the model panel
     * opens.
     */
    private fun fillModelDefault(model: LargeModel) {
        musicViewModel.updateSelectedModel(model)
        Glide.with(this).load(model.logo).into(binding.ivModelLogo)
        binding.tvModelName.text = model.name.getText()
    }


    /**
     * Registered at construction, as the Activity Result API requires. A RESULT_OK carrying a
     * non-blank ARG_PROMPT replaces the prompt with the trimmed text.
     */
    private val launcher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("ARG_PROMPT")?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    binding.etCreativityDescLayout.setText(it)
                }
        }
    }

    override fun initView() {
        super.initView()

        pageSartTime = System.currentTimeMillis()

        // Only music edit configs apply. Duration defaults to 30 when null. The quantity index
        // comes from comparing the count, as a string, with each option's first value, so a count
        // of 2 picks the option "2"; when nothing matches, -1 is stored.
        parentViewModel.editAudioConfigEntity?.let {
            if (it.taskType == "text_to_music") {
                binding.etCreativityDescLayout.setText(it.prompt)
                musicViewModel.createMusicDuration = it.duration?.toInt() ?: 30
                musicViewModel.createMusicNum = it.count
                musicConfigQtyPos = parentViewModel.quantityOptions.indexOfFirst { pair ->
                    pair.first == it.count.toString()
                }
            }
        }

        // Runs after the seeding above so the panel opens on the edited values.
        initAudioConfigPanel()


        binding.apply {
            etCreativityDescLayout.setOnTextChangeListener {
                updateValidateState()
            }
            ivCreativeWizard.onLightClickListener {
                forwardCreativeGuide(
                    requireActivity(), launcher,
                    CreativeGuideParams(
                        binding.etCreativityDescLayout.getText(),
                        "text_to_music",
                        "text_to_music"
                    ), LoginEntrance.AUDIO_GENERATE_CREATIVE_GUIDE
                )
            }

            // A retry clears the error flag, then requests the categories again.
            tvDataError.onLightClickListener {
                musicViewModel.setLoadDataErrorState(false)
                loadMusicLabelData()
            }

            rootLayout.setOnClickListener {
                (activity as? CreateAudioActivity)?.hideSoftInput()
            }

            clModelSelected.onLightClickListener {
                showModelSelectedPanel()
            }

            ivMore.onLightClickListener {
                showConfigPanel()
            }

            btnCreateNow.onLightClickListener {
                createTextToMusic()
            }

            binding.etCreativityDescLayout.setPageName("text_to_music")

        }
        // The order is: keyboard listener, categories, initial cost, button state, then bottom
        // insets.
        initKeyboard()
        loadMusicLabelData()
        pointCalculateHandle()
        updateValidateState()
        initPageKeyboardShow()

    }

    /**
     * Built once per view from createMusicDuration, capped at 90, and from musicConfigQtyPos.
     * Duration changes are written straight back to the view model.
     */
    private fun initAudioConfigPanel() {
        audioConfigView = AudioConfigView(requireContext(), null, -1)
        audioConfigView.setDurationData(
            musicViewModel.createMusicDuration, 90,
        ) {
            musicViewModel.createMusicDuration = it
        }
        // A pick stores the index and parses the option's first value as the count; index 1 with
        // first value "4" sets createMusicNum to 4. It then refreshes the quantity display and the
        // cost. A missing or non-numeric value keeps the previous count.
        audioConfigView.setQuantityData(
            parentViewModel.quantityOptions, musicConfigQtyPos
        ) { position ->
            musicConfigQtyPos = position
            parentViewModel.quantityOptions.getOrNull(position)?.apply {
                this.first?.toIntOrNull()?.let {
                    musicViewModel.createMusicNum = it
                }
            }
            audioConfigView.notifyQuantityChanged()
            pointCalculateHandle()
        }
        // Close only hides this panel; the hide listener set in showConfigPanel resets the icon
        // and the mask.
        audioConfigView.viewBinding.ivClose.onLightClickListener {
            binding.panelLayout.hidePanel(MUSIC_CONFIG_PANEL_TAG)
        }
    }

    private fun loadMusicLabelData() {
        musicViewModel.getMusicLabelEntity()
    }

    /**
     * Title bar without an indicator line: a title is white when selected and tertiary white
     * otherwise. Tapping a title is the only way to change pages, because swiping is off.
     */
    private fun setupMagicIndicator() {
        // 创建 CommonNavigator
        val magicIndicator = binding.musicTitleIndicator
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTitles?.size ?: 0

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return object : CustomSimplePagerTitleView(context) {
                    init {
                        text = tabTitles?.get(index)?.title
                        TextViewCompat.setTextAppearance(this, R.style.subtitle_l)
                        setGravity(Gravity.START)

                        setSelectedColor(context.getColor(R.color.white))
                        setNormalColor(context.getColor(R.color.textWhiteTertiary))

                        setOnClickListener {
                            binding.viewpagerChooseType.currentItem = index
                        }
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }

        // 绑定到 MagicIndicator
        magicIndicator.setNavigator(commonNavigator)
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // A transparent divider whose 24dp intrinsic width spaces the titles; it is shown only
        // between them.
        commonNavigator.titleContainer.dividerDrawable =
            object : ColorDrawable() {
                override fun getIntrinsicWidth(): Int {
                    return 24.getDp()
                }
            }

        // 绑定到 ViewPager2
        val viewPager = binding.viewpagerChooseType
        // Keeps the title selection in step with the pager.
        ViewPager2Helper.bind(magicIndicator, viewPager)

    }

    /**
     * Toggle: an open panel is closed. Otherwise the model panel and the keyboard are closed, and
     * the config panel shows 200 ms later through ivMore's message queue. Its show and hide
     * listeners swap the settings icon and hide or restore the activity's toolbar mask.
     */
    fun showConfigPanel() {
        if (binding.panelLayout.isExpanded(MUSIC_CONFIG_PANEL_TAG)) {
            binding.panelLayout.hidePanel(MUSIC_CONFIG_PANEL_TAG)
            return
        }
        binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)

        KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
        binding.ivMore.postDelayed({
            binding.panelLayout.showPanel(
                audioConfigView, MUSIC_CONFIG_PANEL_TAG,
                binding.llModelConfig, binding.llModelConfig,
                onPanelShowListener = { _, _ ->
                    binding.ivMore.setImageResource(R.drawable.ic_ai_operation_setting_normal)
                    (activity as? CreateAudioActivity)?.showTopToolbarMask(false)
                },
                onPanelHideListener = { _, _ ->
                    binding.ivMore.setImageResource(R.drawable.ic_ai_operation_setting_active)
                    (activity as? CreateAudioActivity)?.showTopToolbarMask(true)
                }
            )
        }, 200)
    }

    fun showModelSelectedPanel() {
        val modelList = parentViewModel.modelListLiveData.value
        // Does nothing without models; an already open model panel is closed instead.
        if (null == modelList || modelList.isEmpty()) return

        if (binding.panelLayout.isExpanded(MODEL_SELECTED_PANEL_TAG)) {
            hiddenModelPanel()
            return
        }

        binding.panelLayout.hidePanel(MUSIC_CONFIG_PANEL_TAG)

        KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
        // After 200 ms the model panel shows, the arrow rotates to 0 and the chip is marked open.
        // Hiding rotates the arrow back to 180 and marks the chip closed.
        binding.panelLayout.postDelayed({
            binding.panelLayout.showPanel(
                com.fenribex.ai.module.common.R.layout.view_model_selection,
                MODEL_SELECTED_PANEL_TAG,
                binding.llModelConfig, binding.llModelConfig,
                onPanelShowListener = { v, _ ->
                    binding.ivExpand.rotateImage(0f)
                    (activity as? CreateAudioActivity)?.setPanelButtonStatus(false, binding.clModelSelected)

                    (v as? ModelSelectionView)?.apply {
                        // Each time the panel opens, the chosen model (the first one until a
                        // pick) is handed in as the selected one; a pick applies the model.
                        setData(
                            modelList,
                            musicViewModel.selectedModelLiveData.value ?: modelList.first(),
                            {
                                fillModelDefault(it)
                                binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
                            },
                            {
                                binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
                            })
                    }
                },
                onPanelHideListener = { _, _ ->
                    binding.ivExpand.rotateImage(180f)

                    (activity as? CreateAudioActivity)?.setPanelButtonStatus(true, binding.clModelSelected)
                }
            )
        }, 200)
    }

    fun hiddenModelPanel() {
        binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
    }

    /**
     * The cost for the current prompt arrives through pointCalculateData.
     */
    fun pointCalculateHandle() {
        musicViewModel.fetchPointCalculate(binding.etCreativityDescLayout.getText())

    }

    /**
     * Submit flow: a click event, then login. A logged-in user with an empty prompt gets a toast.
     * Otherwise a non-cancelable loading dialog is shown, and the TaskService check runs for this
     * product key. Its callback creates the task with the tracking data and the edit config's
     * tracing ids, and a task_request event is logged.
     */
    fun createTextToMusic() {
        submitClickTime = System.currentTimeMillis()
        // Seconds spent on the page, not the music length. Integer division turns 59999 ms into
        // 59.
        val duration = (submitClickTime - pageSartTime) / 1000
        val musicDuration = musicViewModel.createMusicDuration
        val musicNum = musicViewModel.createMusicNum

        // Read once, so both tracking events report the same cost, or 0 if none has arrived yet.
        val pointCalculateData = musicViewModel.pointCalculateData.value
        parentViewModel.trackEntity?.let { trackEntity ->
            val isFirstTrack = parentViewModel.viewPagerChangeCount <= 1
            // The positional order is: prompt, music duration, count, cost, seconds on the page,
            // source, entry source, forward type.
            AudioTrackManager.trackMusicAudioGenerateEvent(
                binding.etCreativityDescLayout.getText(),
                musicDuration,
                musicNum,
                pointCalculateData?.cost ?: 0,
                duration.toInt(),
                parentViewModel.sourceFrom,
                if (isFirstTrack) trackEntity.taskEntrySource else null,
                if (isFirstTrack) trackEntity.forwardTaskType else null,
                modelType = musicViewModel.selectedModelLiveData.value?.mark,
                createType = "text_to_music"
            )
        }

        forwardLogin(requireActivity(), LoginEntrance.AUDIO_GENERATE_NOW) {
            if (binding.etCreativityDescLayout.getText().isEmpty()) {
                showToast(R.string.please_input_prompt_first)
                return@forwardLogin
            }
            showLoading(isCancelAble = false)
            // The as? cast yields null when the route gives no TaskService, and then no task is
            // requested.
            val taskService = ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
            taskService?.checkTaskCountAndTriggerPurchase(this, "fenribex_audio_text2music_android") { _ ->
                val params = TrackDataBody(
                    parentViewModel.trackEntity?.forwardTaskType,
                    parentViewModel.sourceFrom,
                    parentViewModel.trackEntity?.taskEntrySource,
                    parentViewModel.trackEntity?.functionTab,
                    parentViewModel.trackEntity?.functionLayer,
                    parentViewModel.trackEntity?.functionButton
                )

                musicViewModel.createTextToMusic(
                    binding.etCreativityDescLayout.getText(),
                    params,
                    parentViewModel.editAudioConfigEntity?.tracingOriginId,
                    parentViewModel.editAudioConfigEntity?.tracingResId
                )
            }

            parentViewModel.trackEntity?.let { trackEntity ->
                val isFirstTrack = parentViewModel.viewPagerChangeCount <= 1
                AudioTrackManager.trackMusicAudioGenerateEvent(
                    binding.etCreativityDescLayout.getText(),
                    musicDuration,
                    musicNum,
                    pointCalculateData?.cost ?: 0,
                    duration.toInt(),
                    parentViewModel.sourceFrom,
                    if (isFirstTrack) trackEntity.taskEntrySource else null,
                    if (isFirstTrack) trackEntity.forwardTaskType else null,
                    taskType = "text_to_music",
                    modelType = musicViewModel.selectedModelLiveData.value?.mark,
                    createType = "task_request"
                )
            }
        }
    }

    private fun initKeyboard() {

        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity(),
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    // Heights above 100 px count as an open keyboard.
                    if (height > 100) adjustEditTextPosition(height)

                }
            })
    }

    fun initPageKeyboardShow() {
        bottomLayoutOriginalPaddingBottom = binding.bottomLayout.paddingBottom
        val originalPaddingLeft = binding.bottomLayout.paddingLeft
        val originalPaddingTop = binding.bottomLayout.paddingTop
        val originalPaddingRight = binding.bottomLayout.paddingRight
        // Bottom padding becomes the larger of the keyboard and navigation bar bottom insets plus
        // the original padding. With no keyboard, a 48px bar and 16px of original padding, that
        // gives 64px. Unlike the sound-effect page, this uses navigationBars rather than
        // systemBars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomLayout) { target, insets ->
            val imeInsets = insets.getInsets(Type.ime())
            val navInsets = insets.getInsets(Type.navigationBars())
            val bottomOffset = max(imeInsets.bottom, navInsets.bottom)
            target.setPadding(
                originalPaddingLeft,
                originalPaddingTop,
                originalPaddingRight,
                bottomOffset + bottomLayoutOriginalPaddingBottom
            )
            insets
        }
        // Triggers the first insets pass right away.
        ViewCompat.requestApplyInsets(binding.bottomLayout)
    }

    private fun adjustEditTextPosition(keyboardHeight: Int) {
        // Returns if the fragment is detached. The check is repeated in the posted block, since
        // detachment can happen before that block runs.
        if (!isAdded || context == null) return

        binding.etCreativityDescLayout.post {
            if (!isAdded || context == null) return@post

            val location = IntArray(2)
            binding.etCreativityDescLayout.getLocationOnScreen(location)

            val editTextHeight = binding.etCreativityDescLayout.height

            val screenHeight = resources.displayMetrics.heightPixels
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the model panel closes on pause.
        hiddenModelPanel()
    }

    override fun onResume() {
        super.onResume()
        // Moves the cursor to the end of the prompt on each resume.
        binding.etCreativityDescLayout.setSelectionLast()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the shared quantity index for the next instance and removes the keyboard
        // listener.
        musicConfigQtyPos = 0
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    override fun pagerExpose() {
        super.pagerExpose()
        // Exposure is tracked only when the parent shows tab 0, which is also the music tab in
        // ChooseTypeFragment's mapping.
        if (parentViewModel.currentTabPos == 0) {
            trackPageShow()
        }
        isFirstVisible = false
    }

    private fun setupViewPager() {
        binding.viewpagerChooseType.apply {
            // Swiping is turned off, so pages change only through titles. Each page is a
            // ChooseTypeFragment with its category's labels, and it is empty when the category has
            // no list.
            isUserInputEnabled = false
            // The qualified this passes the fragment, because a plain this inside apply would be
            // the ViewPager2.
            adapter = object : FragmentStateAdapter(this@CreateMusicFragment) {
                override fun createFragment(position: Int): Fragment {
                    val tabData = tabTitles?.get(position)
                    val titles = tabData?.list?.toTypedArray()
                    return ChooseTypeFragment.newInstance(titles)
                }

                override fun getItemCount(): Int {
                    return tabTitles?.size ?: 0
                }
            }

        }
    }

}

/**
 * Declared at the top level, so the quantity index outlives the fragment. It is read when the
 * panel is built, written by picks and by edit configs, and reset to 0 in onDestroyView.
 */
var musicConfigQtyPos: Int = 0
