/*
 * Runs an AI effect screen that loads one template's AiConfig, builds an upload UI for it, gathers
 * images and an optional prompt, keeps a credit cost up to date and submits a generation task.
 * initView reads intent extras through initData, then requests the template details and the
 * template list. When the details arrive, aiConfig is stored and updateViewByConfig picks a
 * Single, Twin or Multi image delegate, attaches it to uploadController and takes a draft
 * snapshot. Uploads run through uploadPhoto and update the delegate's items; createTask merges the
 * delegate data and the prompt into aiConfig before calling createAiEffectVideo. Back presses
 * compare the current items and text with the draft snapshot.
 */
package com.fenribex.ai.module.effect

import android.annotation.SuppressLint
import android.os.SystemClock
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.AiEffectLimit
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.extensions.fixScrollConflict
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.HorizontalPagingHelper
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.putNotNullAll
import com.fenribex.ai.module.common.track.trackParams
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.AIEffectUploadDelegate
import com.fenribex.ai.module.common.widget.LayoutCoordinator
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.effect.adapter.AiEffectTemplateAdapter
import com.fenribex.ai.module.effect.adapter.EffectUploadListController
import com.fenribex.ai.module.effect.databinding.ActivityAiEffectNewBinding
import com.fenribex.ai.module.effect.delegate.AiEffectDelegate
import com.fenribex.ai.module.effect.delegate.MultiImageAiEffectDelegate
import com.fenribex.ai.module.effect.delegate.SingleImageAiEffectDelegate
import com.fenribex.ai.module.effect.delegate.TwinImageAiEffectDelegate
import com.fenribex.ai.module.effect.entity.AiEffectDraft
import com.fenribex.ai.module.effect.entity.AiEffectImage
import com.fenribex.ai.module.effect.entity.AiEffectItem
import com.fenribex.ai.module.effect.entity.UIStatus
import com.fenribex.ai.module.effect.entity.UiType
import com.fenribex.ai.module.effect.track.AiEffectTrackManager
import com.fenribex.ai.module.effect.tree.AiConfig
import com.fenribex.ai.module.effect.viewmodel.AiEffectNewViewModel
import com.fenribex.ai.module.effect.widget.EffectLayoutCoordinator
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.network.NetState
import config.FeatureFlags as Constant
import kotlinx.coroutines.launch
import router.ArouterRouterHelper

@Route(path = "/module_ai_effect/creative_effect_activity")
class AiEffectNewActivity : BaseActivity(), AiEffectDelegate.Callback {
    /**
     * The binding class is supplied to a provider that inflates it, and the same provider instance
     * is handed to the base class in init.
     */
    private val viewBindingProvider = ViewBindingProvider(ActivityAiEffectNewBinding::class.java)
    internal val binding by viewBindingProvider
    /**
     * The ViewModel outlives configuration changes, so prompt, ids and isFirst carry over when the
     * activity is recreated.
     */
    internal val viewModel by viewModels<AiEffectNewViewModel>()

