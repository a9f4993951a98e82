/*
 * Drives a screen where the user uploads a video, may write a prompt, picks a model from an
 * expandable panel and submits a background-music generation task. Shared state comes from the
 * activity-scoped CreateAudioMainViewModel: the model list, the edit config, the tracking entity,
 * and the tab and page-change counts. The fragment's own CreateVideoBGMViewModel holds the
 * uploaded video id, the selected model and the point cost. initView wires clicks, prefill,
 * keyboard and inset handling and requests a cost estimate, while initObserve reacts to cost,
 * creation results, errors and the model list. Submission passes through the login gate and a
 * quota check on a router-resolved TaskService before the view model creates the task, and the
 * video area shrinks and regrows with the keyboard.
 */
package com.fenribex.ai.module.audio.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.fenribex.ai.module.audio.databinding.FragmentCreateVideoAudioBinding
import com.fenribex.ai.module.audio.track.AudioTrackManager
import com.fenribex.ai.module.audio.track.TrackDataBody
import com.fenribex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.fenribex.ai.module.audio.viewmodel.CreateVideoBGMViewModel
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.CreativeGuideParams
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.widget.ExpandConfigPanelLayout
import com.fenribex.ai.module.common.widget.ModelSelectionView
import com.fenribex.ai.module.common.widget.imageview.rotateImage
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp
import router.Router

/**
 * 视频配乐
 */
class CreateVideoBGMFragment : BaseFragment() {

    /**
     * Bottom padding of bottomLayout as inflated, captured once in initPageKeyboardShow so each
     * insets pass adds the inset to this base value instead of to an already raised padding.
     */
    private var bottomLayoutOriginalPaddingBottom = 0

    /**
     * Tag under which panelLayout shows, hides and checks the model panel; the show, toggle and
     * hide calls must all use this same string.
     */
    private val MODEL_SELECTED_PANEL_TAG = "videoBGMModelSelectedPanel"

    private var isFirstVisible = true

    private val viewProvider = ViewBindingProvider(FragmentCreateVideoAudioBinding::class.java)
    private val binding by viewProvider

    /**
     * Activity-scoped, so it is the same instance as anything else in the host activity that asks
     * for this type; it carries the model list, edit config, tracking entity and tab state.
     */
    private val parentViewModel: CreateAudioMainViewModel by activityViewModels()
    private val viewModel: CreateVideoBGMViewModel by viewModels()
    /**
     * Set when initView runs; createVideoSoundTrack subtracts it from the click time to get whole
     * seconds spent on the page.
     */
    private var pageSartTime = 0L
    private var submitClickTime = 0L


    /**
     * Hands the binding provider to BaseFragment at construction, before any view callback runs.
     */
    init {
        setViewProvider(viewProvider)
    }

