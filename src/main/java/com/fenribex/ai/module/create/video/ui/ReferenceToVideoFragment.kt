/*
 * Builds the screen that turns up to four reference images (two subject slots, a scene slot and a
 * style slot) plus a text prompt into a video generation request. Images arrive either through the
 * initial upload area via CommonMediaUploadHelper, which fills the first empty slot, or per slot
 * inside a ViewPager2 carousel. Each first-time success draws a number from SequenceNumberManager,
 * stores a ReferenceToVideoImageInfo in ReferenceToVideoViewModel under the slot tag, and inserts
 * a matching @ tag into the prompt. The selected model feeds VideoConfigManager, whose options
 * fill the settings panel, and every setting change calls pointCalculateHandle so the shown point
 * cost follows. Soft keyboard changes drive collapse and expand animations of the image area, and
 * when the shared GenerateVideoViewModel holds saved edit data, the first model config restores
 * its settings, prompt and images.
 */
package com.fenribex.ai.module.create.video.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.AppConfig
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.Refer2VideoConfig
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.getScreenWidth
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.putNotNullAll
import com.fenribex.ai.module.common.track.trackParams
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.ReferToVideoUploadDelegate
import com.fenribex.ai.module.common.upload.delegate.UploadResult
import com.fenribex.ai.module.common.utils.GsonUtil
import com.fenribex.ai.module.common.widget.ModelSelectionView
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.imageview.rotateImage
import com.fenribex.ai.module.common.widget.recycler.click.doOnItemClick
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.common.widget.taginput.getInputPrompt
import com.fenribex.ai.module.common.widget.taginput.tagByText
import com.fenribex.ai.module.create.video.adapter.ReferVideoImageIndicatorAdapter
import com.fenribex.ai.module.create.video.adapter.ReferVideoImagePagerAdapter
import com.fenribex.ai.module.create.video.databinding.FragmentReferToVideoBinding
import com.fenribex.ai.module.create.video.dialog.FirstEndFrameGuideDialog
import com.fenribex.ai.module.create.video.dialog.SelectImageListPopup
import com.fenribex.ai.module.create.video.entity.CameraControl
import com.fenribex.ai.module.create.video.entity.CharacterInfo
import com.fenribex.ai.module.create.video.entity.ReferVideoImageItem
import com.fenribex.ai.module.create.video.entity.ReferenceToVideoBody
import com.fenribex.ai.module.create.video.entity.ReferenceToVideoImageInfo
import com.fenribex.ai.module.create.video.entity.VideoConfigData
import com.fenribex.ai.module.create.video.track.VideoTrackManager
import com.ws.libs.utils.ScreenUtils
import com.fenribex.ai.module.create.video.util.VideoConfigManager
import com.fenribex.ai.module.create.video.vm.GenerateVideoViewModel
import com.fenribex.ai.module.create.video.vm.ReferenceToVideoViewModel
import com.fenribex.ai.module.create.video.widget.CameraControlPanelView
import com.fenribex.ai.module.create.video.widget.VideoConfigCommonView
import com.fenribex.ai.module.create.video.widget.upload.ReferVideoImgUpload
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp
import config.FeatureFlags as BuildFlags
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max

/**
 * The three bottom panels (camera control, video settings, model list) share one panelLayout; each
 * opener hides the other two and the keyboard first, then shows its own panel after a 200 ms
 * delay.
 */
class ReferenceToVideoFragment : BaseFragment() {

    private val TAG = "ReferenceToVideoFragment"
    private val CAMERA_CONTROL_PANEL_TAG = "referVideoCameraControlPanel"
    private val VIDEO_CONFIG_PANEL_TAG = "referVideoConfigPanel"
    private val MODEL_SELECTED_PANEL_TAG = "referVideoModelSelectedPanel"
    /**
     * Set by the soft input listener when the reported height exceeds 100 px; pageTransform and
     * uploadImageContainerResetWidth read it to choose between the collapsed and the expanded
     * layout.
     */
    private var isKeyboardVisible = false
    /**
     * Created in initView, shown by the @ character listener with the uploaded images, and
     * dismissed whenever the keyboard hides.
     */
    private var popupSelectImage: SelectImageListPopup? = null

    // 保存 viewPager 的滑动位置
    private var viewPagerPosition: Int = 0

    // 通过 ViewBindingProvider 的懒加载特性，只有真正用到的时候才会创建
    private val viewBindingProvider = ViewBindingProvider(FragmentReferToVideoBinding::class.java)
    private val binding by viewBindingProvider
    /**
     * Screen-local state: uploaded image infos per slot, the chosen model, the video settings and
     * the point cost result.
     */
    private val viewModel by viewModels<ReferenceToVideoViewModel>()
    /**
     * Shared with the host activity: edit-mode config, camera movement data, tracking route data,
     * the selected tab position and the hasInputRef2Video flag this screen writes.
     */
    private val generateVideoViewModel by activityViewModels<GenerateVideoViewModel>()

    init {
        // Registers the lazy binding provider with BaseFragment in the constructor, before any
        // lifecycle callback can ask for the view.
        setViewProvider(viewBindingProvider)
    }

    /**
     * Created in initView by initCameraControlPanel, which runs before bindEvent registers the
     * camera button that opens it.
     */
    private lateinit var cameraControlPanelView: CameraControlPanelView
    private var idle = 0
    /**
     * True while the prompt is past its maximum length, as reported by the input's index-out
     * listener; createReferToVideo refuses to submit while it is set.
     */
    private var promptIsIndexOut = false
    /**
     * Type of the chosen camera movement, or null when nothing is chosen; cameraControlShow uses
     * it to narrow the panel's selection index to items of that type.
     */
    private var cameraControlSelectType: Int? = null
    /**
     * Selected clip length in seconds, parsed from the duration option labels; falls back to 5
     * when a label does not parse.
     */
    private var duration = 5
    /**
     * Built on first access (bindEvent touches it during initView) and reused for every opening of
     * the settings panel; its close icon only hides the panel and leaves the chosen values in
     * place.
     */
    private val videoConfigCommonView by lazy {
        VideoConfigCommonView(requireContext(), null, -1).apply {
            viewBinding.ivClose.onLightClickListener {
                binding.panelLayout.hidePanel(VIDEO_CONFIG_PANEL_TAG)
            }
        }
    }

    /**
     * Holds the chosen camera movement value under the single key mirror; an empty string means no
     * movement is chosen, which cameraControlShow treats as nothing to validate.
     */
    private var mirrorControl: MutableMap<String, String> = mutableMapOf<String, String>().apply {
        put("mirror", "")
    }
    /**
     * Last displayed point cost as text; closePanel sends it as an Int, so a non-numeric value is
     * tracked as null.
     */
    private var trackPoints = ""
    /**
     * Captured when the fragment object is constructed; closePanel subtracts it from the current
     * time to report whole seconds spent on the screen.
     */
    private val trackEntryTimeStmp = System.currentTimeMillis()

    /**
     * Index passed to the camera panel as the current selection, -1 for none; reset to -1 whenever
     * an empty movement value is picked.
     */
    private var selectedCameraControlPosition = -1
    /**
     * Set once the user deletes an image or makes a first-time upload; in edit mode
     * checkInputContent treats the screen as changed from then on, even if the prompt still
     * matches the saved one.
     */
    private var isContentChange = false

    /**
     * Asks the ViewModel for the point cost of the current settings; the prompt is a fixed English
     * sentence, so only resolution, duration, ratio, quantity, background music and model version
     * affect the result.
     */
    private fun pointCalculateHandle() {
        val currentResolution = viewModel.videoConfigResolution

        // Resolution is lowercased with Locale.ROOT, so a value like 720P is sent as 720p
        // regardless of the device language.
        viewModel.fetchPointCalculate(
            params = ReferenceToVideoBody(
                prompt = "Create a video from these images",
                resolution = currentResolution.lowercase(Locale.ROOT),
                duration = viewModel.videoConfigDuration,
                ratio = viewModel.videoConfigRadio,
                qty = viewModel.qty,
                addBgm = videoConfigCommonView.switchIntelligentAudio.isChecked,
                modelVer = viewModel.currentModelVersionLiveData.value?.version
            )
        )
    }

    /**
     * Hands out the numbers shown in image labels and @ tags, reusing the lowest freed number
     * before issuing a new one.
     */
    private val numberManager = SequenceNumberManager()

    /**
     * 容器状态数据类，用于跟踪容器和编号的关联
     */
    data class ContainerState(
        val sequenceNumber: Int,  // 数字编号
        val mark: String,        // 内容标记，如 "img1", "img2"
        val index: Int           // 在列表中的位置
    )

    /**
     * 容器状态映射表
     */
    private val containerStateMap = mutableMapOf<ReferVideoImgUpload, ContainerState>()

    /**
     * 编号管理器，负责管理数字编号的分配和回收
     */
    class SequenceNumberManager {
        // Highest number ever issued or marked; it never decreases, so freed numbers live only in
        // availableNumbers.
        private var maxUsedNumber = 0
        // Freed numbers kept in ascending order, so index 0 is always the smallest reusable
        // number.
        private val availableNumbers = mutableListOf<Int>()

        /**
         * 获取最小可用的数字编号
         */
        fun getNextNumber(): Int {
            // From a fresh manager the calls return 1, 2, 3; after recycleNumber(2) the next call
            // returns 2 again and the one after that returns 4.
            return if (availableNumbers.isNotEmpty()) {
                availableNumbers.removeAt(0)
            } else {
                ++maxUsedNumber
            }
        }

        /**
         * 标记数字已使用
         */
        fun markNumberAsUsed(number: Int) {
            // Used when restoring saved images. Numbers skipped over are not added to the free
            // list: marking 1 and then 3 leaves maxUsedNumber at 3 with an empty free list, so the
            // next getNextNumber returns 4 and 2 is not handed out unless something recycles it.
            if (number > maxUsedNumber) {
                maxUsedNumber = number
            }
            // 从可用列表中移除（如果存在）
            availableNumbers.remove(number)
        }

        /**
         * 回收数字编号
         */
        fun recycleNumber(number: Int) {
            // A number already in the free list is ignored, so freeing the same image twice does
            // not make its number available twice; the list is re-sorted after each insert to keep
            // getNextNumber picking the smallest.
            if (!availableNumbers.contains(number)) {
                availableNumbers.add(number)
                availableNumbers.sort()
            }
        }
    }

    /**
     * Assigned inside initViewPager's apply block; the upload, delete and edit-mode restore paths
     * all update slot state through it.
     */
    private lateinit var referVideoPagerAdapter: ReferVideoImagePagerAdapter
    private val tag720 = "720"
    /**
     * Row of four slot indicators under the carousel, kept in step with the pager's current page.
     */
    private lateinit var imageIndicatorAdapter: ReferVideoImageIndicatorAdapter

    // 屏幕适配相关属性
    private var isSmallScreen = false
    /**
     * Heights the image area animates between: the expanded height while the keyboard is hidden
     * and the collapsed one while it shows; adjustLayoutForSmallScreen replaces both on small
     * screens.
     */
    private var imageUploadOriginalHeight = 270.dp
    private var imageUploadCollapsedHeight = 110.dp

    /**
     * Captured in initPageKeyboardShow before any inset padding is added, so recomputing the
     * padding does not stack insets on top of earlier ones.
     */
    private var bottomLayoutOriginalPaddingBottom = 0
    /**
     * Recomputed from the pager width by configurePagerForVisibleCount, which overwrites the
     * small-screen estimate.
     */
    private var viewPagerExpandedHeight = 0 // viewPager 展开时的原始高度

    // 固定小图标宽高比，约为 20/27
    val initialAspectRatio: Float = 0.7407407f
    /**
     * Also used in the expand direction: applyCoordinatedExpandScale grows the container width
     * from this scale back to 1.
     */
    private val targetScale = 0.90f // ImageUpload容器收起时的缩放比例，90%

