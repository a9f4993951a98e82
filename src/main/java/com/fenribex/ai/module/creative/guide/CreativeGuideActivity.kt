/*
 * Runs a chat screen where the user types a prompt, may attach up to two uploaded photos, and
 * receives a streamed assistant reply shown in a RecyclerView. initView reads the launch params,
 * sets up the list, keyboard and clicks, then asks the view model for history. History pages
 * arrive through listEntityLiveData and are inserted above existing rows. sendText appends a user
 * item and a pending assistant item, which onResultSuccess and onResultError rewrite as chunks or
 * errors arrive. The photo slots keep their state in the file-id fields, the uploading flags and
 * view visibility, and updatePhotoNum and updateSendBtnState read all of these; applying a reply
 * returns the prompt and photo ids as the activity result.
 */
package com.fenribex.ai.module.creative.guide

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.ChatMessageEntity
import com.fenribex.ai.module.common.entity.CreativeGuideParams
import com.fenribex.ai.module.common.entity.ModalContentEntity
import com.fenribex.ai.module.common.entity.ModalFileEntity
import com.fenribex.ai.module.common.entity.ReferFilesEntity
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.fenribex.ai.module.common.extensions.setTextWithSelection
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.PhotoUploadDelegate
import com.fenribex.ai.module.common.upload.delegate.UploadResult
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.creative.guide.adapter.CreativeGuideAdapter
import com.fenribex.ai.module.creative.guide.databinding.ActivityCreativeGuideBinding
import com.fenribex.ai.module.creative.guide.track.CreativeGuideTrackManager
import com.fenribex.ai.module.creative.guide.wm.AIScriptV2ViewModel
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp

/**
 * 创意指南
 */
@Route(path = "/module_creative_guide/creative_guide_activity")
class CreativeGuideActivity : BaseActivity() {
    /**
     * The provider is handed to setViewProvider while the property is initialized, so the base
     * class has it from construction, before any lifecycle callback runs.
     */
    private val binding: ActivityCreativeGuideBinding by ViewBindingProvider(ActivityCreativeGuideBinding::class.java).also {
        setViewProvider(it)
    }
    /**
     * Lazy, so pageCode is read when the adapter is first used in initRv; initView calls
     * initParams before initRv, so the adapter gets the page code from the launch params rather
     * than the default.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        CreativeGuideAdapter(this,pageCode)
    }
    private val viewModel: AIScriptV2ViewModel by viewModels()
    /**
     * Read from the ARG_ENTITY extra in initView; it stays null when the extra is missing or of
     * another type, and initParams then returns at once.
     */
    private var creativeGuideParams:CreativeGuideParams?=null

    //回填的图片
    private var firstPhotoFileId: String? = null
    /**
     * A non-null id means the slot's upload finished or the id came from the launch params;
     * sendText reads both ids and then clears them.
     */
    private var secondPhotoFileId: String? = null

    //首张图片是否正在上传
    private var firstPhotoUploading: Boolean = false
    //第二张图片是否正在上传
    private var secondPhotoUploading: Boolean = false
    //消息是否从加载历史消息列表而添加
    private var isAddFromLoad=false
    /**
     * Buffer for the reply being streamed; sendText, the finish branch of onResultSuccess and
     * onResultError all reset it.
     */
    private var gptResult = ""
    /**
     * Default page code; initParams may replace it, and it is sent with every chat and history
     * request.
     */
    private var pageCode = "image_to_video"
    private fun clearGptResult() {
        gptResult = ""
    }

    /**
     * Splits on the first think tag pair, and text before the opening tag is dropped. For example,
     * "<think>ab</think>cd" gives ("ab", "cd"), a half-streamed "<think>ab" gives ("ab", null),
     * and plain "hello" gives (null, "hello").
     */
    private fun extractThinkAndRest(input: String): Pair<String?, String?> {
        val startTag = "<think>"
        val endTag = "</think>"
        val startIndex = input.indexOf(startTag)

        if (startIndex == -1) {
            // 如果 <think> 不存在，整个字符串就是“其余内容”
            return null to input
        }

        val afterStart = input.substring(startIndex + startTag.length)
        val endIndex = afterStart.indexOf(endTag)

        if (endIndex != -1) {
            val thinkContent = afterStart.substring(0, endIndex)
            val rest = afterStart.substring(endIndex + endTag.length)
            return thinkContent to rest
        } else {
            // 找不到 </think>，后面的内容都当成思考内容
            return afterStart to null
        }
    }