    /**
     * Created as a property initializer so registration happens during construction, which the
     * Activity Result API requires before the fragment is started. On RESULT_OK the ARG_PROMPT
     * extra is trimmed and, if anything is left, replaces the prompt; a blank or missing result
     * leaves the current prompt untouched.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("ARG_PROMPT")?.trim()?.let {
                    if (it.isNotEmpty()) {
                        binding.etCreativityDescLayout.setText(it)
                    }
                }
            }
        }

    override fun initObserve() {
        super.initObserve()

        // A false value does nothing, so focus is not given back when the panel closes.
        parentViewModel.isPanelShowingLiveData.observe(this) { isPanelShowing ->
            if (isPanelShowing) {
                // 只在面板显示时禁用EditText的焦点
                binding.etCreativityDescLayout.clearEditTextFocus()
            }
        }

        // A null cost result is ignored, so the last shown cost stays on screen.
        viewModel.pointCalculateData.observe(this) {
            it?.let {
                binding.tvConsumeDetails.text = it.cost.toString()
            }
        }

        // The loading shown during submission is hidden on every result, success or not; only
        // success navigates to the main activity with the switch-to-tasks action and the all
        // category.
        viewModel.createIsSuccessLiveData.observe(this) {
            hideLoading()
            if (it) {
                Router.getInstance().build(getMainActivityPath())
                    .withInt("action", RouterParams.ACTON_SWITCH_TASKS).withInt("category", RouterParams.CATEGORY_ALL).navigation()

            }
        }
        viewModel.codeError.observe(this) {
            parentViewModel.setErrorData(it!!)
        }

        // Each emission resets the selection to the list's first model, even if the user picked
        // another one earlier; a null or empty list leaves the selection as it is.
        parentViewModel.modelListLiveData.observe(this) { list ->
            list?.firstOrNull()?.let {
                fillModelDefault(it)
            }
        }


    }

    /**
     * Cost and stay time are read once at click time and reused by both analytics events; one
     * event is logged before the login gate and one inside it.
     */
    fun createVideoSoundTrack() {
        submitClickTime = System.currentTimeMillis()
        // Whole seconds by integer division: a page opened at 10000 ms and clicked at 105400 ms
        // gives 95400 / 1000 = 95.
        val stayTime = (submitClickTime - pageSartTime) / 1000
        val pointCalCulateData = viewModel.pointCalculateData.value
        // Falls back to 0 when no estimate has arrived yet.
        val cost = pointCalCulateData?.cost ?: 0


        // Logged before the login gate with createType video_soundtrack, so it is recorded even if
        // login or the quota check stops the task; skipped entirely when trackEntity is null.
        parentViewModel.trackEntity?.also {
            // 页面切换不超过一次时才视为直接来源
            val isDirectlyFrom = parentViewModel.viewPagerChangeCount <= 1
            val functionEntrance = parentViewModel.sourceFrom
            // Entry location and forward type are sent only for a direct arrival: a change count
            // of 0 or 1 keeps them, and 2 or more sends both as null.
            val entryLocation = if (isDirectlyFrom)  it.taskEntrySource else null
            val entryForward = if (isDirectlyFrom)  it.forwardTaskType else null

            AudioTrackManager.trackMusicAudioGenerateEvent(
                inputText = binding.etCreativityDescLayout.getText(),
                pointsConsumption = cost.toInt(), operationTotalTime = stayTime.toInt(),
                source = functionEntrance, taskEntrySource = entryLocation,
                forwardTaskType = entryForward,
                assetFileId = viewModel.cloudVideoFileId,
                modelType = viewModel.selectedModelLiveData.value?.mark,
                createType = "video_soundtrack",
            )
        }

        // The block given to forwardLogin for the AUDIO_GENERATE_NOW entrance shows a
        // non-cancelable loading, which is hidden again when createIsSuccessLiveData emits.
        forwardLogin(requireActivity(), LoginEntrance.AUDIO_GENERATE_NOW) {
            showLoading(isCancelAble = false)

            // TaskService is looked up by router path; if the result is not a TaskService, the ?.
            // call below skips both the quota check and the create request.
            val manager = Router.getInstance().build("/module_task/task_service").navigation()
            val service = manager as? TaskService
            // 检查任务数量
            service?.checkTaskCountAndTriggerPurchase(this, "fenribex_audio_dubbing_android") {
                // Creation runs only from the quota-check callback. It passes the edit task id
                // (null for a new task), the prompt, the edit config and a TrackDataBody built
                // from the shared tracking entity, without the direct-source filtering used by the
                // analytics events.
                viewModel.createVideoSoundTrack(
                    parentViewModel.editAudioConfigEntity?.taskId,
                    binding.etCreativityDescLayout.getText(), parentViewModel.editAudioConfigEntity,
                    TrackDataBody(
                        forwardTaskType = parentViewModel.trackEntity?.forwardTaskType,
                        source = parentViewModel.sourceFrom,
                        taskEntrySource = parentViewModel.trackEntity?.taskEntrySource,
                        functionTab = parentViewModel.trackEntity?.functionTab,
                        functionLayer = parentViewModel.trackEntity?.functionLayer,
                        functionButton = parentViewModel.trackEntity?.functionButton,
                    )
                )
            }

            // 上报任务请求埋点
            parentViewModel.trackEntity?.also {
                // Same direct-source rule as above, but this event uses createType task_request
                // and adds taskType; it sits outside the quota-check callback, so it does not
                // depend on that callback running.
                val isDirectlyFrom = parentViewModel.viewPagerChangeCount <= 1
                val functionEntrance = parentViewModel.sourceFrom
                val entryLocation = if (isDirectlyFrom)  it.taskEntrySource else null
                val entryForward = if (isDirectlyFrom)  it.forwardTaskType else null

                AudioTrackManager.trackMusicAudioGenerateEvent(
                    inputText = binding.etCreativityDescLayout.getText(),
                    pointsConsumption = cost.toInt(), operationTotalTime = stayTime.toInt(),
                    source = functionEntrance, taskEntrySource = entryLocation,
                    forwardTaskType = entryForward,
                    assetFileId = viewModel.cloudVideoFileId,
                    taskType = "video_soundtrack",
                    modelType = viewModel.selectedModelLiveData.value?.mark,
                    createType = "task_request",
                )
            }
        }
    }