    // 本地管理上传项目列表
    private val uploadItems = mutableListOf<ReferVideoImageItem>()

    /**
     * Lets updateVideoConfigWithModel apply saved edit data only for the first model config; later
     * model switches keep the user's own choices.
     */
    private var firstCome = true

    /**
     * True while the external upload started from the initial upload area is running; it blocks a
     * second picker and keeps the create button disabled.
     */
    private var isUploading = false

    /**
     * 根据设备屏幕尺寸调整布局参数
     */
    private fun detectScreenSize() {
        // Runs first in initView: the small-screen layout tweaks, the later pager sizing and the
        // page transforms all read isSmallScreen.
        isSmallScreen = ScreenUtils.isSmallScreen(requireContext())

        // 根据屏幕尺寸调整布局
        if (isSmallScreen) {
            // 小屏幕调整
            adjustLayoutForSmallScreen()
        }
    }

    /**
     * 小屏幕布局调整
     */
    private fun adjustLayoutForSmallScreen() {
        // 小屏幕高度配置
        imageUploadOriginalHeight = 200.dp
        imageUploadCollapsedHeight = 100.dp
        // Writes the smaller height straight into the layout params so the first measure already
        // uses it.
        binding.imageUpload.layoutParams =
            (binding.imageUpload.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = imageUploadOriginalHeight
            }
        // Provisional value; configurePagerForVisibleCount recalculates it once the pager has a
        // width.
        viewPagerExpandedHeight = (imageUploadOriginalHeight * 0.9).toInt()

        // 调整提示输入区域
        binding.etCreativityDescLayout.minimumHeight = 80.dp

        // 调整容器上边距
        binding.imageUpload.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = 20.dp
        }