    /**
     * Marks the newest pending assistant item (status 1) with status 2. sendText appends the
     * pending reply last, so the last row is the one refreshed.
     */
    private fun handleStop() {
        viewModel.stop()
        val entity = adapter.currentList.findLast { it.itemType == 1 && it.status == 1 }
        entity?.apply {
            status = 2
            adapter.notifyItemChanged(adapter.currentList.size - 1)
        }
    }

    private fun initClick() {
        binding.apply {
            ivBack.onLightClickListener {
                finish()
            }
            ivSend.onLightClickListener {
                sendText()
            }
            // Clears the slot's id, its flag and its views, then updatePhotoNum shows the
            // add-photo group again because a slot is now free.
            ivFirstDelete.onLightClickListener {
                firstPhotoFileId = null
                firstPhotoUploading = false
                ivFirstPhoto.isVisible = false
                loadingViewFirstPhoto.hide()
                ivFirstDelete.isVisible = false
                ivFirstPhoto.setImageDrawable(null)
                updatePhotoNum()
            }
            ivSecondDelete.onLightClickListener {
                secondPhotoFileId = null
                secondPhotoUploading = false
                ivSecondPhoto.isVisible = false
                loadingViewSecondPhoto.hide()
                ivSecondDelete.isVisible = false
                ivSecondPhoto.setImageDrawable(null)
                updatePhotoNum()
            }

            // The add area and the input icon both open the same upload flow; uploadPhoto picks
            // the slot.
            viewAddPhoto.onLightClickListener {
                uploadPhoto()
            }
            ivInputIcon.onLightClickListener {
                uploadPhoto()
            }
        }
    }

    private fun initKeyboard() {
        binding.apply {
            // Captured by the listener so updateUIByKeyboard runs only when the shown or hidden
            // state actually flips, not on every height change.
            var isKeyboardShow = false
            val screenHeight = ScreenUtils.getScreenHeight(getApp())

            KeyboardUtils.registerSoftInputChangedListener(
                this@CreativeGuideActivity,
                object : KeyboardUtils.OnSoftInputChangedListener {
                    override fun onSoftInputChanged(height: Int) {
                        if (height > 0) {
                            // Any positive keyboard height scrolls to the newest message, even one
                            // below the shown threshold.
                            scrollToBottom()
                        }
                        // The keyboard counts as shown above 15% of the screen height. On a 2400
                        // px screen that is 360 px, so a 200 px inset still counts as hidden.
                        val newState = height > screenHeight * 0.15
                        if (newState != isKeyboardShow) {
                            isKeyboardShow = newState
                            updateUIByKeyboard(newState)
                        }
                    }
                })
            KeyboardUtils.fixAndroidBug5497(this@CreativeGuideActivity)
        }

    }

    /**
     * Prefills the input with the cursor at the end and takes the page code. The photo ids come
     * from the first two refer_files, and blank ids are treated as absent.
     */
    private fun initParams() {
        val params = creativeGuideParams?:return
        params.apply {
            if (!prompt.isNullOrEmpty()) {
                binding.etInput.setTextWithSelection(prompt,prompt?.length)
            }
            pageCode=page_code?:"image_to_video"
            firstPhotoFileId = refer_files?.getOrNull(0)?.file_id?.takeIf { it.isNotBlank() }
            secondPhotoFileId = refer_files?.getOrNull(1)?.file_id?.takeIf { it.isNotBlank() }
        }
        if (firstPhotoFileId!=null){
            // Slots restored from params skip the upload flow, so the loader is hidden and delete
            // is shown straight away.
            Glide.with(this).load(CloudStorageUrl(firstPhotoFileId!!, false)).into(binding.ivFirstPhoto)
            binding.ivFirstPhoto.isVisible=true
            binding.loadingViewFirstPhoto.hide()
            binding.ivFirstDelete.isVisible=true
        }
        if (secondPhotoFileId!=null){
            Glide.with(this).load(CloudStorageUrl(secondPhotoFileId!!, false)).into(binding.ivSecondPhoto)
            binding.ivSecondPhoto.isVisible=true
            binding.loadingViewSecondPhoto.hide()
            binding.ivSecondDelete.isVisible=true
        }
        // Sets the keyboard-hidden layout so the add-photo group and input icon match the
        // prefilled text and photos.
        updateUIByKeyboard(false)
    }

