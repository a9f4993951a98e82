/*
 * Collects optional first and tail frame images, a prompt, a model, a camera movement and video
 * settings, checks them, and submits an image-to-video task before opening the task list. The
 * chosen frames, the settings and the mirror value live in fields. Upload callbacks, panel taps
 * and edit-mode restore write them; validation, cost requests, tracking and submission read them.
 * Each change of the current model re-runs the settings update, the cost request and the button
 * check. Three panels share binding.panelLayout: opening one hides the others, then shows it after
 * 200 ms. A keyboard listener collapses or expands the upload area.
 */
package com.fenribex.ai.module.create.video.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.constants.LargeModelMark
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.AppConfig
import com.fenribex.ai.module.common.entity.CreativeGuideParams
import com.fenribex.ai.module.common.entity.Image2VideoConfig
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.ReferFilesEntity
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.getScreenHeight
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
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
import com.fenribex.ai.module.common.widget.button.GroupSelectButtonOption
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.imageview.rotateImage
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.create.video.databinding.FragmentImage2VideoBinding
import com.fenribex.ai.module.create.video.databinding.ItemPhotoConfigLabelBinding
import com.fenribex.ai.module.create.video.dialog.FirstEndFrameGuideDialog
import com.fenribex.ai.module.create.video.entity.CameraControl
import com.fenribex.ai.module.create.video.entity.ImageToVideoBody
import com.fenribex.ai.module.create.video.entity.MirrorControl
import com.fenribex.ai.module.create.video.track.VideoTrackManager
import com.ws.libs.utils.ScreenUtils
import com.fenribex.ai.module.create.video.util.VideoConfigManager
import com.fenribex.ai.module.create.video.vm.GenerateVideoViewModel
import com.fenribex.ai.module.create.video.vm.Image2VideoViewModel
import com.fenribex.ai.module.create.video.widget.CameraControlPanelView
import com.fenribex.ai.module.create.video.widget.VideoConfigCommonView
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import config.FeatureFlags as FeatureSwitch
import com.alibaba.android.arouter.launcher.ARouter

class Image2VideoFragment : BaseFragment() {
    private val TAG = "Image2VideoFragment"

    private val binding: FragmentImage2VideoBinding by ViewBindingProvider(FragmentImage2VideoBinding::class.java).also {
        setViewProvider(it)
    }

    // 面板标签常量
    private val CAMERA_CONTROL_PANEL_TAG = "image2VideoCameraControlPanel"
    /**
     * Each tag names one panel inside binding.panelLayout. The show, hide and isExpanded calls all
     * use these tags, and opening any panel first hides the other two by tag.
     */
    private val VIDEO_CONFIG_PANEL_TAG = "videoConfigPanel"
    private val MODEL_SELECTED_PANEL_TAG = "image2VideoModelSelectedPanel"

    /**
     * Fragment-scoped. It holds the current model, the model list, the cost results, the loading
     * state and the isSubmitting guard.
     */
    private val viewModel: Image2VideoViewModel by viewModels()
    /**
     * Activity-scoped and shared with the hosting screen. It carries the edit-mode config, the
     * camera control data and tab titles, the selected tab position, the tracking route data and
     * the hasInputImage2Video flag.
     */
    private val generateVideoViewModel: GenerateVideoViewModel by activityViewModels()

    private val module = "itv"

    //---------
    private var resolution = "720p"
    /**
     * These defaults hold until updateVideoConfigWithModel overwrites them from the model's config
     * data. duration is a whole number of seconds, parsed from labels by removing "s".
     */
    private var duration = 5
    private var ratio = "original"
    /**
     * Single-entry map. The "mirror" key holds the selected camera control value, and an empty
     * string means none is selected. The value is sent with the request as MirrorControl and is
     * reported in tracking.
     */
    private var mirrorControl = mutableMapOf("mirror" to "")
    /**
     * A null or empty value means that frame is absent. Upload callbacks, the creative guide
     * result and edit-mode restore set these fields, and switchLeftAndRightImage swaps them. They
     * decide validation, the ratio sent, the container layout and the tracked upload type.
     */
    private var firstImageUrl: String? = null
    private var tailImageUri: String? = null
    /**
     * The last displayed cost as text. Tracking parses it with toIntOrNull, so before the first
     * cost result it reports null.
     */
    private var trackPoints: String = ""
    /**
     * Captured when the fragment object is created. Tracking subtracts it from the current time to
     * report whole seconds spent on the page.
     */
    private val trackEntryTimeStmp = System.currentTimeMillis()

    // 记录选中的镜头控制位置
    private var selectedCameraControlPosition: Int = -1

    // 记录选中运镜的类型
    private var cameraControlSelectType: Int? = null

    // 镜头控制面板
    private lateinit var cameraControlPanelView: CameraControlPanelView
    /**
     * idle is 2 while the free-task switch is on and 0 otherwise. The cost and submit paths send 0
     * for the tomoviee 2.1 model without changing this field.
     */
    private var qty = 1
    private var idle = 0

    /**
     * Lets edit-mode data be applied only on the first updateVideoConfigWithModel call, so later
     * model switches keep what the user has changed.
     */
    private var firstCome: Boolean = true

    // 标签列表数据
    private var labelAdapter: BindAdapter<Pair<String, Boolean>, ItemPhotoConfigLabelBinding>? = null

    // 分辨率选择状态
    private var selectIndexForResolution: GroupSelectButtonOption? = null

    // 小屏幕相关变量
    private var isSmallScreen: Boolean = false

    // 是否正在上传图片
    private var isUploading: Boolean = false

    // 动态计算尺寸
    private var imageUploadOriginalHeight: Int = 270.dp
    /**
     * These are the collapsed and expanded targets of the keyboard animations. They are lowered on
     * small screens, and uploadImageContainerResetWidth reassigns the expanded one to 223dp or
     * 270dp on normal screens.
     */
    private var imageUploadCollapsedHeight: Int = 110.dp
    /**
     * Captured in initPageKeyboardShow before any inset is added. Every inset pass therefore adds
     * to the same base, and the padding does not grow with each pass.
     */
    private var bottomLayoutOriginalPaddingBottom: Int = 0

    // 初始宽高比
    val initialAspectRatio = 0.7488789f

    // 标记键盘是否显示
    private var isKeyboardVisible = false

    // videoConfigCommonView 延迟初始化
    private val videoConfigCommonView: VideoConfigCommonView by lazy {
        // Created on first access with requireContext(), so it can only be touched while the
        // fragment is attached. bindEvent reaches it in initView, which sets up its switch
        // listeners early. Its close button hides the settings panel by tag.
        VideoConfigCommonView(requireContext(), null, -1).apply {
            // 设置关闭按钮点击事件
            viewBinding.ivClose.onLightClickListener {
                binding.panelLayout.hidePanel(VIDEO_CONFIG_PANEL_TAG)
            }
        }
    }



    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Screen size is detected first, so the reduced upload heights are in place before the
        // keyboard and upload code read them.
        super.initView()

        // 检测屏幕尺寸并设置小屏幕适配
        detectScreenSize()

        // 初始化镜头控制面板
        initCameraControlPanel()

        // Only an initial limit. updateVideoConfigWithModel later replaces it with the model's
        // wordLimit, or 800 when that is null.
        promptsMaxLength()
        bindEvent()
        initUploadImage()
        // 初始化页面键盘显示处理
        initPageKeyboardShow()

        // 点击空白处收起键盘
        binding.root.onLightClickListener {
            KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
        }

        // 开始创作
        binding.btnCreateNow.onLightClickListener {
            // Tracking runs on every tap before any check, so taps that are rejected later are
            // still reported.
            track()
            // isSubmitting blocks repeated submits. The second forwardLogin callback sets it, the
            // first clears it, and the submit result callback clears it again.
            if (!viewModel.isSubmitting) {
                if (isValidateBeforeSubmit()) {
                    // The model checks below each show a toast and return before login. SORA2
                    // refuses any frame image, VIDU needs at least one frame, and VIDU frame
                    // ratios must lie within 0.8 to 1.25.
                    val currentModel = viewModel.currentModelVersionLiveData.value
                    // 当前模型是SORA2，并且开始帧和末尾帧随便一个存在，那么就不让创建
                    if (currentModel?.mark == LargeModelMark.SORA2.value) {
                        if (!firstImageUrl.isNullOrEmpty() || !tailImageUri.isNullOrEmpty()) {
                            showToast(getStr(R.string.delete_images))
                            return@onLightClickListener
                        }
                    }

                    // Vidu 模型必须上传首帧或尾帧其中之一
                    if (currentModel?.mark == LargeModelMark.VIDU.value) {
                        if (firstImageUrl.isNullOrEmpty() && tailImageUri.isNullOrEmpty()) {
                            showToast(getStr(R.string.upload_images_model))
                            return@onLightClickListener
                        }
                    }

                    // Vidu 模型判断首尾帧的比例是否在0.8~1.25之间
                    if (currentModel?.mark == LargeModelMark.VIDU.value) {
                        val leftRatio = binding.imageUpload.getLeftRatio()
                        // Example: a left ratio of 1.5 or 0.75 stops the submit, while 1.0 or 1.25
                        // passes. A null ratio skips the check.
                        if (leftRatio != null && (leftRatio.toFloat() > 1.25f || leftRatio.toFloat() < 0.8f)) {
                            showToast(getStr(R.string.model_duration_vidu))
                            return@onLightClickListener
                        }
                        val rightRatio = binding.imageUpload.getRightRatio()
                        if (rightRatio != null && (rightRatio.toFloat() > 1.25f || rightRatio.toFloat() < 0.8f)) {
                            showToast(getStr(R.string.model_duration_vidu))
                            return@onLightClickListener
                        }
                    }

                    // Only the second callback leads to a submit. The fragment is passed as the
                    // page that the task-count check works with.
                    forwardLogin(requireActivity(), LoginEntrance.VIDEO_GENERATE_NOW,
                        {
                            viewModel.isSubmitting = false
                        }, {
                            // Loading is shown before the task-count check. generateVideoSubmit
                            // runs inside that check's callback, and the submit result callback
                            // later clears isSubmitting and hides loading again.
                            viewModel.isSubmitting = true
                            showLoading()
                            (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)?.checkTaskCountAndTriggerPurchase(this@Image2VideoFragment, "fenribex_video_img2vid_android") { isProceed ->
                                generateVideoSubmit()
                                hideLoading()
                            }
                        })
                }
            }
        }

