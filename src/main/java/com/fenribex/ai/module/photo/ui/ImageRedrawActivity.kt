/*
 * Runs a partial-redraw screen. The user uploads or reuses a source image, then either marks
 * regions with a selection rectangle, brush or eraser (brush mode) or picks a repaint mode (text
 * mode), writes a prompt and submits a generation task. initView builds the photo editor, the two
 * slide-up panels and all listeners, then initData copies intent extras into the view model only
 * on first entry, so state survives recreation. The image area acts as a small state machine: the
 * empty, loading, uploading and success views toggle the same layouts, and each consults
 * layoutCoordinator.isKeyboardShowing. Submission runs tracking, a login gate, an optional
 * keyboard delay and then createTask.
 */
package com.fenribex.ai.module.photo.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.CreativeGuideParams
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.applyHapticFeedback
import com.fenribex.ai.module.common.extensions.centerAlign
import com.fenribex.ai.module.common.extensions.fixScrollConflict
import com.fenribex.ai.module.common.extensions.invokeOnException
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setCheckable
import com.fenribex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.putNotNullAll
import com.fenribex.ai.module.common.track.trackParams
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.fenribex.ai.module.common.upload.delegate.UploadResult
import com.fenribex.ai.module.common.widget.LayoutCoordinator
import com.fenribex.ai.module.common.widget.SimpleGridView
import com.fenribex.ai.module.common.widget.SimpleRecyclerView
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.common.widget.slide.SlidePanel
import com.fenribex.ai.module.common.widget.slide.SlidePanelBuilder
import com.fenribex.ai.module.photo.R
import com.fenribex.ai.module.photo.databinding.ActivityImageRedrawBinding
import com.fenribex.ai.module.photo.databinding.ItemConfigNumOfGenBinding
import com.fenribex.ai.module.photo.databinding.ItemRedrawModelBinding
import com.fenribex.ai.module.photo.dialog.RedrawModeDescDialog
import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.RedrawPhotoDraft
import com.fenribex.ai.module.photo.track.PhotoTrackManager
import com.fenribex.ai.module.photo.ui.adapter.RedrawModeAdapter
import com.fenribex.ai.module.photo.ui.viewmodel.ImageRedrawViewModel
import com.fenribex.ai.module.photo.widget.RedrawLayoutCoordinator
import com.fenribex.ai.module.photo.widget.photo.OnPhotoEditorListener
import com.fenribex.ai.module.photo.widget.photo.PhotoEditor
import com.fenribex.ai.module.photo.widget.photo.PhotoEditorImpl
import com.fenribex.ai.module.photo.widget.photo.helper.FileSaveHelper
import com.fenribex.ai.module.photo.widget.photo.shape.ShapeBuilder
import com.fenribex.ai.module.photo.widget.photo.shape.ShapeType
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import com.fenribex.ai.module.res.R as ResR

/**
 * 局部重绘
 *
 */
@Route(path = "/module_ai_photo/partial_redraw_activity")
class ImageRedrawActivity : BaseActivity(), OnPhotoEditorListener, SeekBar.OnSeekBarChangeListener {
    /**
     * The provider is handed to setViewProvider while the activity is being constructed, before
     * any lifecycle callback runs; the binding itself is then resolved through the delegate.
     */
    private val binding: ActivityImageRedrawBinding by ViewBindingProvider(ActivityImageRedrawBinding::class.java).also {
        setViewProvider(it)
    }
    /**
     * Elapsed-realtime mark set in initView. trackCreateClick and onBackPressed subtract it and
     * divide by 1000, so a visit of 95400 ms reports 95 whole seconds.
     */
    private var enterTime = 0L

    /**
     * Snapshot of prompt and image id taken at the end of initData; isChanged compares the live
     * state against it to decide whether leaving needs a confirm dialog.
     */
    private var draft: RedrawPhotoDraft? = null
    /**
     * Read from the intent on every initData run, not only on first entry. When it is null, every
     * tracking call guarded by let is skipped and trackData is null.
     */
    private var trackEntry: FunctionTrackEntry? = null
    private var taskType: String? = null

    /**
     * Both panels are lateinit and are built by initModelsPanel and initSettingsPanel inside
     * initView, before the clModel and ivAdjust click listeners that toggle them are registered.
     */
    private lateinit var modelsSlideUp: SlidePanel
    private lateinit var settingsSlideUp: SlidePanel
    /**
     * Created in initView before initData runs, which matters because showImageEmptyView,
     * reachable from initData, calls photoEditor.clear().
     */
    lateinit var photoEditor: PhotoEditor
    /**
     * Holds the colour, opacity, size and shape type for drawing. Later size and type changes are
     * applied through this builder and re-sent with setShape.
     */
    private lateinit var shapeBuilder: ShapeBuilder
    /**
     * Holds the screen state that must outlive recreation: prompt, image ids, chosen model, mode,
     * quantity and the isFirst flag that gates initData.
     */
    val viewModel: ImageRedrawViewModel by viewModels()
    val saveFileHelper: FileSaveHelper by lazy(LazyThreadSafetyMode.NONE) { FileSaveHelper(this) }
    /**
     * Loaded lazily from the view model. initData falls back to quantities[0], so this list must
     * not be empty.
     */
    private val quantities by lazy(LazyThreadSafetyMode.NONE) { viewModel.getQuantities() }
    /**
     * Scene and repaint mode are set together because initData and the repaintModeLiveData
     * observer both find repaintMode by matching its scene against currentScene.
     */
    private val redrawModeAdapter = RedrawModeAdapter { mode ->
        viewModel.currentScene = mode.scene
        viewModel.repaintMode = mode
    }