        // 调整指示器位置
        binding.imageIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = 8.dp
        }
    }

    /**
     * 键盘弹出时读取输入框的位置信息
     */
    private fun adjustEditTextPosition(keyboardHeight: Int) {
        if (isAdded && context != null) {
            binding.etCreativityDescLayout.post {
                if (isAdded && context != null) {
                    val location = IntArray(2)
                    binding.etCreativityDescLayout.getLocationOnScreen(location)
                    binding.etCreativityDescLayout.height
                    val screenHeight = resources.displayMetrics.heightPixels
                }
            }
        }
    }

    /**
     * 统一绑定点击事件
     */
    private fun bindEvent() {
        // 根布局点击事件
        binding.root.onLightClickListener {
            // Tapping anywhere outside the controls hides the keyboard, which in turn starts the
            // expand animation through the soft input listener.
            KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
        }

        // The prompt widget reports whether its length exceeds the limit; the flag gates creation
        // and the button state is refreshed.
        binding.etCreativityDescLayout.setIndexOutListener { _, overMax ->
            promptIsIndexOut = overMax
            updateCreateBtnState()
        }

        // 立即创建 - 参考视频
        binding.btnCreateNow.onLightClickListener {
            createReferToVideo()
        }

        // 上传区域点击事件
        binding.imageUpload.onLightClickListener {
            // The picker is started through forwardLogin, tagged with this screen's upload
            // entrance, with uploadPhoto as the action to run.
            forwardLogin(context as BaseActivity, LoginEntrance.REFER_TO_VIDEO_GENERATE_UPLOAD_CLICKED) {
                uploadPhoto()
            }
        }

        // 输入框 @ 按钮点击事件
        binding.ivAdjust.onLightClickListener {
            // Collects only the image infos that are set; the list serves just to check that at
            // least one image exists before inserting an @ character.
            val existingImages = listOfNotNull(
                viewModel.subjectImage1,
                viewModel.subjectImage2,
                viewModel.sceneImage,
                viewModel.styleImage
            ).sortedBy { it.index }

            if (existingImages.isNotEmpty()) {
                binding.etCreativityDescLayout.insertText("@")
            } else {
                showToast(R.string.upload_images)
            }
        }

        // 模型选择
        binding.clModelSelected.onLightClickListener {
            showModelSelectedPanel()
        }

        // 镜头控制按钮
        binding.ivCameraControl.onLightClickListener {
            cameraControlShow()
        }

        // 视频生成设置
        binding.ivMore.onLightClickListener {
            // Acts as a toggle: a second tap hides the settings panel. Otherwise the camera panel
            // and keyboard are hidden first and the settings panel appears 200 ms later, after the
            // keyboard has had time to go away; its listeners swap the button icon and the toolbar
            // mask.
            if (binding.panelLayout.isExpanded(VIDEO_CONFIG_PANEL_TAG)) {
                binding.panelLayout.hidePanel(VIDEO_CONFIG_PANEL_TAG)
            } else {
                binding.panelLayout.hidePanel(CAMERA_CONTROL_PANEL_TAG)
                KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
                binding.panelLayout.postDelayed({
                    binding.panelLayout.showPanel(
                        videoConfigCommonView,
                        VIDEO_CONFIG_PANEL_TAG,
                        binding.llModelConfig,
                        binding.llModelConfig,
                        onPanelHideListener = { _, _ ->
                            binding.ivMore.setImageResource(R.drawable.ic_ai_operation_setting_normal)
                            if (activity is CreateVideoActivity) {
                                (activity as CreateVideoActivity).showTopToolbarMask(false)
                            }
                        },
                        onPanelShowListener = { _, _ ->
                            binding.ivMore.setImageResource(R.drawable.ic_ai_operation_setting_active)
                            KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
                            if (activity is CreateVideoActivity) {
                                (activity as CreateVideoActivity).showTopToolbarMask(true)
                            }
                        }
                    )
                }, 200L)
            }
        }

        // Free-task switch: stores 2 or 0 in idle and recalculates; the points observer also reads
        // this switch to decide whether to display a zero cost.
        videoConfigCommonView.switchFreeTask.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            idle = if (isChecked) 2 else 0
            pointCalculateHandle()
        }

        // Recalculates because addBgm in the point request is read straight from this switch.
        videoConfigCommonView.switchIntelligentAudio.setOnCheckedChangeListener { _, _ ->
            pointCalculateHandle()
        }
    }

    /**
     * Toggles the camera movement panel. Before binding, it rechecks the stored movement against
     * the list filtered for the current model, since a model switch can drop values the old model
     * offered.
     */
    private fun cameraControlShow() {
        if (binding.panelLayout.isExpanded(CAMERA_CONTROL_PANEL_TAG)) {
            binding.panelLayout.hidePanel(CAMERA_CONTROL_PANEL_TAG)
        } else {
            binding.panelLayout.hidePanel(VIDEO_CONFIG_PANEL_TAG)

            // 根据当前选择的模型过滤视角数据
            val currentModelVersion = viewModel.currentModelVersionLiveData.value?.version
            val filteredCameraControlData =
                generateVideoViewModel.getFilteredCameraControlData(currentModelVersion)

            var selectType: Int? = cameraControlSelectType
            var selectIndex: Int = selectedCameraControlPosition

            // Example: filtered items of types 1, 1, 2, 2 with the stored value equal to the
            // fourth item and cameraControlSelectType 2 give selectData of the two type-2 items
            // and selectIndex 1, an index within that type rather than the whole list. A stored
            // value missing from the filtered list clears both type and index.
            val mirror: String? = mirrorControl["mirror"]
            if (!mirror.isNullOrEmpty()) {
                // 检查当前的视角值是否在新模型的数据中存在
                val isValid =
                    filteredCameraControlData.any {
                        it.value == mirror
                    }
                if (isValid) {
                    // 如果有效，更新选中索引
                    val selectData = ArrayList<CameraControl>()
                    filteredCameraControlData.forEach {
                        val type = it.type
                        if (selectType != null && type == selectType) {
                            selectData.add(it)
                        }
                    }
                    selectIndex = selectData.indexOfFirst { it.value == mirror }
                } else {
                    // 如果视角值不在新模型的数据中，重置选择
                    selectType = null
                    selectIndex = -1
                }
            }

            // The first callback records a pick in the ViewModel, the local type and position and
            // mirrorControl, and refreshes the camera button image; the second callback only hides
            // the panel.
            cameraControlPanelView.bind(
                this,
                generateVideoViewModel.cameraTabTitlesData,
                filteredCameraControlData,
                selectIndex,
                selectType,
                { cameraControl, position ->
                    // 更新选中的镜头控制
                    viewModel.selectedCameraControl = cameraControl

                    // 更新ivCameraControl的显示
                    setupMirrorControlUI(cameraControl)

                    // Picking the empty value means no movement: type becomes null and position
                    // -1, matching the initial state.
                    this.cameraControlSelectType = if (cameraControl.value.isEmpty()) {
                        null
                    } else {
                        cameraControl.type
                    }
                    mirrorControl["mirror"] = cameraControl.value
                    this.selectedCameraControlPosition =
                        if (cameraControl.value.isEmpty()) -1 else position
                },
                {
                    binding.panelLayout.hidePanel(CAMERA_CONTROL_PANEL_TAG)
                }
            )

            KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)

            // Same 200 ms delay as the other panels, so the keyboard is gone before the panel
            // shows; the show and hide listeners only toggle the button highlight when hosted by
            // CreateVideoActivity.
            binding.panelLayout.postDelayed({
                binding.panelLayout.showPanel(
                    cameraControlPanelView,
                    CAMERA_CONTROL_PANEL_TAG,
                    binding.llModelConfig,
                    binding.llModelConfig,
                    onPanelHideListener = { _, _ ->
                        // 更改选择按钮的状态
                        if (activity is CreateVideoActivity) {
                            (activity as CreateVideoActivity).setPanelButtonStatus(
                                false,
                                binding.ivCameraControl
                            )
                        }
                    },
                    onPanelShowListener = { _, _ ->
                        // 更改选择按钮的状态
                        if (activity is CreateVideoActivity) {
                            (activity as CreateVideoActivity).setPanelButtonStatus(
                                true,
                                binding.ivCameraControl
                            )
                        }
                    }
                )
            }, 200L)
        }
    }

    /**
     * 上传图片时前置检测，检测输入框剩余字数是否足够
     */
    private fun canUploadImage(): Boolean {
        // Refuses an upload when the prompt lacks room for the @ label the upload will add.
        // Example: with maxLength 800 and 795 characters typed, 5 remain; English needs 6, so a
        // toast is shown and false returned, while languages other than English, Spanish and
        // Portuguese need only 3 and pass.
        val maxLength = binding.etCreativityDescLayout.maxLength
        val currentText = binding.etCreativityDescLayout.editText
        val currentLength = currentText.length()

        // 计算剩余字符数
        val remainingChars = maxLength - currentLength

        // 根据语言确定最小字符数要求
        val minRequiredChars = when (LanguageInstance.isEnglish()) {
            true -> 6 // 英文：6个字符
            false -> when {
                LanguageInstance.isSpanish() -> 7 // 西班牙语：7个字符
                LanguageInstance.isPortuguese() -> 7 // 葡萄牙语：7个字符
                else -> 3 // 其他语言：3个字符
            }
        }

        // 检查是否有足够的字符空间
        val canUpload = remainingChars >= minRequiredChars

        // 如果不能上传，显示提示
        if (!canUpload) {
            val promptText = getString(R.string.prompt_max_length_reference)
            showToast(promptText)
        }

        return canUpload
    }

    /**
     * 切换模型后，检查已选择的镜头移动项是否仍然可用
     */
    private fun checkAndUpdateMirrorSelection(newModelVersion: String?, currentMirrorValue: String?) {
        if (currentMirrorValue.isNullOrEmpty()) return

        val filteredCameraControlData =
            generateVideoViewModel.getFilteredCameraControlData(newModelVersion)
        if (filteredCameraControlData.any { it.value == currentMirrorValue }) {
            restoreMirrorSelection(newModelVersion, currentMirrorValue)
        } else {
            resetMirrorSelectionToDefault()
        }
    }

    /**
     * 初始化上传项目列表
     */
    private fun initUploadItems() {
        // Rebuilds the four slots in a fixed order, subject_1, subject_2, scene, style; positions
        // 0 to 3 must match getIndicatorPositionByTag and the index mapping in
        // fillImageContainersForEditMode. Clearing first keeps a repeat call from duplicating
        // slots.
        uploadItems.clear()
        uploadItems.addAll(
            listOf(
                ReferVideoImageItem(
                    "subject_1",
                    getString(R.string.subject),
                    R.drawable.rm_ic40_upload_work,
                    R.drawable.rm_ic40_upload_work,
                    true,
                    false
                ),
                ReferVideoImageItem(
                    "subject_2",
                    getString(R.string.subject),
                    R.drawable.rm_ic40_upload_work,
                    R.drawable.rm_ic40_upload_work,
                    true,
                    false
                ),
                ReferVideoImageItem(
                    "scene",
                    getString(R.string.scene),
                    R.drawable.rm_ic40_upload_scene,
                    R.drawable.rm_ic40_upload_scene,
                    false,
                    false
                ),
                ReferVideoImageItem(
                    "style",
                    getString(R.string.style),
                    R.drawable.rm_ic40_upload_style,
                    R.drawable.rm_ic40_upload_style,
                    false,
                    true
                )
            )
        )
    }

    /**
     * 初始化图片指示器
     */
    private fun initImageIndicator() {
        // Indicator row: a horizontal list of the same four slots; tapping one scrolls the pager
        // there with animation and highlights it.
        imageIndicatorAdapter = ReferVideoImageIndicatorAdapter()
        val recyclerView = binding.imageIndicator
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = imageIndicatorAdapter
        // No item animator, so notifyItemChanged after an upload swaps indicator content without a
        // change animation.
        recyclerView.itemAnimator = null

        // 添加间距装饰
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.space(8.dp)
        }

        // 添加点击事件
        recyclerView.doOnItemClick { _, position ->
            // 切换到对应的ViewPager项目
            binding.viewPager.setCurrentItem(position, true)
            // 更新选中状态
            imageIndicatorAdapter.setSelectedPosition(position)
        }
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        initUploadItems()
        // 初始化图片指示器
        initImageIndicator()

        // Wires the carousel to the fragment: per-slot upload results, deletions, the pre-upload
        // length check and taps on empty page areas all come back through these callbacks.
        val adapter = ReferVideoImagePagerAdapter().apply {
            // 设置上传回调
            onUploadCallback = { tag, fileId, _, state, imageSequenceNumber ->
                // 切换到对应的 ViewPager 项目
                val position = this.getItemPositionByUploadTag(tag ?: "")
                binding.viewPager.setCurrentItem(position, true)
                // 处理上传回调
                handleUploadCallback(tag, fileId, state, imageSequenceNumber)
            }

            // 设置删除回调
            onDeleteCallback = { tag, imageSequenceNumber ->
                handleDeleteCallback(tag, imageSequenceNumber)
            }

            // 设置上传前检测回调
            onBeforeUploadCheck = {
                canUploadImage()
            }

            // 设置根布局点击回调
            onRootViewClick = {
                KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
            }

            // Stored so methods outside this block can reach the adapter; the local val adapter is
            // the same object.
            this@ReferenceToVideoFragment.referVideoPagerAdapter = this
        }

        binding.viewPager.apply {
            this.adapter = adapter
            // 设置裁剪属性，确保缩放时不会被裁剪
            clipToPadding = false
            // Clipping is off on the pager so scaled neighbours and their shifts can draw outside
            // each page's bounds.
            clipChildren = false
            // Keeps all four pages attached, so loops over the RecyclerView children reach every
            // slot during scaling, fading and image reloads.
            offscreenPageLimit = 4
            val itemPadding = 8.dp

            // ViewPager2's first child is its internal RecyclerView; padding, touch handling and
            // heights are applied to it directly.
            val recyclerView = getChildAt(0) as? RecyclerView
            recyclerView?.apply {
                overScrollMode = View.OVER_SCROLL_NEVER

                setClipToPadding(false) // 允许内容延伸到padding区域
                // Initial 8 dp side padding; updateRecyclerPaddingForHeight later replaces it with
                // padding that centres one page.
                setPadding(itemPadding, 0, itemPadding, 0) // 设置统一的内边距

                // 添加触摸监听器，处理点击空白处失去焦点
                val rv = this
                // A down event on empty space between pages hides the keyboard and asks the parent
                // not to intercept; returning false leaves normal paging untouched.
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // 获取点击位置
                        val x = event.x
                        val y = event.y

                        // 检查是否点击在ViewPager范围内但不在具体项目上
                        val child = rv.findChildViewUnder(x, y)
                        if (child == null) {
                            // 点击空白区域，失去焦点
                            KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
                            // 请求父级不要拦截事件
                            rv.parent?.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                    // 返回false允许事件继续传递
                    false
                }
            }

            // 设置页面变换器
            val compositePageTransformer = CompositePageTransformer()
            // Margin transformer first, then pageTransform, so scaling and fading act on pages
            // already spaced apart.
            compositePageTransformer.addTransformer(MarginPageTransformer(itemPadding))
            compositePageTransformer.addTransformer { page, position ->
                pageTransform(page, position)
            }
            setPageTransformer(compositePageTransformer)

            // Posted so it runs after the adapter has items and the pager is laid out.
            post { setCurrentItem(0, false) }

            // 配置页面显示数量和容器大小
            if (isLaidOut && !isLayoutRequested) {
                configurePagerForVisibleCount()
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed before configuring, because configurePagerForVisibleCount
                        // changes the layout and would otherwise trigger this listener again.
                        view.removeOnLayoutChangeListener(this)
                        configurePagerForVisibleCount()
                    }
                })
            }

            // 页面切换监听
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // When scrolling settles, the transformer is rerun, putting the current page back
                // at full size after an interrupted drag.
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // 滚动结束时，确保当前页面保持正常状态
                        requestTransform()
                    }
                }

                override fun onPageSelected(position: Int) {
                    // 更新指示器选中状态
                    imageIndicatorAdapter.setSelectedPosition(position)
                }
            })
        }

        // 提交初始数据
        referVideoPagerAdapter.submitList(uploadItems)
        // Both adapters are given the same uploadItems list, and the indicator starts on the
        // pager's current item, which is 0 at this point.
        imageIndicatorAdapter.submitList(uploadItems)
        imageIndicatorAdapter.setSelectedPosition(binding.viewPager.currentItem)
    }

    /**
     * Scales, fades and shifts each page by its distance from the centre. Pages without an Int tag
     * are skipped, since the current-page test compares that tag to currentItem.
     */
    private fun pageTransform(page: View, position: Float) {
        val tag = page.tag as? Int ?: RecyclerView.NO_POSITION
        if (tag == RecyclerView.NO_POSITION) return

        val currentItem = tag == binding.viewPager.currentItem

        // Keyboard hidden: effects grow with distance. At position 1 the scale is 0.95 and alpha
        // 0.4; at position 0.4 the scale is 0.98 and alpha 0.76.
        if (!isKeyboardVisible) {
            // 键盘收起状态（展开ImageUpload）时的动画
            val minScale = 0.95f
            val animationScale = 1f - (1f - minScale) * Math.abs(position)

            page.scaleX = animationScale
            page.scaleY = animationScale

            // 透明度渐变
            val minAlpha = 0.4f
            page.alpha = 1f - (1f - minAlpha) * Math.abs(position)

            // 根据屏幕尺寸选择合适的 Y 轴位移，小屏幕需要更小的位移
            val baseYOffset = if (isSmallScreen) {
                2.dp  // 小屏幕位移
            } else {
                4.dp  // 大屏幕位移
            }

            // No vertical drop until a page is more than half a page away; at position 1 on a
            // large screen the page moves down 4 dp.
            val yOffset = if (Math.abs(position) > 0.5) {
                baseYOffset * Math.abs(position)
            } else {
                0f
            }
            page.translationY = yOffset
        } else {
            // 键盘弹出状态（收起ImageUpload）时的动画
            val pageAbsOffset = Math.abs(position)

            // Keyboard shown: the current page stays at full size and is raised with translationZ
            // 8 so it draws above its neighbours, whatever the scroll offset.
            if (currentItem) {
                page.scaleX = 1.0f
                page.scaleY = 1.0f
                page.alpha = 1.0f
                page.translationY = 0f
                page.translationZ = 8f
            } else {
                // 键盘弹出状态下，相邻项目使用较小的缩放
                page.scaleX = 0.95f
                page.scaleY = 0.95f

                page.alpha = 0.4f

                // Neighbour drop grows with distance up to 1.5 pages: at offset 0.75 a
                // large-screen page moves 5 dp × 0.5 = 2.5 dp; beyond 1.5 it stays at the full 5
                // dp.
                val maxDistance = 1.5f
                val clampedOffset = Math.min(pageAbsOffset, maxDistance)

                val yOffset = if (isSmallScreen) {
                    3.dp
                } else {
                    5.dp
                }

                page.translationY = yOffset * (clampedOffset / maxDistance)
                page.translationZ = 0f
            }
        }

        // 设置 pivot 点到中心（防止动画偏移）
        page.pivotY = (page.height / 2f)
        // Pivot at the centre, so scaling shrinks pages toward their middle instead of their
        // top-left corner.
        page.pivotX = (page.width / 2f)
    }

    /**
     * 配置ViewPager显示逻辑 - 根据屏幕尺寸调整显示数量
     */
    private fun configurePagerForVisibleCount() {
        // Sizes the carousel from the pager width. Example at 3 px per dp on a 1080 px pager: 1080
        // − 2 × 48 = 984 available; two visible pages give 492 px wide pages and a height of 492 /
        // 0.7407 ≈ 664 px, while small screens use 1.5 pages, 656 px wide, and ratio 0.6667,
        // giving 984 px.
        val viewPager = binding.viewPager
        val totalWidth = viewPager.width
        // Width 0 means the pager has not been measured yet, so sizing is skipped instead of
        // writing zero heights.
        if (totalWidth == 0) return

        // 页面之间的间距
        val itemPadding = 16.dp

        // 根据屏幕大小确定可见数量
        val visibleCount = if (isSmallScreen) 1.5f else 2.0f

        // 计算视图宽度
        val availableWidth = totalWidth - (itemPadding * 2)
        val computedVisibleWidth = (availableWidth / visibleCount).toInt().coerceAtLeast(0)
        val intrinsicHeight = (computedVisibleWidth.toFloat() / (if (isSmallScreen) initialAspectRatio * 0.9f else initialAspectRatio)).toInt()
            .coerceAtLeast(0)
        viewPagerExpandedHeight = intrinsicHeight

        // 更新容器和视图高度
        updateLayoutHeight(viewPager, intrinsicHeight)
        (viewPager.getChildAt(0) as? RecyclerView)?.let { recyclerView ->
            updateLayoutHeight(recyclerView, intrinsicHeight)
        }

        // Pads the RecyclerView so one page of the computed width sits centred.
        updateRecyclerPaddingForHeight(intrinsicHeight, computedVisibleWidth)
    }

    /**
     * Reassigns the params only when the height differs, but always requests a layout.
     */
    private fun updateLayoutHeight(target: View, height: Int) {
        val params = target.layoutParams ?: return
        if (params.height != height) {
            params.height = height
            target.layoutParams = params
        }
        target.requestLayout()
    }

    /**
     * Pads the inner RecyclerView equally on both sides so one page of the given width sits
     * centred. Example: a 1080 px pager and 492 px content give (1080 − 492) / 2 = 294 px per
     * side; content wider than the pager clamps the padding to 0. Without contentWidth, the width
     * is height × 0.7407.
     */
    private fun updateRecyclerPaddingForHeight(intrinsicHeight: Int, contentWidth: Int? = null) {
        val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView ?: return
        val viewPagerWidth = binding.viewPager.width
        if (viewPagerWidth == 0) return

        val desiredWidth = contentWidth ?: (intrinsicHeight * initialAspectRatio).toInt()
        val horizontalPadding = ((viewPagerWidth - desiredWidth) / 2f).coerceAtLeast(0f).toInt()
        if (recyclerView.paddingLeft != horizontalPadding || recyclerView.paddingRight != horizontalPadding) {
            recyclerView.setPadding(
                horizontalPadding,
                recyclerView.paddingTop,
                horizontalPadding,
                recyclerView.paddingBottom
            )
        }
    }

    /**
     * Sends the function exposure event only when the activity was opened with tracking route
     * data; otherwise nothing is tracked.
     */
    private fun functionExposeTrack() {
        // 取出跳转接收使用到的参数
        val trackRouteData = generateVideoViewModel.trackRouteData
        if (trackRouteData != null) {
            // 功能曝光埋点
            VideoTrackManager.trackFunctionExpose(
                trackRouteData.source,
                trackRouteData.functionTab,
                trackRouteData.functionLayer,
                trackRouteData.functionButton,
                trackRouteData.inspirationCommonParams,
                trackRouteData.taskEntrySource,
                trackRouteData.forwardTaskType,
                "refer_image_to_video",
                trackRouteData.pageName
            )
        }
    }

    /**
     * Registers the prompt input listeners and every LiveData observer, and starts the model list
     * request.
     */
    override fun initObserve() {
        super.initObserve()

        // 设置标签移除监听器
        binding.etCreativityDescLayout.setTagRemoveListener { tagText ->
            binding.etCreativityDescLayout.removeTagAtCursor(tagText)
        }

        // 设置清空回调
        binding.etCreativityDescLayout.setClearListener {
            // Clearing the prompt can change whether creation is allowed, so the button state is
            // refreshed.
            binding.etCreativityDescLayout.clear()
            updateCreateBtnState()
        }

        // Opens the image picker popup when the special character is typed, but only if at least
        // one image is uploaded; the images are sorted by slot index so the popup lists them in
        // slot order.
        binding.etCreativityDescLayout.setSpecificCharListener { _ ->
            val existingImages: List<ReferenceToVideoImageInfo> =
                listOfNotNull(
                    viewModel.subjectImage1,
                    viewModel.subjectImage2,
                    viewModel.sceneImage,
                    viewModel.styleImage
                ).sortedBy { image -> image.index }
            if (existingImages.isNotEmpty()) {
                // 隐藏其他面板
                binding.panelLayout.hidePanel(CAMERA_CONTROL_PANEL_TAG)
                binding.panelLayout.hidePanel(VIDEO_CONFIG_PANEL_TAG)
                binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)

                // 更改选择按钮的状态
                if (activity is CreateVideoActivity) {
                    (activity as CreateVideoActivity).setPanelButtonStatus(
                        true,
                        binding.ivAdjust,
                        false
                    )
                }

                // The popup is anchored to bottomLayout; picking an item inserts its @ tag through
                // the callback set in initImageSelectPopupWindow.
                popupSelectImage?.setMediaData(existingImages)
                popupSelectImage?.show(binding.bottomLayout)
            }
        }

        // 监听镜头组
        generateVideoViewModel.mirrorCategoryData.observe(this) {
            if (it != null) {
                setupDefaultMirrorSelection()
            }
        }

        // 监听积分计算
        viewModel.pointCalculateData.observe(this) { pointsResult ->
            pointsResult?.let {
                // Shows 0 only when the free-task switch is on and the current model is one
                // specific hard-coded version; every other case shows the returned cost. The shown
                // value is also kept for leave-page tracking.
                val finalCost = if (videoConfigCommonView.switchFreeTask.isChecked) {
                    if (viewModel.currentModelVersionLiveData.value?.version == "tomoviee_2.0") {
                        0  // 该模型使用免费任务时显示 0 点消耗
                    } else {
                        it.cost
                    }
                } else {
                    it.cost
                }
                trackPoints = finalCost.toString()
                binding.tvConsumeDetails.text = trackPoints
            }
        }

        // 监听当前模型
        viewModel.currentModelVersionLiveData.observe(this) { largeModel ->
            Glide.with(binding.ivModelLogo).load(largeModel?.logo).into(binding.ivModelLogo)
            binding.tvModelName.text = (largeModel?.name).getText()

            // 更新ivCameraControl的显示
            viewModel.selectedCameraControl?.let { cameraControl ->
                setupMirrorControlUI(cameraControl)
            }

            largeModel?.let {
                updateVideoConfigWithModel(it)
                pointCalculateHandle()
            }
        }

        // 请求模型数据并监听
        viewModel.getReferVideoModelList()
        viewModel.modelListLiveData.observe(this@ReferenceToVideoFragment) { models ->
            models?.let {
                // 编辑模式下选择原模型，否则默认选择第一个模型
                generateVideoViewModel.refer2VideoConfigData?.let {
                    viewModel.setCurrentVideoModelVersion(models.find { model ->
                        model.version == mapEditModelVersion(
                            it.modelVer
                        )
                    })
                    pointCalculateHandle()
                } ?: run {
                    viewModel.setCurrentVideoModelVersion(models.firstOrNull())
                }
            }
        }

        // 监听创建视频的状态
        viewModel.loadingReferToVideoLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // 监听创建任务ID
        viewModel.referToVideoCreateStateLiveData.observe(this) { taskId ->
            if (taskId.isNotEmpty()) {
                // A non-empty task id means creation succeeded; the task is registered and the app
                // moves to the task list.
                toTaskActivity(taskId)
            }
        }
    }

    /**
     * 初始化键盘
     */
    private fun initKeyboard() {
        // Registered on the activity; onDestroyView unregisters it through the activity window.
        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity(),
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    // 计算键盘是否真的显示（高度大于一定阈值）
                    isKeyboardVisible = height > 100

                    // Reacts with layout changes only while the shared ViewModel reports tab
                    // position 1; in every other position only the visibility flag is updated.
                    if (generateVideoViewModel.tabBarSelectedPosition == 1) {
                        if (isKeyboardVisible) {
                            // Keyboard up: hides the indicator and warning, tightens margins and
                            // collapses the image area; small screens also hide the bottom create
                            // area.
                            binding.imageIndicator.visibility = View.GONE
                            binding.tvAiContentWarning.visibility = View.GONE
                            binding.imageUpload.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                topMargin = 35.dp
                            }
                            binding.bottomLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                topMargin = 12.dp
                            }
                            collapseImageUploadWithAnimation()
                            if (isSmallScreen) {
                                binding.clCreateBottomLayout.visibility = View.GONE
                            }
                        } else {
                            // 键盘收起时记录当前 viewPager 的滑动位置
                            viewPagerPosition = binding.viewPager.currentItem
                            // Keyboard down: the page index saved just above is what
                            // expandImageUploadWithAnimation restores once the expand finishes,
                            // and the image popup is dismissed.
                            binding.tvAiContentWarning.visibility = View.VISIBLE
                            binding.imageUpload.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                topMargin = 16.dp
                            }
                            binding.bottomLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                topMargin = 20.dp
                            }
                            expandImageUploadWithAnimation()
                            if (isSmallScreen) {
                                binding.clCreateBottomLayout.visibility = View.VISIBLE
                            }
                            popupSelectImage?.dismiss()
                        }
                    }
                }
            }
        )
    }

    /**
     * 初始化页面键盘显示
     */
    fun initPageKeyboardShow() {
        // 保存 bottomLayout 最原始的 paddingBottom
        bottomLayoutOriginalPaddingBottom = binding.bottomLayout.paddingBottom
        // Side and top paddings are read once here and reused in every inset callback.
        val paddingLeft = binding.bottomLayout.paddingLeft
        val paddingTop = binding.bottomLayout.paddingTop
        val paddingRight = binding.bottomLayout.paddingRight
        // Bottom padding is the original padding plus the larger of the keyboard and navigation
        // bar insets. Example: original 24 px, keyboard 900 px and navigation bar 48 px give 924
        // px; with the keyboard hidden it becomes 72 px.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomLayout) { view, windowInsets ->
            // 获取虚拟键盘和系统栏的高度
            val ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val navBar = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            val newPaddingBottom =
                bottomLayoutOriginalPaddingBottom + max(
                    ime.bottom,
                    navBar.bottom
                )

            view.setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                newPaddingBottom
            )

            // Insets are returned unconsumed, so child views still receive them.
            windowInsets
        }

        // 立即触发一次 WindowInsets 分发
        ViewCompat.requestApplyInsets(binding.bottomLayout)
    }

    /**
     * Order matters: screen size first, then the camera panel, carousel and popup, so bindEvent
     * finds every object it wires; the keyboard listener and inset handling come last.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        // 检测设备屏幕大小
        detectScreenSize()

        initCameraControlPanel()
        initViewPager()
        initImageSelectPopupWindow()

        // 统一绑定事件
        bindEvent()

        // 限制提示输入最大长度
        promptsMaxLength()

        binding.etCreativityDescLayout.setHint(getStr(R.string.describe_video_generation))
        binding.etCreativityDescLayout.setHintColor(ContextCompat.getColor(requireContext(), R.color.textWhiteQuaternary))

        // Sets the initial dimmed state, since no image or prompt exists yet.
        updateCreateBtnState()

        // 初始化键盘监听
        initKeyboard()

        initPageKeyboardShow()
    }

    /**
     * Unregisters the activity-level keyboard listener registered in initKeyboard.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 通过 activity 的 Window 注销，确保键盘监听正确移除
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    private fun initImageSelectPopupWindow() {
        // The first callback turns the chosen image's mark into tag text and inserts it with an @
        // prefix, skipping null items; the second resets the @ button highlight when the popup
        // closes.
        popupSelectImage = SelectImageListPopup(
            requireContext(),
            null,
            { item ->
                val tag = item?.mark?.tagByText()
                tag?.let { tag -> binding.etCreativityDescLayout.insertTag("@${tag}") }
            },
            {
                if (activity is CreateVideoActivity) {
                    (activity as CreateVideoActivity).setPanelButtonStatus(
                        false,
                        binding.ivAdjust,
                        false
                    )
                }
            }
        )
    }

    /**
     * 初始化镜头面板
     */
    private fun initCameraControlPanel() {
        cameraControlPanelView = CameraControlPanelView(requireContext())
    }

    /**
     * 限制提示输入最大长度
     */
    private fun promptsMaxLength() {
        // The prompt limit depends on a build-time feature flag: 1000 characters when long prompts
        // are enabled, otherwise 800; canUploadImage measures the remaining room against this
        // value.
        val limit = if (BuildFlags.LONG_PROMPT_ENABLED) 1000 else 800
        binding.etCreativityDescLayout.setMaxLength(limit)
    }

    /**
     * Runs when this page is exposed to the user. On tab position 1 it shows the guide dialog
     * once, built from the cached app config.
     */
    override fun pagerExpose() {
        super.pagerExpose()
        if (generateVideoViewModel.tabBarSelectedPosition == 1) {
            if (MMKVManager.isFirstShowRefer2VideoGuide()) {
                val configJson = MMKVManager.getConfigByKey(
                    "fenribex_app_config",
                    lang = LanguageInstance.defaultConfigLang()
                )
                // fromJson yields null when the cached config is empty, and then no dialog is
                // shown and the first-show flag stays set, so it is tried again on the next
                // exposure.
                val appConfig = Gson().fromJson(configJson, AppConfig::class.java)
                if (appConfig != null) {
                    val referGuideDialog =
                        FirstEndFrameGuideDialog().setData(
                            appConfig.refer2video,
                            getString(R.string.video_reference),
                            getString(R.string.upload_images_and_describe),
                            R.drawable.rm_refer2vidoe_guide
                        )
                    referGuideDialog.show(childFragmentManager, "ReferGuideDialog")
                    // The flag is cleared right after showing, so the guide appears only once.
                    MMKVManager.setShowRefer2VideoGuide(false)

                    // 首次弹窗曝光埋点
                    VideoTrackManager.trackGuideDialogShow("refer_image_to_video", "0")
                }
            }
        }

        // 如果没有数据，那么进行一次计算
        if (viewModel.pointCalculateData.value == null) {
            // Requests a cost only if none has arrived yet, avoiding a repeat request on every
            // exposure.
            pointCalculateHandle()
        }

        // 功能曝光埋点
        functionExposeTrack()

        // viewPager容器展开 - 播放动画
        expandImageUploadWithAnimation()
    }

    /**
     * 更新创建按钮的可用/禁用状态
     */
    private fun updateCreateBtnState() {
        // Full opacity needs at least one subject image and a non-empty prompt; scene and style
        // images alone do not count. Only alpha changes here; the enabled state belongs to
        // checkUploadCompleted, and createReferToVideo repeats the checks.
        val hasImages = viewModel.subjectImage1 != null || viewModel.subjectImage2 != null
        val hasContent = !binding.etCreativityDescLayout.getTextStructure().isEmpty()
        binding.btnCreateNow.animate()
            .alpha(if (hasImages && hasContent) 1.0f else 0.3f)
            .setDuration(200)
            .start()

        // 检查输入内容变化
        checkInputContent()
    }

    /**
     * 检查输入内容状态
     */
    private fun checkInputContent() {
        // Feeds hasInputRef2Video in the shared ViewModel. In edit mode it is false only while the
        // prompt equals the saved one and nothing was added or deleted. For a new task it is true
        // when any slot uploaded successfully or the prompt has content; no images and an empty
        // prompt give false.
        val hasImages =
            uploadItems.any { it.uploadState == ReferVideoImgUpload.UploadState.SUCCESS }
        val isEmpty = binding.etCreativityDescLayout.getTextStructure().isEmpty()

        generateVideoViewModel.refer2VideoConfigData?.let {
            // 编辑模式
            val delete = it.prompt == binding.etCreativityDescLayout.editText.text.toString()
            generateVideoViewModel.hasInputRef2Video = if (delete && !isContentChange) false else true
            return
        }
        generateVideoViewModel.hasInputRef2Video = !(!hasImages && isEmpty)
    }

    /**
     * 上传图片
     */
    private fun uploadPhoto() {
        // Ignores taps while an external upload is running.
        if (isUploading) {
            return
        }

        VideoTrackManager.trackFileClickUpload("image", "refer_image_to_video")

        val pictureSelectOptions = PictureSelectOptions()
        val baseActivity = context as BaseActivity
        // External upload flow: onStartUpload swaps the upload area for a loading view and
        // installs a cancel button; onUploadResult routes a success to the first empty slot and a
        // failure back to the upload area.
        CommonMediaUploadHelper(
            baseActivity,
            UploadTrackData("video_generation"),
            false,
            ReferToVideoUploadDelegate(),
            onPrepareUpload = { _, _ ->
                this.getString(R.string.refer_video_image_number, "1")
            },
            onStartUpload = { _, _, uploadJob, _ ->
                isUploading = true
                checkUploadCompleted()
                binding.firstImageUpload.visibility = View.GONE
                binding.imageUploadLoadingContainer.visibility = View.VISIBLE
                binding.ivCancelUpdate.onLightClickListener {
                    // Cancelling stops the job, restores the upload area and lets the create
                    // button re-enable.
                    uploadJob?.cancel()
                    binding.firstImageUpload.visibility = View.VISIBLE
                    binding.imageUploadLoadingContainer.visibility = View.GONE
                    isUploading = false
                    checkUploadCompleted()
                }
            },
            onUploadResult = { result: UploadResult ->
                isUploading = false
                checkUploadCompleted()
                when {
                    result.isSuccessful -> {
                        handleExternalUploadSuccess(result)
                    }

                    // Non-compliant images get an extra toast before the same failure handling as
                    // other errors.
                    result.isNonCompliance -> {
                        showToast(R.string.reload_identify_image)
                        uploadFailed()
                    }

                    else -> {
                        uploadFailed()
                    }
                }
            }
        ).uploadMedia(options = pictureSelectOptions)
    }

    /**
     * 获取指示器位置
     */
    private fun getIndicatorPositionByTag(tag: String): Int {
        // Slot position in the carousel and indicator; unknown tags fall back to 0, the first
        // subject slot.
        return when (tag) {
            "subject_1" -> 0
            "subject_2" -> 1
            "scene" -> 2
            "style" -> 3
            else -> 0
        }
    }

    /**
     * 根据标签获取分类
     */
    private fun getCategoryByUploadTag(tag: String): Int {
        // Category sent with the image: both subject slots share 1, scene is 2, style 3; unknown
        // tags count as a subject.
        return when (tag) {
            "subject_1" -> 1
            "subject_2" -> 1
            "scene" -> 2
            "style" -> 3
            else -> 1
        }
    }

    // ======================== 动画逻辑 ======================== //

    /**
     * 容器展开动画 - 监听器只负责更新参数并调用 requestLayout()
     */
    private fun expandImageUploadWithAnimation() {
        // Animates the image area back to full height over 300 ms. While the carousel is visible
        // both width and height are driven; before any upload only the height changes.
        val currentHeight = binding.imageUpload.height
        // Also keeps calculateProgress from dividing by zero, which would happen if the start and
        // end heights were equal.
        if (currentHeight == imageUploadOriginalHeight) return

        val heightAnimator = ValueAnimator.ofInt(currentHeight, imageUploadOriginalHeight).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }

        heightAnimator.addUpdateListener { animator ->
            val newValue = animator.animatedValue as Int
            // Example: from 300 px to 810 px, a value of 555 gives progress 0.5.
            val progress = calculateProgress(newValue, currentHeight, imageUploadOriginalHeight)
            if (binding.viewPager.visibility == View.VISIBLE) {
                // 使用协调缩放确保尺寸比例正确
                applyCoordinatedExpandScale(progress, newValue)

                // 设置viewPager和子view的高度
                setViewPagerHeightAndChildren(newValue)
            } else {
                binding.imageUpload.updateLayoutParams {
                    height = newValue
                }
            }
            // Expanding fades the upload text in: at progress 1 applyFadeEffect receives 0, which
            // means full opacity.
            applyFadeEffect(1.0f - progress)
        }

        heightAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 若已展示胶卷，则在展开后矫正缩放/最终尺寸
                if (binding.viewPager.visibility == View.VISIBLE) {
                    // After the carousel reaches full size, scales are reset and, 100 ms later,
                    // the page saved when the keyboard hid is restored without animation and the
                    // indicator shown again.
                    restoreViewPagerNormalScale()
                    // 等待布局稳定后恢复位置
                    binding.viewPager.postDelayed({
                        binding.viewPager.setCurrentItem(viewPagerPosition, false)
                        binding.viewPager.post { binding.viewPager.requestTransform() }
                        imageIndicatorAdapter.setSelectedPosition(viewPagerPosition)
                        binding.imageIndicator.visibility = View.VISIBLE
                    }, 100L)
                }

                // Rebinds every page so images drawn at the collapsed size are reloaded at full
                // size.
                reloadViewPagerImages()
            }
        })
        heightAnimator.start()
    }

    /**
     * Expand direction: the width scale rises from targetScale to 1 with progress. Example with
     * imageUploadOriginalHeight 810 px: 810 / 0.7407 gives 1093, so the width is about 983 px at
     * progress 0 and 1093 px at progress 1.
     */
    private fun applyCoordinatedExpandScale(progress: Float, currentHeight: Int) {
        // 计算统一的缩放比例 - 与属性动画保持同步
        val scale = targetScale + (1.0f - targetScale) * progress
        // 基于固定比例同步设置容器高度和宽度，确保不拉伸
        binding.imageUpload.updateLayoutParams {
            this.height = currentHeight
            // 设置容器宽度同步，确保放大时等比例
            width = ((imageUploadOriginalHeight / initialAspectRatio).toInt() * scale).toInt()
        }
        // Tells each attached slot it is not in scaled mode.
        updateAllContainersScaleStatus(false)
    }

    /**
     * 应用协调缩放 - 确保容器和内容的尺寸比例正确
     */
    private fun applyCoordinatedScale(progress: Float, currentHeight: Int) {
        // 计算统一的缩放比例 - 与属性动画保持同步
        val scale = 1.0f - (1.0f - targetScale) * progress

        // 基于固定比例同步设置容器高度和宽度，确保不拉伸
        binding.imageUpload.updateLayoutParams {
            // Collapse direction: the width scale falls from 1 to targetScale as progress goes
            // from 0 to 1, and each slot is switched into scaled mode.
            this.height = currentHeight
            // 设置容器宽度同步，确保等比例缩放
            width = ((imageUploadOriginalHeight / initialAspectRatio).toInt() * scale).toInt()
        }
        updateAllContainersScaleStatus(true)
    }

    /**
     * 更新所有容器的缩放状态
     */
    private fun updateAllContainersScaleStatus(isScale: Boolean) {
        // 通过ViewPager2获取当前显示的容器并设置缩放状态
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                // Only attached children are reached; offscreenPageLimit 4 keeps every slot
                // attached.
                val child = recyclerView.getChildAt(i)
                if (child is ReferVideoImgUpload) {
                    child.setScaleStatus(isScale)
                }
            }
        }
    }

    /**
     * 容器收起动画 - 监听器只负责更新参数并调用 requestLayout()
     */
    private fun collapseImageUploadWithAnimation() {
        // Shrinks the image area to the collapsed height over 300 ms with the default
        // interpolator; progress is 0 at the start and 1 at the collapsed height.
        val currentHeight = binding.imageUpload.height
        if (currentHeight == imageUploadCollapsedHeight) return

        val heightAnimator = ValueAnimator.ofInt(currentHeight, imageUploadCollapsedHeight).apply {
            duration = 300
        }

        heightAnimator.addUpdateListener { animator ->
            val newValue = animator.animatedValue as Int
            // Example: from 810 px to 300 px, a value of 555 gives 1 − 255 / 510 = 0.5.
            val progress = 1 - (newValue - imageUploadCollapsedHeight).toFloat() / (currentHeight - imageUploadCollapsedHeight)

            if (binding.viewPager.visibility == View.VISIBLE) {
                // 使用协调缩放确保尺寸比例正确
                applyCoordinatedScale(progress, newValue)

                // 设置viewPager和子view的高度
                setViewPagerHeightAndChildren(newValue)
            } else {
                binding.imageUpload.updateLayoutParams {
                    height = newValue
                }
            }
            // Collapsing passes progress straight through, so the upload text fades out as the
            // area shrinks.
            applyFadeEffect(progress)
        }

        heightAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 恢复编辑框焦点
                binding.etCreativityDescLayout.setRequestFocus()

                // Focus goes back to the prompt, and page transforms rerun once the final layout
                // is in place.
                val viewPager = binding.viewPager
                // 在动画完全结束后设置最终状态
                viewPager.post {
                    viewPager.requestTransform()
                }
            }
        })
        heightAnimator.start()
    }

    /**
     * 设置 ViewPager 及其内部 RecyclerView 的高度
     */
    private fun setViewPagerHeightAndChildren(height: Int) {
        // Gives the pager and its RecyclerView the same height and pads so one page of height ×
        // 0.7407 width is centred; a 300 px height gives 222 px wide pages. Negative heights are
        // clamped to 0.
        val safeHeight = height.coerceAtLeast(0)
        updateLayoutHeight(binding.viewPager, safeHeight)
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.let { recyclerView ->
            updateLayoutHeight(recyclerView, safeHeight)
        }
        updateRecyclerPaddingForHeight(safeHeight, (safeHeight * initialAspectRatio).toInt().coerceAtLeast(0))
    }

    /**
     * 对 ViewPager 中的所有项目应用统一缩放比例
     */
    private fun scaleViewPagerItems(scale: Float, progress: Float) {
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                child.scaleX = scale
                child.scaleY = scale
                if (child is ReferVideoImgUpload) {
                    child.syncImagePreviewScale(scale)
                }
                eliminateTopMargin(child, scale, progress)
                compensateSpacing(child, i, scale, progress)
                child.translationZ = 0f
            }
        }
    }

    /**
     * 恢复 ViewPager 中所有项目到常规尺寸
     */
    private fun restoreViewPagerNormalScale() {
        // Clears every scale and translation the animations set, resets the image preview scale in
        // each slot, then reruns the transformer so neighbours get their positional effects back.
        val viewPager = binding.viewPager
        (viewPager.getChildAt(0) as? RecyclerView)?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                child.scaleX = 1.0f
                child.scaleY = 1.0f
                child.translationX = 0f
                child.translationY = 0f
                child.translationZ = 0f
                if (child is ReferVideoImgUpload) {
                    child.resetImagePreviewScale()
                }
            }
        }
        viewPager.post { viewPager.requestTransform() }
    }

    /**
     * 消除顶部间距
     */
    private fun eliminateTopMargin(child: View, scale: Float, progress: Float) {
        val originalHeight = child.height / scale
        val targetHeight = originalHeight * scale
        val tran = -(originalHeight - targetHeight) * 0.9f * progress
        child.translationY = tran
    }

    /**
     * 间距补偿
     */
    private fun compensateSpacing(child: View, position: Int, scale: Float, progress: Float) {
        val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
        recyclerView?.let { rv ->
            val visibleCount = rv.childCount
            val centerPosition = visibleCount / 2
            val relativePos = position - centerPosition

            if (relativePos != 0) {
                val originalWidth = child.width / scale
                val targetWidth = originalWidth * scale
                val widthDiff = originalWidth - targetWidth
                val baseShift = widthDiff * 0.5f
                var translation = baseShift * abs(relativePos) * progress

                if (relativePos > 0) {
                    translation = -translation
                }

                child.translationX = translation
            } else {
                child.translationX = 0f
            }
        }
    }

    /**
     * 根据当前值计算动画进度
     */
    private fun calculateProgress(currentValue: Int, startValue: Int, endValue: Int): Float {
        // Fraction of the way from start to end: 0 at the start value and 1 at the end value, in
        // either direction.
        return 1 - (currentValue - endValue).toFloat() / (startValue - endValue)
    }

    // ======================== 动画逻辑 ======================== //

    fun getInputPrompt(): String {
        // Plain prompt text derived from the input's tag-aware structure; used for creation and
        // for leave-page tracking.
        return binding.etCreativityDescLayout.getTextStructure().getInputPrompt()
    }

    /**
     * 处理上传回调
     */
    private fun handleUploadCallback(
        tag: String?,
        fileId: String?,
        state: ReferVideoImgUpload.UploadState,
        imageSequenceNumber: String?
    ) {
        // Success switches the screen to carousel mode and records the image. Other states update
        // the slot; a cancel additionally clears the slot, frees its number, removes its @ tag and
        // clears the ViewModel entry.
        if (state == ReferVideoImgUpload.UploadState.SUCCESS) {
            uploadSuccess()
            if (fileId != null && tag != null) {
                handleViewPagerUploadSuccess(tag, fileId, imageSequenceNumber)
            }
        } else {
            if (tag != null) {
                referVideoPagerAdapter.updateUploadState(tag, fileId, state, "")
                imageIndicatorAdapter.notifyItemChanged(
                    this.referVideoPagerAdapter.getItemPositionByUploadTag(tag)
                )
                if (state == ReferVideoImgUpload.UploadState.CANCELLED) {
                    referVideoPagerAdapter.clearUploadState(tag)
                    if (!imageSequenceNumber.isNullOrEmpty()) {
                        val sequenceNumber =
                            extractSequenceNumber(imageSequenceNumber)
                        numberManager.recycleNumber(sequenceNumber)
                    }
                    binding.etCreativityDescLayout.removeAllTag("@$imageSequenceNumber")
                    viewModel.updateViewModelByUploadTag(tag, null)
                }
            }
        }

        // Runs for every state, so the create button reflects whether any slot is still uploading.
        checkUploadCompleted()
    }

    /**
     * 处理删除回调
     */
    private fun handleDeleteCallback(tag: String?, imageSequenceNumber: String?) {
        // Deletion frees the slot's number for reuse, strips its @ tag from the prompt, clears the
        // ViewModel entry and moves the indicator to the slot.
        tag ?: return
        isContentChange = true

        val index = getIndicatorPositionByTag(tag)

        // 清除上传状态
        referVideoPagerAdapter.clearUploadState(tag)

        // 回收编号
        tag.let {
            val sequenceNumber =
                extractSequenceNumber(imageSequenceNumber ?: "")
            numberManager.recycleNumber(sequenceNumber)
        }

        binding.etCreativityDescLayout.removeAllTag("@${imageSequenceNumber}")
        // 更新viewModel中的数据
        viewModel.updateViewModelByUploadTag(tag, null)
        // 更新指示器选中位置
        imageIndicatorAdapter.setSelectedPosition(index)

        // Deleting the last subject image dims the create button.
        updateCreateBtnState()
    }

    /**
     * 处理ViewPager 内上传成功
     */
    private fun handleViewPagerUploadSuccess(
        tag: String,
        fileId: String,
        imageSequenceNumber: String? = null
    ) {
        // Without a label this is a first upload: a new number is taken, say 2, the mark img2 goes
        // to the ViewModel and the localized label for 2 is inserted as an @ tag. With a label it
        // is a re-upload: the mark already stored for the slot is kept and no tag is inserted, so
        // the prompt's existing tag still refers to it.
        val index = getIndicatorPositionByTag(tag)
        if (imageSequenceNumber.isNullOrEmpty()) {
            // 首次上传，分配新编号
            isContentChange = true
            val number = numberManager.getNextNumber()
            val mark = "img$number"
            val imageInfo = ReferenceToVideoImageInfo(
                mark,
                index,
                fileId,
                getCategoryByUploadTag(tag)
            )
            viewModel.updateViewModelByUploadTag(tag, imageInfo)

            val resultSequenceNumber = this.getString(R.string.refer_video_image_number, number.toString())
            binding.etCreativityDescLayout.insertTag("@${resultSequenceNumber}")
            referVideoPagerAdapter.updateUploadState(
                tag,
                fileId,
                ReferVideoImgUpload.UploadState.SUCCESS,
                resultSequenceNumber
            )
        } else {
            // 重新上传，复用原有编号
            val imageMark = viewModel.getImageInfoByUploadTag(tag)
            val imageInfo = ReferenceToVideoImageInfo(
                imageMark?.mark,
                index,
                fileId,
                getCategoryByUploadTag(tag)
            )
            viewModel.updateViewModelByUploadTag(tag, imageInfo)
            referVideoPagerAdapter.updateUploadState(
                tag,
                fileId,
                ReferVideoImgUpload.UploadState.SUCCESS,
                imageSequenceNumber
            )
        }

        // The indicator item is refreshed at the adapter's position for the tag.
        imageIndicatorAdapter.notifyItemChanged(
            referVideoPagerAdapter.getItemPositionByUploadTag(tag)
        )
        updateCreateBtnState()
    }

    /**
     * 处理外部上传成功
     */
    private fun handleExternalUploadSuccess(uploadResult: UploadResult) {
        // Puts an image from the initial upload area into the first slot with no file id; if all
        // four slots are filled, the result is dropped after the UI switch.
        uploadSuccess()

        val firstEmptyIndex = uploadItems.indexOfFirst { it.fileId == null }
        if (firstEmptyIndex == -1) return

        val targetItem = uploadItems[firstEmptyIndex]
        // When extData is present, the file id is read from its file_id field parsed as
        // CharacterInfo JSON; otherwise the upload result's own id is used.
        val finalFileId = if (!uploadResult.extData.isNullOrEmpty()) {
            Gson().fromJson(
                uploadResult.extData,
                CharacterInfo::class.java
            ).file_id
        } else {
            uploadResult.fileId
        }

        // A null id is passed on as an empty string; afterwards the carousel scrolls back to the
        // first page after 200 ms.
        handleViewPagerUploadSuccess(targetItem.uploadTag, finalFileId ?: "")

        binding.viewPager.postDelayed({
            (binding.viewPager.getChildAt(0) as? RecyclerView)?.smoothScrollToPosition(0)
        }, 200)
    }

    /**
     *  第一次上传成功后的ui展示处理
     */
    fun uploadSuccess() {
        // Swaps the initial upload area for the carousel and sizes it for the current keyboard
        // state.
        binding.viewPager.visibility = View.VISIBLE
        binding.imageUploadLoadingContainer.visibility = View.GONE
        binding.firstImageUpload.visibility = View.GONE
        uploadImageContainerResetWidth()
    }

    fun uploadFailed() {
        binding.imageUploadLoadingContainer.visibility = View.GONE
        binding.firstImageUpload.visibility = View.VISIBLE
    }

    private fun checkUploadCompleted() {
        // The create button is disabled while any slot or the external upload is running; its
        // alpha here overrides the one set by updateCreateBtnState until either runs again.
        val isAnyUploading =
            referVideoPagerAdapter.isAnyUploading() || isUploading
        // 更新按钮状态 - 使用动画效果
        binding.btnCreateNow.animate()
            .alpha(if (isAnyUploading) 0.3f else 1.0f)
            .setDuration(200)
            .start()
        binding.btnCreateNow.isEnabled = !isAnyUploading
    }

    private fun uploadImageContainerResetWidth() {
        // Keyboard shown: jump straight to the collapsed scale, then 200 ms later set collapsed
        // heights and fully fade the upload text. Keyboard hidden: the width is set to the screen
        // width, and 100 ms later expanded heights are set and the text shown.
        if (isKeyboardVisible) {
            applyCoordinatedScale(1f, imageUploadCollapsedHeight)
            // 延迟更新一次，确保初始状态正确
            binding.imageUpload.postDelayed({
                setViewPagerHeightAndChildren(imageUploadCollapsedHeight)
                applyFadeEffect(1f)
            }, 200)
        } else {
            applyCoordinatedExpandScale(0f, imageUploadOriginalHeight)
            binding.imageUpload.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = requireContext().getScreenWidth()
            }

            binding.imageIndicator.visibility = View.VISIBLE
            binding.imageUpload.postDelayed({
                setViewPagerHeightAndChildren(imageUploadOriginalHeight)
                applyFadeEffect(0f)
                binding.viewPager.post {
                    binding.viewPager.requestTransform()
                }
            }, 100)
        }
    }

    /**
     * 提取序号
     */
    private fun extractSequenceNumber(mark: String): Int {
        // Takes the first run of digits: img3 gives 3 and a label containing 12 gives 12; no
        // digits, or a number too large for Int, gives 1.
        return try {
            Regex("\\d+").find(mark)?.value?.toIntOrNull() ?: 1
        } catch (e: Exception) {
            1
        }
    }

    /**
     * 重新加载 ViewPager 中的图片
     */
    private fun reloadViewPagerImages() {
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                (recyclerView.getChildViewHolder(child) as? ReferVideoImagePagerAdapter.ReferVideoImageViewHolder)?.reloadImage()
            }
        }
        // After the attached holders reload, every item is notified as changed.
        referVideoPagerAdapter.notifyItemRangeChanged(
            0,
            referVideoPagerAdapter.itemCount
        )
    }

    /**
     * 上传提示文字的渐隐效果
     */
    fun applyFadeEffect(progress: Float) {
        // Upload text alpha from progress: full below 0.2, hidden above 0.95, linear in between;
        // for example 0.575 gives 1 − 0.375 / 0.75 = 0.5.
        val textAlpha = when {
            progress < 0.2f -> 1f
            progress > 0.95f -> 0f
            else -> 1f - ((progress - 0.2f) / 0.75f)
        }

        // At the ends the views are hidden, or shown at full alpha. In between they are shown
        // with the computed alpha.
        if (textAlpha == 0f) {
            binding.tvImageUploadText.visibility = View.GONE
            binding.loadTextLayout.visibility = View.GONE
        } else if (textAlpha == 1f) {
            binding.tvImageUploadText.visibility = View.VISIBLE
            binding.loadTextLayout.visibility = View.VISIBLE
            binding.tvImageUploadText.alpha = 1f
            binding.loadTextLayout.alpha = 1f
        } else {
            binding.tvImageUploadText.visibility = View.VISIBLE
            binding.loadTextLayout.visibility = View.VISIBLE
            binding.tvImageUploadText.alpha = textAlpha
            binding.loadTextLayout.alpha = textAlpha
        }

        // Each attached slot gets the raw progress and applies its own fade.
        if (binding.viewPager.visibility == View.VISIBLE) {
            (binding.viewPager.getChildAt(0) as? RecyclerView)?.let { recyclerView ->
                for (i in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(i)
                    if (child is ReferVideoImgUpload) {
                        child.applyFadeEffect(progress)
                    }
                }
            }
        }
    }

    // ======================== 入口方法 ======================== //

    /**
     * 关闭当前展示的面板，没有面板时按需退出页面
     */
    fun closePanel(isNeedFinish: Boolean = false) {
        // Back handling: closes the open panel and stops there. With no panel open and
        // isNeedFinish set, it tracks the exit and finishes the activity.
        val progressTag = binding.panelLayout.getCurrentShowPanelTag()
        if (progressTag != null) {
            binding.panelLayout.hidePanel(progressTag)
            return
        }
        if (isNeedFinish) {
            // PageName 页面名称 TaskStyle 参考风格标签
            val playTime = System.currentTimeMillis() - trackEntryTimeStmp
            // Lists the filled slots, for example subject_1,scene; with none it sends the literal
            // string null.
            val taskStyle = listOfNotNull(
                viewModel.subjectImage1?.let { "subject_1" },
                viewModel.subjectImage2?.let { "subject_2" },
                viewModel.sceneImage?.let { "scene" },
                viewModel.styleImage?.let { "style" }
            ).let { if (it.isEmpty()) null else it }?.let {
                it.joinToString(",")
            } ?: "null"
            // The cost is sent as an Int or null, and time on screen in whole seconds.
            VideoTrackManager.trackLeavePageClick(
                getInputPrompt(),
                taskStyle,
                trackPoints.toIntOrNull(),
                (playTime / 1000).toInt(),
                "refer_image_to_video",
                viewModel.currentModelVersionLiveData.value?.mark
            )
            requireActivity().finish()
        }
    }

    /**
     * 处理编辑模式数据
     */
    private fun setEditModeData(refer2VideoConfigData: Refer2VideoConfig) {
        Gson().toJson(refer2VideoConfigData)

        // Restores a saved task: switches to carousel mode with the initial upload area hidden but
        // still taking space.
        uploadSuccess()
        binding.firstImageUpload.visibility = View.INVISIBLE

        // Settings are restored only if a model is already selected; each value is matched against
        // the model's option labels and selected in the panel only when found, while the ViewModel
        // keeps the saved value either way.
        viewModel.currentModelVersionLiveData.value?.let { model ->
            val videConfig = VideoConfigManager.generateConfigData(model)

            refer2VideoConfigData.duration?.let {
                val duration = it.toInt()
                this.duration = duration
                viewModel.videoConfigDuration = duration

                // 用 duration 字符串匹配
                val targetIndex = videConfig.durationItems.indexOfFirst { it.first == duration.toString() }
                // 找到则更新
                if (targetIndex >= 0) {
                    videoConfigDurationPos = targetIndex
                    videoConfigCommonView.setDurationSelectedPosition(targetIndex)
                }
            }

            // Resolution and ratio labels are compared case-insensitively with Locale.ROOT.
            refer2VideoConfigData.resolution?.let { resolution ->
                viewModel.videoConfigResolution = resolution
                val targetIndex = videConfig.resolutionItems.indexOfFirst { it.first.lowercase(Locale.ROOT) == resolution.lowercase(Locale.ROOT) }
                if (targetIndex >= 0) {
                    videoConfigResolutionPos = targetIndex
                    videoConfigCommonView.setQualitySelectedPosition(targetIndex)
                }
            }

            refer2VideoConfigData.ratio?.let { ratio ->
                viewModel.videoConfigRadio = ratio
                val targetIndex = videConfig.ratioItems.indexOfFirst { it.first.lowercase(Locale.ROOT) == ratio.lowercase(Locale.ROOT) }
                // 找到则更新
                if (targetIndex >= 0) {
                    videoConfigRadioPos = targetIndex
                    videoConfigCommonView.setRatioSelectedPosition(targetIndex)
                }
            }

            refer2VideoConfigData.qty?.let { qtyString ->
                val intQty = qtyString.toInt()
                viewModel.qty = intQty
                // 找到则更新
                val targetIndex = videConfig.quantityItems.indexOfFirst { it.first.lowercase(Locale.ROOT) == intQty.toString() }
                if (targetIndex >= 0) {
                    videoConfigQtyPos = targetIndex
                    videoConfigCommonView.gvNumOfGen.setSelectedPosition(targetIndex)
                }
            }

            refer2VideoConfigData.addBgm?.let {
                videoConfigAddBgmFlag = it
                videoConfigCommonView.switchIntelligentAudio.isChecked = it
            }
        }

        // 动作描述
        binding.etCreativityDescLayout.insert(binding.etCreativityDescLayout.parseMixedParts(refer2VideoConfigData.prompt))

        // The saved prompt is replaced with the text as re-inserted, so checkInputContent compares
        // like with like.
        generateVideoViewModel.refer2VideoConfigData?.let {
            it.prompt = binding.etCreativityDescLayout.editText.text.toString()
        }

        // Images go through a JSON round trip to become typed ReferenceToVideoImageInfo objects.
        val imagesJson = Gson().toJson(refer2VideoConfigData.images, List::class.java)
        val images: List<ReferenceToVideoImageInfo> = GsonUtil.gson.fromJson(
            imagesJson,
            object : TypeToken<List<ReferenceToVideoImageInfo>>() {}.type
        )
        // Slots are filled 200 ms later, after the carousel switch made by uploadSuccess, and the
        // cost is then recalculated.
        binding.imageUpload.postDelayed({
            fillImageContainersForEditMode(images)
            pointCalculateHandle()
        }, 200)
    }

    /**
     * 填充图片容器
     */
    private fun fillImageContainersForEditMode(images: List<ReferenceToVideoImageInfo>?) {
        // Each saved image goes to the slot given by its index (unknown indexes land in
        // subject_1), its number is marked used, and the slot, indicator and ViewModel are
        // updated; a null list does nothing.
        images?.let { imageList ->
            imageList.sortedBy { it.index }.forEachIndexed { _, imageInfo ->
                val tag = when (imageInfo.index) {
                    0 -> "subject_1"
                    1 -> "subject_2"
                    2 -> "scene"
                    3 -> "style"
                    else -> "subject_1"
                }
                val mark = imageInfo.mark ?: ""
                val sequenceNumber = extractSequenceNumber(mark)
                // Example: saved marks img1 and img3 mark 1 and 3 as used, so the next new upload
                // gets 4.
                numberManager.markNumberAsUsed(sequenceNumber)
                val imageSequenceNumber =
                    this.getString(R.string.refer_video_image_number, sequenceNumber.toString())
                referVideoPagerAdapter.updateUploadState(
                    tag,
                    imageInfo.uri,
                    ReferVideoImgUpload.UploadState.SUCCESS,
                    imageSequenceNumber
                )
                imageIndicatorAdapter.notifyItemChanged(
                    referVideoPagerAdapter.getItemPositionByUploadTag(tag)
                )
                viewModel.updateViewModelByUploadTag(tag, imageInfo)
            }

            (binding.viewPager.getChildAt(0) as? RecyclerView)?.let { rv ->
                rv.smoothScrollToPosition(0)
            }
            updateCreateBtnState()
        }
    }

    /* ======================== 点击事件 */

    /**
     * 创建视频
     */
    private fun createReferToVideo() {
        // 使用新的文本结构截取原始文本
        viewModel.inputPrompt = getInputPrompt()

        // Submission checks in order: an empty prompt returns silently, the generate event is
        // tracked, a missing subject image shows a toast, an over-long prompt shows a toast. The
        // prompt is saved to the ViewModel before any check.
        if (binding.etCreativityDescLayout.getTextStructure().isEmpty()) {
            return
        }

        viewModel.generateTrack("refer2video_generate", getTrackData())
        if (viewModel.subjectImage1 == null && viewModel.subjectImage2 == null) {
            getStr(R.string.upload_subject_one).let {
                showToast(it)
            }
            return
        }
        if (promptIsIndexOut) {
            showToast(getString(R.string.prompt_max_length))
            return
        }
        // Other settings are already in the ViewModel; audio is read from the switch at submit
        // time.
        viewModel.createReferToVideo(
            prompt = viewModel.inputPrompt,
            addBgm = videoConfigCommonView.switchIntelligentAudio.isChecked,
            trackData = getTrackData()
        )
    }

    /**
     * Maps the two short version strings of saved edit data to the version names used by the model
     * list; any other value passes through unchanged.
     */
    private fun mapEditModelVersion(editModelVer: String?): String? {
        return when (editModelVer) {
            "v2.0" -> {
                "tomoviee_2.0"
            }
            "v2.1" -> {
                "tomoviee_2.1"
            }
            else -> editModelVer
        }
    }

    /**
     * Toggles the model list panel. With an empty or missing model list the other panels and the
     * keyboard are hidden but nothing is shown.
     */
    private fun showModelSelectedPanel() {
        if (binding.panelLayout.isExpanded(MODEL_SELECTED_PANEL_TAG)) {
            binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
        } else {
            binding.panelLayout.hidePanel(CAMERA_CONTROL_PANEL_TAG)
            binding.panelLayout.hidePanel(VIDEO_CONFIG_PANEL_TAG)
            KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
            val modelList = viewModel.modelListLiveData.value
            if (!modelList.isNullOrEmpty()) {
                binding.panelLayout.postDelayed({
                    binding.panelLayout.showPanel(
                        com.fenribex.ai.module.common.R.layout.view_model_selection,
                        MODEL_SELECTED_PANEL_TAG,
                        binding.llModelConfig,
                        binding.llModelConfig,
                        onPanelHideListener = { _, _ ->
                            // 更改选择按钮的状态
                            binding.ivExpand.rotateImage(0f)
                            if (activity is CreateVideoActivity) {
                                (activity as CreateVideoActivity).setPanelButtonStatus(
                                    false,
                                    binding.clModelSelected
                                )
                            }
                        },
                        onPanelShowListener = { v, _ ->
                            // 更改选择按钮的状态
                            binding.ivExpand.rotateImage(180f)
                            if (activity is CreateVideoActivity) {
                                (activity as CreateVideoActivity).setPanelButtonStatus(
                                    true,
                                    binding.clModelSelected
                                )
                            }

                            (v as? ModelSelectionView)?.setData(
                                modelList,
                                viewModel.currentModelVersionLiveData.value,
                                { selectedModel ->
                                    viewModel.setCurrentVideoModelVersion(selectedModel)
                                    // Choosing a model triggers the currentModelVersionLiveData
                                    // observer, which rebuilds the settings and the cost.
                                    binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
                                },
                                {
                                    binding.panelLayout.hidePanel(MODEL_SELECTED_PANEL_TAG)
                                }
                            )
                        }
                    )
                }, 200L)
            }
        }
    }

    /**
     * 任务失败提示框
     */
    private fun taskFailDialog(
        content: String,
        options: String?,
        operate: () -> Unit = {}
    ) {
        CommonDialog.create(
            requireContext(),
            "",
            options.orEmpty(),
            getStr(R.string.cancel),
            content
        ).apply {
            setOnYesClickListener {
                operate()
                this.dismiss()
            }
            setOnNoClickListener {
                this.dismiss()
            }
        }.show()
    }

    /**
     * Registers the task with the task service, passing 2 as its second argument, when the service
     * resolves, then opens the main activity on its task list with all categories.
     */
    private fun toTaskActivity(taskId: String) {
        ARouter.getInstance().build("/module_task/task_service").navigation().let { taskService ->
            (taskService as? TaskService)?.addTask(taskId, 2)
        }
        ARouter.getInstance().build(getMainActivityPath())
            .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
            .withInt("category", RouterParams.CATEGORY_ALL)
            .navigation()
    }

    /**
     * 根据模型更新视频配置
     */
    private fun updateVideoConfigWithModel(largeModel: LargeModel) {
        // Rebuilds the settings panel for a model: ratio, resolution, quantity and duration are
        // each shown with the model's options and default selection, or hidden when the model has
        // none; the defaults are then copied into the ViewModel.
        val data = VideoConfigManager.generateConfigData(largeModel)
        if (data.ratioItems.isNotEmpty()) {
            videoConfigCommonView.setRatioData(
                data.ratioItems,
                data.selectedRatio,
                data.ratioItems.size <= 2
            ) { index ->
                updateVideoConfigWithModelRatio(data, index)
            }
            videoConfigCommonView.setRatioSelectedPosition(data.selectedRatio)
            videoConfigCommonView.viewBinding.gvRatio.visibility = View.VISIBLE
            videoConfigCommonView.viewBinding.tvAspectRatio.visibility = View.VISIBLE
        } else {
            videoConfigCommonView.viewBinding.gvRatio.visibility = View.GONE
            videoConfigCommonView.viewBinding.tvAspectRatio.visibility = View.GONE
        }

        if (data.resolutionItems.isNotEmpty()) {
            videoConfigCommonView.setResolutionData(
                data.resolutionItems,
                data.selectedResolution
            ) { index ->
                updateVideoConfigWithModelResolution(data, index)
            }
            videoConfigCommonView.setQualitySelectedPosition(data.selectedResolution)
            videoConfigCommonView.viewBinding.gvQuality.visibility = View.VISIBLE
            videoConfigCommonView.viewBinding.tvQuality.visibility = View.VISIBLE
        } else {
            videoConfigCommonView.viewBinding.gvQuality.visibility = View.GONE
            videoConfigCommonView.viewBinding.tvQuality.visibility = View.GONE
        }

        if (data.quantityItems.isNotEmpty()) {
            videoConfigCommonView.setQuantityData(
                data.quantityItems,
                data.selectedQuantity
            ) { index ->
                updateVideoConfigWithModelQuantity(data, index)
            }
            videoConfigCommonView.gvNumOfGen.setSelectedPosition(data.selectedQuantity)
            videoConfigCommonView.viewBinding.gvNumOfGen.visibility = View.VISIBLE
            videoConfigCommonView.viewBinding.tvNumOfGen.visibility = View.VISIBLE
        } else {
            videoConfigCommonView.viewBinding.gvNumOfGen.visibility = View.GONE
            videoConfigCommonView.viewBinding.tvNumOfGen.visibility = View.GONE
        }

        if (data.durationItems.isNotEmpty()) {
            videoConfigCommonView.setDurationData(
                data.durationItems,
                data.selectedDuration
            ) { index ->
                updateVideoConfigWithModelDuration(data, index)
            }
            videoConfigCommonView.setDurationSelectedPosition(data.selectedDuration)
            videoConfigCommonView.gvDuration.visibility = View.VISIBLE
            videoConfigCommonView.tvDuration.visibility = View.VISIBLE
        } else {
            videoConfigCommonView.gvDuration.visibility = View.GONE
            videoConfigCommonView.tvDuration.visibility = View.GONE
        }

        // The audio and mouth drive toggles store their flags and recalculate the cost.
        videoConfigCommonView.setIntelligentAudioCallBack(data) {
            viewModel.videoConfigAddBgmFlag = it
            pointCalculateHandle()
        }
        videoConfigCommonView.setMouthDriveCallBack(data) {
            videoConfigMouthDriveFlag = it
            pointCalculateHandle()
        }
        // The free-task row follows the config; the audio row shows only for two hard-coded model
        // versions.
        videoConfigCommonView.freeTaskContainer.visibility =
            if (data.showFreeTask) View.VISIBLE else View.GONE
        videoConfigCommonView.intelligentAudioContainer.visibility =
            if (largeModel.version == "tomoviee_2.0" || largeModel.version == "tomoviee_2.1") View.VISIBLE else View.GONE

        // 更新全局配置中的选中位置
        videoConfigRadioPos = data.selectedRatio
        videoConfigResolutionPos = data.selectedResolution
        videoConfigQtyPos = data.selectedQuantity
        videoConfigDurationPos = data.selectedDuration
        // The audio flag is reset to whether the model offers audio, not to the switch state.
        viewModel.videoConfigAddBgmFlag = data.showIntelligentAudio

        // getOrNull leaves the ViewModel value unchanged when the default index is out of range.
        data.ratioItems.getOrNull(data.selectedRatio)?.first?.let {
            viewModel.videoConfigRadio = it
        }
        data.resolutionItems.getOrNull(data.selectedResolution)?.first?.let {
            viewModel.videoConfigResolution = it
        }
        data.quantityItems.getOrNull(data.selectedQuantity)?.first?.let {
            it.toIntOrNull()?.let { qtyIntValue ->
                viewModel.qty = qtyIntValue
            }
        }
        // Duration labels like 10s become 10; an unparsable label gives 5.
        data.durationItems.getOrNull(data.selectedDuration)?.first?.let {
            duration = it.replace("s", "").toIntOrNull() ?: 5
        }

        // Saved edit data is applied after the defaults and on the first config only, so it
        // overrides them once.
        generateVideoViewModel.refer2VideoConfigData?.let { item ->
            if (firstCome) {
                setEditModeData(item)
                firstCome = false
            }
        }
    }

    /**
     * Option handlers store the index, copy the label into the ViewModel, notify the panel and
     * recalculate the cost.
     */
    private fun updateVideoConfigWithModelRatio(data: VideoConfigData, index: Int) {
        videoConfigRadioPos = index
        viewModel.videoConfigRadio = data.ratioItems[index].first as String
        videoConfigCommonView.notifyQuantityChanged()
        pointCalculateHandle()
    }

    private fun updateVideoConfigWithModelResolution(data: VideoConfigData, index: Int) {
        videoConfigResolutionPos = index
        viewModel.videoConfigResolution = data.resolutionItems[index].first as String
        videoConfigCommonView.notifyQuantityChanged()
        pointCalculateHandle()
    }

    private fun updateVideoConfigWithModelQuantity(data: VideoConfigData, index: Int) {
        videoConfigQtyPos = index
        // Quantity labels that are not numbers fall back to 1.
        viewModel.qty = (data.quantityItems[index].first as String).toIntOrNull() ?: 1
        videoConfigCommonView.notifyQuantityChanged()
        pointCalculateHandle()
    }

    private fun updateVideoConfigWithModelDuration(data: VideoConfigData, index: Int) {
        videoConfigDurationPos = index
        // Duration also updates the local duration field before copying it to the ViewModel.
        duration = (data.durationItems[index].first as String).replace("s", "").toIntOrNull() ?: 5
        viewModel.videoConfigDuration = duration
        videoConfigCommonView.notifyDurationChanged()
        pointCalculateHandle()
    }

    /**
     * Disabled movements, or ones hidden for the current model's mark, show the default camera
     * icon with 10 dp padding; otherwise the movement's cover is loaded with rounded corners and
     * no padding. The hidden test reads the ViewModel's selection, not the parameter.
     */
    private fun setupMirrorControlUI(selectedControl: CameraControl) {
        val binding = binding
        if (selectedControl.disable == true) {
            binding.ivCameraControl.setPadding(
                10.dp,
                10.dp,
                10.dp,
                10.dp
            )
            binding.ivCameraControl.setImageResource(R.drawable.rm_ic20_camera_movement)
        } else if (viewModel.selectedCameraControl != null && viewModel.selectedCameraControl?.hidden?.contains(
                viewModel.currentModelVersionLiveData.value?.mark
            ) == true
        ) {
            binding.ivCameraControl.setPadding(
                10.dp,
                10.dp,
                10.dp,
                10.dp
            )
            binding.ivCameraControl.setImageResource(R.drawable.rm_ic20_camera_movement)
        } else {
            binding.ivCameraControl.setPadding(0, 0, 0, 0)
            Glide.with(requireContext())
                .asBitmap()
                .load(selectedControl.viewCover)
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        8.dp
                    )
                )
                .into(binding.ivCameraControl)
        }
    }

    /**
     * 只在首次进入时设置默认的镜头移动
     */
    private fun setupDefaultMirrorSelection() {
        // Edit mode only: stores the saved movement and looks it up in the full camera list, so
        // the stored position is a whole-list index; cameraControlShow recomputes a per-type index
        // before showing the panel. Without saved data nothing changes.
        val refer2VideoConfigData = generateVideoViewModel.refer2VideoConfigData
        val mirrorControlValue = refer2VideoConfigData?.mirrorControlValue
        if (mirrorControlValue.isNullOrEmpty()) {
            return
        }

        // 设置默认的镜头移动
        mirrorControl["mirror"] = mirrorControlValue
        val list = generateVideoViewModel.cameraTabContentData
        val findItem = list.firstOrNull { it.value == mirrorControlValue }
        findItem?.let { item ->
            // 更新选中索引
            this@ReferenceToVideoFragment.selectedCameraControlPosition = list.indexOf(item)
            // 更新选中类型
            this@ReferenceToVideoFragment.cameraControlSelectType = item.type
            // 更新镜头控制UI
            setupMirrorControlUI(item)
        }
    }

    /**
     * 重新选择时,恢复已选择的镜头移动项
     */
    private fun restoreMirrorSelection(newModelVersion: String?, currentMirrorValue: String?) {
        val allCameraControls =
            generateVideoViewModel.getFilteredCameraControlData(newModelVersion)
        val selectedControl = allCameraControls.find { it.value == currentMirrorValue }

        selectedControl?.let { control ->
            // 恢复选中类型
            this.cameraControlSelectType = control.type
            // 恢复镜头控制值
            mirrorControl["mirror"] = control.value
            // 恢复镜头控制UI
            setupMirrorControlUI(control)
        }
    }

    /**
     * 重选中后无已选择项时,重置为默认选择项
     */
    private fun resetMirrorSelectionToDefault() {
        val binding = binding
        binding.ivCameraControl.setPadding(
            10.dp,
            10.dp,
            10.dp,
            10.dp
        )
        binding.ivCameraControl.setImageResource(R.drawable.rm_ic20_camera_movement)
    }

    /**
     * Tracking map built from route data, with null fields omitted and the inspiration parameters
     * merged in; null when there is no route data.
     */
    private fun getTrackData(): Map<String, Any>? {
        // 取出跳转接收使用到的参数
        val trackRouteData = generateVideoViewModel.trackRouteData
        return trackRouteData?.let {
            trackParams("source", it.source)
                .putNotNull("page_name", trackRouteData.pageName)
                .putNotNull("function_tab", trackRouteData.functionTab)
                .putNotNull("function_layer", trackRouteData.functionLayer)
                .putNotNull("function_button", trackRouteData.functionButton)
                .putNotNull("task_entry_source", trackRouteData.taskEntrySource)
                .putNotNull("forward_task_type", trackRouteData.forwardTaskType)
                .putNotNullAll(trackRouteData.inspirationCommonParams)
        }
    }
}