        // Every prompt edit re-runs validation for the button state and refreshes whether the page
        // holds any input.
        binding.etCreativityDescLayout.setOnTextChangeListener { isValidateBeforeSubmit(); checkInputContent() }

        viewModel.getLeisureTaskConfig()

        // Sets the button state once at start. With an empty prompt and no frames, this dims the
        // button and makes it unclickable.
        isValidateBeforeSubmit()

        // Registers the soft-keyboard listener. onDestroyView unregisters it from the same
        // activity's window.
        initKeyboard()
        binding.ivCameraControl.corners(12.dpf)
    }

    /**
     * 检测屏幕尺寸并设置小屏幕适配
     */
    private fun detectScreenSize() {
        isSmallScreen = ScreenUtils.isSmallScreen(requireContext())
        if (isSmallScreen) {
            adjustLayoutForSmallScreen()
        }
    }

    /**
     * 根据屏幕尺寸调整布局
     */
    private fun adjustLayoutForSmallScreen() {
        // 小屏幕适配：减少图片上传容器高度和提示词输入框高度

        // 减少图片上传容器高度
        imageUploadOriginalHeight = 200.dp // 从270dp减少到200dp
        imageUploadCollapsedHeight = 100.dp // 从110dp减少到100dp

        // 设置图片上传区域的初始高度
        val imageUploadParams = binding.imageUpload.layoutParams as ConstraintLayout.LayoutParams
        imageUploadParams.height = imageUploadOriginalHeight
        binding.imageUpload.layoutParams = imageUploadParams

        // 减少提示词输入框高度
        binding.etCreativityDescLayout.minimumHeight = 80.dp

        // 调整图片上传区域的顶部边距
        val etCreativityDescParams = binding.imageUpload.layoutParams as ConstraintLayout.LayoutParams
        // This reads imageUpload's params again, so the 20dp top margin lands on the upload area.
        // The keyboard listener later replaces it with 30dp or 16dp.
        etCreativityDescParams.topMargin = 20.dp
        binding.imageUpload.layoutParams = etCreativityDescParams
    }
    private fun calculateProgress(currentValue: Int, startValue: Int, endValue: Int): Float {
        // Gives 0 at the start value and 1 at the end value, in either direction. Example: start
        // 110, end 270, current 190 gives 1 - (-80 / -160) = 0.5. Callers must not pass equal
        // start and end values; both animations return early in that case.
        return 1f - (currentValue - endValue).toFloat() / (startValue - endValue).toFloat()
    }

    private fun bindEvent() {
        /**
         * 镜头控制按钮点击事件
         */
        binding.ivCameraControl.onLightClickListener {
            cameraControlShow()
        }

        /**
         * 模型选择区域点击事件
         * 显示模型选择面板
         */
        binding.clModelSelected.onLightClickListener {
            // 显示模型选择面板
            showModelSelectedPanel()
        }

        /**
         * 更多配置按钮点击事件
         * 显示视频配置面板
         */
        binding.ivMore.onLightClickListener {
            // 检查视频配置面板是否已经显示，如果已显示则隐藏，否则显示
            val isVideoConfigPanelExpanded = binding.panelLayout.isExpanded(VIDEO_CONFIG_PANEL_TAG)

            // Acts as a toggle: a second tap on the button closes the open settings panel.
            if (isVideoConfigPanelExpanded) {
                // 如果视频配置面板已展开，则点击按钮关闭面板
                binding.panelLayout.hidePanel(VIDEO_CONFIG_PANEL_TAG)
            } else {
                // 显示视频配置面板前，先隐藏可能已经显示的其他面板
                binding.panelLayout.hidePanel(CAMERA_CONTROL_PANEL_TAG)
                binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)

                // 确保键盘收起
                KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
                
                // 延迟一点时间再显示视频配置面板，确保其他面板已经完全隐藏
                binding.panelLayout.postDelayed({
                    // 根据当前选中的模型动态生成配置数据
                    this.viewModel.currentModelVersionLiveData.value?.let { model ->

                        val configData = VideoConfigManager.generateConfigData(model)
                        // The first matching branch wins. SORA2 and VEO3_1 show the ratio row; a
                        // model with text_to_video ratio support shows it while there is no first
                        // frame; one with image_to_video support shows it with or without frames.
                        // Otherwise the row is hidden when any frame exists and left unchanged
                        // when none does. Example: a model with only text_to_video support and a
                        // first frame falls to the fourth branch, so the row is hidden.
                        if (model.version == LargeModelMark.SORA2.value || model.version == LargeModelMark.VEO3_1.value) {
                            videoConfigCommonView.setRatioVisible(true)
                        } else if (configData.ratioSupportCodeList.contains("text_to_video") && (firstImageUrl.isNullOrEmpty())) {
                            videoConfigCommonView.gvRatio.visibility = View.VISIBLE
                            videoConfigCommonView.tvAspectRatio.visibility = View.VISIBLE
                        } else if (configData.ratioSupportCodeList.contains("image_to_video") ) {
                            videoConfigCommonView.gvRatio.visibility = View.VISIBLE
                            videoConfigCommonView.tvAspectRatio.visibility = View.VISIBLE
                        }else if(firstImageUrl.isNullOrEmpty().not()){
                            videoConfigCommonView.gvRatio.visibility = View.GONE
                            videoConfigCommonView.tvAspectRatio.visibility = View.GONE
                        }else if(!tailImageUri.isNullOrEmpty()){
                            videoConfigCommonView.gvRatio.visibility = View.GONE
                            videoConfigCommonView.tvAspectRatio.visibility = View.GONE
                        }
                    }

                    binding.panelLayout.showPanel(
                            videoConfigCommonView,
                            VIDEO_CONFIG_PANEL_TAG,
                            binding.llModelConfig,
                            binding.llModelConfig,
                            200L,
                            { _, _ ->
                                // 面板隐藏：恢复按钮普通状态
                                (activity as? CreateVideoActivity)?.showTopToolbarMask(false)
                                binding.ivMore.setImageResource(R.drawable.ic_ai_operation_setting_normal)
                            },
                            { _, _ ->
                                // 面板显示：按钮激活状态
                                binding.ivMore.setImageResource(R.drawable.ic_ai_operation_setting_active)
                                (activity as? CreateVideoActivity)?.showTopToolbarMask(true)
                            }
                        )
                }, 200) // 延迟200毫秒，确保其他面板已经完全隐藏
            }
        }

        // 开关监听
        videoConfigCommonView.switchFreeTask.setOnCheckedChangeListener { _, isChecked ->
            idle = if (isChecked) 2 else 0
            // idle is part of the cost body, so a toggle re-requests the cost.
            pointCalculateHandle()
        }

        // 开关监听
        videoConfigCommonView.switchIntelligentAudio.setOnCheckedChangeListener { _, isChecked ->
            pointCalculateHandle()
        }
        // 创意向导事件监听
        binding.etCreativityDescLayout.setPageName("image_to_video")
        binding.ivCreativeWizard.onLightClickListener {
            clickCreativeGuide()
        }
    }

    /**
     * 镜头控制面板的显示和隐藏
     */
    private fun cameraControlShow() {
        // 检查运镜面板是否已经显示，如果已显示则隐藏，否则显示
        val isCameraControlPanelExpanded = binding.panelLayout.isExpanded(CAMERA_CONTROL_PANEL_TAG)

        if (isCameraControlPanelExpanded) {
            // 如果运镜面板已展开，则点击按钮关闭面板
            binding.panelLayout.hidePanel(CAMERA_CONTROL_PANEL_TAG)
        } else {
            // 先隐藏可能已经显示的其他面板
            binding.panelLayout.hidePanel(VIDEO_CONFIG_PANEL_TAG)
            binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)

            // The control list depends on the current model version, so it is filtered again on
            // every opening.
            val currentModel = viewModel.currentModelVersionLiveData.value
            val modelVersion = currentModel?.version

            // 获取过滤后的数据
            val filteredData =
                generateVideoViewModel.getFilteredCameraControlData(modelVersion)

            // 从现有 mirrorControl 中直接恢复选中状态
            var restoredType: Int? = cameraControlSelectType
            var restoredPosition = selectedCameraControlPosition
            val mirrorValue = mirrorControl["mirror"]

            // Only local copies change here; the fields stay as they are until a pick arrives. If
            // the saved value is still offered, its position is recomputed among the items of the
            // saved type, for example index 1 within that type even when it is index 4 overall. If
            // it is filtered out, type and position are cleared, so nothing shows as selected. An
            // empty value keeps the stored type and position.
            if (!mirrorValue.isNullOrEmpty()) {
                val isValueInFilteredData = filteredData.any { it.value == mirrorValue }
                if (isValueInFilteredData) {
                    // 找到选中项在同类型数据中的位置
                    val filteredList = filteredData.filter { it.type == restoredType }
                    val positionInFiltered = filteredList.indexOfFirst { it.value == mirrorValue }
                    restoredPosition = if (positionInFiltered >= 0) {
                        positionInFiltered
                    } else {
                        -1
                    }
                } else { 
                    // 值不在过滤后的数据中，清除 type 和 position，避免状态不一致
                    restoredType = null
                    restoredPosition = -1
                }
            }

            // 使用 bind 方法恢复状态
            cameraControlPanelView.bind(
                fragment = this,
                titles = generateVideoViewModel.cameraTabTitlesData,
                data = filteredData,
                selectedPosition = restoredPosition,  // 恢复选中位置
                type = restoredType,  // 恢复选中类型
                callback = { selectedCameraControl, position ->
                    // 设置镜头控制内容
                    viewModel.selectedCameraControl = selectedCameraControl
                    // 设置镜头控制UI
                    setupMirrorControlUI(selectedCameraControl)
                    val mirrorControlValue = selectedCameraControl.value
                    val type = selectedCameraControl.type

                    cameraControlSelectType = if (mirrorControlValue.isEmpty()) null else type
                    mirrorControl["mirror"] = mirrorControlValue
                    selectedCameraControlPosition = if (mirrorControlValue.isEmpty()) {
                        -1
                    } else {
                        // viewModel.selectedCameraControl is set before setupMirrorControlUI
                        // because that method's hidden check reads it. An empty value means the
                        // selection was cleared, giving a null type and position -1.
                        position
                    }
                },
                closeAction = {
                    // 关闭面板
                    binding.panelLayout.hidePanel(CAMERA_CONTROL_PANEL_TAG)
                }
            )

            // 确保键盘收起
            KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
            
            // 延迟一点时间再显示运镜面板，确保其他面板已经完全隐藏
            binding.panelLayout.postDelayed({
                // 显示运镜面板
                binding.panelLayout.showPanel(
                        cameraControlPanelView,
                        CAMERA_CONTROL_PANEL_TAG,
                        binding.llModelConfig,
                        binding.llModelConfig,
                        onPanelShowListener = { _, _ ->
                            // 设置面板状态为激活，提升层级
                            (activity as? CreateVideoActivity)?.setPanelButtonStatus(true, binding.ivCameraControl)
                        },
                        onPanelHideListener = { _, _ ->
                            // 恢复面板状态为普通状态，降低层级
                            (activity as? CreateVideoActivity)?.setPanelButtonStatus(false, binding.ivCameraControl)
                        }
                    )
            }, 200) // 延迟200毫秒，确保其他面板已经完全隐藏
        }
    }

    /**
     * 根据新的模型版本重新设置对应的相机控制数据
     * @param newModelVersion 新的模型版本
     * @param currentMirrorValue 当前选中的镜头控制值
     */
    private fun checkAndUpdateMirrorSelection(newModelVersion: String?, currentMirrorValue: String?) {
        // Does nothing when no value is selected. A value still offered for the new model is
        // reapplied through restoreMirrorSelection. A value that was filtered out only resets the
        // button icon, while the mirror value, type and position keep their old values.
        if (currentMirrorValue.isNullOrEmpty()) return
        
        // 获取过滤后的相机控制数据
        val filteredData = generateVideoViewModel.getFilteredCameraControlData(newModelVersion)
        
        // 检查当前选中的值是否在过滤后的数据中
        val isCurrentValueValid = filteredData.any { it.value == currentMirrorValue }
        
        if (isCurrentValueValid) {
            // 如果当前选中的值在新模型版本下仍然有效，恢复选中状态
            restoreMirrorSelection(newModelVersion, currentMirrorValue)
        } else {
            // 如果当前选中的值在新模型版本下已被过滤掉，重置为默认状态
            resetMirrorSelectionToDefault()
        }
    }

    /**
     * 恢复镜头控制选中状态
     */
    private fun restoreMirrorSelection(modelVersion: String?, mirrorValue: String) {
        // Looks the value up in the filtered list. When found, it updates the stored type, the
        // mirror value and the button image; selectedCameraControlPosition is left unchanged.
        val filteredData = generateVideoViewModel.getFilteredCameraControlData(modelVersion)
        
        // 在过滤后的数据中找到对应的镜头控制
        val selectedCameraControl = filteredData.find { it.value == mirrorValue }
        
        if (selectedCameraControl != null) {
            // 更新相关状态
            cameraControlSelectType = selectedCameraControl.type
            mirrorControl["mirror"] = selectedCameraControl.value
            
            // 更新UI显示
            setupMirrorControlUI(selectedCameraControl)
        }
    }

    /**
     * 重置镜头控制按钮为默认显示
     */
    private fun resetMirrorSelectionToDefault() {
        // This is the same padded default icon that setupMirrorControlUI shows for a disabled or
        // hidden control.
        binding.ivCameraControl.setPadding(10.dp, 10.dp, 10.dp, 10.dp)
        binding.ivCameraControl.setImageResource(R.drawable.rm_ic20_camera_movement)
    }

    /**
     * 关闭当前展开的面板；没有面板展开且 isNeedFinish 为 true 时上报离开埋点并结束 Activity
     */
    fun closePanel(isNeedFinish : Boolean = false) {
        // 首先检查是否有面板正在显示
        val currentShowPanelTag = binding.panelLayout.getCurrentShowPanelTag()
        // A single call either closes the open panel or leaves the page, never both. The back
        // action therefore needs one call per open panel before it can finish.
        if (currentShowPanelTag != null) {
            // 如果当前有面板显示，隐藏该面板
            binding.panelLayout.hidePanel(currentShowPanelTag)
        }else{
            if(isNeedFinish){
                val trackTime = System.currentTimeMillis() - trackEntryTimeStmp

                // Empty strings count as absent. Both frames give "frame", only the first gives
                // "first frame", only the tail gives "last frame", and no frames leave the literal
                // text "null".
                var imageInput = "null"
                if (tailImageUri?.isNotEmpty() == true && firstImageUrl?.isNotEmpty() == true) {
                    // 同时有首尾帧
                    imageInput = "frame"
                } else if (firstImageUrl?.isNotEmpty() == true) {
                    // 只有首帧
                    imageInput = "first frame"
                } else if (tailImageUri?.isNotEmpty() == true) {
                    // 只有尾帧
                    imageInput = "last frame"
                }

                // Time is truncated to whole seconds, so 4900 ms reports 4. An empty trackPoints
                // reports null points.
                VideoTrackManager.trackLeavePageClick(
                    inputText = binding.etCreativityDescLayout.getText(),
                    uploadType = imageInput,
                    pointsConsumption = trackPoints.toIntOrNull(),
                    functionName = "video_generation",
                    modelType = viewModel.currentModelVersionLiveData.value?.mark,
                    operationTotalTime = (trackTime / 1000).toInt(),
                )
                requireActivity().finish()
            }
        }
    }

    /**
     * 更新图片上传区域的尺寸，保持横竖比
     */
    private fun updateImageUploadSize(height: Int) {
        // 计算根据高度和初始宽高比应该得到的宽度
        val maxWidth = (height / initialAspectRatio).toInt()

        // 确保宽度不会超过屏幕宽度
        val parentWidth = resources.displayMetrics.widthPixels

        // 左右各预留 8dp
        val marginForCloseButton = 16.dp

        // 计算图片上传容器的宽度
        val imageUploadWidth = minOf(maxWidth, parentWidth) + marginForCloseButton

        // Worked example in pixels: a height of 600 gives 600 / 0.7488789 ≈ 801. On a screen 1080
        // wide the width is min(801, 1080) plus 16dp, so only the image part is capped by the
        // screen width.
        val layoutParams = binding.imageUpload.layoutParams as ConstraintLayout.LayoutParams

        // 更新图片上传容器的高度和宽度
        layoutParams.width = imageUploadWidth

        layoutParams.height = height

        binding.imageUpload.layoutParams = layoutParams
    }


    /**
     * 收起上传区域的动画
     */
    private fun collapseImageUploadWithAnimation() {
        // The start value is the laid-out height. The early return below also keeps the fade
        // formula from dividing by zero.
        val currentHeight = binding.imageUpload.height
        val targetHeight = imageUploadCollapsedHeight

        // 如果高度已经是收起状态，不需要执行动画
        if (currentHeight == targetHeight) return

        // 创建高度变化动画
        val animator = ValueAnimator.ofInt(currentHeight, targetHeight)
        animator.duration = 300
        // Every frame first checks that the fragment is still added, because the animator keeps
        // running after the view may be gone.
        animator.addUpdateListener { animation ->
            // 检查Fragment是否已附加到Activity
            if (!isAdded || context == null) return@addUpdateListener
            
            val animatedValue = animation.animatedValue as Int

            // 更新当前高度
            val layoutParams = binding.imageUpload.layoutParams

            // Size rules for each frame. When both fields are null, only the height animates. When
            // a field is set but both are empty, or a frame exists on a model that takes a tail
            // frame, width and height animate together. A frame on an isNoTailFrame model animates
            // only the height.
            if ((firstImageUrl != null || tailImageUri != null)) {
                if (firstImageUrl.isNullOrEmpty() && tailImageUri.isNullOrEmpty()) {
                    // 没有首尾帧图片时，同时更新宽度和高度
                    updateImageUploadSize(animatedValue)
                } else if (viewModel.currentModelVersionLiveData.value?.isNoTailFrame == true) {
                    // 如果不支持尾帧， 那么只更新高度
                    layoutParams.height = animatedValue
                } else {
                    // 有图片的时候更新宽度和高度
                    updateImageUploadSize(animatedValue)
                }
            } else {
                // 没有首尾帧图片时，只调整高度
                layoutParams.height = animatedValue
            }

            // Assigning the params applies this frame's size. The fade value then runs from 0 at
            // the start height to 1 at the target; from 300 to 110, a frame at 205 gives 1 - 95 /
            // 190 = 0.5.
            binding.imageUpload.layoutParams = layoutParams

            // 处理淡出/淡入效果
            binding.imageUpload.applyFadeEffect(1 - (animatedValue - targetHeight).toFloat() / (currentHeight - targetHeight))
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            // Collapsing starts when the keyboard opens, so focus returns to the prompt editor
            // when it ends.
            override fun onAnimationEnd(animation: Animator) {
                // 确保提示词输入框获得焦点
                binding.etCreativityDescLayout.editText.requestFocus()
            }
        })

        animator.start()
    }

    fun expandImageUpload() {
        // With the keyboard open, this only hides the keyboard. The keyboard listener then sees it
        // close and runs the expand animation itself, so the animation does not run twice.
        if ( isKeyboardVisible ){
            KeyboardUtils.hideSoftInput(requireActivity())
        }else{
            expandImageUploadWithAnimation()

        }
    }

    /**
     * 展开上传区域的动画
     */
    private fun expandImageUploadWithAnimation() {
        // The target is read on each call, so a height changed by uploadImageContainerResetWidth
        // becomes the next expand target.
        val currentHeight = binding.imageUpload.height
        val targetHeight = imageUploadOriginalHeight

        // 如果高度已经是展开状态，不需要执行动画
        if (currentHeight == targetHeight) return

        // 创建高度变化动画
        val animator = ValueAnimator.ofInt(currentHeight, targetHeight)
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()

        animator.addUpdateListener { animation ->
            // 检查Fragment是否已附加到Activity
            if (!isAdded || context == null) return@addUpdateListener
            
            val animatedValue = animation.animatedValue as Int

            // 更新当前高度
            val layoutParams = binding.imageUpload.layoutParams
            // Same size rules as the collapse, except that each height-only branch assigns its
            // params right away.
            if ((firstImageUrl != null || tailImageUri != null)) {
                if (firstImageUrl.isNullOrEmpty() && tailImageUri.isNullOrEmpty()) {
                    // 没有首尾帧图片时，同时更新宽度和高度
                    updateImageUploadSize(animatedValue)
                } else if (viewModel.currentModelVersionLiveData.value?.isNoTailFrame == true) {
                    // 如果不支持尾帧， 那么只更新高度
                    layoutParams.height = animatedValue
                    binding.imageUpload.layoutParams = layoutParams
                } else {
                    // 有图片的时候更新宽度和高度
                    updateImageUploadSize(animatedValue)
                }
            } else {
                // 没有首尾帧图片时，只调整高度
                layoutParams.height = animatedValue
                binding.imageUpload.layoutParams = layoutParams
            }

            // 根据高度变化计算进度
            val progress = calculateProgress(animatedValue, currentHeight, targetHeight)

            // 设置透明度
            val alpha = 1.0f - progress

            // Progress goes from 0 to 1, so the value passed here falls from 1 to 0, the opposite
            // direction of the collapse fade. Example: from 110 to 270, a frame at 190 gives
            // progress 0.5 and alpha 0.5.
            binding.imageUpload.applyFadeEffect(alpha)
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }
        })

        animator.start()
    }

    /**
     * 初始化图片上传板块
     */
    private fun initUploadImage() {
        // The callbacks are positional, and the view model is passed last. While isUploading is
        // true, updateValidateState keeps the button dimmed. The done callback and the no-image
        // callback clear the flag; the removal callback only reads it.
        binding.imageUpload.config(
            {
                // 展开上传区域
                expandImageUpload()
            },
            {
                // 开始上传
                isUploading = true
                updateValidateState(false)
            },
            { url ->
                // 首帧上传完成
                isUploading = false
                firstImageUrl = url
                hideLoading()
                checkInputContent()
                isValidateBeforeSubmit()
                uploadImageContainerResetWidth(true)
            },
            { url ->
                // 尾帧上传完成
                isUploading = false
                tailImageUri = url
                hideLoading()
                checkInputContent()
                isValidateBeforeSubmit()
                uploadImageContainerResetWidth(true)
            },
            {
                // 交换首尾帧
                switchLeftAndRightImage()
            },
            { first, tail ->
                // 图片被移除
                if (first == null) {
                    // A null argument clears only that frame; a non-null argument leaves the field
                    // unchanged.
                    firstImageUrl = null
                }
                if (tail == null) {
                    tailImageUri = null
                }
                // The container returns to its image-free size only when both frames are gone and
                // no upload is running. Removing one image during another upload therefore keeps
                // the wider layout.
                if (first == null && tail == null && !isUploading) {
                    uploadImageContainerResetWidth(false)
                }
                isValidateBeforeSubmit()
                checkInputContent()
            },
            {
                // 上传结束但未得到图片
                isUploading = false
                isValidateBeforeSubmit()
                // Only null is checked here, so a frame field that holds an empty string keeps the
                // image layout.
                if (firstImageUrl == null && tailImageUri == null) {
                    uploadImageContainerResetWidth(false)
                }
            },
            viewModel
        )
    }

    // 切换左右图片
    private fun switchLeftAndRightImage() {
        val tempFirst = tailImageUri
        tailImageUri = firstImageUrl
        firstImageUrl = tempFirst
        // The rules differ for first and tail frames, for example a tail frame alone on an
        // isNoTailFrame model, so validation runs again after the swap.
        isValidateBeforeSubmit()
    }

    /**
     * 设置推荐创意图片
     */
    private fun setImageForCreateGuide(first: String?, tail: String?) {
        // 保存推荐创意的图片URL
        firstImageUrl = first
        // TOMOVIEE2_1 模型只设置首帧图片
        if (viewModel.currentModelVersionLiveData.value?.version == LargeModelMark.TOMOVIEE2_1.value) {
            tailImageUri = null
            binding.imageUpload.setUploadedState(first, tailImageUri)
        } else {
            tailImageUri = tail
            // 设置图片上传组件的状态
            binding.imageUpload.setUploadedState(first, tail)
        }

        // 取消所有上传任务，因为我们已经有了图片URL
        binding.imageUpload.cancelAllImageUpload()

        // 重置上传容器宽度
        uploadImageContainerResetWidth(true)

        // 验证是否可以提交
        isValidateBeforeSubmit()
    }

    /**
     * Returns the verdict and also applies it to the button, so many callers ignore the result.
     * The rules apply in order. Going over the character limit fails. A first frame passes unless
     * the model is neither TOMOVIEE 2.0 nor 2.1 and the prompt is empty. A tail frame alone passes
     * on an isNoTailFrame model. Otherwise the prompt must not be empty.
     */
    private fun isValidateBeforeSubmit(): Boolean {

        if (binding.etCreativityDescLayout.isCharLimit) {
            updateValidateState(false)
            return false
        }

        // 有首帧时：TOMOVIEE2_0 / TOMOVIEE2_1 模型不需要提示词，其它模型提示词必填
        if (!firstImageUrl.isNullOrEmpty()) {
            if (viewModel.currentModelVersionLiveData.value?.mark != LargeModelMark.TOMOVIEE2_0.value
                && viewModel.currentModelVersionLiveData.value?.mark != LargeModelMark.TOMOVIEE2_1.value
                && binding.etCreativityDescLayout.getText().isEmpty()
            ) {
                updateValidateState(false)
                return false
            }
            updateValidateState(true)
            return true
        }

        // 这个模型没有尾帧， 有尾帧图即可提交
        if (!tailImageUri.isNullOrEmpty() && viewModel.currentModelVersionLiveData.value?.isNoTailFrame == true) {
            updateValidateState(true)
            return true
        }

        // 没有图的时候， 提示词必填，否则禁用按钮
        if (binding.etCreativityDescLayout.getText().isEmpty()) {
            // Reached without a first frame and without a tail-only pass. For example, a tail
            // frame on a model that takes tail frames still needs a prompt.
            updateValidateState(false)
            return false
        }

        updateValidateState(true)
        return true
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateValidateState(isValid: Boolean) {
        val btnCreateNow = binding.btnCreateNow
        // Alpha and clickability differ while an upload runs: a valid state stays clickable but is
        // drawn at 0.3.
        btnCreateNow.animate().alpha(if (isValid && !isUploading) 1.0f else 0.3f).setDuration(200).start()
        btnCreateNow.isClickable = isValid
    }

    // 编辑模式下的模型版本号映射为模型 version
    private fun mapEditModelVersion(editModelVer : String?): String?{
        // Edit data may store short labels. "v2.0" becomes "tomoviee_2.0", and any other value,
        // including null, passes through unchanged.
        return when (editModelVer){
            "v2.0" -> "tomoviee_2.0"
            "v2.1" -> "tomoviee_2.1"
            else -> editModelVer
        }
    }

    /**
     * Builds a full cost body from the current fields and asks the view model for the cost.
     * Nothing happens before a model is set. Every settings callback calls this again.
     */
    private fun pointCalculateHandle() {
        viewModel.currentModelVersionLiveData.value?.let {
            // Shadowing idle makes the 2.1 model price as a normal task without changing the
            // field.
            val idle = if ( it.version == LargeModelMark.TOMOVIEE2_1.value ) 0 else idle
            // Absent frames become empty strings. An empty prompt is replaced by the same fixed
            // English text that generateVideoSubmit sends.
            val body = ImageToVideoBody(
                firstImageUri = this.firstImageUrl ?: "",
                tailImageUri = this.tailImageUri ?: "",
                prompt = binding.etCreativityDescLayout.getText().ifEmpty { "Create a video from these images" },
                resolution = resolution.lowercase(),
                duration = duration,
                ratio = ratio,
                qty = qty,
                addBgm = videoConfigCommonView.switchIntelligentAudio.isChecked,
                mouthDrive = videoConfigCommonView.switchAudioLip.isChecked,
                idle = idle,
                modelVer = it.version
            )


            // SORA2 is priced in text_to_video mode, and every other model in image_to_video mode.
            var mode = if(this.viewModel.currentModelVersionLiveData.value?.version == LargeModelMark.SORA2.value) "text_to_video" else "image_to_video"
            this.viewModel.fetchPointCalculate(mode, body)
        }
    }

    private fun promptsMaxLength() {
        var maxLenght = 800
        if (FeatureSwitch.longPromptEnabled) {
            maxLenght = 1000
        }
        binding.etCreativityDescLayout.setMaxLength(maxLenght)
    }

    private fun initCameraControlPanel() {
        // Created once per initView and rebound with freshly filtered data every time the camera
        // panel opens.
        cameraControlPanelView = CameraControlPanelView(requireContext())
    }

    override fun initObserve() {
        super.initObserve()
        // 监听镜头数据变化
        generateVideoViewModel.mirrorCategoryData.observe(this) { data ->
            // 设置默认选中项
            if (data != null) {
                // When camera data arrives, a camera value saved in the edit-mode data is
                // preselected.
                setupDefaultMirrorSelection()
            }
        }

        /**
         * 点数数据
         */
        viewModel.getPointCalculateData().observe(this) { consumePointsResult ->
            consumePointsResult?.let {

                // With the free-task switch on, only the tomoviee_2.0 version shows zero; every
                // other case shows the server cost. The same text feeds trackPoints for tracking.
                val cost: Int = if (videoConfigCommonView.switchFreeTask.isChecked) {
                    if (viewModel.currentModelVersionLiveData.value?.version == "tomoviee_2.0") 0 else it.cost
                } else {
                    it.cost
                }
                trackPoints = "$cost"
                binding.tvConsumeDetails.setText("$cost")
            }
        }

        /**
         * 控制闲时模式显隐
         */
        viewModel.getLeisureOpen().observe(this) {
            // Idle mode is offered only for tomoviee_2.0, and only while the leisure flag is true.
            if (viewModel.currentModelVersionLiveData.value?.version == "tomoviee_2.0") {
                videoConfigCommonView.freeTaskContainer.visibility = if (it) View.VISIBLE else View.GONE
            } else {
                videoConfigCommonView.freeTaskContainer.visibility = View.GONE
            }
        }

        // Runs on every model change, including the first one chosen from the model list. The
        // camera button appears only for TOMOVIEE 2.0 and 2.1 versions. A saved camera selection
        // is redrawn because hidden controls depend on the model.
        viewModel.currentModelVersionLiveData.observe(this) {
            Glide.with(binding.ivModelLogo).load(it?.logo).into(binding.ivModelLogo)
            binding.tvModelName.setText(it?.name.getText())
            binding.ivCameraControl.visibility =
                if (it?.version == LargeModelMark.TOMOVIEE2_0.value || it?.version == LargeModelMark.TOMOVIEE2_1.value) View.VISIBLE else View.GONE

            // 控制免闲时任务选项显隐
            videoConfigCommonView.freeTaskContainer.visibility =
                if (it?.version == "tomoviee_2.0") View.VISIBLE else View.GONE

            // 恢复镜头控制UI显示状态
            viewModel.selectedCameraControl?.let { cameraControl ->
                setupMirrorControlUI(cameraControl)
            }

            // 根据新的模型更新视频配置面板内容
            it?.let { model ->
                updateVideoConfigWithModel(model)
                pointCalculateHandle()
            }
            
            // 验证是否可以提交
            isValidateBeforeSubmit()
            // Runs only when a frame exists. It passes false for an isNoTailFrame model, which
            // takes the no-image branch of uploadImageContainerResetWidth: full width and, on
            // normal screens, 270dp height.
            if ( firstImageUrl.isNullOrEmpty() && tailImageUri.isNullOrEmpty().not() ){
                uploadImageContainerResetWidth( !(it?.isNoTailFrame == true) )
            }else if (firstImageUrl.isNullOrEmpty().not()){
                uploadImageContainerResetWidth( !(it?.isNoTailFrame == true) )
            }
        }

        // The list request is made before the observer is attached. LiveData still delivers the
        // latest value to the observer once it starts observing.
        viewModel.getVideoModelList()
        viewModel.modelListLiveData.observe(this) {
            it?.let { it ->
                generateVideoViewModel.image2VideoConfigData?.let { configModelVersion ->
                    // a model the list doesn't hold (an image task's, or none) gives the first one
                    val largeModel = it.find { largeModel -> largeModel.version == mapEditModelVersion(configModelVersion.modelVer) } ?: it.firstOrNull()
                    viewModel.setCurrentVideoModelVersion(largeModel)
                } ?: run {
                    // Without edit-mode data, the first listed model becomes the current one.
                    viewModel.setCurrentVideoModelVersion(it.first())
                }
            }
        }

        // 监听创建状态
        viewModel.loadingCreateLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    override fun onDestroyView() {
        // These positions and flags are file-level, so they outlive the view. They are reset here
        // so the next settings panel starts from the first option with both switches off.
        super.onDestroyView()
        // 重置视频配置选中位置
        videoConfigRadioPos = 0   // 默认选中第一个比例
        videoConfigResolutionPos = 0 // 默认选中第一个分辨率
        videoConfigQtyPos = 0        // 默认选中第一个数量
        videoConfigDurationPos = 0   // 默认选中第一个时长
        videoConfigAddBgmFlag = false
        videoConfigMouthDriveFlag = false

        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    /**
     * 根据模型选择动态更新视频配置内容
     */
    private fun updateVideoConfigWithModel(model: LargeModel) {
        // 根据模型生成配置数据
        val configData = VideoConfigManager.generateConfigData(model)

        // 更新比例数据
        if (configData.ratioItems.isNotEmpty()) {
            // Each option group follows the same pattern. With items, the view gets them plus a
            // tap callback that stores the file-level position, updates the request field from the
            // tapped label, notifies the view and re-prices. With no items, the row is hidden and
            // the field gets a fallback. The fallbacks are "original", 1 and 5; resolution keeps
            // its previous value.
            videoConfigCommonView.setRatioData(
                items = configData.ratioItems,
                selectedPosition = configData.selectedRatio,
                useFollowImageLayout = configData.ratioItems.size <=2
            ) { position ->
                videoConfigRadioPos = position
                ratio = configData.ratioItems[position].first
                videoConfigCommonView.notifyQuantityChanged()
                pointCalculateHandle()
            }
            videoConfigCommonView.setRatioSelectedPosition(configData.selectedRatio)
            videoConfigCommonView.viewBinding.gvRatio.visibility = View.VISIBLE
            videoConfigCommonView.viewBinding.tvAspectRatio.visibility = View.VISIBLE
        } else {
            // 如果不支持比例配置，隐藏该布局
            videoConfigCommonView.viewBinding.gvRatio.visibility = View.GONE
            videoConfigCommonView.viewBinding.tvAspectRatio.visibility = View.GONE
            ratio = "original"
        }

        // 更新分辨率数据
        if (configData.resolutionItems.isNotEmpty()) {
            videoConfigCommonView.setResolutionData(
                items = configData.resolutionItems,
                selectedPosition = configData.selectedResolution
            ) { position ->
                videoConfigResolutionPos = position
                resolution = configData.resolutionItems[position].first
                videoConfigCommonView.notifyQuantityChanged()
                pointCalculateHandle()
                // For the Minimax model, a resolution tap also rebuilds the duration options for
                // that resolution.
                updateDurationDataByResolution(model, resolution)
            }
            videoConfigCommonView.setQualitySelectedPosition(configData.selectedResolution)
            videoConfigCommonView.viewBinding.gvQuality.visibility = View.VISIBLE
            videoConfigCommonView.viewBinding.tvQuality.visibility = View.VISIBLE
        } else {
            // 如果不支持分辨率配置，隐藏该布局
            videoConfigCommonView.viewBinding.gvQuality.visibility = View.GONE
            videoConfigCommonView.viewBinding.tvQuality.visibility = View.GONE
        }

        // 更新数量数据
        if (configData.quantityItems.isNotEmpty()) {
            videoConfigCommonView.setQuantityData(
                items = configData.quantityItems,
                selectedPosition = configData.selectedQuantity
            ) { position ->
                videoConfigQtyPos = position
                // A label such as "2" gives 2, and a label that is not a number gives 1.
                qty = configData.quantityItems[position].first.toIntOrNull() ?: 1
                videoConfigCommonView.notifyQuantityChanged()
                pointCalculateHandle()
            }
            videoConfigCommonView.gvNumOfGen.setSelectedPosition(configData.selectedQuantity)
            videoConfigCommonView.viewBinding.gvNumOfGen.visibility = View.VISIBLE
            videoConfigCommonView.viewBinding.tvNumOfGen.visibility = View.VISIBLE
        } else {
            // 如果不支持数量配置，隐藏该布局
            videoConfigCommonView.viewBinding.gvNumOfGen.visibility = View.GONE
            videoConfigCommonView.viewBinding.tvNumOfGen.visibility = View.GONE
            qty = 1
        }

        // 更新时长数据
        if (configData.durationItems.isNotEmpty()) {
            videoConfigCommonView.setDurationData(
                items = configData.durationItems,
                selectedPosition = configData.selectedDuration
            ) { position ->
                videoConfigDurationPos = position
                // 从时长字符串中提取数字，如"5s" -> 5
                duration = configData.durationItems[position].first.replace("s", "").toIntOrNull() ?: 5
                videoConfigCommonView.notifyDurationChanged()
                pointCalculateHandle()
            }
            videoConfigCommonView.setDurationSelectedPosition(configData.selectedDuration)
            videoConfigCommonView.gvDuration.visibility = View.VISIBLE
            videoConfigCommonView.tvDuration.visibility = View.VISIBLE
        } else {
            // 如果不支持时长配置，隐藏该布局
            videoConfigCommonView.gvDuration.visibility = View.GONE
            videoConfigCommonView.tvDuration.visibility = View.GONE
            duration = 5
        }

        videoConfigCommonView.setIntelligentAudioCallBack(
            configData = configData, onCheckListener = {
                videoConfigAddBgmFlag = it
                pointCalculateHandle()
            })

        videoConfigCommonView.setMouthDriveCallBack(
            configData = configData, onCheckListener = {
                // 更新口型驱动状态
                videoConfigMouthDriveFlag = it
                pointCalculateHandle()
            })

        // 设置免闲置任务开关显示状态
        videoConfigCommonView.freeTaskContainer.visibility = if (configData.showFreeTask) View.VISIBLE else View.GONE

        // 设置智能音频开关显示状态
        videoConfigCommonView.intelligentAudioContainer.visibility = if (model.version == LargeModelMark.TOMOVIEE2_0.value || model.version == LargeModelMark.TOMOVIEE2_1.value) View.VISIBLE else View.GONE

        // 更新全局变量
        videoConfigRadioPos = configData.selectedRatio
        // After the views are set, the default selections are written to both the file-level
        // positions and the request fields, replacing values from earlier taps.
        videoConfigResolutionPos = configData.selectedResolution
        videoConfigQtyPos = configData.selectedQuantity
        videoConfigDurationPos = configData.selectedDuration

        // 更新相关变量
        configData.ratioItems.getOrNull(configData.selectedRatio)?.first?.let { ratio = it }
        // getOrNull keeps a default index that is out of range from throwing; the field then keeps
        // its previous value. Durations drop the "s": "10s" gives 10, and a label that cannot be
        // parsed gives 5.
        configData.resolutionItems.getOrNull(configData.selectedResolution)?.first?.let { resolution = it }
        configData.quantityItems.getOrNull(configData.selectedQuantity)?.first?.toIntOrNull()?.let { qty = it }
        configData.durationItems.getOrNull(configData.selectedDuration)?.first?.let { duration = it.replace("s", "").toIntOrNull() ?: 5 }

        // 更新提示词最大长度
        binding.etCreativityDescLayout.setMaxLength(model.wordLimit ?: 800)
        
        // 如果有编辑模式数据且是首次进入，则设置数据
        generateVideoViewModel.image2VideoConfigData?.let { configData ->
            if (firstCome) {
                // Edit-mode data is applied after the defaults so it overrides them. firstCome
                // blocks it on every later model change.
                setEditModeData(configData)
                firstCome = false
            }
        }
    }

    private fun generateVideoSubmit() {
        track("task_request")
        val value = viewModel.currentModelVersionLiveData.value
        // Shadowed like in pointCalculateHandle, so the 2.1 version always submits as a normal
        // task.
        val idle = if (value?.version == "tomoviee_2.1") 0 else idle
        value?.let { value ->
            val configData = VideoConfigManager.generateConfigData(value)
            val firstImageUrl = this.firstImageUrl
            val tailImageUri = this.tailImageUri
            // With no frames, the selected ratio item is sent, or "original" when there is none.
            // With any frame, the selected item is sent only if the model lists image_to_video
            // ratio support; otherwise "original" is sent. A negative position is clamped to 0.
            // Example: a first frame on a model without that support sends "original" whatever was
            // tapped.
            val ratioPosition = videoConfigRadioPos.coerceAtLeast(0)
            val ratio = if (firstImageUrl.isNullOrEmpty()) {
                if (tailImageUri.isNullOrEmpty()) {
                    configData.ratioItems.getOrNull(ratioPosition)?.first ?: "original"
                } else {
                    if (configData.ratioSupportCodeList.contains("image_to_video")) {
                        configData.ratioItems[ratioPosition].first
                    } else {
                        "original"
                    }
                }
            } else {
                if (configData.ratioSupportCodeList.contains("image_to_video")) {
                    configData.ratioItems[ratioPosition].first
                } else {
                    "original"
                }
            }

            // addBgm and mouthDrive are sent as null when the model's config hides those switches.
            // userData and trackData carry the same JSON map, or the JSON text null when there is
            // no tracking route.
            viewModel.imageToVideo(
                firstImageUri = firstImageUrl,
                tailImageUri = tailImageUri,
                prompt = binding.etCreativityDescLayout.getText().ifEmpty { "Create a video from these images" },
                resolution = resolution.lowercase(),
                duration = duration,
                mirrorControl = MirrorControl(mirrorControl["mirror"] ?: ""),
                ratio = ratio,
                userData = Gson().toJson(getTrackData(), Map::class.java),
                trackData = Gson().toJson(getTrackData(), Map::class.java),
                parentTaskId = generateVideoViewModel.image2VideoConfigData?.parentTaskId,
                qty = qty,
                idle = idle,
                shareId = generateVideoViewModel.image2VideoConfigData?.shareId,
                addBgm = if (configData.showIntelligentAudio) videoConfigCommonView.switchIntelligentAudio.isChecked else null,// 智能音频开关参数
                mouthDrive = if (configData.showAudioLip) videoConfigCommonView.switchAudioLip.isChecked else null,// 口型驱动开关参数
                tracingResId = generateVideoViewModel.image2VideoConfigData?.tracingResId,
                tracingOriginId = generateVideoViewModel.image2VideoConfigData?.tracingOriginId,
            ) { msg,taskId, code ->
                viewModel.isSubmitting = false
                hideLoading()
                // The callback always clears isSubmitting and hides loading first. Code 0 opens
                // the task list with the returned id. Two codes show a dialog with a single
                // confirming text. One code is silent, and any other code shows the message if
                // there is one.
                when(code){
                    0 -> { toTaskActivity(taskId!!) }
                    745611 -> taskFailDialog(getStr(R.string.Task_queue_full), getStr(R.string.got_it))
                    745613 -> taskFailDialog(getStr(R.string.task_submission_too_fast), getStr(R.string.got_it))
                    // 该错误码不弹出提示
                    745701 -> {}
                    else -> {
                        if (msg != null) {
                            showToast(msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * 任务提交失败弹窗
     */
    private fun taskFailDialog(content: String, yesText: String, operate: () -> Unit = {}) {
        // The title is empty. Both buttons dismiss the dialog, and only the yes button runs
        // operate, which does nothing by default.
        val dialog = CommonDialog.create(requireContext(), "", yesText, getStr(R.string.cancel), content)
        dialog.setOnYesClickListener {
            operate()
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 添加任务并跳转到主页任务列表
     */
    private fun toTaskActivity(taskId: String) {
        (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)
            ?.addTask(taskId, 2)
        // The task is registered with the task service, with the value 2, before navigating to the
        // main screen's task view for all categories.
        ARouter.getInstance().build(getMainActivityPath())
            .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
            .withInt("category", RouterParams.CATEGORY_ALL)
            .navigation()
    }

    private fun getTrackData(): Map<String, Any>? {
        // Returns null when there is no route data. Callers pass that null on unchanged, as JSON
        // or as tracking data.
        var data = generateVideoViewModel.trackRouteData ?: return null
        return trackParams("source", data.source)
            .putNotNull("page_name", data.pageName)
            .putNotNull("function_tab", data.functionTab)
            .putNotNull("function_layer", data.functionLayer)
            .putNotNull("function_button", data.functionButton)
            .putNotNull("task_entry_source", data.taskEntrySource)
            .putNotNull("forward_task_type", data.forwardTaskType)
            .putNotNullAll(data.inspirationCommonParams)
    }

    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(
                requireActivity(),
                object : KeyboardUtils.OnSoftInputChangedListener {
                    override fun onSoftInputChanged(height: Int) {
                        // 检测键盘状态变化
                        val isKeyboardNowVisible = height > 100 // 键盘高度大于100才算是打开状态
                        // The flag is updated before the tab check, so expandImageUpload and
                        // uploadImageContainerResetWidth see the real keyboard state even while
                        // another tab is showing. Layout changes happen only on tab 0. A height of
                        // 100 or less counts as closed.
                        isKeyboardVisible = isKeyboardNowVisible
                        if (generateVideoViewModel.tabBarSelectedPosition != 0) return

                        // Opening sets tighter margins (30dp above the upload area, 12dp above the
                        // bottom layout), collapses the upload area and, on small screens, hides
                        // the bottom create layout. Closing reverses each step with 16dp and 20dp.
                        if (isKeyboardNowVisible) {
                            // 键盘打开，隐藏提示
                            binding.tvAiContentWarning.visibility = View.GONE
                            // 设置上传区域距离顶部的margin为30dp
                            val params = binding.imageUpload.layoutParams as ConstraintLayout.LayoutParams
                            params.topMargin = 30.dp
                            binding.imageUpload.layoutParams = params

                            val so = binding.bottomLayout.layoutParams as ConstraintLayout.LayoutParams
                            so.topMargin = 12.dp
                            binding.bottomLayout.layoutParams = so

                            // 键盘打开，执行收起上传区域的动画
                            collapseImageUploadWithAnimation()

                            // 小屏幕适配：隐藏底部布局
                            if (isSmallScreen) {
                                binding.clCreateBottomLayout.visibility = View.GONE
                            }

                        } else {
                            // 键盘关闭，显示提示
                            binding.tvAiContentWarning.visibility = View.VISIBLE
                            // 重置上传区域距离顶部的margin
                            val params = binding.imageUpload.layoutParams as ConstraintLayout.LayoutParams
                            params.topMargin = 16.dp
                            binding.imageUpload.layoutParams = params

                            val so = binding.bottomLayout.layoutParams as ConstraintLayout.LayoutParams
                            so.topMargin = 20.dp
                            binding.bottomLayout.layoutParams = so

                            // 键盘关闭，执行展开上传区域的动画
                            expandImageUploadWithAnimation()

                            // 小屏幕适配：显示底部布局
                            if (isSmallScreen) {
                                binding.clCreateBottomLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }
        )
    }

    /**
     * 初始化页面键盘显示处理
     */
    fun initPageKeyboardShow() {
        // 1. 保存初始值
        bottomLayoutOriginalPaddingBottom = binding.bottomLayout.paddingBottom
        // The other three paddings are captured once, so every inset pass rebuilds the padding
        // from the original values.
        val paddingLeft = binding.bottomLayout.paddingLeft
        val paddingTop = binding.bottomLayout.paddingTop
        val paddingRight = binding.bottomLayout.paddingRight

        // 2. 监听系统栏和键盘（将系统栏insets也纳入计算）
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomLayout) { view, insets ->
            val systemBars: Insets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
            )
            // Navigation bar and keyboard overlap at the bottom, so the larger one is used. For
            // example, a 48 px bar and a 700 px keyboard add 700 px, not 748.
            val imeInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // 取系统导航栏与IME两者最大值，二者不应叠加
            val bottomInset = maxOf(
                    systemBars.bottom,
                    imeInsets.bottom
            )
            view.setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    bottomLayoutOriginalPaddingBottom + bottomInset // 原始值 + 系统安全区/键盘高度
            )
            insets

        }
        // 3. 请求应用 insets
        ViewCompat.requestApplyInsets(binding.bottomLayout)

    }

    /**
     * Sets the container size for three cases: keyboard open, images present, or no images.
     * Heights change only on normal screens, so small screens keep their reduced heights. It also
     * moves the expand target, imageUploadOriginalHeight, used by the next expand animation.
     */
    private fun uploadImageContainerResetWidth(isHasImageUpload: Boolean) {

        // 处理上传图片容器的宽度
        val uploadImageLayoutParams =
            binding.imageUpload.layoutParams as ConstraintLayout.LayoutParams

        // The width follows the current collapsed height, while the height itself is not changed.
        // Example: a height of 300 px gives 300 × 0.7488789 × 2 ≈ 449 px.
        if (isKeyboardVisible) {
            // 键盘打开时按当前高度动态计算宽度
            uploadImageLayoutParams.width =
                (binding.imageUpload.height * initialAspectRatio * 2).toInt()

            if (!isSmallScreen) {
                imageUploadOriginalHeight = 223.dp
            }

        } else {
            if (isHasImageUpload) {
                // 当前模型不支持尾帧
                if (viewModel.currentModelVersionLiveData.value?.isNoTailFrame == true) {
                    // 小屏幕：保持调整后的高度
                    if (!isSmallScreen) {
                        uploadImageLayoutParams.height = 270.dp
                        imageUploadOriginalHeight = 270.dp
                    }

                    // In ConstraintLayout a width of 0 means match constraints, so the container
                    // takes the width its constraints allow.
                    uploadImageLayoutParams.width = 0

                } else {
                    // 小屏幕：保持调整后的高度
                    if (!isSmallScreen) {
                        uploadImageLayoutParams.height = 223.dp
                        imageUploadOriginalHeight = 223.dp
                    }

                    // Example: 223dp at a density of 3 is 669 px, and 669 / 0.7488789 ≈ 893 px
                    // wide.
                    uploadImageLayoutParams.width =
                        (imageUploadOriginalHeight / initialAspectRatio).toInt()
                }

            } else {
                // 还原整个图片上传容器的宽
                uploadImageLayoutParams.width = 0

                if (!isSmallScreen) {
                    uploadImageLayoutParams.height = 270.dp
                    imageUploadOriginalHeight = 270.dp
                }
            }
        }

        binding.imageUpload.layoutParams = uploadImageLayoutParams
    }

    /**
     * 根据分辨率动态调整时长选项
     */
    private fun updateDurationDataByResolution(model: LargeModel, selectedResolution: String) {
        // Minimax模型时长根据分辨率动态适配
        if (model.version == LargeModelMark.HAI_LUO_MINIMAX.value) {
            // Only the Minimax model changes here. The full duration list is filtered for the
            // chosen resolution and shown, with the default index of the full list as its
            // selection.
            val configData = VideoConfigManager.generateConfigData(model)
            val filteredDurationItems = VideoConfigManager.applyDurationConditions(
                model = model,
                durationValues = configData.durationItems,
                currentResolution = selectedResolution
            )

            // 更新时长数据
            videoConfigCommonView.setDurationData(
                items = filteredDurationItems,
                selectedPosition = configData.selectedDuration
            ) { position ->
                videoConfigDurationPos = position
                // This path runs only for the Minimax model. The tapped position is looked up in
                // the filtered list that is shown, so the chosen duration matches the label.
                duration = filteredDurationItems[position].first.replace("s", "").toIntOrNull() ?: 5
                videoConfigCommonView.notifyDurationChanged()
                pointCalculateHandle()
            }

            // The field is set from the default item of the full list, then the cost is
            // re-requested.
            var durationIndex  = configData.durationItems[configData.selectedDuration].first.replace("s", "").toIntOrNull() ?: 5
            // 更新时长选项
            duration = durationIndex
            pointCalculateHandle()

        }
    }

    /**
     * 根据编辑模式的配置数据设置视频配置
     * @param editData 编辑模式下的配置数据
     */
    private fun setEditModeData(
        editData: Image2VideoConfig
    ) {
        Gson().toJson(
                editData
        )

        // The container is widened before the fields are restored. The images themselves reach the
        // upload view only after the 200 ms delay below.
        if (!editData.firstImageUri.isNullOrEmpty()) {
            uploadImageContainerResetWidth(true)
        }
        // 恢复上传的图片
        firstImageUrl = editData.firstImageUri
        tailImageUri = editData.tailImageUri

        // With a saved camera value, the icon padding is removed so the cover fills the button.
        // setupDefaultMirrorSelection loads the cover when the camera data arrives.
        if ( editData.mirrorControlValue.isNotEmpty() ){
            binding.ivCameraControl.setPadding(0,0,0,0)
        }
        
        // 恢复视频配置面板数据
        viewModel.currentModelVersionLiveData.value?.let { model ->
            val configData = VideoConfigManager.generateConfigData(model)
            
            // 恢复时长
            editData.duration?.let { time ->
                val time = time.toInt()
                duration = time
                // The field always takes the saved value. The view's selection changes only when a
                // label equals the saved number as text.
                val positionIndex = configData.durationItems.indexOfFirst { item ->
                    item.first == time.toString()
                }
                if (positionIndex >= 0) {
                    videoConfigDurationPos = positionIndex
                    videoConfigCommonView.setDurationSelectedPosition(positionIndex)
                }
            }
            
            // 恢复分辨率
            editData.resolution?.let {
                resolution = it
                val positionIndex = configData.resolutionItems.indexOfFirst { item ->
                    item.first.lowercase() == it.lowercase()
                }
                if (positionIndex >= 0) {
                    videoConfigResolutionPos = positionIndex
                    videoConfigCommonView.setQualitySelectedPosition(positionIndex)
                }
                // This rebuilds the Minimax duration list and resets the duration, so the block
                // below re-applies the saved duration to the filtered list.
                updateDurationDataByResolution(model, it)
                // A Minimax model's durations were just reset to the default of the filtered list, so
                // the saved duration is restored and selected in that list.
                editData.duration?.takeIf { model.version == LargeModelMark.HAI_LUO_MINIMAX.value }?.let { time ->
                    duration = time.toInt()
                    videoConfigDurationPos = VideoConfigManager.applyDurationConditions(model, configData.durationItems, it)
                        .indexOfFirst { item -> item.first == duration.toString() }
                    videoConfigCommonView.setDurationSelectedPosition(videoConfigDurationPos)
                }
            }
            
            // 恢复比例
            editData.ratio?.let {
                ratio = it
                val positionIndex = configData.ratioItems.indexOfFirst { item ->
                    item.first.lowercase() == it.lowercase()
                }
                if (positionIndex >= 0) {
                    videoConfigRadioPos = positionIndex
                    videoConfigCommonView.setRatioSelectedPosition(positionIndex)
                }
            }
            
            // 恢复数量
            editData.qty?.let {
                // The saved quantity is converted to Int and matched against labels with the same
                // digits, for example 2 matches a "2" item.
                this.qty = it.toInt()
                val positionIndex = configData.quantityItems.indexOfFirst { item ->
                    item.first.lowercase() == this.qty.toString()
                }
                if (positionIndex >= 0) {
                    videoConfigQtyPos = positionIndex
                    videoConfigCommonView.gvNumOfGen.setSelectedPosition(positionIndex)
                }
                
            }

            // 恢复空闲模式
            idle = editData.idle ?: 0
            // A missing value restores idle as 0. If the switch state changes, its listener from
            // bindEvent sets idle again and re-requests the cost.
            videoConfigCommonView.switchFreeTask.isChecked = idle == 2
            
            // 恢复智能音频开关
            editData.addBgm?.let {
                videoConfigAddBgmFlag = it
                videoConfigCommonView.switchIntelligentAudio.isChecked = it
            }
            
            // 恢复口型驱动开关
            editData.mouthDrive?.let {
                videoConfigMouthDriveFlag = it
                videoConfigCommonView.switchAudioLip.isChecked = it
            }
        }
        
        // 恢复提示词
        binding.etCreativityDescLayout.setText(editData.prompt)
        checkInputContent()
        // 更新积分计算
        pointCalculateHandle()

        // 确保上传区域显示
        binding.imageUpload.postDelayed({
            //恢复地址
            binding.imageUpload.setUploadedState(
                editData.firstImageUri,
                editData.tailImageUri,
                editData.shareId
            )
        }, 200)

        // Expands the upload area without waiting for the delayed image restore.
        expandImageUploadWithAnimation()
    }

    /**
     * 设置默认镜头控制选择
     * 根据编辑模式数据中的镜头值设置选中项
     */
    private fun setupDefaultMirrorSelection() {
        // The stored position is the index in the view model's full list, not within the item's
        // type. cameraControlShow recomputes it per type when the panel opens.
        val mirrorControlValue = generateVideoViewModel.image2VideoConfigData?.mirrorControlValue

        // 如果有原有配置，查找并选中
        if (!mirrorControlValue.isNullOrEmpty()) { 
            // 设置为当前选中的值 
            mirrorControl["mirror"] = mirrorControlValue
            // 在 VM 的原始数据中查找，更新位置、封面和文案 
            val mirrorControl = generateVideoViewModel.cameraTabContentData.find { 
                it.value == mirrorControlValue 
            }

            if (mirrorControl != null) {
                val position = generateVideoViewModel.cameraTabContentData.indexOf(mirrorControl)
                selectedCameraControlPosition = position  // VM 中的位置 
                cameraControlSelectType = mirrorControl.type

                // 更新镜头控制UI
                setupMirrorControlUI(mirrorControl)
            }
        }
    }

    private fun setupMirrorControlUI(selectCameraControl: CameraControl) {
        // The cover is shown unless the given control is disabled or the view model's selected
        // control lists the current model's mark as hidden. In either of those cases, the padded
        // default icon is shown instead.
        if (selectCameraControl.disable != true  && viewModel.selectedCameraControl?.hidden?.contains(viewModel.currentModelVersionLiveData.value?.mark) != true  ){
            binding.ivCameraControl.setPadding(0,0,0,0)
            Glide.with(requireContext())
                .asBitmap()
                .load(selectCameraControl.viewCover)
                .transform(
                    CenterCrop(),
                    RoundedCorners(8.dp)
                )
                .into(binding.ivCameraControl)
        }else{
            binding.ivCameraControl.setPadding(10.dp, 10.dp, 10.dp, 10.dp)
            binding.ivCameraControl.setImageResource(R.drawable.rm_ic20_camera_movement)
        }
    }

    /**
     * 显示模型选择面板
     */
    private fun showModelSelectedPanel() {
        // 模型选择面板已展开则关闭
        if (binding.panelLayout.isExpanded(MODEL_SELECTED_PANEL_TAG)) {
            binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
            return
        }
        // 先隐藏其他面板并收起键盘
        binding.panelLayout.hidePanel(CAMERA_CONTROL_PANEL_TAG)
        binding.panelLayout.hidePanel(VIDEO_CONFIG_PANEL_TAG)
        KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)

        val modelList = viewModel.modelListLiveData.value
        // Returns without opening when no model list is loaded, although the other panels have
        // already been closed.
        if (modelList.isNullOrEmpty()) return

        // 已有首帧时，过滤掉支持文生视频的模型
        val models = if (!firstImageUrl.isNullOrEmpty()) {
            // A model whose supportCode is null is kept.
            modelList.filter { it.supportCode?.contains("text_to_video") != true }
        } else {
            modelList
        }

        // A new view is inflated on every opening. With more than five models, counted before
        // filtering, its list is capped at 60% of the screen height, for example 1200 px on a 2000
        // px screen.
        val panelView = LayoutInflater.from(requireContext())
            .inflate(com.fenribex.ai.module.common.R.layout.view_model_selection, null)
        // 模型较多时限制列表高度
        if (modelList.size > 5) {
            (panelView.rootView as? ModelSelectionView)?.setRvHeight((getScreenHeight(requireContext()) * 0.6).toInt())
        }

        binding.panelLayout.postDelayed({
            binding.panelLayout.showPanel(
                panelView,
                MODEL_SELECTED_PANEL_TAG,
                binding.llModelConfig,
                binding.llModelConfig,
                onPanelHideListener = { _, _ ->
                    binding.ivExpand.rotateImage(0f)
                    (activity as? CreateVideoActivity)?.setPanelButtonStatus(false, binding.clModelSelected)
                },
                onPanelShowListener = { view, _ ->
                    binding.ivExpand.rotateImage(180f)
                    (activity as? CreateVideoActivity)?.setPanelButtonStatus(true, binding.clModelSelected)
                    (view as? ModelSelectionView)?.setData(
                        models,
                        viewModel.currentModelVersionLiveData.value,
                        { selected ->
                            viewModel.setCurrentVideoModelVersion(selected)
                            // The settings update is also called directly with the picked model,
                            // in addition to setting it as current.
                            updateVideoConfigWithModel(selected)
                            binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
                        },
                        {
                            binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
                        }
                    )
                }
            )
        }, 200)
    }

    override fun onDetach() {
        super.onDetach()
        binding.imageUpload.removeObserver()
    }

    /**
     * 处理创意向导点击事件
     */
    private fun clickCreativeGuide() {
        // 确保键盘收起
        KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
        
        val images: MutableList<ReferFilesEntity> = ArrayList()

        // Existing frames are sent as reference files, first frame before tail frame.
        firstImageUrl?.let {
            images.add(ReferFilesEntity(it))
        }

        tailImageUri?.let {
            images.add(ReferFilesEntity(it))
        }
        forwardCreativeGuide(
            requireActivity(),
            launcher,
            CreativeGuideParams(
                prompt = binding.etCreativityDescLayout.getText(),
                page_code = "image_to_video",
                page_name = "video_generation",
                refer_files = images
            ),
            LoginEntrance.VIDEO_GENERATE_CREATIVE_GUIDE
        )
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    private val launcher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 创意向导页面返回的数据
                val data: Intent? = result.data
                // A prompt that is blank after trimming leaves the current text unchanged.
                data?.getStringExtra("ARG_PROMPT")?.let {
                    val prompt = it.trim()
                    if (prompt.isNotEmpty()) {
                        binding.etCreativityDescLayout.setText(prompt)
                    }
                }


                data?.getStringArrayExtra("ARG_ENTITY")?.let {


                    // The first string becomes the first frame and the second the tail. A single
                    // string clears the tail.
                    if (!it.isNullOrEmpty()) {
                        // 更新图片显示
                        setImageForCreateGuide(
                            it.getOrNull(0),
                            it.getOrNull(1)
                        )
                    }

                }
            }
        }


    /**
     * 根据首尾帧和提示词更新是否有输入内容
     */
    private fun checkInputContent() {
        // True when either frame field is non-null or the prompt has text, so a frame field
        // holding an empty string still counts as input.
        if (firstImageUrl == null && tailImageUri == null && binding.etCreativityDescLayout.getText().length <= 0) {
            generateVideoViewModel.hasInputImage2Video = false
        } else {
            generateVideoViewModel.hasInputImage2Video = true
        }
    }

    override fun pagerExpose() {
        super.pagerExpose()

        // 当前选中的是首个 Tab 时才显示指引弹窗
        if ( generateVideoViewModel.tabBarSelectedPosition == 0 ){
            // 首尾帧视频生成指引弹窗
            if (MMKVManager.isFirstShowImage2VideoGuide()) {
                // 应用配置数据
                val configStr = MMKVManager.getConfigByKey(
                    "fenribex_app_config", lang = LanguageInstance.defaultConfigLang()
                )
                // The guide shows only on tab 0 and only while the first-show flag is set. The
                // flag is cleared only after a config parses, so a missing config means the guide
                // is tried again on later exposures.
                val appConfig = Gson().fromJson(configStr, AppConfig::class.java)
                appConfig?.let {
                    val guideDialog = FirstEndFrameGuideDialog()
                    guideDialog.setData(
                        guideConfig = it.image2video,
                        title = getString(R.string.first_last_frame_video),
                        desc = getString(R.string.upload_images_transition),
                        placeHolderDrawable = R.drawable.rm_image2video_guide
                    ).show(childFragmentManager, "FirstEndFrameGuideDialog")
                    MMKVManager.setShowImage2VideoGuide(false)
                    VideoTrackManager.trackGuideDialogShow(
                        pageName = "image_to_video",
                        exposeWay = "0"
                    )
                }
            }
        }
        
        // The cost is requested only while no result exists yet.
        if (viewModel.getPointCalculateData().value == null) {
            pointCalculateHandle()
        }


        functionExposeTrack()

        // Every exposure expands the upload area; the animation returns early when the area is
        // already at full height.
        expandImageUploadWithAnimation()
    }

    private fun functionExposeTrack() {
        generateVideoViewModel.trackRouteData?.let { functionTrack ->
            VideoTrackManager.trackFunctionExpose(
                source = functionTrack.source,
                functionTab = functionTrack.functionTab,
                functionLayer = functionTrack.functionLayer,
                functionButton = functionTrack.functionButton,
                inspirationCommonParams = functionTrack.inspirationCommonParams,
                taskEntrySource = functionTrack.taskEntrySource,
                forwardTaskType = functionTrack.forwardTaskType,
                pageName = functionTrack.pageName,
                functionName = "video_generation",
            )
        }
    }

    /**
     * 神策埋点上报
     */
    private fun track(eventName: String = "video_generate") {

        val trackTime = System.currentTimeMillis() - trackEntryTimeStmp

        // Any frame makes the generation type image_to_video.
        val generateType = if (!tailImageUri.isNullOrEmpty() || !firstImageUrl.isNullOrEmpty()) {
            "image_to_video"
        } else {
            "text_to_video"
        }
        var imageInput = "null"
        if (tailImageUri?.isNotEmpty() == true && firstImageUrl?.isNotEmpty() == true) {
            // 同时有首尾帧
            imageInput = "frame"
        } else if (firstImageUrl?.isNotEmpty() == true) {
            // 只有首帧
            imageInput = "first frame"
        } else if (tailImageUri?.isNotEmpty() == true) {
            // 只有尾帧
            imageInput = "last frame"
        }
        // 图片地址参数
        var imageUrl: String = ""
        if(firstImageUrl.isNullOrEmpty().not() || tailImageUri.isNullOrEmpty().not()){
            // Both frames are joined with a comma; otherwise the first frame alone is used, and
            // otherwise the id is empty. A tail frame alone therefore gives an empty id.
            imageUrl = if(firstImageUrl.isNullOrEmpty().not() && tailImageUri.isNullOrEmpty().not()) "$firstImageUrl,$tailImageUri" else if(firstImageUrl.isNullOrEmpty().not()) (firstImageUrl ?: "") else ""
        }
        // Sound effect wins over lip sync when both switches are on.
        val extType: String? = if (videoConfigCommonView.switchIntelligentAudio.isChecked) {
            "soundeffect"
        } else if (videoConfigCommonView.switchAudioLip.isChecked) {
            "audio_lipsync"
        }else{
            null
        }

        VideoTrackManager.trackCreateVideo(inputText = binding.etCreativityDescLayout.getText(),
            uploadType = imageInput,
            assetFileId = imageUrl,
            generationDuration = duration,
            ratio =  ratio,
            clarity = resolution,
            cameraMovementParams = mirrorControl["mirror"] ?: "",
            pointsConsumption = trackPoints.toIntOrNull(),
            operationTotalTime = (trackTime / 1000).toInt(),
            generationCount = qty,
            taskExecutionType = if (idle == 2) "Idle task" else "normal task",
            trackRouteData = getTrackData(),
            functionName = generateType,
            modelType = viewModel.currentModelVersionLiveData.value?.mark,
            soundEffectType = extType,
            taskTypeAttribute = generateType,
            selectDuration = duration,
            eventName = eventName
        )
    }
}

/**
 * File-level settings state that outlives any fragment instance. Image2VideoFragment writes the
 * four positions and two of the flags from taps, model defaults and edit data, and onDestroyView
 * resets those six.
 */
var videoConfigResolutionPos: Int = 0
var videoConfigQtyPos: Int = 0
var videoConfigDurationPos: Int = 0
var videoConfigRadioPos: Int = 0
var videoConfigIdleFlag: Boolean = false
var videoConfigAddBgmFlag: Boolean = false
var videoConfigMouthDriveFlag: Boolean = false