    private fun initRv() {
        binding.apply {
            rv.space(8.getDp())
            // With no animator, the frequent change notifications during streaming redraw rows in
            // place instead of running change animations.
            rv.itemAnimator = null
            val layoutManager = LinearLayoutManager(this@CreativeGuideActivity)
            rv.layoutManager = layoutManager
            // Inserts scroll to the bottom unless they came from a history page. isAddFromLoad is
            // cleared by the first insert that sees it, so only that one insert skips the scroll.
            adapter.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver(){
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (isAddFromLoad){
                        isAddFromLoad=false
                    }else{
                        scrollToBottom()
                    }
                }
            })
            rv.adapter = adapter
            // Posted so the height is read after the list has been laid out and measured.
            rv.post {
                adapter.rvHeight = rv.measuredHeight
            }
            adapter.onApplyClick = { entity, lastItem,isImage ->
                onApplyClick(entity, lastItem, isImage)
            }
            // Retry sends the failed message again: the user message that sendText put just above
            // the failed reply, with its photos. It then marks that item as pending again. The
            // reply is looked up by itself, as the position bound with it goes stale once history
            // is inserted above it.
            adapter.onRetryClick = { _, failed ->
                val pos = adapter.currentList.indexOfFirst { it === failed }
                val sent = adapter.currentList.getOrNull(pos - 1)
                viewModel.chat(
                    sent?.content?.trim() ?: "",
                    pageCode,
                    sent?.modalContent?.content?.mapNotNull { it.fileId?.let { id -> ReferFilesEntity(id) } } ?: emptyList(),
                    onMessageReceived = { message, isFinish ->
                        onResultSuccess(message, isFinish)
                    },
                    onErrorMessage = {
                        onResultError(it)
                    }
                )
                adapter.currentList[pos].status = 1
                adapter.notifyItemChanged(pos)
            }
            // Copies the trimmed content as a plain-text clip with no label; the toast shows only
            // when the item has content.
            adapter.onCopyClick = { i, item ->
                adapter.notifyItemChanged(i)
                item.content?.trim()?.let {
                    val manager = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                    val clip = ClipData.newPlainText(null, it)
                    manager?.setPrimaryClip(clip)
                    showToast(com.fenribex.ai.module.res.R.string.copy_success)
                }
            }
            // Flips the collapse flag on the item at the clicked position and redraws that row.
            adapter.onDeepThinkArrowClick = { i, item ->
                adapter.currentList[i].isDeepThinkCollapse = !item.isDeepThinkCollapse
                adapter.notifyItemChanged(i)
            }
            //历史刷新配置
            refreshLayout.setEnableRefresh(true)
            // Load-more is off; older history comes only from pull-to-refresh.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener {
                // false marks a follow-up page, while initView requests the first page with true.
                viewModel.getSessionList(false, pageCode)
            }
        }
    }

    /**
     * Redraws the visible rows plus up to three above them. For example, first 5 and last 9
     * refresh from 2 with a count of 8. A first row of 2 starts from 0, and rows 0 and 1 stay as
     * they are. Any exception, such as a failed cast, falls back to a full refresh.
     */
    private fun notifyItemRangeChanged() {
        try {
            val layoutManager = binding.rv.layoutManager as LinearLayoutManager

            var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            if (firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION) {
                if (firstVisibleItem > 2) {
                    firstVisibleItem -= 3
                } else if (firstVisibleItem == 2) {
                    firstVisibleItem = 0
                }
                adapter.notifyItemRangeChanged(
                    firstVisibleItem,
                    lastVisibleItem - firstVisibleItem + 1
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Tracks the apply, then returns the trimmed text as ARG_PROMPT. For image applies it also
     * returns the file ids of lastItem's modal content under ARG_ENTITY, with entries lacking an
     * id dropped, and then closes the screen.
     */
    private fun onApplyClick(entity: ChatMessageEntity, lastItem: ChatMessageEntity?, isImage: Boolean) {
        CreativeGuideTrackManager.trackApplyPrompt(isImage,creativeGuideParams?.page_name)
        val text = entity.content?.trim()
        val intent = Intent().apply {
            putExtra("ARG_PROMPT",text)
            if (isImage && lastItem?.modalContent != null){
                putExtra("ARG_ENTITY",lastItem.modalContent?.content?.mapNotNull { it.fileId }?.toTypedArray())
            }
        }
        setResult(RESULT_OK,intent)
        finish()
    }

    /**
     * If the last row is pending (1) or already failed (4), it is turned into the error in place;
     * otherwise a new assistant error row is appended. The stream buffer is then reset.
     */
    private fun onResultError(errorMessage: String) {
        val lastMsg = adapter.currentList.getOrNull(adapter.currentList.size - 1)
        val status = lastMsg?.status
        if (status == 1 || status == 4) {
            lastMsg?.apply {
                this.itemType = 1
                this.content = errorMessage
                this.status = 4
            }
        } else {
            adapter.addItems(
                mutableListOf(
                    ChatMessageEntity(
                        content = errorMessage,
                        status = 4,
                        itemType = 1
                    )
                )
            )
        }
        notifyItemRangeChanged()
        clearGptResult()
    }

    /**
     * Each chunk is added to gptResult, and the whole buffer is re-split into reasoning and
     * content on every call. For example, chunks "<think>plan" then "</think>Hi" give reasoning
     * "plan" with empty content, then reasoning "plan" with content "Hi".
     */
    private fun onResultSuccess(message: String, isFinish: Boolean) {
        val lastMsg = adapter.currentList.getOrNull(adapter.currentList.size - 1)
        val status = lastMsg?.status
        // The final callback's message is not appended; the text built so far in gptResult is used
        // as the reply.
        if (isFinish) {
            // Clearing the flag here makes the observer in initObserve switch the send button back
            // from its stop icon.
            viewModel.isGenerating.value = false
            val text = gptResult
            if (status == 1 || status == 4) {
                lastMsg?.apply {
                    itemType = 1
                    content = text
                    isOriginText = false
                    this.status = 3
                    // content set just above is overwritten with the part after the think block,
                    // and the reasoning part starts collapsed.
                    val (a, b) = extractThinkAndRest(gptResult)
                    this.reasonContent = a ?: ""
                    this.content = b ?: ""
                    isDeepThinkCollapse=true
                }
            }
            clearGptResult()
        } else {
            gptResult += message
            // Literal backslash-n pairs in the whole buffer become real line breaks on every
            // chunk, so a pair split across two chunks is converted once both have arrived.
            gptResult = gptResult.replace("\\n", "\n")
            // A buffer that is only one space is discarded, so a leading space chunk leaves the
            // row empty.
            if (gptResult == " ") {
                gptResult = ""
            }
            // Only pending or failed rows are updated; a row stopped with status 2 keeps its text
            // while later chunks still build up in the buffer.
            if (status == 1 || status == 4) {
                val (a, b) = extractThinkAndRest(gptResult)
                lastMsg?.reasonContent = a ?: ""
                lastMsg?.content = b ?: ""
            }
        }
        notifyItemRangeChanged()
    }


    private fun scrollToBottom() {
        // Posted so the scroll runs after pending adapter changes have been laid out; any
        // exception is only printed.
        binding.rv.post {
            try {
                val layoutManager = binding.rv.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun sendText() {
        // Resets the history flag so the two items added below scroll the list.
        isAddFromLoad = false
        clearGptResult()
        // 检查网络连接
        if (!hasNetwork()) {
            showToast(com.fenribex.ai.module.res.R.string.network_unavailable)
            return
        }
        // While a reply is generating, the send button acts as stop and nothing is sent.
        if (viewModel.isGenerating.value == true) {
            handleStop()
            return
        } else {
            binding.apply {
                val text = etInput.text.toString().trim()
                // Blank text sends nothing, even if photos are attached.
                if (text.isEmpty()) {
                    return
                }
                KeyboardUtils.hideSoftInput(etInput)
                etInput.setText("")
                //发送消息item
                val userMessage = ChatMessageEntity(
                    content = text,
                    role = "user",
                    itemType = 0
                )
                // Builds the attachment list from whichever slots hold ids; with only the second
                // slot filled it holds one entry.
                var modalContent: ModalContentEntity? =
                    firstPhotoFileId?.let { ModalContentEntity(mutableListOf(ModalFileEntity(it))) }
                secondPhotoFileId?.let { second ->
                    if (modalContent == null) {
                        modalContent = ModalContentEntity(mutableListOf(ModalFileEntity(second)))
                    } else {
                        (modalContent?.content as? MutableList)?.add(ModalFileEntity(second))
                    }
                }
                userMessage.modalContent = modalContent
                // The user item goes in first and the pending assistant item second, so the
                // pending item is the last row that onResultSuccess and onResultError look up.
                adapter.addItems(mutableListOf(userMessage))

                //AI返回消息item,状态1:请求中
                adapter.addItems(
                    mutableListOf(
                        ChatMessageEntity(
                            content = "",
                            role = "assistant",
                            status = 1,
                            itemType = 1,
                            isOriginText = false
                        )
                    )
                )

                // The request carries the same ids as the user item's attachments; they are read
                // here, before the slots are cleared below.
                viewModel.chat(
                    text,
                    pageCode,
                    mutableListOf<ReferFilesEntity>().apply {
                        if (firstPhotoFileId != null) {
                            add(ReferFilesEntity(firstPhotoFileId!!))
                        }
                        if (secondPhotoFileId != null) {
                            add(ReferFilesEntity(secondPhotoFileId!!))
                        }
                    },
                    onMessageReceived = { message, isFinish ->
                        onResultSuccess(message, isFinish)
                    },
                    onErrorMessage = {
                        onResultError(it)
                    }
                )
                // After sending, both slots are emptied and hidden so the next message starts with
                // no photos.
                firstPhotoFileId = null
                secondPhotoFileId = null
                ivFirstPhoto.isVisible = false
                loadingViewFirstPhoto.hide()
                ivFirstDelete.isVisible = false
                ivSecondPhoto.isVisible = false
                loadingViewSecondPhoto.hide()
                ivSecondDelete.isVisible = false
                ivFirstPhoto.setImageDrawable(null)
                ivSecondPhoto.setImageDrawable(null)
                updatePhotoNum()
                notifyItemRangeChanged()
            }
        }
    }

    /**
     * The add-photo group is hidden only when both slots are taken, either shown (even while
     * uploading) or holding an id. One uploading first slot with an empty second slot keeps it
     * visible.
     */
    private fun updatePhotoNum() {
        binding.apply {
            groupAddPhoto.visibility =
                if ((ivFirstPhoto.isVisible || !firstPhotoFileId.isNullOrEmpty()) && (ivSecondPhoto.isVisible || !secondPhotoFileId.isNullOrEmpty())) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    /**
     * Stop icon while generating; otherwise the active icon needs non-empty input and no upload in
     * progress in either slot.
     */
    private fun updateSendBtnState() {
        if (viewModel.isGenerating.value == true) {
            binding.ivSend.setImageResource(R.drawable.rm_selector_creative_gudie_send_stop)
        } else {
            binding.ivSend.setImageResource(
                if (binding.etInput.text.isNullOrEmpty() || firstPhotoUploading || secondPhotoUploading) {
                    com.fenribex.ai.module.res.R.drawable.rm_ic32_send_normal
                } else {
                    com.fenribex.ai.module.res.R.drawable.rm_ic32_send_active
                }
            )
        }
    }

    /**
     * With the keyboard hidden, no photos and no text, the photo row collapses into the single
     * input icon and the method returns early. In every other case the group follows
     * updatePhotoNum and the icon is hidden.
     */
    private fun updateUIByKeyboard(isKeyboardShow: Boolean) {
        binding.apply {
            if (isKeyboardShow) {
                etInput.isCursorVisible = true
                ivInputIcon.isVisible = false
                tvTips.isVisible = false
            } else {
                etInput.isCursorVisible = false
                tvTips.isVisible = true
                if (!ivFirstPhoto.isVisible && !ivSecondPhoto.isVisible && etInput.text.isNullOrEmpty()) {
                    groupAddPhoto.isVisible = false
                    ivInputIcon.isVisible = true
                    return
                }
            }
            updatePhotoNum()
            ivInputIcon.isVisible = false
        }
    }

    private fun uploadPhoto() {
        // The slot is chosen when the upload starts: the first slot if its view is hidden,
        // otherwise the second. Both callbacks capture it, so the result lands in that same slot.
        val flag = !binding.ivFirstPhoto.isVisible
        CommonMediaUploadHelper(
            this,
            UploadTrackData("creative_guide"),
            false,
            PhotoUploadDelegate(),
            onStartUpload = { _, _, _, _ ->
                binding.apply {
                    // The slot shows its loader and hides delete until the result arrives.
                    if (flag) {
                        firstPhotoUploading = true
                        ivFirstPhoto.isVisible = true
                        loadingViewFirstPhoto.show()
                        ivFirstDelete.isVisible = false
                    } else {
                        secondPhotoUploading = true
                        ivSecondPhoto.isVisible = true
                        loadingViewSecondPhoto.show()
                        ivSecondDelete.isVisible = false
                    }
                    // Refreshes the layout for the current keyboard state, because the photo row
                    // now has content.
                    updateUIByKeyboard(KeyboardUtils.isSoftInputVisible(this@CreativeGuideActivity))
                    updatePhotoNum()
                    updateSendBtnState()
                }
            },
            onUploadResult = { result: UploadResult ->
                if (flag) {
                    firstPhotoUploading = false
                } else {
                    secondPhotoUploading = false
                }
                if (result.isSuccessful) {
                    // A missing file id is loaded as an empty string; the id field itself is still
                    // set to null.
                    val glide = Glide.with(this@CreativeGuideActivity)
                        .load(CloudStorageUrl(result.fileId ?: "", false))
                    if (flag) {
                        firstPhotoFileId = result.fileId
                        glide.into(binding.ivFirstPhoto)
                    } else {
                        secondPhotoFileId = result.fileId
                        glide.into(binding.ivSecondPhoto)
                    }
                    // Delete appears only for a slot that is visible and holds an id.
                    if (binding.ivFirstPhoto.isVisible && !firstPhotoFileId.isNullOrEmpty()) {
                        binding.loadingViewFirstPhoto.hide()
                        binding.ivFirstDelete.isVisible = true
                    }
                    if (binding.ivSecondPhoto.isVisible && !secondPhotoFileId.isNullOrEmpty()) {
                        binding.loadingViewSecondPhoto.hide()
                        binding.ivSecondDelete.isVisible = true
                    }
                } else {
                    if (result.isNonCompliance) {
                        showToast(com.fenribex.ai.module.res.R.string.reload_identify_image)
                    }
                    // After a failure, a visible slot with no upload running and no id is hidden
                    // again. A slot that already held an id keeps it.
                    if (binding.ivFirstPhoto.isVisible && !firstPhotoUploading) {
                        if (firstPhotoFileId.isNullOrEmpty()) {
                            binding.ivFirstPhoto.isVisible = false
                            binding.loadingViewFirstPhoto.hide()
                            binding.ivFirstDelete.isVisible = false
                        }
                    }
                    if (binding.ivSecondPhoto.isVisible && !secondPhotoUploading) {
                        if (secondPhotoFileId.isNullOrEmpty()) {
                            binding.ivSecondPhoto.isVisible = false
                            binding.loadingViewSecondPhoto.hide()
                            binding.ivSecondDelete.isVisible = false
                        }
                    }
                }
                updateSendBtnState()
                updatePhotoNum()
            }
        ).uploadMedia()
    }

    /**
     * Both the back button and onApplyClick reach here; the session is closed and the keyboard
     * hidden after super.finish.
     */
    override fun finish() {
        super.finish()
        viewModel.finishSession()
        KeyboardUtils.hideSoftInput(binding.etInput)
    }

    override fun initObserve() {
        super.initObserve()
        //处理输入按钮
        viewModel.isGenerating.observe(this) { isLoading ->
            updateSendBtnState()
        }
        //处理历史列表
        viewModel.listEntityLiveData.observe(this) {
            // A null result with no rows yet shows the network toast and stops handling.
            if (it == null && adapter.currentList.isEmpty()) {
                showToast(com.fenribex.ai.module.res.R.string.network_unavailable)
                return@observe
            }
            // Flattens the messages of every session. itemType comes from role (user is 0,
            // anything else is 1), and reasoning starts collapsed.
            val msgList =
                it?.sessionList?.map { session -> session.messageList }?.flatten()?.toList()
                    ?.onEach { e ->
                        if (e.role == "user") {
                            e.itemType = 0
                        } else {
                            e.itemType = 1
                        }
                        e.isDeepThinkCollapse=true
                    }
            val addList = mutableListOf<ChatMessageEntity>()
            // A null or zero cursor means no older page remains, so the intro message is added
            // last. After the reversal it becomes the first row, above the oldest history.
            val isLoadAll = it?.nextCursorId == null || it.nextCursorId == 0L
            msgList?.let { data ->
                addList.addAll(data)
                if (isLoadAll) {
                    addList.add(
                        ChatMessageEntity(
                            content = getString(com.fenribex.ai.module.res.R.string.prompt_helper_intro),
                            status = 3,
                            itemType = 1,
                            isOriginText = true
                        )
                    )
                }
            } ?: kotlin.run {
                // With no message list, the intro is added only when the screen has no rows yet.
                if (adapter.currentList.isEmpty()) {
                    addList.add(
                        ChatMessageEntity(
                            content = getString(com.fenribex.ai.module.res.R.string.prompt_helper_intro),
                            status = 3,
                            itemType = 1,
                            isOriginText = true
                        )
                    )
                }
            }

            // The first page replaces the empty list. Later pages go in at index 0 with
            // isAddFromLoad set, so the observer in initRv does not scroll.
            if (adapter.currentList.isEmpty()) {
                adapter.submitList(addList.reversed())
            } else {
                if (addList.isNotEmpty()){
                    isAddFromLoad=true
                    adapter.addItems(0,addList.reversed())
                }
            }
            // Ends the pull-to-refresh spinner once a page has been handled.
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun initView() {
        binding.apply {
            super.initView()
            // Must be read before initParams and initRv below, since both depend on the params.
            creativeGuideParams=intent.getSerializableExtra("ARG_ENTITY") as? CreativeGuideParams
            ivBack.offsetStatusBarMargin()
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Any text change may switch the send button between its normal and active
                    // icons.
                    updateSendBtnState()
                }
            })
            etInput.setDoneActionAndHideKeyboard()
            // initParams must come before initRv, because the lazy adapter reads pageCode when
            // initRv first uses it.
            initParams()
            initRv()
            initKeyboard()
            initClick()
            // true requests the first history page; the observer in initObserve then fills the
            // empty list.
            viewModel.getSessionList(true, pageCode)
            // Opens the keyboard after a 500 ms delay.
            baseHandler.postDelayed({
                KeyboardUtils.showSoftInput(etInput)
            }, 500L)

            toImmersive(navigationBarColor = com.fenribex.ai.module.res.R.color.backgroundSheet)

            // Records the page exposure with the page name from the params, which may be null.
            CreativeGuideTrackManager.trackCreativeExpose(creativeGuideParams?.page_name)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in initKeyboard.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun onPause() {
        super.onPause()
        try {
            // Hides the keyboard when the screen loses focus; any exception is only printed.
            KeyboardUtils.hideSoftInput(binding.etInput)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