    /**
     * Created lazily without synchronisation, so it must only be touched from the main thread. A
     * click on a template node requests that template's details, and the result arrives through
     * aiEffectTemplateLiveData.
     */
    private val templateAdapter: AiEffectTemplateAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AiEffectTemplateAdapter { node ->
            viewModel.getAIEffectTemplateDetails(
                node.id,
                false
            )
        }
    }

    /**
     * Assigned in initView before updateViewByConfig can run, because updateViewByConfig calls
     * attachDelegate on it.
     */
    internal lateinit var uploadController: EffectUploadListController

    private lateinit var pagingHelper: HorizontalPagingHelper
    private lateinit var layoutCoordinator: LayoutCoordinator

    /**
     * Read from the intent in initData; when it is null, the page-show, generate and task-request
     * tracking calls are skipped and getTrackData returns null.
     */
    private var trackEntry: FunctionTrackEntry? = null
    /**
     * Baseline snapshot of items and prompt, taken once by updateViewByConfig on the first config;
     * isChanged compares the current state against it.
     */
    private var draft: AiEffectDraft? = null
    private var taskType: String? = null
    private var templateName: String? = null
    private var parentTaskId: String? = null
    /**
     * Set from elapsedRealtime in initView; durations are reported in whole seconds, so for
     * example 65400 ms gives 65.
     */
    private var enterTime: Long = 0L
    private var categoryType: Int = 0
    /**
     * Null until a template config arrives; createTask, updateCreateButton and
     * onCreditsCostChanged all check it before doing any work.
     */
    private var aiConfig: AiConfig? = null

    /**
     * Replaced each time updateViewByConfig handles a new config, and every nullable call on it is
     * skipped until the first config is shown.
     */
    private var currentDelegate: AiEffectDelegate? = null

    /**
     * Both fields are cleared to 0 and null whenever a new delegate is attached in
     * updateViewByConfig.
     */
    internal var lastRenderedItemCount: Int = 0
    internal var lastRenderedItemsRef: List<AiEffectItem>? = null

    /**
     * 重置上传列表。
     *
     * 默认 true，切换模板配置时会重新标记为 true。
     */
    internal var shouldResetUploadListPosition: Boolean = true

    init {
        // Registered in the initializer, so the provider is in place before any lifecycle callback
        // runs.
        setViewProvider(viewBindingProvider)
    }

    private fun createTask() {
        // The click is tracked before the config check, so it is recorded even when the task is
        // rejected with the request-failed toast.
        trackCreateClick()
        if (aiConfig == null) {
            showToast(com.fenribex.ai.module.res.R.string.server_request_failed)
            return
        }

        // Everything inside this block runs only through forwardLogin, so the task request, the
        // loading state and the config mutation are all gated on login.
        forwardLogin(this, LoginEntrance.AI_EFFECT_GENERATE_UPLOAD_CLICKED) {
            trackCreateTask()
            showLoading()

            // The delegate writes its uploaded items into the shared aiConfig in place, and that
            // same object is then sent in the request.
            currentDelegate?.mergeData(aiConfig!!)

            // Only the first param group's first visible INPUT param receives the prompt. If there
            // is no such param, the prompt is not sent through the config at all.
            aiConfig!!.params?.firstOrNull()?.paraslist?.firstOrNull { !it.invisible && it.uiType == UiType.INPUT.code }?.apply {
                input = viewModel.prompt
            }
            viewModel.createAiEffectVideo(
                aiConfig = aiConfig!!,
                categoryType = categoryType,
                userData = getUserData(),
                trackData = getTrackData(),
                shareFileIds = currentDelegate?.finalItems?.mapNotNull { it.fileId }
            )
        }
    }

    /**
     * Resolves a localized string. An empty key returns text directly; otherwise the map value for
     * the key is used, and a missing, null or empty value falls back to text through
     * ifNullOrEmpty. Example: key "k" with map {"k" to ""} and text "Hint" gives "Hint".
     */
    private fun getText(langMap: Map<String, String>? = null, key: String?, text: String?): String? {
        if (key.isNullOrEmpty()) {
            return text
        }
        val map: Map<String, String?>? = langMap
        return map?.getOrDefault(key, text).ifNullOrEmpty { text }
    }

    override fun initObserve() {
        super.initObserve()

        // finishLoadMore runs on every emission, including empty ones, so the pager never stays
        // stuck in its loading state; the adapter is only updated when the list is non-empty.
        viewModel.effectTemplatesLiveData.observe(this) {
            pagingHelper.finishLoadMore()
            if (!it?.list.isNullOrEmpty()) {
                pagingHelper.setEnableLoadMore(it.hasMore)
                pagingHelper.currentPage = it.page
                templateAdapter.submitList(it.list)
                // The selection is read from the ViewModel rather than from the emitted page, so
                // it survives paging and recreation.
                templateAdapter.selectedPosition = viewModel.getAIEffectTemplateSelectedIndex()

                if (it.isFirstRequest && it.selectedIndex >= 0) {
                    // The scroll is posted so it runs after the RecyclerView has laid out the
                    // newly submitted list. It happens only on the first request and only when
                    // selectedIndex is not negative.
                    binding.rvTemplates.post {
                        binding.rvTemplates.scrollToPosition(it.selectedIndex)
                    }
                }
            }
            // Runs even when the list is empty, so the upload area redraws after every template
            // response.
            binding.uploadImagesLayout.notifyDataChanged(false)
        }

        viewModel.createTaskLiveData.observe(this) {
            hideLoading()
            // A null or empty result leaves the user on this screen with the loading indicator
            // hidden. A non-empty result opens the main activity on the tasks tab for all
            // categories.
            if (!it.isNullOrEmpty()) {
                ArouterRouterHelper.getInstance().build(getMainActivityPath())
                    .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                    .withInt("category", RouterParams.CATEGORY_ALL)
                    .navigation()
            }
        }

        viewModel.aiEffectTemplateLiveData.observe(this) {
            if (it != null) {
                categoryType = it.type
                templateName = it.title
                // Only the first aigcConfig and its first aiConfig are used. If either is missing,
                // the previous aiConfig and views stay in place and only the title is updated.
                it.aigcConfig?.firstOrNull()?.params?.aiConfig?.firstOrNull()?.let { config ->
                    aiConfig = config
                    viewModel.tracingOriginId = it.id
                    templateAdapter.selectedPosition = viewModel.getAIEffectTemplateSelectedIndex()
                    updateViewByConfig(it.aigcConfig?.firstOrNull()?.lang_map)
                    showContentView()
                    // Called after the delegate is built, so the first credit calculation already
                    // includes any draft items restored by the new delegate.
                    onCreditsCostChanged()
                }
                binding.tvTitle.text = it.title
            }
        }

        viewModel.consumeCreditsLiveData.observe(this) {
            // The cost is rewritten in place on the emitted object. Later reads of
            // consumeCreditsLiveData.value, in onBackPressed and in the tracking calls, therefore
            // see the wrapped cost.
            it.apply {
                cost = wrapCost(cost)
            }
            binding.btnCreate.onChanged(it)
        }

        lifecycleScope.launch {
            // observeEffectState runs only while the activity is at least STARTED; it is cancelled
            // on stop and started again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeEffectState()
            }
        }
    }

    /**
     * Returns null when there is no trackEntry. Otherwise source is always added, each other key
     * goes through putNotNull, and the entry's inspiration params are merged in last.
     */
    private fun getTrackData(): Map<String, Any>? {
        val trackEntry = trackEntry ?: return null
        return trackParams("source", trackEntry.source)
            .putNotNull("page_name", trackEntry.pageName)
            .putNotNull("template_name", templateName)
            .putNotNull("function_tab", trackEntry.functionTab)
            .putNotNull("function_layer", trackEntry.functionLayer)
            .putNotNull("function_button", trackEntry.functionButton)
            .putNotNull("task_entry_source", trackEntry.taskEntrySource)
            .putNotNull("forward_task_type", trackEntry.forwardTaskType)
            .putNotNull("tracing_res_id", viewModel.tracingResId)
            .putNotNull("tracing_origin_id", viewModel.tracingOriginId)
            .putNotNullAll(trackEntry.inspirationCommonParams)

    }

    /**
     * Builds the fixed key set sent with every task. The tracing ids, title and category type are
     * read at call time, so they reflect the template currently shown.
     */
    private fun getUserData(): Map<String, Any?> {
        val data = HashMap<String, Any?>().apply {
            this["refreshId"] = 0
            this["currentTag"] = "effect"
            this["module"] = "effect"
            this["is_bgm"] = true
            this["tracing_res_id"] = viewModel.tracingResId
            this["tracing_origin_id"] = viewModel.tracingOriginId
            this["title"] = templateName
            this["crc_category_type"] = categoryType
            this["distinct_id"] = TrackQTManager.getDistinctId()
        }
        return data
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Activity fields are read from the intent on every creation; ViewModel state is set only
        // once per ViewModel, and isFirst is cleared before it.
        templateName = intent?.getStringExtra("ARG_TITLE")
        // A missing or wrongly typed ARG_ENTRY extra yields null through the safe cast instead of
        // throwing.
        trackEntry = intent?.getSerializableExtra("ARG_ENTRY") as? FunctionTrackEntry
        parentTaskId = intent?.getStringExtra("ARG_PARENT_TASK_ID")
        taskType = intent?.getStringExtra("ARG_TASK_TYPE")
        val userData = intent?.getStringExtra("ARG_USER_DATA")
        // An absent ARG_TYPE extra gives 0, which is the same as the field's default.
        categoryType = intent?.getIntExtra("ARG_TYPE", 0) ?: 0

        if (!userData.isNullOrEmpty()) {
            val data = viewModel.parseUserData(userData)

            val title = data?.get("title")?.toString()
            // The header prefers the user-data title, while templateName keeps the ARG_TITLE value
            // and only falls back to that title. Example: ARG_TITLE null and user-data title "X"
            // sets both the header and templateName to "X".
            binding.tvTitle.text = title.ifNullOrEmpty { templateName }
            templateName = templateName.ifNullOrEmpty { title }
        }

        if (viewModel.isFirst) {
            // isFirst is cleared before the extras are read, so a recreated activity keeps any ids
            // the ViewModel has changed since, such as tracingOriginId set from a template.
            viewModel.isFirst = false
            val resId = intent?.getStringExtra("ARG_RES_ID")
            val originId = intent?.getStringExtra("ARG_ORIGIN_ID")
            viewModel.shareId = intent?.getStringExtra("ARG_SHARE_ID")
            viewModel.aiConfigJson = intent?.getStringExtra("ARG_ENTITY")

            runCatching {
                // Missing or non-numeric ids become 0L. An origin id of 0 later means no template
                // is requested in initView or onNetworkStateChanged.
                viewModel.tracingOriginId = originId?.toLongOrNull() ?: 0L
                viewModel.tracingResId = resId?.toLongOrNull() ?: 0L
            }
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        toImmersive(navigationBarColor = com.fenribex.ai.module.res.R.color.backgroundSheet)
        enterTime = SystemClock.elapsedRealtime()
        // The coordinator is created before it is registered as the keyboard listener, and
        // isKeyboardShowing reads its state.
        layoutCoordinator = EffectLayoutCoordinator(binding)
        uploadController = EffectUploadListController()
        binding.uploadImagesLayout.setDataSource(uploadController)
        KeyboardUtils.registerSoftInputChangedListener(this, layoutCoordinator)

        // Must run before the network branch below, because that branch depends on the
        // tracingOriginId set here.
        initData()

        // 点击空白区域，清除 EditText 的焦点
        binding.root.setOnTouchListener { v, _ ->
            v.requestFocus()
            // The listener returns false, so the touch still reaches the view's normal handling
            // after the focus is moved.
            binding.etInput.clearFocus()
            false
        }
        binding.uploadImagesLayout.setOnTouchListener { v, _ ->
            v.requestFocus()
            binding.etInput.clearFocus()
            false
        }

        binding.ivClose.onLightClickListener {
            // 隐藏键盘
            binding.etInput.clearFocus()
            // Routes through the overridden onBackPressed, so the exit tracking and the
            // unsaved-changes dialog also apply to the close button.
            onBackPressed()
        }

        binding.tvTitle.offsetStatusBarMargin()

        // The prompt length is capped at 1000 characters when the feature flag is on and at 800
        // otherwise.
        val maxLength = if (Constant.isEffectNeedTextLengthLimit) 1000 else 800
        // Hidden until a config shows whether a visible INPUT param exists.
        binding.clInput.visibility = View.GONE

        binding.etInput.setDoneActionAndHideKeyboard()
        binding.etInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        // Every edit mirrors the text into viewModel.prompt and re-evaluates the create button,
        // because the button may require non-empty input.
        binding.etInput.doAfterTextChanged {
            binding.ivClean.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            viewModel.prompt = it?.toString()
            updateCreateButton()
        }

        binding.etInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(v)
            }
        }

        // 解决 EditText 滚动冲突问题
        binding.etInput.fixScrollConflict()

        // The text watcher is already registered, so restoring the saved prompt here also
        // refreshes viewModel.prompt and the create button.
        binding.etInput.setText(viewModel.prompt)
        binding.ivClean.visibility = if (binding.etInput.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // clean content
        binding.ivClean.setOnClickListener { binding.etInput.setText("") }

        binding.rvTemplates.apply {
            adapter = templateAdapter
        }

        // Each page request passes the current tracingOriginId, so the template list is loaded for
        // the template that is currently selected.
        pagingHelper = HorizontalPagingHelper(
            context = this,
            recyclerView = binding.rvTemplates,
            spacing = getDp(8),
            pageSize = 20
        ) { page, pageSize ->
            // Load data.
            viewModel.getAiEffectTemplateList(viewModel.tracingOriginId, page, pageSize)
        }

        binding.btnCreate.onLightClickListener { createTask() }
        // A tap on the disabled button lets the delegate explain why no task can be created;
        // nothing happens when there is no delegate yet.
        binding.btnCreate.onDisabledClickListener = View.OnClickListener { currentDelegate?.showCannotCreateToast() }


        // Without a network the error view is shown and onNetworkStateChanged retries later. With
        // an origin id of 0 the page stays in the loading view and no request is made here.
        if (!hasNetwork()) {
            showErrorView()
        } else if (viewModel.tracingOriginId != 0L) {
            showLoadingView()
            viewModel.getAIEffectTemplateDetails(viewModel.tracingOriginId)
            pagingHelper.refreshData()
        } else {
            showLoadingView()
        }

        trackPageShow()
    }

    override fun isKeyboardShowing() = layoutCoordinator.isKeyboardShowing

    override fun onBackPressed() {
        // Elapsed time is reported in whole seconds. The upload status is the literal "null" when
        // the delegate has no final items.
        val time = (SystemClock.elapsedRealtime() - enterTime) / 1000
        val cost = viewModel.consumeCreditsLiveData.value?.cost ?: 0
        val promptInput = binding.etInput.text?.toString()
        val uploadStatus = if (currentDelegate?.finalItems.isNullOrEmpty()) "null" else "uploaded"
        AiEffectTrackManager.trackLeavePageClick("effect_video", time, pointsConsumption = cost, inputText = promptInput, uploadType = uploadStatus)
        // The exit event is tracked before this check, so it is recorded even when the user then
        // cancels the dialog.
        if (isChanged()) {
            val dialog = CommonDialog.create(this,
                getString(com.fenribex.ai.module.res.R.string.confirm_exit), getString(com.fenribex.ai.module.res.R.string.exit),
                getString(com.fenribex.ai.module.res.R.string.cancel), getString(com.fenribex.ai.module.res.R.string.exit_warning))
            // Yes calls finish directly, skipping super.onBackPressed.
            dialog.setOnYesClickListener { dialog.dismiss();finish() }
            dialog.setOnNoClickListener { dialog.dismiss() }
            dialog.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreditsCostChanged() {
        // Does nothing until a config exists. The result arrives later through
        // consumeCreditsLiveData, where wrapCost adjusts it.
        aiConfig?.let { config ->
            currentDelegate?.mergeData(config)

            // Unlike createTask, this also requires userChange, and it copies the live edit text
            // rather than viewModel.prompt.
            config.params?.firstOrNull()?.paraslist?.firstOrNull { !it.invisible && it.userChange && it.uiType == UiType.INPUT.code }?.apply {
                input = binding.etInput.text?.toString().orEmpty()
            }

            viewModel.calculateCredits("effect_video", config, categoryType)
        }
    }

    override fun onDestroy() {
        // The keyboard listener registered in initView is removed before the base class tears
        // down.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    override fun onDiscard(item: AiEffectItem) {
        onCreditsCostChanged()
    }

    override fun onItemsUpdated(items: List<AiEffectItem>) {
        viewModel.updateUploadItems(items)
    }

    override fun onNetworkStateChanged(netState: NetState) {
        // Retries only when no config has loaded yet and a template id is known, so a network
        // change after success does not reload the page.
        if (aiConfig == null && viewModel.tracingOriginId != 0L && netState.isSuccess) {
            showLoadingView()
            viewModel.getAIEffectTemplateDetails(viewModel.tracingOriginId)
            pagingHelper.refreshData()
        }
    }

    override fun onStop() {
        binding.etInput.clearFocus()
        super.onStop()
    }

    override fun onUpload(uploadItem: AiEffectItem?, maxCount: Int, uiType: Int, isReplace: Boolean, isMultiSelect: Boolean) {
        trackFileClickUpload()
        // The click is tracked before the login gate, and the picker opens only once the user is
        // logged in.
        forwardLogin(this, LoginEntrance.AI_EFFECT_GENERATE_UPLOAD_CLICKED,
            onLogged = { uploadPhoto(uploadItem, maxCount, uiType, isReplace, isMultiSelect) }
        )
    }

    /**
     * DIFF:
     *
     * - 上传草稿指: [AiEffectDraft.items] 里的 [AiEffectImage.fileId] 和 [AiEffectImage.localFilePath]
     * - 上传草稿指: [AiEffectDraft.inputText]
     */
    private fun isChanged(): Boolean {
        // Rules traced in order: with no items and no draft items, text counts only when the
        // delegate requires input and the text differs from the draft text. Items on only one side
        // count as a change. Otherwise a different count or any pair with a different path or file
        // id counts. When both sides have items, the prompt text is not compared.
        val finalItems = currentDelegate?.finalItems
        val text = binding.etInput.text

        if (finalItems.isNullOrEmpty()) {
            // items 为空
            if (draft?.items.isNullOrEmpty()) {
                // 草稿为空。可能未输入，可能输入，输入时需要比较输入框内容
                return if (!text.isNullOrEmpty() || draft?.inputText.isNullOrEmpty().not()) {
                    currentDelegate?.isInputRequired == true && !TextUtils.equals(text, draft?.inputText)
                } else {
                    false
                }
            }
            // 草稿不为空
            return true
        }

        // items 不为空，但草稿为空
        if (draft?.items.isNullOrEmpty()) {
            return true
        }

        // items 和 draft 不为空
        val draftItems = draft ?: return true
        if (finalItems.size != draftItems.items.orEmpty().size) {
            return true
        }

        return finalItems.zip(draftItems.items!!).any { (item, image) ->
            item.localFilePath != image?.localFilePath ||
                    item.fileId != image?.fileId
        }
    }

    internal fun notifyUploadItemsDiff(oldList: List<AiEffectItem>, newList: List<AiEffectItem>) {
        // Items are matched by id and count as unchanged when status, path and file id are equal.
        // Moves are not detected, so a reorder arrives as removals and insertions and onMoved
        // never fires.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition].id == newList[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return oldItem.uiStatus == newItem.uiStatus &&
                        oldItem.localFilePath == newItem.localFilePath &&
                        oldItem.fileId == newItem.fileId
            }
        }, false)

        diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                repeat(count) {
                    // Every position in a changed range is refreshed one by one, from position up
                    // to position plus count minus 1.
                    binding.uploadImagesLayout.notifyItemChanged(position + it)
                }
            }

            override fun onInserted(position: Int, count: Int) {
                repeat(count) {
                    binding.uploadImagesLayout.notifyItemInserted(position + it)
                }
            }

            override fun onRemoved(position: Int, count: Int) {
                repeat(count) {
                    // The same index is removed count times, because each removal shifts the
                    // following items into that position.
                    binding.uploadImagesLayout.notifyItemRemoved(position)
                }
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
        })
    }

    /**
     * Posted so the scroll target accounts for items added in the same frame; with zero items
     * there is nothing to scroll to.
     */
    internal fun scrollToEnd() {
        currentDelegate?.let {
            val itemCount = it.itemCount
            if (itemCount > 0) {
                binding.uploadImagesLayout.post {
                    binding.uploadImagesLayout.smoothScrollToPosition(itemCount - 1)
                }
            }
        }
    }

    /**
     * Expects aiConfig to be non-null. It is only called from the template observer right after
     * aiConfig is set.
     */
    private fun showContentView() {
        binding.apply {
            errorGroup.visibility = View.GONE

            effectVeilLayout.root.visibility = View.GONE
            effectVeilLayout.root.unVeil()

            templatesVeilLayout.root.visibility = View.GONE
            templatesVeilLayout.root.unVeil()

            updateCreateButton()

            uploadImagesLayout.visibility = View.VISIBLE

            // Uses the same rule as updateViewByConfig: the input area shows only when the first
            // param group has a visible INPUT param.
            clInput.visibility = if (aiConfig!!.params?.firstOrNull()?.paraslist?.firstOrNull {
                    !it.invisible && it.uiType == UiType.INPUT.code
                } != null) View.VISIBLE else View.GONE


            templatesGroup.visibility = View.VISIBLE
        }
    }

    private fun showErrorView() {
        // With a network available, the loading view is shown instead, so the error view appears
        // only while offline.
        if (hasNetwork()) {
            showLoadingView()
            return
        }
        binding.apply {
            errorGroup.visibility = View.VISIBLE

            effectVeilLayout.root.visibility = View.GONE
            effectVeilLayout.root.unVeil()

            templatesVeilLayout.root.visibility = View.GONE
            templatesVeilLayout.root.unVeil()

            btnCreate.isEnabled = false

            uploadImagesLayout.visibility = View.GONE
            clInput.visibility = View.GONE
            templatesGroup.visibility = View.GONE
        }
    }

    private fun showLoadingView() {
        binding.apply {
            errorGroup.visibility = View.GONE

            effectVeilLayout.root.visibility = View.VISIBLE
            effectVeilLayout.root.veil()

            templatesVeilLayout.root.visibility = View.VISIBLE
            templatesVeilLayout.root.veil()

            // The button stays disabled until showContentView calls updateCreateButton.
            btnCreate.isEnabled = false

            uploadImagesLayout.visibility = View.GONE
            clInput.visibility = View.GONE

            templatesGroup.visibility = View.GONE
        }
    }

    private fun trackCreateClick() {
        // Items without a file id are left out, and the remaining ids are joined into a single
        // string.
        val materialIds = currentDelegate?.finalItems?.mapNotNull { it.fileId }?.joinToString()
        trackEntry?.apply {
            val cost = viewModel.consumeCreditsLiveData.value?.cost
            val time = (SystemClock.elapsedRealtime() - enterTime) / 1000
            AiEffectTrackManager.trackCreativeEffectGenerate(
                assetFileId = materialIds,
                templateName = templateName,
                prompt = viewModel.prompt,
                pointsConsumption = cost,
                totalTime = time,
                source = source,
                functionTab = functionTab,
                functionLayer = functionLayer,
                functionButton = functionButton,
                inspirationCommonParams = inspirationCommonParams,
                taskEntrySource = taskEntrySource,
                forwardTaskType = forwardTaskType
            )
        }
    }

    private fun trackCreateTask() {
        trackEntry?.apply {
            val cost = viewModel.consumeCreditsLiveData.value
            AiEffectTrackManager.trackTaskRequest(
                pointsConsumption = cost?.cost,
                taskType = "effect_video",
                templateName = templateName,
                source = source,
                functionTab = functionTab,
                functionLayer = functionLayer,
                functionButton = functionButton,
                inspirationCommonParams = inspirationCommonParams,
                taskEntrySource = taskEntrySource,
                forwardTaskType = forwardTaskType
            )
        }
    }

    /**
     * The scene argument is not passed to the tracking call.
     */
    private fun trackFileClickUpload(scene: String? = null) {
        AiEffectTrackManager.trackFileClickUpload(
            functionName = "effect_video"
        )
    }

    private fun trackPageShow() {
        trackEntry?.apply {
            AiEffectTrackManager.trackFunctionExpose(
                source, functionTab, functionLayer, functionButton,
                inspirationCommonParams, taskEntrySource, forwardTaskType,
                "effect_video",
                pageName,
                templateName
            )
        }
    }

    /**
     * A missing config or delegate disables the button. Example: a creatable delegate that
     * requires input stays disabled while the text is empty and enables once any text is typed.
     */
    internal fun updateCreateButton() {
        if (aiConfig == null) {
            binding.btnCreate.isEnabled = false
            return
        }

        val enable = currentDelegate?.let {
            val enableByInput = if (it.isInputRequired) {
                binding.etInput.text.isNullOrEmpty().not()
            } else {
                true
            }
            it.isTaskCreatable && enableByInput
        } ?: false

        binding.btnCreate.isEnabled = enable
    }

    private fun updateViewByConfig(langMap: Map<String, String>?) {
        aiConfig?.let {
            // The draft config comes from the ARG_ENTITY JSON as a list, and only its first
            // element is used. Malformed JSON yields null through runCatching.
            val draftAiConfig = if (viewModel.aiConfigJson.isNullOrEmpty()) {
                null
            } else {
                runCatching {
                    Gson().fromJson<List<AiConfig>>(
                        viewModel.aiConfigJson,
                        object : TypeToken<List<AiConfig>>() {}.type
                    ).firstOrNull()
                }.getOrNull()
            }

            val inputData = it.params?.firstOrNull()?.paraslist?.firstOrNull { !it.invisible && it.uiType == UiType.INPUT.code }
            binding.clInput.visibility = if (inputData != null) View.VISIBLE else View.GONE
            if (inputData != null) {
                binding.etInput.hint = getText(langMap, inputData.placeholderLanguageKey, inputData.placeholder)
                // Restores the draft input of the param with the same pramasName, falling back to
                // the param's defaultValue when that input is null or empty.
                binding.etInput.setText(draftAiConfig?.params?.firstOrNull()?.paraslist?.firstOrNull {
                    it.pramasName == inputData.pramasName
                }?.input.ifNullOrEmpty { inputData.defaultValue })
            } else {
                binding.etInput.setText("")
            }

            // Set explicitly even though the text watcher also sets it, so the prompt matches the
            // text the new delegate and the draft snapshot see.
            viewModel.prompt = binding.etInput.text?.toString()
            val shareId = viewModel.shareId
            // 视图渲染
            val delegate = if (it.params?.firstOrNull()?.paraslist?.firstOrNull({ data -> data.uiType == UiType.MULTIPLE.code }) != null) {
                MultiImageAiEffectDelegate(this, it, draftAiConfig, shareId, langMap, this)
            } else {
                val datas = it.params?.firstOrNull()?.paraslist?.filter { paramsListData ->
                    !paramsListData.invisible && paramsListData.userChange && paramsListData.paramsLimitType == "image" && paramsListData.uiType == UiType.SINGLE.code
                }
                if (datas?.size == 2 || it.requiredImageCount == 2) {
                    TwinImageAiEffectDelegate(this, it, draftAiConfig, shareId, langMap, this)
                } else {
                    SingleImageAiEffectDelegate(this, it, draftAiConfig, shareId, langMap, this)
                }
            }

            // The controller feeds uploadImagesLayout, so it gets the new delegate before the
            // render state is reset below.
            uploadController.attachDelegate(delegate)

            // 更新代理
            currentDelegate = delegate

            // These resets ensure the new delegate's items are rendered from scratch, and the
            // upload list position is reset as well.
            lastRenderedItemCount = 0
            lastRenderedItemsRef = null
            shouldResetUploadListPosition = true

            // 初始化数据至 ViewModel
            viewModel.updateUploadItems(delegate.items)
            updateCreateButton()

            // The snapshot is taken only for the first config. Switching templates keeps the
            // original baseline, so the exit check still compares against the initial state.
            if (draft == null) {
                draft = AiEffectDraft(
                    currentDelegate?.finalItems?.map { data ->
                        AiEffectImage(
                            localFilePath = data.localFilePath,
                            fileId = data.fileId,
                        )
                    },
                    viewModel.prompt
                )
            }
        }
    }

    fun uploadPhoto(uploadItem: AiEffectItem?, maxCount: Int, uiType: Int, isReplace: Boolean, isMultiSelect: Boolean) {
        // Captured before the picker opens, so a replace upload can restore the horizontal scroll
        // afterwards.
        val scrollX = binding.uploadImagesLayout.scrollX
        val data = UploadTrackData("effect_video")
        val delegate = AIEffectUploadDelegate()
        val loader = CommonMediaUploadHelper(this, data, false, delegate, onPrepareUpload = { index, originalImagePath ->
            currentDelegate?.let {
                // Returns the tag used by the later callbacks. The first file of a tap on an
                // existing slot reuses that item; other files get new items from the delegate, or
                // fall back to uploadItem. The result is an empty string when there is no
                // delegate.
                if (index == 0 && uploadItem != null) {
                    uploadItem.reset()
                    uploadItem.localFilePath = originalImagePath
                    uploadItem.uiStatus = UIStatus.UPLOADING
                    it.onUploading(uploadItem, uploadItem.id)
                    uploadItem.id
                } else {
                    val createUploadItem = it.createUploadItem(index, originalImagePath, uiStatus = UIStatus.UPLOADING)
                    (createUploadItem ?: uploadItem)!!.apply {
                        it.onUploading(this, id)
                    }.id
                }
            } ?: ""
        }, onStartUpload = { tag, originImagePath, job, _ ->
            currentDelegate?.getItemById(tag)?.apply {
                localFilePath = originImagePath
                uploadJob = job
            }
        }, onUploadComplete = {
            currentDelegate?.let {
                // An append scrolls to the end; a replace returns to the captured offset. In both
                // cases the ViewModel receives the delegate's current items.
                if (!isReplace) {
                    scrollToEnd()
                } else {
                    binding.uploadImagesLayout.post {
                        binding.uploadImagesLayout.scrollTo(scrollX, 0)
                    }
                }
                viewModel.updateUploadItems(it.items)
            }
        }, onUploadResult = { status ->
            currentDelegate?.let {
                val item = it.getItemById(status.tag)
                if (status.isSuccessful) {
                    // The success data is applied only while the item is still UPLOADING, so an
                    // item that was discarded or reset meanwhile is left as it is. Credits are
                    // recalculated on every success anyway.
                    if (item != null && item.uiStatus == UIStatus.UPLOADING) {
                        item.localFilePath = status.uploadFilePath
                        item.fileId = status.fileId
                        item.uploadJob = null
                        item.shareId = null
                        item.isAssetFile = status.isAssetsFile
                        item.uiStatus = UIStatus.CONTENT

                        it.calculateImageAspectRatio(status.uploadFilePath)
                        it.onUploadSuccess(item, status.tag)
                    }
                    onCreditsCostChanged()
                } else {
                    // Only non-compliant content shows a toast; every failure, including one with
                    // an unknown tag, is passed to the delegate.
                    if (status.isNonCompliance) {
                        showToast(com.fenribex.ai.module.res.R.string.image_sensitive_content_error)
                    }
                    it.onUploadFailure(item, status.tag)
                }
            }
        })

        // Multi-select with more than one slot passes maxCount as maxSelectNum and 2 as
        // selectionMode; otherwise both are 1. Example: maxCount 5 with multi-select gives 5 and
        // 2.
        val finalMaxCount = if (isMultiSelect && maxCount > 1) maxCount else 1
        val finalSelectedMax = if (isMultiSelect && maxCount > 1) 2 else 1
        val selectOptions = PictureSelectOptions(
            isDisplayCamera = false,
            cropToastTips = getStr(com.fenribex.ai.module.res.R.string.image_ratio_issue),
            maxSize = 209715200L,
            minWidthPixels = viewModel.getImageMinWidth(aiConfig, uiType),
            minHeightPixels = viewModel.getImageMinHeight(aiConfig, uiType),
            supportMimeTypes = viewModel.getImageFileType(aiConfig, uiType)?.toMutableList(),
            aiEffectLimit = AiEffectLimit(
                maxWidthPixels = viewModel.getImageMaxWidth(aiConfig, uiType), maxHeightPixels = viewModel.getImageMaxHeight(aiConfig, uiType),
                maxSize = viewModel.getImageSizeLimit(aiConfig, uiType)
            ))

        loader.uploadMedia(cropStyles = currentDelegate?.cropStyles, options = selectOptions, selectionMode = finalSelectedMax, maxSelectNum = finalMaxCount)
    }

    private fun wrapCost(cost: Int): Int {
        // Only when pointType is 1 and there are more than two images is the cost multiplied by
        // the image count minus one. Example: cost 10 with 4 images gives 30, while 10 with 2
        // images stays 10.
        if (aiConfig?.pointType == 1) {
            val imageSize = currentDelegate?.imageItemCount ?: 0
            if (imageSize > 2) {
                return cost * (imageSize - 1)
            }
        }
        return cost
    }
}