    // 创意引导返回的提示词
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val prompt = result.data?.getStringExtra("ARG_PROMPT")?.trim()
            if (!prompt.isNullOrEmpty()) {
                binding.etPrompt.setText(prompt)
            }
        }
    }
    /**
     * Registered as the soft-input listener in initView. Its isKeyboardShowing flag is read across
     * the file to hide secondary controls while the keyboard is up.
     */
    private lateinit var layoutCoordinator: LayoutCoordinator

    /**
     * Order matters here: the editor and layoutCoordinator must exist before initData, whose image
     * views touch both, and the panels must exist before the listeners that toggle them.
     */
    override fun initView() {
        binding.apply {
            super.initView()
            toImmersive(navigationBarColor = ResR.color.backgroundSheet)

            enterTime = SystemClock.elapsedRealtime()

            // With progress 50 and the 5 to 28 dp range, getValue gives 5 + 23 × 0.5 = 16.5 dp in
            // pixels, which becomes both the brush and the eraser size.
            val progress = INITIAL_PROGRESS
            val shapeSize = getValue(progress, MIN_SHAPE_SIZE, MAX_SHAPE_SIZE)

            // 初始化画笔工具类
            shapeBuilder = ShapeBuilder()
                .withShapeColor(Color.WHITE)
                .withShapeSize(shapeSize)
                .withShapeOpacity((0xff * 0.6f).toInt())

            photoEditor = PhotoEditorImpl(this@ImageRedrawActivity, redrawImageLayout.photoEditorView)

            // The editor starts in drawing mode, with shape size and eraser size both equal to the
            // initial size. stopChangeShapeSize matches the state onStopTrackingTouch leaves after
            // a drag.
            photoEditor.apply {
                // 默认使用画笔模式
                setBrushDrawingMode(true)
                setShape(shapeBuilder)
                setBrushEraserSize(shapeSize)
                stopChangeShapeSize(shapeSize)
                setOnPhotoEditorListener(this@ImageRedrawActivity)
            }

            layoutCoordinator = RedrawLayoutCoordinator(this)
            // onDestroy removes this registration through
            // unregisterSoftInputChangedListener(window).
            KeyboardUtils.registerSoftInputChangedListener(this@ImageRedrawActivity, layoutCoordinator)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

            // Captured before initData sets isFirst to false; the end of initView uses it so the
            // page-show event fires only for a fresh screen and not after recreation.
            val firstEntry = viewModel.isFirst
            initData()

            initModelsPanel()
            initSettingsPanel()

            // Tapping bare root area moves focus off the prompt; the prompt's focus listener then
            // hides the keyboard. Returning false lets the touch continue to other handlers.
            root.setOnTouchListener { v, _ ->
                v.requestFocus()
                etPrompt.clearFocus()
                false
            }
            // 关闭按钮
            ivClose.onLightClickListener { onBackPressed() }
            rgRedrawType.offsetStatusBarMargin()
            // 重绘类型切换按钮
            rgRedrawType.setOnCheckedChangeListener { _, checkedId ->
                if (rbTextRedraw.isChecked && checkedId == R.id.rbTextRedraw) {
                    changeToTextRedrawUI()
                    onConfigChanged()
                } else if (rbBrushRedraw.isChecked && checkedId == R.id.rbBrushRedraw) {
                    // The region hint is shown only when the keyboard is down and an image id is
                    // present, since without an image there is nothing to mark.
                    if (!layoutCoordinator.isKeyboardShowing && !viewModel.originImageUri.isNullOrEmpty()) {
                        showToast(ResR.string.select_adjust_region)
                    }
                    changeToBrushRedrawUI()
                    onConfigChanged()
                }
            }
            rbTextRedraw.applyHapticFeedback()
            rbBrushRedraw.applyHapticFeedback()
            // 局部重绘模式按钮
            ivModeDesc.onLightClickListener { showModeDescDialog() }
            // 立即创建按钮
            btnCreate.onLightClickListener {
                binding.etPrompt.clearFocus()
                createTaskAfterLogin()
            }

            // 模式列表
            rvRedrawMode.layoutManager = LinearLayoutManager(this@ImageRedrawActivity, RecyclerView.HORIZONTAL, false)
            rvRedrawMode.space(8.getDp())
            rvRedrawMode.adapter = redrawModeAdapter

            // 修改形状样式
            rgShapeType.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rbSelection -> {
                        // 选区时隐藏面板显示设置
                        redrawImageLayout.flBrushSize.isVisible = false
                        // 设置为选区样式
                        onSelectionClick()
                    }

                    R.id.rbPaint -> {
                        redrawImageLayout.flBrushSize.isVisible = true
                        // 设置为画笔样式
                        onBrushClick()
                    }

                    else -> {
                        redrawImageLayout.flBrushSize.isVisible = true
                        // 设置为橡皮擦样式
                        onEraserClick()
                    }
                }
            }

            // 选择选区
            rgShapeType.check(R.id.rbSelection)

            rbSelection.centerAlign()
            rbPaint.centerAlign()
            rbEraser.centerAlign()

            // Progress is set before the listener is attached, so the initial value does not
            // trigger onProgressChanged.
            redrawImageLayout.sbBrushSize.progress = progress
            redrawImageLayout.sbBrushSize.setOnSeekBarChangeListener(this@ImageRedrawActivity)


            etPrompt.setDoneActionAndHideKeyboard()
            // 字数限制
            etPrompt.filters = arrayOf(InputFilter.LengthFilter(800))
            // Keeps viewModel.prompt in step with every edit; an empty or null editable stores an
            // empty string and hides the clear icon.
            etPrompt.doAfterTextChanged {
                ivClean.isVisible = !it.isNullOrEmpty()
                viewModel.prompt = it?.toString() ?: ""
                updateCreateButton()
            }
            // Focus loss hides the keyboard; the many clearFocus calls in this file rely on this
            // listener to close it.
            etPrompt.setOnFocusChangeListener { v, isFocusing ->
                if (!isFocusing) KeyboardUtils.hideSoftInput(v)
            }
            etPrompt.fixScrollConflict()
            // 重置页面数据
            etPrompt.setText(viewModel.prompt)

            ivClean.isVisible = etPrompt.text?.isNotEmpty() == true
            ivClean.setOnClickListener { etPrompt.setText("") }
            // Only one panel is open at a time: the settings panel is hidden without animation
            // before the models panel toggles. The panel listener also sets clModel.isSelected on
            // show and hide.
            clModel.onLightClickListener {
                // 点击面板隐藏键盘
                etPrompt.clearFocus()
                // 关闭设置面板
                settingsSlideUp.hideImmediately()
                clModel.isSelected = !clModel.isSelected
                modelsSlideUp.toggle()
            }
            ivCreativeGuide.onLightClickListener {
                // 点击面板隐藏键盘
                etPrompt.clearFocus()
                // 点击创意引导
                forwardCreativeGuide(
                    this@ImageRedrawActivity, launcher, CreativeGuideParams(
                        etPrompt.text.toString(),
                        "text_to_image",
                        "redraw_to_image"
                    ),
                    LoginEntrance.IMAGE_GENERATE_CREATIVE_GUIDE
                )
            }
            // Mirror of the model button: the models panel closes without animation before the
            // settings panel toggles.
            ivAdjust.onLightClickListener {
                // 点击面板隐藏键盘
                etPrompt.clearFocus()
                // 关闭模型选择面板
                modelsSlideUp.hideImmediately()
                settingsSlideUp.toggle()
            }
            // 撤销
            redrawImageLayout.ivUndo.setOnClickListener {
                it.isEnabled = photoEditor.undo()
                redrawImageLayout.ivRedo.isEnabled = photoEditor.isRedoAvailable
            }
            // 重做
            redrawImageLayout.ivRedo.setOnClickListener {
                redrawImageLayout.ivUndo.isEnabled = photoEditor.isUndoAvailable
                it.isEnabled = photoEditor.redo()
            }
            // Sets the starting enabled state of both history buttons from the editor.
            redrawImageLayout.ivRedo.isEnabled = photoEditor.isRedoAvailable
            redrawImageLayout.ivUndo.isEnabled = photoEditor.isUndoAvailable
            // Exposure tracking runs once per screen instance, using the flag captured before
            // initData.
            if (firstEntry) trackPageShow()
        }
    }

    /**
     * Two parts: on first entry it copies intent extras into the view model and picks the redraw
     * type; on every run it reselects the mode, picks the image-area view and takes the draft
     * snapshot.
     */
    private fun initData() {
        trackEntry = intent?.getSerializableExtra("ARG_ENTRY") as? FunctionTrackEntry
        // 首次进入初始化数据
        if (viewModel.isFirst) {
            viewModel.isFirst = false
            taskType = intent?.getStringExtra("ARG_TASK_TYPE")
            viewModel.parentTaskId = intent?.getStringExtra("ARG_PARENT_TASK_ID")
            viewModel.prompt = intent?.getStringExtra("ARG_PROMPT") ?: ""
            viewModel.originImageUri = intent?.getStringExtra("ARG_ORIGIN_ID")
            val fileId = intent?.getStringExtra("ARG_FILE_ID")
            // Defaults to 1 when the extra is absent; the match below falls back to the first
            // quantity when no entry has this value.
            val quantity = intent?.getIntExtra("ARG_QUANTITY", 1)
            // hasExtra separates an absent type from one whose value equals the default, so a
            // missing extra leaves currentScene null.
            val type = if (intent?.hasExtra("ARG_TYPE") == true) {
                intent?.getIntExtra("ARG_TYPE", 1)
            } else {
                null
            }
            viewModel.currentScene = type
            // 选中当前场景对应的模式
            viewModel.repaintMode = viewModel.repaintModeLiveData.value?.firstOrNull { it.scene == viewModel.currentScene }
            viewModel.tracingResId = intent?.getStringExtra("ARG_GEN_ID_RES")
            viewModel.tracingOriginId = intent?.getStringExtra("ARG_GEN_ID_ORIGIN")
            viewModel.shareId = intent?.getStringExtra("ARG_SHARE_ID")
            viewModel.shareFileIds = intent?.getStringArrayListExtra("ARG_FILE_IDS")

            val redrawPosition = intent?.getIntExtra("key_redraw_position", 0)

            // Text mode is chosen only with no file id, a given scene and a position other than 1.
            // For example, scene 2 with no file id and position 0 gives text mode; any file id, or
            // position 1, gives brush mode.
            if (fileId.isNullOrEmpty() && viewModel.currentScene != null && redrawPosition != 1) {
                binding.rgRedrawType.check(R.id.rbTextRedraw)
                changeToTextRedrawUI()
            } else {
                binding.rgRedrawType.check(R.id.rbBrushRedraw)
                changeToBrushRedrawUI()
            }
            viewModel.currentQuantity = quantities.firstOrNull { it.quantity == quantity } ?: quantities[0]
        }
        // Reapplied on every run so the highlighted mode survives recreation.
        redrawModeAdapter.selectItem(viewModel.repaintMode)
        // 初始化图片区域
        if (viewModel.originImageUri.isNullOrEmpty()) {
            showImageEmptyView()
        } else {
            showImageLoadingView()
        }
        // Baseline for isChanged, taken from the view-model state at this point.
        draft = RedrawPhotoDraft(viewModel.prompt?.toString(), viewModel.originImageUri)
    }

    override fun initObserve() {
        super.initObserve()
        // Loading ends for any value; only a non-empty result navigates to the main screen with
        // the switch-to-tasks action and the all category.
        viewModel.createTaskLiveData.observe(this) {
            hideLoading()
            if (!it.isNullOrEmpty()) {
                ARouter.getInstance().build(getMainActivityPath())
                    .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                    .withInt("category", RouterParams.CATEGORY_ALL).navigation()
            }
        }
        // The create button itself is registered as the observer of the credit cost.
        viewModel.consumeCreditsLiveData.observe(this, binding.btnCreate)
        viewModel.repaintModeLiveData.observe(this) {
            // 有数据的时候展示，无数据的时候不展示
            if (!it.isNullOrEmpty()) {
                binding.ivModeDesc.isVisible = true
                // Prefers the mode whose scene matches currentScene, otherwise the first mode.
                viewModel.repaintMode = it.firstOrNull { mode -> mode.scene == viewModel.currentScene } ?: it.firstOrNull()
                // The mode list is shown only while text redraw is checked.
                binding.rvRedrawMode.isVisible = binding.rbTextRedraw.isChecked
                redrawModeAdapter.setData(it)
                // selectItem returns the highlighted position, which is used to scroll it into
                // view.
                val currentSelectPosition = redrawModeAdapter.selectItem(viewModel.repaintMode)
                binding.rvRedrawMode.scrollToPosition(currentSelectPosition)
            } else {
                binding.ivModeDesc.isVisible = false
                binding.rvRedrawMode.isVisible = false
            }
        }
        // Each emission resets the current model to the first entry, or to null for an empty list,
        // then refreshes the header and rebuilds the model list.
        viewModel.modelsLiveData.observe(this) {
            viewModel.currentModel = it?.firstOrNull()
            onConfigChanged()

            initModelsView(binding.modelsLayout.rvModels)
        }
        // Loads start after both observers are registered, so their results reach the handlers
        // above.
        viewModel.loadRepaintMode()
        viewModel.getLargeModels()
    }

    /**
     * Hides every brush control, disables touches on the editor, resets the zoom and anchors the
     * image area above the mode list.
     */
    private fun changeToTextRedrawUI() {
        binding.apply {
            // The mode list stays hidden while the keyboard is up.
            rvRedrawMode.isVisible = !layoutCoordinator.isKeyboardShowing
            rgShapeType.isVisible = false
            redrawImageLayout.flBrushSize.isVisible = false
            redrawImageLayout.redoUndoGroup.isVisible = false
            redrawImageLayout.photoEditorView.isEnabled = false
            // Resets zoom to the minimum scale so the whole image is visible in text mode.
            redrawImageLayout.photoEditorView.source.apply {
                attacher.setScale(this.minimumScale, true)
            }

            // Cloning the root's current constraints keeps all the others and moves only the image
            // area's bottom anchor to the top of the mode list.
            ConstraintSet().apply {
                clone(binding.root)
                connect(
                    R.id.redrawImageLayout,
                    ConstraintSet.BOTTOM,
                    R.id.rvRedrawMode,
                    ConstraintSet.TOP
                )
                applyTo(binding.root)
            }
            updateCreateButton()
        }
    }

    /**
     * Shows the shape tools, enables drawing and anchors the image area above the shape-type
     * group.
     */
    private fun changeToBrushRedrawUI() {
        binding.apply {
            rvRedrawMode.isVisible = false
            rgShapeType.isVisible = !layoutCoordinator.isKeyboardShowing
            // Without an image, shape selection is cleared and brush size and undo/redo are
            // hidden.
            if (viewModel.originImageUri.isNullOrEmpty()) {
                // 没有图片，清除形状选择并隐藏编辑按钮
                rgShapeType.clearCheck()
                redrawImageLayout.flBrushSize.isVisible = false
                redrawImageLayout.redoUndoGroup.isVisible = false
            } else {
                // 有图片，展示编辑按钮
                redrawImageLayout.flBrushSize.isVisible = !binding.rbSelection.isChecked && !layoutCoordinator.isKeyboardShowing
                redrawImageLayout.redoUndoGroup.isVisible = !layoutCoordinator.isKeyboardShowing
            }
            redrawImageLayout.photoEditorView.isEnabled = true
            // As in text mode, only the image area's bottom anchor changes, now to the top of the
            // shape-type group.
            ConstraintSet().apply {
                clone(binding.root)
                connect(
                    R.id.redrawImageLayout,
                    ConstraintSet.BOTTOM,
                    R.id.rgShapeType,
                    ConstraintSet.TOP
                )
                applyTo(binding.root)
            }
            updateCreateButton()
        }
    }

    /**
     * Gestures are disabled and the panel starts hidden, so only the model button, the dim view
     * and the close button open or close it.
     */
    private fun initModelsPanel() {
        val panelListener = ModelsPanelListener()
        modelsSlideUp = SlidePanelBuilder(binding.modelsLayout.root)
            .withListeners(panelListener)
            .withStartGravity(Gravity.BOTTOM)
            .withLoggingEnabled(true)
            .withGesturesEnabled(false)
            .withStartState(SlidePanel.State.HIDDEN)
            .build()

        // The dim view and the close button both clear clModel's selected state before hiding.
        binding.modelsDimView.setOnClickListener {
            binding.clModel.isSelected = false
            modelsSlideUp.hide()
        }
        binding.modelsLayout.ivCloseModelsPanel.setOnClickListener {
            binding.clModel.isSelected = false
            modelsSlideUp.hide()
        }
    }

    /**
     * Returns early on an empty list; otherwise the initial selection is found by matching the
     * current model's version, and 0 is used when no model is current.
     */
    private fun initModelsView(view: SimpleRecyclerView) {
        val models = viewModel.modelsLiveData.value ?: emptyList()
        if (models.isEmpty()) return

        // The list was checked non-empty just above.
        val adapter = object : SimpleRecyclerView.Adapter<LargeModel>(R.layout.item_redraw_model, viewModel.modelsLiveData.value!!) {
            override fun bindView(item: LargeModel, position: Int, selectedPosition: Int, holder: SimpleRecyclerView.ViewHolder) {
                // The item's ModelsLayout shows the name, logo and tags
                ItemRedrawModelBinding.bind(holder.itemView).modelsLayout.setData(item)
            }
        }
        val position = viewModel.currentModel?.let { current ->
            viewModel.modelsLiveData.value?.indexOfFirst { it.version == current.version }
        } ?: 0

        // A tap stores the model and refreshes the header and credit cost.
        view.bind(adapter, position, object : SimpleRecyclerView.OnItemClickListener<LargeModel> {
            override fun onItemClick(entity: LargeModel, position: Int) {
                viewModel.currentModel = entity
                onConfigChanged()
            }
        })
    }

    /**
     * Percent runs from 0 (fully shown) to 100 (hidden). At 25 the dim view is visible with alpha
     * 0.75 and the arrow turns 135 degrees; at 100 the dim view is hidden.
     */
    private inner class ModelsPanelListener : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
        override fun onSlide(percent: Float) {
            binding.modelsDimView.isVisible = percent < 100f
            // 透明度从 0（隐藏）到 1（显示）
            binding.modelsDimView.alpha = 1 - percent / 100
            // 旋转度从 180 到 0，[180 -> 0]
            binding.ivExpand.rotation = 180 - percent / 100 * 180
        }

        /**
         * GONE leads to the hidden handler; any other visibility counts as shown.
         */
        override fun onVisibilityChanged(visibility: Int) {
            if (visibility == View.GONE) {
                onModelsPanelHidden()
            } else {
                onModelsPanelShown()
            }
        }
    }

    /**
     * The quantity grid is bound before the panel is built; the panel starts hidden with gestures
     * disabled, like the models panel.
     */
    private fun initSettingsPanel() {
        initNumOfGenView(binding.settingsLayout.gvNumOfGen)

        val panelListener = SettingsPanelListener()
        settingsSlideUp = SlidePanelBuilder(binding.settingsLayout.root)
            .withListeners(panelListener)
            .withStartGravity(Gravity.BOTTOM)
            .withLoggingEnabled(true)
            .withGesturesEnabled(false)
            .withStartState(SlidePanel.State.HIDDEN)
            .build()

        binding.settingsDimView.setOnClickListener { settingsSlideUp.hide() }
        binding.settingsLayout.ivCloseSettingsPanel.setOnClickListener { settingsSlideUp.hide() }
    }

    private inner class SettingsPanelListener : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
        override fun onSlide(percent: Float) {
            binding.settingsDimView.isVisible = percent < 100f
            // 透明度从 0（隐藏）到 1（显示）
            binding.settingsDimView.alpha = 1 - percent / 100
            // The adjust icon switches to its active form once the panel is more than 80 percent
            // open: percent 10 gives active and 50 gives normal.
            if (percent < 20) {
                binding.ivAdjust.setImageResource(ResR.drawable.ic_ai_operation_setting_active)
            } else {
                binding.ivAdjust.setImageResource(ResR.drawable.ic_ai_operation_setting_normal)
            }
        }

        override fun onVisibilityChanged(visibility: Int) {
            if (visibility == View.GONE) {
                onSettingsPanelHidden()
            } else {
                onSettingsPanelShown()
            }
        }
    }

    /**
     * The initial selection is the index of currentQuantity, which initData has already set before
     * this runs.
     */
    private fun initNumOfGenView(view: SimpleGridView) {
        val adapt = object : SimpleGridView.Adapter<PhotoQuantity>(R.layout.item_config_num_of_gen, quantities) {
            override fun bindView(item: PhotoQuantity, position: Int, selectedPosition: Int, holder: SimpleGridView.ViewHolder) {
                ItemConfigNumOfGenBinding.bind(holder.itemView).tvName.text = item.quantity.toString()
            }
        }
        view.bind(adapt, quantities.indexOf(viewModel.currentQuantity), object : SimpleGridView.OnItemClickListener<PhotoQuantity> {
            override fun onItemClick(entity: PhotoQuantity, position: Int) {
                viewModel.currentQuantity = entity
                onConfigChanged()
            }
        })
    }

    /**
     * Null and empty count as equal: (null, "") gives false, ("a", null) gives true and ("a", "a")
     * gives false.
     */
    private fun isNotEquals(a: String?, b: String?): Boolean {
        if (!a.isNullOrEmpty() || !b.isNullOrEmpty()) {
            return !TextUtils.equals(a, b)
        }
        return false
    }

    /**
     * Used by onBackPressed. A prompt or image that differs from the draft always counts, and
     * brush strokes count only in brush mode, judged by whether an undo is possible.
     */
    fun isChanged(): Boolean {
        // Prompt是否改变
        if (isNotEquals(draft?.prompt, binding.etPrompt.text.toString())) return true
        // 上传的图片是否改变
        if (isNotEquals(draft?.originImageUri, viewModel.originImageUri)) return true
        // 画笔是否可撤销
        if (binding.rbBrushRedraw.isChecked) {
            if (photoEditor.isUndoAvailable) return true
        }

        return false
    }

    /**
     * The dialog receives the mode list as a serializable array; picking a mode highlights it and
     * switches to text redraw.
     */
    private fun showModeDescDialog() {
        val dialog = RedrawModeDescDialog()
        dialog.onModeSelected = {
            redrawModeAdapter.selectItem(it)
            binding.rgRedrawType.check(R.id.rbTextRedraw)
        }
        val bundle = Bundle()
        bundle.putSerializable("ARG_ENTITY", viewModel.repaintModeLiveData.value?.toTypedArray())
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "RedrawModeDescDialog")
    }

    /**
     * Adding a stroke changes undo/redo availability, and in brush mode the create button depends
     * on isUndoAvailable.
     */
    override fun onAddViewListener(numberOfAddedViews: Int) {
        binding.redrawImageLayout.ivUndo.isEnabled = photoEditor.isUndoAvailable
        binding.redrawImageLayout.ivRedo.isEnabled = photoEditor.isRedoAvailable
        updateCreateButton()
    }

    /**
     * Overlay controls hide while a view is being changed and come back in
     * onStopViewChangeListener.
     */
    override fun onStartViewChangeListener() {
        binding.redrawImageLayout.ivReplace.visibility = View.GONE
        binding.redrawImageLayout.ivDelete.visibility = View.GONE
        binding.redrawImageLayout.flBrushSize.visibility = View.GONE
        binding.redrawImageLayout.redoUndoGroup.visibility = View.GONE
    }

    override fun onStopViewChangeListener() {
        binding.redrawImageLayout.ivReplace.visibility = View.VISIBLE
        binding.redrawImageLayout.ivDelete.visibility = View.VISIBLE
        // Brush size returns only in brush mode with paint or eraser selected.
        binding.redrawImageLayout.flBrushSize.visibility = if (binding.rbBrushRedraw.isChecked && !binding.rbSelection.isChecked) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.redrawImageLayout.redoUndoGroup.visibility = View.VISIBLE
    }

    /**
     * Same refresh as after an add, since removal changes history and the create button's brush
     * condition.
     */
    override fun onRemoveViewListener(numberOfAddedViews: Int) {
        binding.redrawImageLayout.ivUndo.isEnabled = photoEditor.isUndoAvailable
        binding.redrawImageLayout.ivRedo.isEnabled = photoEditor.isRedoAvailable
        updateCreateButton()
    }

    /**
     * Overlay controls hide during drag or scale, in the same way as during a view change.
     */
    override fun onStartDragScaleListener() {
        binding.redrawImageLayout.ivReplace.visibility = View.GONE
        binding.redrawImageLayout.ivDelete.visibility = View.GONE
        binding.redrawImageLayout.flBrushSize.visibility = View.GONE
        binding.redrawImageLayout.redoUndoGroup.visibility = View.GONE
    }

    override fun onStopDragScaleListener() {
        binding.redrawImageLayout.ivReplace.visibility = View.VISIBLE
        binding.redrawImageLayout.ivDelete.visibility = View.VISIBLE
        // Same brush-size rule as after a view change.
        binding.redrawImageLayout.flBrushSize.visibility = if (binding.rbBrushRedraw.isChecked && !binding.rbSelection.isChecked) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.redrawImageLayout.redoUndoGroup.visibility = View.VISIBLE
    }

    override fun onTouchSourceImage(event: MotionEvent) {}

    /**
     * Disables create, clears and locks the shape choice, wipes the editor and shows the upload
     * placeholder. It does not clear the view-model image fields; callers do that.
     */
    private fun showImageEmptyView() {
        binding.btnCreate.isEnabled = false
        binding.rgShapeType.clearCheck()
        binding.rgShapeType.setCheckable(false)
        photoEditor.clear()
        binding.redrawImageLayout.photoEditorView.clearAll()
        binding.redrawImageLayout.apply {
            imageLayout.isVisible = false
            imageEmptyLayout.isVisible = true
            ivEmptyUpload.isVisible = true
            // The upload texts hide while the keyboard is up, leaving only the icon.
            tvUploadImage.isVisible = !layoutCoordinator.isKeyboardShowing
            tvUploadTips.isVisible = !layoutCoordinator.isKeyboardShowing
            imageUploadingLayout.isVisible = false
            imageLoadingLayout.isVisible = false
            ivImageLoading.isVisible = false
            tvUploadTips.text = getString(ResR.string.image_to_image_upload_guide)
            // Tapping the placeholder tracks the click, passes a login gate, then starts the
            // picker and upload.
            imageEmptyLayout.onLightClickListener {
                // 上传按钮
                trackFileClickUpload()
                forwardLogin(this@ImageRedrawActivity, LoginEntrance.LOCAL_REPAINT_UPLOAD_CLICKED) {
                    uploadOriginImage()
                }
            }
        }
    }

    /**
     * Preloads the existing image only to learn its size; drawing into the editor happens later in
     * showImageUploadSuccessView.
     */
    private fun showImageLoadingView() {
        binding.btnCreate.isEnabled = false
        binding.redrawImageLayout.apply {
            imageLayout.isVisible = false
            imageEmptyLayout.isVisible = false
            imageUploadingLayout.isVisible = false
            imageLoadingLayout.isVisible = true
            ivImageLoading.isVisible = true
            tvImageLoading.isVisible = !layoutCoordinator.isKeyboardShowing
            ivCancelImageLoading.isVisible = !layoutCoordinator.isKeyboardShowing
            // Cancel drops the share and image ids and returns to the empty view.
            ivCancelImageLoading.onLightClickListener {
                viewModel.shareId = null
                viewModel.originImageUri = null
                showImageEmptyView()
            }
            // 加载图片
            Glide.with(this@ImageRedrawActivity)
                .load(
                    CloudStorageUrl(
                        fieldId = viewModel.originImageUri,
                        shareId = viewModel.shareId
                    )
                )
                .listener(object : RequestListener<Drawable> {
                    // Returning true tells Glide the failure is handled, so the preload target is
                    // not notified.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        showToast(ResR.string.origin_image_load_failed)
                        showImageEmptyView()
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The drawable's intrinsic size is stored in the view model before the
                        // success view is shown.
                        viewModel.imageWidth = resource.intrinsicWidth
                        viewModel.imageHeight = resource.intrinsicHeight
                        showImageUploadSuccessView()
                        return true
                    }
                })
                .preload()
        }
    }

    /**
     * The upload job is passed in so the cancel button can stop it.
     */
    private fun showImageUploadingView(job: Job?) {
        binding.btnCreate.isEnabled = false
        binding.redrawImageLayout.apply {
            imageLayout.isVisible = false
            imageEmptyLayout.isVisible = false
            imageUploadingLayout.isVisible = true
            tvUploading.isVisible = !layoutCoordinator.isKeyboardShowing
            ivCancelUploading.isVisible = !layoutCoordinator.isKeyboardShowing
            imageLoadingLayout.isVisible = false
            ivImageLoading.isVisible = false
            // Clears the share id, local path and image id, cancels the job, then shows the empty
            // view.
            ivCancelUploading.onLightClickListener {
                viewModel.shareId = null
                viewModel.localImagePath = null
                viewModel.originImageUri = null
                job?.cancel(CancellationException()) // 取消上传任务
                showImageEmptyView()
            }
        }
    }

    /**
     * A failed upload shows the same empty view; handleUploadResult has already cleared the ids.
     */
    private fun showImageUploadFailedView() {
        showImageEmptyView()
    }

    /**
     * Guards against a missing image id, then shows the editor with its controls, rebinds replace
     * and delete, and loads the image into the editor source.
     */
    private fun showImageUploadSuccessView() {
        binding.redrawImageLayout.apply {
            if ((viewModel.originImageUri).isNullOrEmpty()) {
                showImageEmptyView()
                return
            }
            // 切换按钮是否可用
            updateCreateButton()
            imageLayout.isVisible = true
            ivReplace.isVisible = !layoutCoordinator.isKeyboardShowing
            ivDelete.isVisible = !layoutCoordinator.isKeyboardShowing
            redoUndoGroup.isVisible = !layoutCoordinator.isKeyboardShowing && binding.rbBrushRedraw.isChecked
            flBrushSize.isVisible = !layoutCoordinator.isKeyboardShowing && binding.rbBrushRedraw.isChecked && !binding.rbSelection.isChecked
            ivRedo.isEnabled = photoEditor.isRedoAvailable
            ivUndo.isEnabled = photoEditor.isUndoAvailable
            // Undoes the setCheckable(false) from showImageEmptyView, then selects the rectangle
            // shape, whose listener hides brush size.
            binding.rgShapeType.setCheckable(true)
            binding.rgShapeType.check(R.id.rbSelection)
            imageEmptyLayout.isVisible = false
            imageUploadingLayout.isVisible = false
            imageLoadingLayout.isVisible = false
            ivImageLoading.isVisible = false
            // Replace runs the same tracking, login gate and upload as the empty placeholder.
            ivReplace.onLightClickListener {
                // 再次上传图片
                trackFileClickUpload()
                binding.etPrompt.clearFocus()
                forwardLogin(this@ImageRedrawActivity, LoginEntrance.LOCAL_REPAINT_UPLOAD_CLICKED) {
                    uploadOriginImage()
                }
            }
            // Delete shows the empty view, then clears the ids so isChanged and the create button
            // see no image.
            ivDelete.onLightClickListener {
                binding.etPrompt.clearFocus()
                showImageEmptyView()
                // 重置上传图片相关数据
                viewModel.shareId = null
                viewModel.localImagePath = null
                viewModel.originImageUri = null
            }

            // A local path exists only after an upload from this screen; otherwise the image comes
            // from cloud storage by id and share id.
            if (viewModel.localImagePath.isNullOrEmpty()) {
                // 加载网络图片，加载图片
                Glide.with(this@ImageRedrawActivity)
                    .load(
                        CloudStorageUrl(
                            fieldId = viewModel.originImageUri,
                            shareId = viewModel.shareId
                        )
                    )
                    .into(photoEditorView.source)
            } else {
                // 加载本地图片
                Glide.with(this@ImageRedrawActivity)
                    .load(viewModel.localImagePath)
                    .into(photoEditorView.source)
            }
        }
    }

    /**
     * Does nothing without a track entry; functionName reflects the redraw type checked now.
     */
    private fun trackPageShow() {
        trackEntry?.let {
            PhotoTrackManager.trackFunctionExpose(
                source = it.source,
                functionTab = it.functionTab,
                functionLayer = it.functionLayer,
                functionButton = it.functionButton,
                inspirationCommonParams = it.inspirationCommonParams,
                taskEntrySource = it.taskEntrySource,
                forwardTaskType = it.forwardTaskType,
                functionName = functionName,
                pageName = it.pageName
            )
        }
    }

    /**
     * Called before the login gate, so a click is recorded even if login is not completed. Text
     * mode reports the scene, defaulting to 1; brush mode has no repaint mode.
     */
    fun trackCreateClick() {
        if (binding.rbTextRedraw.isChecked) {
            trackEntry?.let {
                PhotoTrackManager.trackTextRedrawGenerate(
                    inputText = viewModel.prompt?.toString().orEmpty(),
                    assetFileId = viewModel.originImageUri,
                    repaintMode = viewModel.repaintMode?.scene ?: 1,
                    pointsConsumption = viewModel.consumeCreditsLiveData.value?.cost,
                    quantity = viewModel.currentQuantity.quantity,
                    totalTime = (SystemClock.elapsedRealtime() - enterTime) / 1000,
                    source = it.source,
                    functionTab = it.functionTab,
                    functionLayer = it.functionLayer,
                    functionButton = it.functionButton,
                    inspirationCommonParams = it.inspirationCommonParams,
                    taskEntrySource = it.taskEntrySource,
                    forwardTaskType = it.forwardTaskType,
                )
            }
        } else {
            trackEntry?.let {
                PhotoTrackManager.trackBrushRedrawGenerate(
                    inputText = viewModel.prompt?.toString().orEmpty(),
                    assetFileId = viewModel.originImageUri,
                    pointsConsumption = viewModel.consumeCreditsLiveData.value?.cost,
                    quantity = viewModel.currentQuantity.quantity,
                    totalTime = (SystemClock.elapsedRealtime() - enterTime) / 1000,
                    source = it.source,
                    functionTab = it.functionTab,
                    functionLayer = it.functionLayer,
                    functionButton = it.functionButton,
                    inspirationCommonParams = it.inspirationCommonParams,
                    taskEntrySource = it.taskEntrySource,
                    forwardTaskType = it.forwardTaskType,
                )
            }
        }
    }

    /**
     * Recomputed on each read from trackEntry and passed to redrawImage; it is null when there is
     * no entry.
     */
    private val trackData: Map<String, Any>?
        get() = trackEntry?.let {
            trackParams("source", it.source)
                .putNotNull("page_name", it.pageName)
                .putNotNull("function_tab", it.functionTab)
                .putNotNull("function_layer", it.functionLayer)
                .putNotNull("function_button", it.functionButton)
                .putNotNull("task_entry_source", it.taskEntrySource)
                .putNotNull("forward_task_type", it.forwardTaskType)
                .putNotNullAll(it.inspirationCommonParams)
        }


    /**
     * Read at the moment of access, so it follows the redraw type checked at that time.
     */
    private val functionName: String
        get() {
            return if (binding.rbTextRedraw.isChecked) {
                "text_redraw_to_image"
            } else {
                "brush_redraw_to_image"
            }
        }

    /**
     * 创建按钮选中状态，只有全部未空，且有图片的情况下，才可用
     */
    fun updateCreateButton() {
        // Text mode needs a prompt and an image; brush mode also needs at least one undoable
        // stroke. With prompt "sky" and an image but no strokes, text mode is enabled and brush
        // mode is not.
        if (binding.rbTextRedraw.isChecked) {
            // 文本重绘根据输入框和图片
            binding.btnCreate.isEnabled = !TextUtils.isEmpty(binding.etPrompt.text) && !viewModel.originImageUri.isNullOrEmpty()
        } else {
            // 画笔重绘根据画笔是否可以执行撤销动作
            binding.btnCreate.isEnabled = !TextUtils.isEmpty(binding.etPrompt.text) && !viewModel.originImageUri.isNullOrEmpty() && photoEditor.isUndoAvailable
        }
    }

    // 上传原图
    private fun uploadOriginImage() {
        // The mode name is taken once here for the upload's track data.
        val functionName = functionName
        // A new id for each upload; onPrepareUpload returns it, and handleUploadResult ignores any
        // result whose tag differs. If upload A gets id 100 and upload B then gets 200, A's late
        // result tagged 100 is dropped.
        viewModel.uploadId = System.currentTimeMillis().toString()
        CommonMediaUploadHelper(
            activity = this@ImageRedrawActivity,
            trackData = UploadTrackData(functionName = functionName),
            delegate = Photo2PhotoUploadDelegate(),
            onPrepareUpload = { _, _ ->
                viewModel.uploadId!!
            },
            onStartUpload = { _, uploadFilePath, job, _ ->
                viewModel.shareId = null
                viewModel.localImagePath = uploadFilePath
                viewModel.originImageUri = null
                showImageUploadingView(job)
            },
            onUploadResult = { uploadResult ->
                handleUploadResult(uploadResult)
            },
        ).uploadMedia(
            options = PictureSelectOptions(
                maxSize = 209715200L,
                supportMimeTypes = mutableListOf("jpg", "jpeg", "png", "webp"),
            )
        )
    }

    /**
     * Results from an older upload are dropped first. On success, the file id and size are stored
     * and the canvas is cleared, since strokes belong to the previous image. On failure, a toast
     * appears only for a non-compliance result, then the ids are cleared.
     */
    private fun handleUploadResult(uploadResult: UploadResult) {
        if (uploadResult.tag != viewModel.uploadId) {
            return
        }
        if (uploadResult.isSuccessful) {
            // 上传成功，1.清空share_id 2.设置本地路径 3.设置原图id 4.设置按钮为可用 5.清空画幕内容
            viewModel.shareId = null
            viewModel.localImagePath = uploadResult.uploadFilePath
            viewModel.originImageUri = uploadResult.fileId
            viewModel.imageWidth = uploadResult.width
            viewModel.imageHeight = uploadResult.height

            // 清空画布
            photoEditor.clear()
            binding.redrawImageLayout.photoEditorView.clearAll()
            showImageUploadSuccessView()
        } else {
            // 上传失败，展示异常提示
            if (uploadResult.isNonCompliance) {
                showToast(ResR.string.image_sensitive_content_error)
            }
            // 清空公共参数
            viewModel.shareId = null
            viewModel.localImagePath = null
            viewModel.originImageUri = null
            showImageUploadFailedView()
        }
    }

    // 正式重绘
    private fun createTask() {
        // Text mode sends the request directly; brush mode first creates a png in cacheDir named
        // with the current milliseconds.
        if (binding.rbTextRedraw.isChecked) {
            viewModel.redrawImage(trackData = trackData)
        } else {
            val fileName = System.currentTimeMillis().toString() + ".png"
            saveFileHelper.createFile(cacheDir, fileName, object : FileSaveHelper.OnFileCreateResult {
                override fun onFileCreateResult(
                    created: Boolean,
                    filePath: String?,
                    error: String?,
                    fileUri: Uri?
                ) {
                    // Runs in lifecycleScope, so the work is tied to this activity's lifecycle.
                    val processJob = lifecycleScope.launchSafely {
                        // The strokes are saved into the file before it is uploaded
                        onFileCreated(created, filePath, error)
                    }
                    // The exception handler calls hideLoading, dismissing the loading shown in
                    // createTaskAfterLoginAction on that path.
                    processJob.invokeOnException {
                        hideLoading()
                    }
                }
            })
        }
    }

    /**
     * 上传图片获取云存储ID
     */
    suspend fun uploadRedrawImage(path: String) {
        // The extension defaults to png when the path has none; nanoTime makes each target name
        // distinct.
        val fileExt = FileUtils.getFileSuffix(path) ?: "png"
        val targetFileName = "brightframe_photo_${System.nanoTime()}.$fileExt"
        // The upload runs on the IO dispatcher; a null id becomes an empty string.
        val originFileId = withContext(Dispatchers.IO) {
            Photo2PhotoUploadDelegate().upload(path, targetFileName).orEmpty()
        }
        // An empty id ends the flow: loading hides and an upload-failed toast appears, and no task
        // is requested.
        if (originFileId.isEmpty()) {
            hideLoading()
            showToast(ResR.string.upload_fail)
            return
        }
        viewModel.redrawImage(redrawImageUri = originFileId, trackData = trackData)
    }


    /**
     * Tracks the click, then runs the create action only once login succeeds.
     */
    fun createTaskAfterLogin() {
        trackCreateClick()
        forwardLogin(this, LoginEntrance.LOCAL_REPAINT_NOW) {
            createTaskAfterLoginAction() // 登录成功，创建任务
        }
    }

    /**
     * 登录成功回调
     */
    private fun createTaskAfterLoginAction() {
        // Loading shows before either path; the created task or an error path hides it.
        trackCreateTask()
        showLoading()
        // Clearing focus makes the focus listener hide the keyboard, and createTask then runs 500
        // ms later through the prompt view.
        if (layoutCoordinator.isKeyboardShowing) {
            // 先收起键盘，延时执行重绘
            binding.etPrompt.clearFocus()
            binding.etPrompt.postDelayed({
                // 执行重绘
                createTask()
            }, 500)
        } else {
            // 执行重绘
            createTask()
        }
    }

    /**
     * Reports the expected credit cost, the mode name as task type and the current model's mark.
     */
    private fun trackCreateTask() {
        trackEntry?.let {
            PhotoTrackManager.trackTaskRequest(
                pointsConsumption = viewModel.consumeCreditsLiveData.value?.cost,
                taskType = functionName,
                source = it.source,
                functionTab = it.functionTab,
                functionLayer = it.functionLayer,
                functionButton = it.functionButton,
                inspirationCommonParams = it.inspirationCommonParams,
                forwardTaskType = it.forwardTaskType,
                taskEntrySource = it.taskEntrySource,
                modelType = viewModel.currentModel?.mark
            )
        }
    }

    /**
     * Reports an upload click under the current mode name.
     */
    private fun trackFileClickUpload(scene: String? = null) {
        PhotoTrackManager.trackFileClickUpload(
            functionName = functionName,
        )
    }

    /**
     * The leave event is tracked on every back press, even when the dialog is then cancelled.
     * uploadType is "null" without an image id and "uploaded" otherwise.
     */
    override fun onBackPressed() {
        PhotoTrackManager.trackLeavePageClick(
            operationTotalTime = (SystemClock.elapsedRealtime() - enterTime) / 1000,
            modelType = viewModel.currentModel?.mark,
            pointsConsumption = viewModel.consumeCreditsLiveData.value?.cost ?: 0,
            inputText = viewModel.prompt?.toString(),
            uploadType = if (viewModel.originImageUri.isNullOrEmpty()) {
                "null"
            } else {
                "uploaded"
            },
            functionName = functionName,
        )
        // With unsaved changes, confirming calls finish directly and cancelling keeps the screen;
        // otherwise default back handling runs.
        if (isChanged()) {
            val dialog = CommonDialog.create(
                context = this,
                title = getString(ResR.string.confirm_exit),
                yesText = getString(ResR.string.exit),
                noText = getString(ResR.string.cancel),
                topText = getString(ResR.string.exit_warning)
            )
            dialog.onYesClickListener = {
                dialog.dismiss()
                finish()
            }
            dialog.onNoClickListener = {
                dialog.dismiss()
            }
            dialog.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Updates the shape size live while sliding: progress 0 gives 5 dp and 100 gives 28 dp.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val shapeSize = getValue(progress)
        photoEditor.setShape(shapeBuilder.withShapeSize(shapeSize))
        photoEditor.startChangeShapeSize(shapeSize)
    }

    /**
     * Starts the size change at the current progress when a drag begins.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val shapeSize = getValue(seekBar.progress)
        photoEditor.startChangeShapeSize(shapeSize)
    }

    /**
     * Ending a drag commits the size to both eraser and shape and ends the size change.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val shapeSize = getValue(seekBar.progress)
        photoEditor.setBrushEraserSize(shapeSize)
        photoEditor.setShape(shapeBuilder.withShapeSize(shapeSize))
        photoEditor.stopChangeShapeSize(shapeSize)
    }

    private fun onModelsPanelShown() {
        binding.clModel.isSelected = true
    }

    private fun onModelsPanelHidden() {
        binding.modelsDimView.isVisible = false
        binding.clModel.isSelected = false
    }

    /**
     * Called after changes to model, quantity or redraw type: refreshes the model name and logo
     * and requests a new credit cost.
     */
    private fun onConfigChanged() {
        binding.tvModelName.text = viewModel.currentModel?.name.getText()
        Glide.with(this).load(viewModel.currentModel?.logo).into(binding.ivModelLogo)
        viewModel.calculateCredits("brush_redraw_to_image")
    }

    private fun onSettingsPanelShown() {
    }

    /**
     * Hides the dim view once the panel is fully gone.
     */
    private fun onSettingsPanelHidden() {
        binding.settingsDimView.isVisible = false
    }


    /**
     * Selection draws rectangles in drawing mode, brush draws free strokes, and eraser switches
     * the editor to erasing.
     */
    private fun onSelectionClick() {
        photoEditor.setBrushDrawingMode(true)
        photoEditor.setShape(shapeBuilder.withShapeType(ShapeType.Rectangle))
    }

    private fun onBrushClick() {
        photoEditor.setBrushDrawingMode(true)
        photoEditor.setShape(shapeBuilder.withShapeType(ShapeType.Brush))
    }

    private fun onEraserClick() {
        photoEditor.brushEraser()
    }

    /**
     * Shape sizes are dp values converted to float pixels; an initial progress of 50 is the middle
     * of getValue's default 0 to 100 range.
     */
    companion object {
        val MIN_SHAPE_SIZE = 5.getDpf()
        val MAX_SHAPE_SIZE = 28.getDpf()
        val INITIAL_PROGRESS = 50
    }

    /**
     * 根据进度([minProgress, maxProgress])返回对应的值([minValue, maxValue])
     * 注意：这里入参会需要浮点数运行，避免丢失精度，进度[minValue, maxValue]不一定非得是整数
     */
    private fun getValue(
        progress: Int,
        minValue: Float = MIN_SHAPE_SIZE,
        maxValue: Float = MAX_SHAPE_SIZE,
        maxProgress: Int = 100,
        minProgress: Int = 0,
    ): Float {
        // Linear mapping from progress to size. Progress 30 gives 5 + 23 × 0.3 = 11.9 dp; values
        // are not clamped to the range.
        return minValue + (maxValue - minValue) * ((progress - minProgress) * 1.0f / (maxProgress - minProgress))
    }

    override fun onDestroy() {
        // Removes the soft-input listener registered in initView before the activity is torn down.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    override fun onStop() {
        // Clearing focus makes the focus listener hide the keyboard when the screen stops.
        binding.etPrompt.clearFocus()
        super.onStop()
    }
}
