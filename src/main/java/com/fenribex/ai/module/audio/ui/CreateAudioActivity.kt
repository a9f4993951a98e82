/*
 * Hosts three audio-creation tabs (music, sound effects and video scoring) in a ViewPager2 that
 * the user cannot swipe, with a MagicIndicator tab strip kept in step with the pager through one
 * page-change callback. The @Autowired fields are filled from the intent by
 * CreateAudioActivity$$ARouter$$Autowired, and initView copies them into CreateAudioMainViewModel
 * before picking the first tab. That start tab comes from the edit entity's task type when one is
 * present, and otherwise from an intent position. The view model's error stream opens one of two
 * queue-full dialogs by error code. Public methods give other views access to the bottom
 * ExpandablePanelLayout, the toolbar mask and keyboard hiding.
 */
package com.fenribex.ai.module.audio.ui

import DrawableLoader.ColorCompat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as TabIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as TabNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as TabTitleView
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.drawable.DrawableCreator
import com.fenribex.ai.module.audio.databinding.ActivityCreateAudioBinding
import com.fenribex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.AudioGenerateConfigEntity
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.account.ErrorData
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.widget.CustomTabView
import com.fenribex.ai.module.common.widget.ExpandablePanelLayout
import com.fenribex.ai.module.common.widget.ModelSelectionView
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.thirds.pay.common.PayTrackData
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/module_ai_audio/create_audio_activity")
class CreateAudioActivity : BaseActivity() {

    /**
     * Registers the binding delegate with setViewProvider while the property is initialized,
     * during construction and so before any lifecycle callback runs.
     */
    private val binding: ActivityCreateAudioBinding by ViewBindingProvider(ActivityCreateAudioBinding::class.java).also {
        setViewProvider(it)
    }
    private val mainViewModel by viewModels<CreateAudioMainViewModel>()
    /**
     * The list order fixes the tab indices: 0 is music, 1 is sound effects and 2 is video scoring.
     * The same indices are used by createFragment and by the taskType mapping in initView, and
     * both adapters take their counts from this list.
     */
    private val tabTitles =
        listOf(
            R.string.tianmu_text_2_music,
            R.string.tianmu_text2sfx,
            R.string.video_scoring,
        )

    @Autowired(name = "ARG_SOURCE")
    @JvmField
    var sourceFrom: String? = null

    private var pageSartTime: Long = 0

    @Autowired(name = "ARG_ENTRY")
    @JvmField
    var trackEntity: FunctionTrackEntry? = null

    /**
     * 编辑任务的数据
     */
    @Autowired(name = "ARG_EXTEND_DATA")
    @JvmField
    var editAudioConfigEntity: AudioGenerateConfigEntity? = null

    private var submitClickTime = 0L

    /**
     * 模型面板中选中的模型
     */
    private var selectedModel: LargeModel? = null

    override fun initObserve() {
        super.initObserve()
        // The error observer uses the activity as its lifecycle owner and is attached before the
        // model configuration request is made.
        mainViewModel.codeError.observe(this, errorObserver())
        mainViewModel.getModelsConfig()
    }

