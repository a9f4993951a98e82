/*
 * Drives the video-continuation screen, where the user uploads a video, writes or imports a
 * prompt, picks a model and submits a video-to-video task. Input state lives in fields: videoPath,
 * prompt, resolution, duration, ratio, and the upload and submit flags. Those fields feed the
 * activity-scoped VideoExtendViewModel for point costs, the model list and submission. The
 * activity-scoped VideoContinueViewModel supplies edit data, the selected tab position and route
 * tracking data, and receives whether any input exists. A tap on create passes through login and a
 * task-count check before the request, and the request's result code picks navigation, a queue
 * dialog or a toast.
 */
package com.fenribex.ai.module.create.video.ui

import config.FeatureFlags as FeatureSwitch
import app.log.LogFacade
import router.RouteNavigator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.AppConfig
import com.fenribex.ai.module.common.entity.CreativeGuideParams
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.VideoContinuationConfig
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.putNotNullAll
import com.fenribex.ai.module.common.track.trackParams
import com.fenribex.ai.module.common.widget.ModelSelectionView
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.imageview.rotateImage
import com.fenribex.ai.module.create.video.databinding.FragmentVideoExtendBinding
import com.fenribex.ai.module.create.video.dialog.VideoGuideDialog
import com.fenribex.ai.module.create.video.entity.VideoToVideoBody
import com.fenribex.ai.module.create.video.track.VideoTrackManager
import com.ws.libs.utils.ScreenUtils
import com.fenribex.ai.module.create.video.vm.VideoContinueViewModel
import com.fenribex.ai.module.create.video.vm.VideoExtendViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp
import com.ws.thirds.pay.common.PayTrackData