    /**
     * Records the page start, wires the guide, model panel and submit clicks, and prefills an
     * edited task. It then starts upload, keyboard and inset handling, requests a cost estimate
     * and sets the button's initial enabled state.
     */
    override fun initView() {
        super.initView()
        pageSartTime = System.currentTimeMillis()
        binding.apply {

            etCreativityDescLayout.setOnTextChangeListener { text ->

            }

            // Opens the creative guide with the current prompt; the guide's result comes back
            // through launcher.
            ivCreativeWizard.onLightClickListener {
                forwardCreativeGuide(
                    requireActivity(), launcher,
                    CreativeGuideParams(
                        prompt = binding.etCreativityDescLayout.getText(),
                        page_code = "video_soundtrack",
                        page_name = "video_soundtrack"
                    ),
                    LoginEntrance.AUDIO_GENERATE_CREATIVE_GUIDE
                )
            }



            // Tapping the root layout hides the keyboard only when the host is
            // CreateAudioActivity.
            rootLayout.setOnClickListener {
                // 点击空白地方的区域 隐藏键盘 处理方案
                (activity as? CreateAudioActivity)?.hideSoftInput()
            }


            // 编辑视频配乐任务时回填视频与提示词
            parentViewModel.editAudioConfigEntity?.also {
                // Only video_soundtrack tasks are restored here; other task types leave the video
                // and prompt unset.
                if (it.taskType == "video_soundtrack") {
                    // The file id is set before updateValidateState runs at the end of initView,
                    // which lets an edited task start with the submit button enabled.
                    viewModel.cloudVideoFileId = it.videoFileId.toString()
                    videoUpload.setUploadedState(it.videoFileId, it.cover)

                    if (!it.isFromTaskDetail) {
                        // 非任务详情进入时回填提示词
                        binding.etCreativityDescLayout.setText(it.prompt)
                    }
                }
            }

            clModelSelected.onLightClickListener {
                showModelSelectedPanel()
            }

            // The page name passed to the prompt field matches the page_code and page_name used
            // for the creative guide.
            etCreativityDescLayout.setPageName("video_soundtrack")

            // 初始化生成创作按钮
            btnCreateNow.onLightClickListener {
                createVideoSoundTrack()
            }

            initUploadImage()

            initKeyboard()

            initPageKeyboardShow()

            // Cost is requested once here, with the prompt as prefilled.
            pointCalculateHandle()

            // 触发更新校验状态
            updateValidateState()
        }
    }

    /**
     * Pixel heights for the video area: the expanded target restored when the keyboard closes and
     * the collapsed target used while it is open.
     */
    private val imageUploadOriginalHeight = 263.dp
    private val imageUploadCollapsedHeight = 80.dp