    private fun errorObserver(): Observer<ErrorData> {
        return object : Observer<ErrorData> {
            override fun onChanged(errData: ErrorData) {
                // Code 745601 opens the five-task queue dialog, 745602 opens the ten-task one, and
                // any other code shows its message as a toast.
                when (errData.code) {
                    745601 -> {
                        freeUserFiveTaskDialog()
                    }

                    745602 -> {
                        tenTaskFullDialog()
                    }

                    else -> {
                        showToast(errData.msg)
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        pageSartTime = System.currentTimeMillis()
        // Falls back to tab 0 when the intent has no key_create_audio_position extra. The value is
        // stored before the pager exists, and onPageSelected overwrites it afterwards.
        mainViewModel.currentTabPos =
            intent.getIntExtra("key_create_audio_position", 0)
        // A null ARG_SOURCE is stored as "task trigger".
        mainViewModel.sourceFrom = sourceFrom ?: "task trigger"
        mainViewModel.editAudioConfigEntity = editAudioConfigEntity
        mainViewModel.trackEntity = trackEntity
        toImmersive(false, null, R.color.backgroundSheet)
        // Both setup calls must run before the current item is chosen below, so that a page change
        // reaches the indicator and the view model.
        setupViewPager()
        setupMagicIndicator()
        binding.magicIndicator.offsetStatusBarMargin()
        binding.ivClose.onLightClickListener {
            // Hides the keyboard before finishing, so it is not left open after the screen closes.
            KeyboardUtils.hideSoftInput(this)
            closeActivity()
        }
        // A tap on the root area goes through hideSoftInput, which only acts when an EditText
        // holds focus.
        binding.rootLayout.setOnClickListener {
            hideSoftInput()
        }

        // An edit entity chooses the tab by taskType: "text_to_music" gives 0, "text_to_sfx" gives
        // 1, and any other value, null included, gives 2. The intent position is used only when
        // there is no entity. A change of page fires onPageSelected, which updates currentTabPos.
        editAudioConfigEntity?.let {
            if (it.taskType == "text_to_music") {
                binding.viewPager.currentItem = 0
            } else if (it.taskType == "text_to_sfx") {
                binding.viewPager.currentItem = 1
            } else {
                binding.viewPager.currentItem = 2
            }
        } ?: run {
            binding.viewPager.currentItem = mainViewModel.currentTabPos
        }
    }

    private fun closeActivity() {
        finish()
    }

    private fun setupMagicIndicator() {
        val magicIndicator = binding.magicIndicator
        val commonNavigator = CommonNavigator(this)

        // Adjust mode spreads the tabs across the full width. It is enabled only for Chinese, so
        // other languages keep the navigator's default layout.
        if (LanguageInstance.isChinese()) {
            commonNavigator.isAdjustMode = true
        }
        commonNavigator.setClipToOutline(true)

        commonNavigator.adapter = object : TabNavigatorAdapter() {
            override fun getCount(): Int = tabTitles.size

            override fun getTitleView(context: Context, index: Int): TabTitleView {
                // Each title is an anonymous CustomTabView. A click moves the pager to that
                // title's index, and because swiping is off this is the only touch path between
                // tabs. The selected tab gets a drawable background and deselected tabs become
                // transparent.
                return object : CustomTabView(context) {
                    init {
                        val title = context.getString(tabTitles[index])
                        initTextStyle(title)
                        setSelectedColor(context.getColor(R.color.white))
                        setNormalColor(context.getColor(R.color.textWhiteTertiary))

                        setOnClickListener {
                            binding.viewPager.setCurrentItem(index)
                        }
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        // 取消选中时设置透明背景
                        setBackgroundColor(android.graphics.Color.TRANSPARENT)
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        // 选中时设置 drawable 背景
                        setBackgroundResource(R.drawable.rm_tab_selected_background)
                    }
                }
            }

            // Returns no indicator line, so the selected tab is marked only by its title
            // background.
            override fun getIndicator(context: Context): TabIndicator? = null
        }
        magicIndicator.navigator = commonNavigator
        // titleContainer is read only after the navigator has been assigned to magicIndicator, and
        // the ?. calls skip the styling when it is null.
        val background = ColorCompat.getDrawable(this, R.drawable.rm_bg_magic_indicator)
        // 使用 commonNavigator.titleContainer 来设置背景
        commonNavigator.titleContainer?.setBackground(background)
        // 调整整个导航栏的尺寸
        val outerPadding = 2.dp
        commonNavigator.titleContainer?.setPadding(
            outerPadding, outerPadding, outerPadding, outerPadding
        )

        // 设置外部圆角容器的padding，减少两侧空余
        val parent = commonNavigator.titleContainer?.parent as? FrameLayout
        // The as? cast gives null when the container's parent is not a FrameLayout, and the 12 dp
        // side padding is then skipped.
        parent?.setPadding(12.dp, 0, 12.dp, 0)

    }

    private fun setupViewPager() {
        // With user input off, pages change only through tab clicks or currentItem assignments.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        binding.viewPager.adapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = tabTitles.size

                // Positions match tabTitles one to one. The else branch is reached only if
                // getItemCount and this when stop agreeing.
                override fun createFragment(position: Int) =
                    when (position) {
                        0 -> {
                            CreateMusicFragment()
                        }

                        1 -> {
                            CreateAudioFragment()
                        }

                        2 -> {
                            CreateVideoBGMFragment()
                        }

                        else -> throw IllegalArgumentException("Invalid position")
                    }
            }
    }

    /**
     * Kept as a property so that onDestroy unregisters the same instance that setupViewPager
     * registered. Scroll events are forwarded to the indicator so the tab strip follows the pager.
     */
    private val onPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Each page change increments viewPagerChangeCount, records the position in the view
            // model, and hides the keyboard so it does not stay open over another tab.
            override fun onPageSelected(position: Int) {
                mainViewModel.viewPagerChangeCount++
                mainViewModel.currentTabPos = position
                binding.magicIndicator.onPageSelected(position)
                KeyboardUtils.hideSoftInput(this@CreateAudioActivity)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        }

    override fun onBackPressed() {
        super.onBackPressed()
        closeActivity()
    }

    override fun onDestroy() {
        super.onDestroy()

        with(binding.viewPager) {
            unregisterOnPageChangeCallback(onPageChangeCallback)
        }
    }

    private fun tenTaskFullDialog() {
        val formattedString = getStr(R.string.queue_full)
        // The queue_full text gets 10 for both format arguments. Both buttons only dismiss the
        // dialog.
        val content = String.format(formattedString, 10, 10)
        val dialog = CommonDialog.create(
            this, content, getStr(R.string.keep_waiting), "", getStr(R.string.please_wait), null
        )
        with(dialog) {
            setOnYesClickListener {
                dismiss()
            }
            setOnNoClickListener {
                dismiss()
            }
            show()
        }
    }

    private fun freeUserFiveTaskDialog() {
        val formattedString = getStr(R.string.queue_full)
        // Uses the same queue_full text with 5 for both arguments, and removes every space from it
        // for Chinese. The yes button is styled yellow with dark text and calls forwardBuyMember
        // with a tracking tag before it dismisses. The other button only dismisses.
        val content = String.format(formattedString, 5, 5)
        val dialog = CommonDialog.create(
            this,
            if (LanguageInstance.isChinese()) content.replace(" ", "") else content,
            getStr(R.string.subscribe_member),
            getStr(R.string.cancel),
            getStr(R.string.wait_complete_or_upgrade),
            // 设置按钮背景与字体
            yesBtnStyle = {
                it.setBackgroundResource(com.fenribex.ai.module.common.R.drawable.rm_selector_common_button_bg_yellow)
                it.setTextColor(it.context.getColor(R.color.textBlackPrimary))
            }
        )
        with(dialog) {
            setOnYesClickListener {
                forwardBuyMember(PayTrackData("fenribex_task_concurrency_android"))
                dismiss()
            }
            setOnNoClickListener {
                dismiss()
            }
            show()
        }
    }

    fun hidePanel(tag: String) {
        binding.panelLayout.hidePanel(tag)
    }

    fun isPanelShowing(tag: String): Boolean {
        return binding.panelLayout.isExpanded(tag)
    }

    /**
     * The shown state gets the fillLight20 fill and the hidden state gets fillLight8, both with 12
     * dp corners, and the toolbar mask is toggled with it.
     */
    fun setPanelButtonStatus(isShow: Boolean, view: View) {
        val drawable = if (isShow) {
            DrawableCreator.Builder()
                .setSolidColor(getColor(R.color.fillLight20))
                .setCornersRadius(12.dpf).build()
        } else {
            DrawableCreator.Builder()
                .setSolidColor(getColor(R.color.fillLight8))
                .setCornersRadius(12.dpf).build()
        }
        view.background = drawable
        showTopToolbarMask(isShow)
    }

    fun hideSoftInput() {
        val focusedView = this.currentFocus
        // 隐藏输入法
        if (focusedView is EditText) {
            KeyboardUtils.hideSoftInput(focusedView)
            focusedView.clearFocus()
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            focusedView.postDelayed({
                window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                )
            }, 200)
        }
    }

    /**
     * @param show 是否显示
     */
    fun showTopToolbarMask(show: Boolean) {
        binding.viewToolbarMask.isVisible = show
    }

    /**
     * 统一的 showPanel 方法
     *
     * @param view              要显示的布局 View。
     * @param tag               面板的标签，用于标识面板。
     * @param startAnchorView   开始锚点视图。
     * @param endAnchorView     结束锚点视图。
     * @param duration          动画持续时间（毫秒）。
     * @param onPanelHiddenListener 面板隐藏时的回调。
     * @param onPanelShowListener   面板显示时的回调。
     */
    fun showPanel(
        view: View,
        tag: String,
        startAnchorView: View?,
        endAnchorView: View?,
        duration: Long = 200L,
        onPanelHiddenListener: ((View, ExpandablePanelLayout) -> Unit)? = null,
        onPanelShowListener: ((View, ExpandablePanelLayout) -> Unit)? = null
    ) {
        // Passes everything to panelLayout. The tag is the key that later hidePanel and
        // isPanelShowing calls use to find this panel.
        binding.panelLayout.showPanel(
            view, tag, startAnchorView, endAnchorView, duration, onPanelHiddenListener, onPanelShowListener
        )
    }

    /**
     * 统一的 showPanel 方法
     *
     * @param layoutId          布局资源的 ID，用于动态创建布局视图。
     * @param tag               面板的标签，用于标识面板。
     * @param startAnchorView   开始锚点视图。
     * @param endAnchorView     结束锚点视图。
     * @param duration          动画持续时间（毫秒）。
     * @param onPanelHiddenListener 面板隐藏时的回调。
     * @param onPanelShowListener   面板显示时的回调。
     */
    fun showPanel(
        layoutId: Int,
        tag: String,
        startAnchorView: View?,
        endAnchorView: View?,
        duration: Long = 200L,
        onPanelHiddenListener: ((View, ExpandablePanelLayout) -> Unit)? = null,
        onPanelShowListener: ((View, ExpandablePanelLayout) -> Unit)? = null
    ) {
        // Makes the same call to panelLayout, but panelLayout builds the panel from layoutId
        // instead of receiving a ready view.
        binding.panelLayout.showPanel(
            layoutId, tag, startAnchorView, endAnchorView, duration, onPanelHiddenListener, onPanelShowListener
        )
    }

    fun showModelSelectPanel(anchorView: View, arrowView: View) {
        val dataList = mainViewModel.modelListLiveData.value
        // Does nothing until the view model holds a non-empty model list. The method works as a
        // toggle under the "model_selection" tag: an open panel is closed, and otherwise the
        // keyboard is hidden and the panel is opened.
        if (dataList.isNullOrEmpty()) {
            return
        }

        if (!isPanelShowing("model_selection")) {
            hideSoftInput()
            // The 100 ms delay lets the keyboard dismissal from hideSoftInput begin before the
            // panel is shown. dataList is the value captured when the call was made. The arrow
            // turns 180° while the panel is open and back to 0° when it hides. The model picked
            // last (the first one until a pick) is passed as the initial selection.
            anchorView.postDelayed({
                // 显示面板
                binding.panelLayout.showPanel(com.fenribex.ai.module.common.R.layout.view_model_selection,
                    "model_selection",
                    anchorView,
                    anchorView,
                    onPanelHideListener = { _, _ ->
                        arrowView.setRotation(0f)
                    },
                    onPanelShowListener = { view, _ ->
                        KeyboardUtils.hideSoftInput(this)
                        arrowView.setRotation(180f)
                        (view as? ModelSelectionView)?.apply {
                            // 设置数据源
                            setData(dataList, selectedModel ?: dataList.first(),
                                onItemClick = { selected ->
                                    selectedModel = selected
                                    binding.panelLayout.hidePanel("model_selection")
                                },
                                onClose = {
                                    arrowView.setRotation(0f)
                                    binding.panelLayout.hidePanel("model_selection")
                                })
                        }
                    })
            }, 100)
        } else {
            // A second call while the panel is open closes it, and its hide listener turns the
            // arrow back to 0°.
            binding.panelLayout.hidePanel("model_selection")
        }
    }

}