class VideoExtendFragment : BaseFragment() {
    private val TAG = "VideoExtendFragment"
    /**
     * The same provider instance backs the binding property and is registered with the base class
     * through setViewProvider.
     */
    private val binding: FragmentVideoExtendBinding by ViewBindingProvider(FragmentVideoExtendBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * Both view models are obtained with activityViewModels, so they are shared with the host
     * activity and any other fragment in it. Edit data, tab position and route data come from
     * parentViewModel; models, costs and submission go through viewModel.
     */
    private val parentViewModel: VideoContinueViewModel by activityViewModels()
    private val viewModel: VideoExtendViewModel by activityViewModels()

    private val MODEL_SELECTED_PANEL_TAG = "VideoContinuationModelSelectedPanel"

    private var trackPoints = ""
    /**
     * Captured when the fragment object is created. Every stay-time figure sent by track,
     * closePanel and closeFragment is measured from this instant, not from when the view appears.
     */
    private val trackEntryTimeStmp = System.currentTimeMillis()
    /**
     * Sent with cost and submit requests. It stays "720p" until an upload reports a local path,
     * after which getResolution replaces it based on the video's pixel area.
     */
    private var resolution: String = "720p"
    private var duration: Int = 5
    private var ratio: String = "original"
    /**
     * Only the "mirror" key is used; setEditModeData copies the edit data's mirror value into it
     * when one is present.
     */
    private var mirrorControl: MutableMap<String, String> = mutableMapOf("mirror" to "")

    /**
     * Holds the uploaded absolute path, or the file id in edit mode. While it is null or empty,
     * updateValidateState keeps the create button disabled.
     */
    private var videoPath: String? = null
    private var parentTaskId: String? = null

    /**
     * True from the start of an upload until its end callback. updateValidateState keeps the
     * button disabled for that whole time.
     */
    private var isUploading = false

    // 提示词内容
    private var prompt: String? = null
    /**
     * Handles the creative-guide screen's result. Only RESULT_OK with a non-blank trimmed
     * ARG_PROMPT replaces the prompt text, so cancelling or returning whitespace keeps the current
     * text.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

        val creativeGuide = result.data?.getStringExtra("ARG_PROMPT")?.trim() ?: return@registerForActivityResult

        if (creativeGuide.isNotEmpty()) {
            binding.etCreativityDescLayout.setText(creativeGuide)
        }
    }
    /**
     * Set by the upload callbacks. In edit mode, checkInputContent treats any new upload as a
     * change even if the prompt and file id still match the edit data.
     */
    private var isContentChange = false

    // 提交按钮点击后，防止多次响应
    private var isSubmiting = false

    private var trackDataByRoute: String? = ""

    /**
     * Updated by the keyboard listener. Clicks on layoutVideoUpload only hide the keyboard while
     * this is true.
     */
    private var isKeyboardVisible = false
    /**
     * Pixel heights that the upload area animates between. detectScreenSize runs first in initView
     * and may replace both with smaller values before any animation reads them.
     */
    private var imageUploadOriginalHeight = 290.getDp()
    private var imageUploadCollapsedHeight = 110.getDp()

    // 是否为小屏幕设备
    private var isSmallScreen = false

    /**
     * Order matters here. detectScreenSize sets the heights before the keyboard listener can use
     * them, and pointCalculateHandle first runs with default values. getParamsForEditState then
     * overwrites those defaults from edit data and requests the cost again.
     */
    override fun initView() {
        super.initView()
        toImmersive(navigationBarColor = R.color.backgroundSheet)

        binding.llModelConfig.onLightClickListener {
            showModelSelectedPanel()
        }

        // 检测屏幕大小并调整布局
        detectScreenSize()

        initUploadImage()

        binding.etCreativityDescLayout.setOnTextChangeListener { text ->
            prompt = text
            updateValidateState()
            checkInputContent()
        }

        pointCalculateHandle()

        // track() fires on every tap, before the isSubmiting guard, so repeated taps are recorded
        // even when they are ignored. After login, isSubmiting is set, the prompt is re-read from
        // the input, and generateVideoSubmit runs from the task-count check's callback.
        // isSubmiting is cleared again only in the videoToVideo callback.
        binding.btnCreateNow.onLightClickListener {
            track()

            if (isSubmiting) return@onLightClickListener

            forwardLogin(requireActivity(), LoginEntrance.VIDEO_CONTINUE_NOW) {
                isSubmiting = true

                getPromptText()
                showLoading()
                // 检查任务数，不足时触发购买
                val task = (RouteNavigator.getInstance().build("/module_task/task_service").navigation() as? TaskService)
                task?.checkTaskCountAndTriggerPurchase(
                    owner = this,
                    codeType = "fenribex_video_rewrite_android"
                ) {

                    generateVideoSubmit()
                }
            }
        }

        bindEvent()
        getParamsForEditState()

        // 初始化键盘监听
        initKeyboard()

        promptsMaxLength()
    }

    /**
     * 检测屏幕大小并调整布局
     */
    private fun detectScreenSize() {
        // When true, the layout is shrunk once here. The keyboard listener later hides the bottom
        // create area whenever the keyboard is up.
        isSmallScreen = ScreenUtils.isSmallScreen(requireContext())
        if (isSmallScreen) {
            // 小屏幕设备：调整相关尺寸
            adjustLayoutForSmallScreen()
        }
    }

    /**
     * 为小屏幕设备调整布局
     */
    private fun adjustLayoutForSmallScreen() {
        // 1. 调整上传区域高度
        imageUploadOriginalHeight = 200.getDp()
        // Both targets are reassigned, so later collapse and expand animations use 100dp and 200dp
        // on small screens instead of 110dp and 290dp.
        imageUploadCollapsedHeight = 100.getDp()
        
        // 2. 调整上传区域的高度
        binding.layoutVideoUpload.layoutParams = (binding.layoutVideoUpload.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The starting height matches imageUploadOriginalHeight, so
            // expandImageUploadWithAnimation's early return sees the area as already expanded.
            height = imageUploadOriginalHeight
        }
        
        // 3. 调整创意输入框高度
        binding.etCreativityDescLayout.minimumHeight = 80.getDp()
        
        // 4. 调整上下间距
        binding.layoutVideoUpload.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = 20.getDp()
        }
        
        // 5. 调整底部布局间距
        binding.videoUpload.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = 12.getDp()
        }
    }

    /**
     * Outside edit mode, input counts if a video path exists or the prompt is non-empty. With edit
     * data, that result is replaced: it is true only when the prompt or video id differs from the
     * edit data, or an upload has happened. Reopening an edit and leaving it untouched therefore
     * reports no input. The result is stored in the parent view model.
     */
    private fun checkInputContent() {
        var isOk = false
        if (videoPath != null) {
            isOk = true
        } else if(!prompt.isNullOrEmpty()) {
            isOk = true
        }

        // 编辑模式下需要判断上游参数是否有改变，如果有改变就按正常逻辑，否则按编辑逻辑
        val editData = parentViewModel.videoContinuationEditData
        if (editData != null) {
            isOk = !(
                editData.prompt == prompt &&
                        editData.videoFileId == videoPath &&
                        !isContentChange
            )
        }

        parentViewModel.hasInputVideoExtend = isOk
    }

    /**
     * Enabling requires a non-empty videoPath and no running upload; the prompt plays no part. A
     * disabled button fades to 0.3 alpha over 200 ms and stops taking clicks, but the view itself
     * stays enabled.
     */
    private fun updateValidateState() {
        val enable = !(
            videoPath.isNullOrEmpty() || isUploading
        )

        binding.btnCreateNow.apply {
            animate().setDuration(200L).alpha(if (enable) 1f else 0.3f).start()
            isClickable = enable
        }
    }

    /**
     * Each of the four lambdas passed to config refreshes the button state. The first clears
     * videoPath and marks an upload as running. The second stores absolutePath, ends the upload
     * and reads the resolution. The third stores its value as videoPath. The last ends the upload
     * and hides the loading indicator.
     */
    private fun initUploadImage() {
        binding.videoUpload.config({
            videoPath = null
            isUploading = true
            updateValidateState()
        }, { path, absolutePath ->
            isContentChange = true
            isUploading = false
            videoPath = absolutePath
            updateValidateState()

            // Resolution is read from path, not from absolutePath. A null path leaves the previous
            // resolution in place.
            path?.let {
                getVideoResolution(it).let {
                    resolution = getResolution(it.first, it.second)
                }
            }
        }, {
            isContentChange = true
            videoPath = it
            updateValidateState()
        }) {
            isUploading = false
            hideLoading()
            updateValidateState()
        }
    }

    /**
     * 绑定操作事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindEvent() {
        binding.apply {
            ivCreativeWizard.onLightClickListener {
                VideoTrackManager.trackContinueClickCreative()

                forwardCreativeGuide(requireActivity(), launcher, CreativeGuideParams(binding.etCreativityDescLayout.getText(), "video_to_video", "video_to_video"), LoginEntrance.VIDEO_CONTINUE_CREATIVE_GUIDE)
            }

            binding.layoutVideoUpload.onLightClickListener {
                // 当键盘显示时，点击空白区域隐藏键盘
                if (isKeyboardVisible) {
                    KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
                }
            }
        }
    }

    /**
     * 模型选择面板
     */
    private fun showModelSelectedPanel() {
        VideoTrackManager.trackContinueClickModel()
        val list = viewModel.modelListLiveData.value
        // Nothing opens until the model list has loaded. Tapping the model row while the panel is
        // open closes it instead.
        if (list.isNullOrEmpty()) return

        if (binding.panelLayout.isExpanded("model_selection")) {
            binding.panelLayout.hidePanel("model_selection")
            return
        }

        KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout)

        // Posting defers showing the panel until after the current main-thread work, which follows
        // the keyboard hide request.
        binding.etCreativityDescLayout.post {
            binding.panelLayout.showPanel(
                layoutId = com.fenribex.ai.module.common.R.layout.view_model_selection,
                tag = "model_selection",
                startAnchorView = binding.llModelConfig,
                endAnchorView = binding.llModelConfig,
                onPanelHideListener = { _, _ ->
                    arrowFit(false)
                    (activity as? VideoExtendActivity)?.setPanelButtonStatus(false, binding.clModelSelected)
                },
                onPanelShowListener = { view, _ ->
                    arrowFit(true)
                    (activity as? VideoExtendActivity)?.setPanelButtonStatus(true, binding.clModelSelected)
                    (view as? ModelSelectionView)?.apply {
                        // Picking a model sets the shared current model, which fillModelDefault
                        // then shows in the row. The second callback only resets the arrow and
                        // closes the panel.
                        setData(list,
                            viewModel.currentModelVersionLiveData.value, {
                                viewModel.setCurrentVideoModelVersion(it)
                                binding.panelLayout.hidePanel("model_selection")
                            }) {
                                arrowFit(false)
                                binding.panelLayout.hidePanel("model_selection")
                            }
                    }
                })
        }
    }

    private fun initKeyboard() {
        // Heights above 100 count as an open keyboard. The layout changes only while the parent's
        // tabBarSelectedPosition is 1; at any other position, keyboard events leave this layout
        // untouched.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->

            isKeyboardVisible = height > 100


            if (parentViewModel.tabBarSelectedPosition == 1) {
                if (isKeyboardVisible) {
                    // 键盘显示时的处理
                    binding.tvAiContentWarning.visibility = View.GONE

                    binding.layoutVideoUpload.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = 30.getDp()
                    }

                    binding.bottomLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = 12.getDp()
                    }

                    // Collapsing gives the prompt more room; when the animation ends, the prompt
                    // input requests focus.
                    collapseImageUploadWithAnimation()

                    // 小屏幕设备额外处理：隐藏底部按钮
                    if (isSmallScreen) {
                        binding.clCreateBottomLayout.visibility = View.GONE
                    }
                } else {
                    binding.tvAiContentWarning.visibility = View.VISIBLE

                    // 键盘隐藏时的恢复处理
                    binding.layoutVideoUpload.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = 16.getDp()
                    }

                    binding.bottomLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = 20.getDp()
                    }

                    expandImageUploadWithAnimation()

                    // 小屏幕设备额外处理：显示底部按钮
                    if (isSmallScreen) {
                        binding.clCreateBottomLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 带动画收起上传区域
     */
    private fun collapseImageUploadWithAnimation() {
        // Skipping a run when the area is already collapsed also keeps the divisor in the fade
        // fraction below from being zero.
        val currentHeight = binding.layoutVideoUpload.height
        if (currentHeight == imageUploadCollapsedHeight) return

        val animator = ValueAnimator.ofInt(currentHeight, imageUploadCollapsedHeight)
        animator.duration = 300

        // 自定义高度变化动画
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // Reassigning layoutParams each frame makes the new height take effect. The fade value
            // runs from 0 at the start to 1 at the end. For example, animating from 870 px to 330
            // px, a frame at 600 px gives 1 - 270/540 = 0.5.
            binding.layoutVideoUpload.layoutParams = binding.layoutVideoUpload.layoutParams.apply {
                height = value
            }

            // 更新上传组件的显示效果
            binding.videoUpload.applyFadeEffect(
                1f - (value - imageUploadCollapsedHeight).toFloat() / (currentHeight - imageUploadCollapsedHeight),
                !videoPath.isNullOrEmpty()
            )
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 收起后让输入框获取焦点
                binding.etCreativityDescLayout.editText.requestFocus()
            }
        })

        animator.start()
    }

    /**
     * 使用AccelerateDecelerateInterpolator使动画更平滑
     */
    private fun expandImageUploadWithAnimation() {
        val currentHeight = binding.layoutVideoUpload.height
        // As in the collapse, the early return avoids a zero total change in calculateProgress.
        if (currentHeight == imageUploadOriginalHeight) return

        val animator = ValueAnimator.ofInt(currentHeight, imageUploadOriginalHeight)
        animator.duration = 300
        // Only the expand animation sets an ease-in-out curve; the collapse keeps the animator's
        // default interpolator.
        animator.interpolator = AccelerateDecelerateInterpolator()

        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            binding.layoutVideoUpload.layoutParams = binding.layoutVideoUpload.layoutParams.apply {
                height = value
            }

            // 计算展开进度 (0f到1f)
            val progress = calculateProgress(value, currentHeight, imageUploadOriginalHeight)

            // Progress rises from 0 to 1 as the area opens, so the fade argument falls from 1 to
            // 0, the reverse of the collapse.
            binding.videoUpload.applyFadeEffect(1f - progress, !videoPath.isNullOrEmpty())
        }

        animator.start()
    }

    /**
     * 封装进度计算逻辑，提高可读性
     */
    private fun calculateProgress(currentValue: Int, startValue: Int, endValue: Int): Float {
        // Works in either direction because both differences share a sign. For example, with start
        // 330, end 870 and current 600, the total is -540, the current change is -270, and the
        // result is 1 - 0.5 = 0.5. Start equal to end would divide by zero, which both callers
        // avoid by returning early.
        val totalChange = startValue - endValue
        val currentChange = currentValue - endValue
        return 1f - currentChange.toFloat() / totalChange.toFloat()
    }

    override fun initObserve() {
        super.initObserve()
        // 点数计算数据变化
        viewModel.pointCalculateData.observe(this) { it ->
            it?.let {
                // A non-null result shows its cost and keeps the same text in trackPoints for
                // tracking. A null result hides the cost text but leaves the last trackPoints
                // value unchanged.
                val result = it.cost.toString()
                // 计算成功，设置积分文本
                LogFacade.debug("voice", it.cost.toString())
                binding.tvConsumeDetails.visibility = View.VISIBLE
                binding.tvConsumeDetails.text = result

                trackPoints = result

            } ?: kotlin.run {
                // 计算失败，隐藏文本，可能已经报错
                binding.tvConsumeDetails.visibility = View.GONE
            }
        }

        // Requests the model list; the observer below then picks the current model from it.
        viewModel.getModelsConfig()

        viewModel.modelListLiveData.observe(this) { list ->
            list?.let {

                val editData = parentViewModel.videoContinuationEditData
                if (editData != null) {
                    // Edit data stores short version names, so they are mapped before matching. An
                    // unmatched version falls back to the first model, and the cost is then
                    // requested again. Without edit data, the first model is always taken.
                    var targetModel = list.firstOrNull { it.version == mapEditModelVersion(editData.modelVer) }
                    if (targetModel == null) targetModel = list.firstOrNull()
                    viewModel.setCurrentVideoModelVersion(targetModel)
                    pointCalculateHandle()
                } else {
                    val defaultModel = list.firstOrNull()
                    viewModel.setCurrentVideoModelVersion(defaultModel)
                }
            }
        }

        // 通用模型变化后
        viewModel.currentModelVersionLiveData.observe(this) {
            // Runs on every change of the current model, including the initial pick and picks made
            // in the panel.
            fillModelDefault(it)
        }
    }

    private fun fillModelDefault(model: LargeModel?) {
        Glide.with(this).load(model?.logo).into(binding.ivModelLogo)
        binding.tvModelName.text = model?.name.getText()
    }

    /**
     * v2.0 -> tomoviee_2.0
     * v2.1 -> tomoviee_2.1
     *
     */
    private fun mapEditModelVersion(original: String?): String? {
        // Only the two listed short versions are rewritten; any other value, including null, is
        // returned unchanged.
        return when (original) {
            "v2.0" -> "tomoviee_2.0"
            "v2.1" -> "tomoviee_2.1"
            else -> original
        }
    }

    private fun getPromptText() {
        // Overwrites prompt with the input's current text just before submitting.
        prompt = binding.etCreativityDescLayout.getText()
    }

    /**
     * 退出面板
     */
    fun closePanel(isNeedFinish: Boolean = false) {
        // An open panel is closed first and the call returns, so that call closes only the panel.
        // When leaving, stay time is tracked in whole seconds (65,400 ms becomes 65), with reason
        // "null" or "uploaded" depending on whether videoPath is empty.
        if (binding.panelLayout.getCurrentShowPanelTag() != null) {
            binding.panelLayout.hidePanel(binding.panelLayout.getCurrentShowPanelTag()!!)
            return
        }

        if (isNeedFinish) {
            val timeConsum = System.currentTimeMillis() - trackEntryTimeStmp
            val leaveReason = if (videoPath.isNullOrEmpty()) { "null" } else { "uploaded" }
            VideoTrackManager.trackLeavePageClick(
                binding.etCreativityDescLayout.getText(), leaveReason,
                trackPoints.toIntOrNull(), (timeConsum / 1000).toInt(), "video_to_video",
                viewModel.currentModelVersionLiveData.value?.mark
            )
            requireActivity().finish()
        }
    }

    private fun getParamsForEditState() {
        val editData = parentViewModel.videoContinuationEditData
        if (editData != null) {
            // Kept only for edit mode, where it is sent with the request as the parent task id;
            // otherwise it stays null.
            parentTaskId = editData.parentTaskId
            setEditModeData(editData)
        }
    }

    private fun setEditModeData(editData: VideoContinuationConfig) {
        Gson().toJson(editData)
        // Fields are set before the views and requests that read them. A missing duration keeps
        // its current value, a missing ratio resets to "original", and a missing mirror value
        // leaves the map as it was.
        videoPath = editData.videoFileId
        prompt = editData.prompt
        editData.duration?.let { duration = it.toInt() }
        ratio = editData.ratio ?: "original"
        editData.mirrorControlValue?.let { mirrorControl["mirror"] = it }

        binding.etCreativityDescLayout.setText(prompt ?: "")

        // The cost request and the input check both run with the restored fields.
        // updateValidateState runs last, so the button reflects the restored videoPath.
        pointCalculateHandle()
        checkInputContent()

        // Shows the edit video in the upload view from its file id and cover.
        binding.videoUpload.setUploadedState(editData.videoFileId, editData.videoCover)

        updateValidateState()
    }

    /**
     * 马上创作按钮点击
     */
    private fun generateVideoSubmit() {
        // Sent just before the request, in addition to the tap-time track() call, so each
        // submission records two events.
        track("task_request")

        // A null or empty prompt is replaced by a fixed default sentence. The share and tracing
        // ids come from edit data and are null outside edit mode. The callback clears isSubmiting
        // and the loading indicator before acting on the code.
        viewModel.videoToVideo(videoPath ?: "", prompt?.takeIf { it.isNotEmpty() } ?: "Create a video from these images", resolution, duration, ratio, trackDataByRoute ?: "{}", trackDataByRoute ?: "{}", parentTaskId, parentViewModel.videoContinuationEditData?.shareId, parentViewModel.videoContinuationEditData?.tracingOriginId, parentViewModel.videoContinuationEditData?.tracingResId) { msg, taskId, code ->
            isSubmiting = false
            hideLoading()
            // 0 opens the task list for the new task id. 805601 shows the queue dialog with 5 of 5
            // and a subscribe button that leads to purchase. 805602 shows it with 10 of 10 and a
            // keep-waiting button that only closes it. 745701 does nothing more. Any other code
            // shows msg as a toast when present.
            when (code) {
                0 -> {
                    toTaskActivity(taskId)
                }

                805601 -> {
                    taskQueueFullDialog(5, 5, getStr(R.string.subscribe_member)) {
                                    // 引导至购买会员
                        forwardBuyMember(PayTrackData("fenribex_task_concurrency_android"))
                                }
                }

                805602 -> {
                    taskQueueFullDialog(10, 10, getStr(R.string.keep_waiting))
                }
                
                745701 -> {
                }

                else -> {
                    msg?.let { showToast(it, false) }
                }
            }
        }
    }

    /**
     * 并发异常弹窗
     */
    private fun taskQueueFullDialog(currentTaskCount: Int, maxTaskCount: Int, yesText: String, operate: () -> Unit = {}) {
        // Both numbers fill the queue_full string. The confirm button runs operate before
        // dismissing; the default operate is empty, so confirm then only closes the dialog.
        val dialog = CommonDialog.create(requireContext(), getStr(R.string.queue_full, currentTaskCount, maxTaskCount), yesText, getStr(R.string.cancel), getStr(R.string.please_wait))
        dialog.setOnYesClickListener {
            operate()
            dialog.dismiss()
        }

        dialog.setOnNoClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun toTaskActivity(taskId: String) {
        (RouteNavigator.getInstance().build("/module_task/task_service").navigation() as? TaskService)?.addTask(taskId, 2)

        // The task is first registered with the task service, passing 2 as the second argument,
        // then the main activity is opened with the action and category extras taken from
        // RouterParams.
        RouteNavigator.getInstance().build(getMainActivityPath()).apply {
            withInt("action", RouterParams.ACTON_SWITCH_TASKS)
            withInt("category", RouterParams.CATEGORY_ALL)
        }.navigation()
    }

    private fun functionExposeTrack() {
        // Sends nothing when the parent has no route data; pagerExpose calls this on every
        // exposure.
        parentViewModel.trackRouteData?.let {
            VideoTrackManager.trackFunctionExpose(
                it.source,
                it.functionTab,
                it.functionLayer,
                it.functionButton,
                it.inspirationCommonParams,
                it.taskEntrySource,
                it.forwardTaskType,
                "video_to_video",
                it.pageName
            )
        }
    }

    private fun pointCalculateHandle() {
        // Builds the cost request from the current fields. Unlike the submit call, only a null
        // prompt is replaced by the default sentence; an empty one is sent as is.
        viewModel.fetchPointCalculate(
            params = VideoToVideoBody(
                videoPath ?: "",
                prompt ?: "Create a video from these images",
                resolution = resolution, duration = duration, ratio = ratio
            )
        )
    }

    private fun getVideoResolution(videoPath: String): Pair<Int, Int> {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoPath)
        // Missing width or height metadata becomes 0, which gives an area of 0 that getResolution
        // maps to "720p".
        val width = retriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        val height = retriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        retriever.release()
        return Pair(width, height)
    }

    /**
     * 让箭头图标旋转 180 度/0度
     * @param isExpanded 是否展开状态，如果为 true 则旋转 180 度，否则旋转 0 度
     */
    fun arrowFit(isExpanded: Boolean) {
        binding.ivExpand.rotateImage(
            if (isExpanded) {
                180f
            } else {
                0f
            }
        )
    }

    private fun getResolution(width: Int, height: Int): String {
        // Chooses by area, not by the height alone. For example, 1280x720 gives 921,600 and falls
        // in the first range, so "720p". 1920x1080 gives 2,073,600 and falls in the second range,
        // so "1080p". Any area outside both ranges, such as 640x480 at 307,200, also yields
        // "720p".
        val area = width * height
        return when (area) {
            in 848_640 until 960_127 -> "720p"

            in 1_909_440 until 2_160_577 -> "1080p"
            else -> "720p"
        }
    }

    private fun getTrackData(): MutableMap<String, Any>? {
        // Returns null when the parent has no route data. Otherwise it starts from source, adds
        // each other field only when it is non-null, then merges the inspiration parameters.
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

    private fun track(eventName: String = "video_continuation_generate") {
        // Points default to 0 while no cost has arrived, and time is sent in whole seconds since
        // the fragment was created.
        val timeConsum = System.currentTimeMillis() - trackEntryTimeStmp
        VideoTrackManager.trackCreateVideo(
            inputText = prompt,
            assetFileId = videoPath,
            pointsConsumption = trackPoints.let {
            if (it.isEmpty()) {
                0
            } else {
                trackPoints.toInt()
            }
        }, operationTotalTime = (timeConsum / 1000).toInt(),
            trackRouteData = getTrackData(), functionName = "video_to_video",
            modelType = viewModel.currentModelVersionLiveData.value?.mark,
            eventName = eventName
        )
    }

    fun closeFragment() {
        // Stay time here is sent in milliseconds, unlike closePanel's seconds, and only when a
        // current model mark exists. Inside VideoExtendActivity the activity finishes; otherwise
        // the fragment is popped from the parent manager's back stack.
        val timeConsum = System.currentTimeMillis() - trackEntryTimeStmp
        viewModel.currentModelVersionLiveData.value?.mark?.let { mark ->
            VideoTrackManager.trackContinueClickFinish(
                model = mark,
                stayTime = timeConsum,
                input = prompt
            )
        }
        if (requireActivity() is VideoExtendActivity) {
            requireActivity().finish()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    private fun promptsMaxLength() {
        // The prompt input's limit is 1000 when the feature switch is open, otherwise 800.
        val length = if (FeatureSwitch.isOpen) 1000 else 800
        binding.etCreativityDescLayout.setMaxLength(length)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener that initKeyboard registered on the activity.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    override fun pagerExpose() {
        super.pagerExpose()

        // The guide is shown only at tab position 1 while the stored first-show flag holds. The
        // flag is cleared right after showing, so later exposures skip the guide, while exposure
        // tracking still runs every time.
        if (parentViewModel.tabBarSelectedPosition == 1) {
            MMKVManager.apply {
                if (isFirstShowVideoExtendGuide()) {
                    showGuideVideo()
                    setShowVideoExtendGuide(false)
                }
            }
        }
        functionExposeTrack()
    }

    fun showGuideVideo() {
        // Reads the cached app config for the default config language. If parsing yields null, no
        // dialog is shown and nothing is tracked.
        val appConfigJson = MMKVManager.getConfigByKey("fenribex_app_config", lang = LanguageInstance.defaultConfigLang())
        val appConfig = Gson().fromJson<AppConfig?>(appConfigJson, AppConfig::class.java)
        appConfig?.let { config ->
            VideoGuideDialog().setData(
                    config.videoExtendGuide?.guideUrlI18n?.getText() ?: "",
                    getString(R.string.video_continuation),
                    getString(R.string.upload_video_inspiration),
                    R.drawable.rm_image2video_guide
                )
                .show(childFragmentManager, "VideoGuideDialog")

            VideoTrackManager.trackGuideDialogShow("video_to_video", "1")
        }
    }
}