    private fun initKeyboard() {
        // Heights above 100 count as the keyboard being open, which hides the hint texts and
        // shrinks the video area; any other height shows them and regrows it.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                if(height > 100) {
                    binding.tvAiContentWarning.visibility = View.GONE
                    binding.tvPrompt.visibility = View.GONE
                    binding.tvOptional.visibility = View.GONE
                    // 键盘弹出时，调整输入框位置
                    adjustEditTextPosition(height)
                    collapseImageUploadWithAnimation()
                } else {
                    binding.tvAiContentWarning.visibility = View.VISIBLE
                    binding.tvPrompt.visibility = View.VISIBLE
                    binding.tvOptional.visibility = View.VISIBLE
                    expandImageUploadWithAnimation()
                }

            }
        })
    }

    // 底部布局随键盘和系统栏的高度抬高
    fun initPageKeyboardShow() {
        // Left, top and right padding are captured here and reused unchanged; only the bottom is
        // recomputed.
        bottomLayoutOriginalPaddingBottom = binding.bottomLayout.paddingBottom
        val paddingLeft = binding.bottomLayout.paddingLeft
        val paddingTop = binding.bottomLayout.paddingTop
        val paddingRight = binding.bottomLayout.paddingRight
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomLayout) { view, insets ->
            val firstInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val secondInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The larger of the keyboard and navigation-bar bottoms wins: a base of 16 with
            // keyboard 800 and nav bar 48 gives 816, and with the keyboard closed it gives 64.
            val bottomInset = maxOf(firstInsets.bottom, secondInsets.bottom)
            view.setPadding(paddingLeft, paddingTop, paddingRight, bottomLayoutOriginalPaddingBottom + bottomInset)
            // Returning the insets unchanged leaves them available to other views.
            insets
        }
        // Asks for an insets pass now, so the padding is applied without waiting for the next
        // system change.
        ViewCompat.requestApplyInsets(binding.bottomLayout)
    }

    private fun adjustEditTextPosition(keyboardHeight: Int) {
        // Keyboard callbacks can arrive when the fragment is not attached; the check is repeated
        // inside post because the fragment can detach before the next frame.
        if (!isAdded || context == null) return

        // 等下一帧布局完成后再读取输入框位置
        binding.etCreativityDescLayout.post {
            if (!isAdded || context == null) return@post

            val location = IntArray(2)
            binding.etCreativityDescLayout.getLocationOnScreen(location)
            val editTextHeight = binding.etCreativityDescLayout.height

            // 获取屏幕尺寸
            val screenHeight = resources.displayMetrics.heightPixels

        }
    }
    private fun collapseImageUploadWithAnimation() {
        // 获取当前高度
        val startHeight = binding.videoUpload.height
        val endHeight = imageUploadCollapsedHeight

        // Equal heights would make the fade division below divide by zero, and there is nothing to
        // animate.
        if (startHeight == endHeight) return // 已经是收起状态

        // 创建高度动画
        val animator = ValueAnimator.ofInt(startHeight, endHeight)
        animator.duration = 300 // 动画时长

        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            val layoutParams = binding.videoUpload.layoutParams
            layoutParams.height = animatedValue
            binding.videoUpload.layoutParams = layoutParams

            // Starting from the expanded height, animatedValue first equals startHeight, so
            // fadeProgress is 1 and alpha 0; at the collapsed height fadeProgress is 0 and alpha
            // 1.
            val fadeProgress = (animatedValue - endHeight).toFloat() / (startHeight - endHeight)
            // 设置透明度动画
            val alpha = 1 - fadeProgress
            binding.videoUpload.applyFadeEffect(alpha)

        }

        // 添加动画结束监听，可以在这里处理收起后的逻辑
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // 动画结束后，确保EditText获取焦点
                binding.etCreativityDescLayout.editText.requestFocus()


            }
        })

        animator.start()
    }

    private fun initUploadImage() {
        // The second and third callbacks both store the returned cloud id and refresh the button
        // state; the trailing lambda hides loading.
        binding.videoUpload.config({
        }, { uri, cloudId ->
            viewModel.cloudVideoFileId = cloudId
            updateValidateState()
        }, {cloudId ->
            viewModel.cloudVideoFileId = cloudId
            updateValidateState()

        }) {
            hideLoading()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard listener was registered on the activity window, so it is removed here, when
        // the view it updates goes away.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    override fun onPause() {
        super.onPause()

        // Hides the model panel on pause, so it is closed when the page resumes.
        hiddenModelPanel()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun pagerExpose() {
        super.pagerExpose()

        // Page-show analytics fire only when the parent's current tab position is 2, and they fire
        // on every exposure, not only the first.
        if (parentViewModel.currentTabPos == 2) {
            trackPageShow()
        }

        isFirstVisible = false
    }

    fun pointCalculateHandle() {
        viewModel.fetchPointCalculate(binding.etCreativityDescLayout.getText())
    }

    fun hiddenModelPanel() {
        binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
    }

    /**
     * Does nothing when there are no models; otherwise it acts as a toggle.
     */
    fun showModelSelectedPanel() {
        val dataList = parentViewModel.modelListLiveData.value
        if (dataList.isNullOrEmpty()) {
            return
        }

        // 如果已经展开 直接关闭 不重新开启
        if (binding.panelLayout.isExpanded(MODEL_SELECTED_PANEL_TAG)) {
            hiddenModelPanel()
            return
        }

        // The keyboard is hidden first and the panel is opened 200 ms later.
        KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
        //延迟打开弹窗
        binding.panelLayout.postDelayed({
            // llModelConfig is passed for both view arguments. The hide listener turns the arrow
            // back to 0 degrees and clears the activity's button state. The creator turns the
            // arrow to 180, marks the button active and fills the selection view, preselecting the
            // current model or the first in the list. Picking a model or closing hides the panel
            // through the same tag.
            binding.panelLayout.showPanel(R.layout.view_model_selection, MODEL_SELECTED_PANEL_TAG,
                binding.llModelConfig,
                binding.llModelConfig,
                onPanelHideListener = { view: View, panelLayout: ExpandConfigPanelLayout ->
                    binding.ivExpand.rotateImage(0f)
                    (activity as? CreateAudioActivity)?.setPanelButtonStatus(false, binding.clModelSelected)
                }) { view: View, panelLayout: ExpandConfigPanelLayout ->
                // creator view
                binding.ivExpand.rotateImage(180f)
                (activity as? CreateAudioActivity)?.setPanelButtonStatus(true, binding.clModelSelected)
                (view as? ModelSelectionView)?.setData(dataList, viewModel.selectedModelLiveData.value ?: dataList.first(), {
                    // selectedCallback
                    fillModelDefault(it)
                    binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)

                }, { // close callback
                    binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
                })
            }
        }, 200)


    }

    // 计算进度
    private fun calculateProgress(currentValue: Int, fullState: Int,targetState: Int): Float {
        // Fraction of the way from fullState to targetState: for current 171, full 263 and target
        // 80 it is 1 - 91/183 ≈ 0.50; it is 0 at fullState and 1 at targetState.
        return 1 - (currentValue - targetState).toFloat() / (fullState - targetState)
    }

    private fun expandImageUploadWithAnimation() {
        // 获取当前高度
        val startHeight = binding.videoUpload.height
        val endHeight = imageUploadOriginalHeight

        // Equal heights return early, which also keeps calculateProgress from dividing by zero.
        if (startHeight == endHeight) return // 已经是展开状态

        // 创建高度动画
        val animator = ValueAnimator.ofInt(startHeight, endHeight)
        animator.duration = 300 // 动画时长
        animator.interpolator = AccelerateDecelerateInterpolator() // 添加缓动效果

        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            val layoutParams = binding.videoUpload.layoutParams
            layoutParams.height = animatedValue
            binding.videoUpload.layoutParams = layoutParams

            // 设置透明度动画
            val alpha = 1f - calculateProgress(animatedValue, startHeight, endHeight)
            binding.videoUpload.applyFadeEffect( alpha)
        }

        animator.start()
    }

    /**
     * 填充数据
     */
    private fun fillModelDefault(largeModel: LargeModel) {
        // The selection goes to the view model first, so the next panel open and the submit
        // analytics read this model; the logo and name text then update the header.
        viewModel.updateSelectedModel(largeModel)
        Glide.with(this).load(largeModel.logo).into(binding.ivModelLogo)
        binding.tvModelName.text = largeModel.name.getText()
    }

    private fun trackPageShow() {

        // Nothing is sent without a tracking entity; the arguments follow the generate events,
        // with video_soundtrack as the function and the entity's page name.
        parentViewModel.trackEntity?.also {
            // 页面切换不超过一次时才视为直接来源
            val isDirectlyFrom = parentViewModel.viewPagerChangeCount <= 1
            val functionEntrance = parentViewModel.sourceFrom
            val entryLocation = if (isDirectlyFrom)  it.taskEntrySource else null
            val entryForward = if (isDirectlyFrom)  it.forwardTaskType else null

            AudioTrackManager.trackFunctionExpose(
                functionEntrance,
                entryLocation,
                entryForward,
                "video_soundtrack",
                it.pageName
            )
        }
    }

    // 更新校验状态
    private fun updateValidateState() {
        // Only the uploaded video id decides validity; the prompt is not checked.
        val isValidate = !viewModel.cloudVideoFileId.isNullOrEmpty()


        // An invalid state fades the button to 0.3 opacity over 200 ms and marks it not clickable;
        // a valid id restores full opacity and clickability.
        val targetAlpha = if (isValidate) 1f else 0.3f
        binding.btnCreateNow.animate().alpha(targetAlpha) // 设置目标透明度
            .setDuration(200) // 设置动画时长（毫秒）
            .start() // 开始动画
        binding.btnCreateNow.isClickable = isValidate


    }

}
