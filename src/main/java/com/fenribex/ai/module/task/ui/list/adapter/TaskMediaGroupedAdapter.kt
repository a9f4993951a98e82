/*
 * Feeds a RecyclerView of generated-task results grouped under time headers, choosing one of six
 * row layouts per TaskEntity: time header, photo, video, audio, agent card, or a no-more footer.
 * onBindViewHolder hands each item to its holder's bind, which loads the cover, formats the
 * duration and calls the matching bindTaskState overload. Every overload goes through
 * bindTaskStateCommon, which shows either the progress or the failed overlay based on the first
 * taskInfo's status. Stable ids and the two diff callbacks build identity from the same
 * first-taskInfo fields, so rows keep their views across list updates. A failed row opens a delete
 * dialog, and confirming it is reported through onDeleteFailedTask.
 */
package com.fenribex.ai.module.task.ui.list.adapter

import router.ArouterRouterHelper
import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.loadCircularImage
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.feature.AiGenWaterMarkFeat
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.ItemTaskMediaAudioBinding
import com.fenribex.ai.module.task.databinding.ItemTaskMediaNoMoreBinding
import com.fenribex.ai.module.task.databinding.ItemTaskMediaPhotoBinding
import com.fenribex.ai.module.task.databinding.ItemTaskMediaSuperAgentBinding
import com.fenribex.ai.module.task.databinding.ItemTaskMediaTimeHeaderBinding
import com.fenribex.ai.module.task.databinding.ItemTaskMediaVideoBinding
import com.fenribex.ai.module.task.databinding.LayoutTaskFailedBinding
import com.fenribex.ai.module.task.databinding.LayoutTaskMediaProgressBinding
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.getFailedStr
import com.fenribex.ai.module.task.entity.toAgentHomeRouteArgs
import com.fenribex.ai.module.task.manager.TaskType
import com.fenribex.ai.module.task.manager.openAgentHome
import com.fenribex.ai.module.task.widget.BlurAndRoundTransform
import com.ws.libs.utils.getDp
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible
import kotlin.math.roundToInt

/**
 * The constructor context is used only to build the failure dialog; view holders load images with
 * their own views' contexts.
 */
class TaskMediaGroupedAdapter(private val context: Context) :
    ListAdapter<TaskEntity, RecyclerView.ViewHolder>() {

    /**
     * Both strings are resolved once on first use and then reused for every failed dialog and
     * every agent details prompt.
     */
    private val failedDialogTitle: String by lazy { getStr(R.string.generation_failed) }
    private val detailsViewText: String by lazy { getStr(R.string.details_view) }

    /**
     * Receives the task after the user confirms the failed-task dialog. While it is null,
     * confirming only closes the dialog.
     */
    var onDeleteFailedTask: ((TaskEntity) -> Unit)? = null

    /**
     * getItemViewType returns item.category as the view type for media rows, so TYPE_PHOTO to
     * TYPE_AGENT must equal those category values. Any other category falls through to the footer
     * layout in onCreateViewHolder.
     */
    companion object {
        const val TYPE_FOOTER = -1
        const val TYPE_HEADER = 0
        const val TYPE_PHOTO = 1
        const val TYPE_VIDEO = 2
        const val TYPE_AUDIO = 3
        const val TYPE_AGENT = 4
    }

    init {
        // Ids come from stableIdOf, so RecyclerView can match a row's view across list changes by
        // id instead of by position.
        setHasStableIds(true)
    }

    /**
     * The radius in pixels and the crop-plus-round transform are built once and shared by every
     * cover load through loadCoverIfNeeded.
     */
    private val mediaCoverCornerRadius = getDp(8)

    private val mediaCoverTransform = MultiTransformation(
        CenterCrop(),
        RoundedCorners(mediaCoverCornerRadius)
    )


    override fun getItemId(position: Int): Long {
        // A position outside currentList yields NO_ID instead of throwing.
        val item = currentList.getOrNull(position) ?: return RecyclerView.NO_ID
        return stableIdOf(item)
    }

    override fun getItemViewType(position: Int): Int {
        // Header is checked before footer, so a header item is always a header. Examples: a header
        // gives 0, an item with the NO_MORE category gives -1, and a photo item whose category is
        // 1 gives 1. A position past the end of the list also counts as footer.
        return if (position < currentList.size) {
            val item = currentList[position]
            when {
                item.isHeader -> TYPE_HEADER
                item.category == TaskType.NO_MORE.category -> TYPE_FOOTER
                // 其余类型直接用 category 作为 viewType
                else -> item.category
            }
        } else {
            TYPE_FOOTER
        }
    }

    /**
     * Any view type without its own branch, including TYPE_FOOTER and unknown categories, gets the
     * no-more layout, so an unexpected category shows as a footer rather than failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                val b = ItemTaskMediaTimeHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(b)
            }

            TYPE_PHOTO -> {
                val b = ItemTaskMediaPhotoBinding.inflate(inflater, parent, false)
                PhotoViewHolder(b)
            }

            TYPE_VIDEO -> {
                val b = ItemTaskMediaVideoBinding.inflate(inflater, parent, false)
                VideoViewHolder(b)
            }

            TYPE_AUDIO -> {
                val b = ItemTaskMediaAudioBinding.inflate(inflater, parent, false)
                AudioViewHolder(b)
            }

            TYPE_AGENT -> {
                val b = ItemTaskMediaSuperAgentBinding.inflate(inflater, parent, false)
                AgentViewHolder(b)
            }

            else -> {
                // 保底 Footer
                val b = ItemTaskMediaNoMoreBinding.inflate(inflater, parent, false)
                FooterViewHolder(b)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is bound first and the watermark is decided afterwards, on the same itemView.
        val item = currentList[position]
        when (holder) {
            is PhotoViewHolder -> holder.bind(item)
            is VideoViewHolder -> holder.bind(item)
            is AudioViewHolder -> holder.bind(item)
            is AgentViewHolder -> holder.bind(item)
            is HeaderViewHolder -> holder.bind(item)
        }
        val itemType = getItemViewType(position)
        val isCompleted = (item.taskInfos?.firstOrNull()?.status == 2)
        // Headers (0) and footers (-1) both satisfy itemType <= 0, so they never get a watermark.
        // A media row gets one only when its first taskInfo status is 2. Hiding explicitly on the
        // other branch keeps a recycled holder from keeping the watermark of an earlier completed
        // item.
        if (itemType <= 0 || !isCompleted) {
            // 没有数据或还未生成完成，卸载水印
            AiGenWaterMarkFeat.hide(holder.itemView)
        } else {
            AiGenWaterMarkFeat.attachWaterMarkForAsset(holder.itemView)
        }
    }

    inner class PhotoViewHolder(private val binding: ItemTaskMediaPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TaskEntity) {
            // The cover is read from the first taskInfo only and is null when taskInfos is null or
            // empty.
            val url = item.taskInfos?.getOrNull(0)?.assetInfo?.cover
            loadCoverIfNeeded(binding.ivCreation, url)

            bindTaskState(binding, item)

            // The listener is set again on every bind so it captures the current item. Only
            // taskStatus 3 navigates; any other status makes the tap do nothing.
            binding.root.onLightClickListener {
                val currentStatus = item.taskStatus
                if (currentStatus == 3) {
                    ArouterRouterHelper.getInstance().build("/module_task/photo_result_activity")
                        .withSerializable("ARG_ENTITY", item)
                        .withInt("ARG_INDEX", item.index)
                        .withBoolean("ARG_SOURCE", true)
                        .navigation()
                }
            }
        }
    }

    inner class VideoViewHolder(private val binding: ItemTaskMediaVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TaskEntity) {
            val url = item.taskInfos?.getOrNull(0)?.assetInfo?.cover
            loadCoverIfNeeded(binding.ivCreation, url)
            // The duration is rounded to whole seconds, for example 125.6 becomes 126 and shows as
            // "02:06". The label is hidden first so a recycled row does not show a previous item's
            // duration when this item has none.
            val seconds = item.taskInfos?.getOrNull(0)?.assetInfo?.videoMediaMetadata?.duration?.roundToInt()
            binding.tvDuration.gone()
            seconds?.let {
                binding.tvDuration.visible()
                val mins = it / 60
                val secs = it % 60
                binding.tvDuration.text = String.format("%02d:%02d", mins, secs)
            }
            // The play icon shows only for taskStatus 3. Unlike the photo and audio rows, tapping
            // the video row navigates whatever the status.
            binding.ivPlayVideo.visibility = if (item.taskStatus == 3) View.VISIBLE else View.GONE
            bindTaskState(binding, item)

            binding.root.onLightClickListener {
                ArouterRouterHelper.getInstance().build("/module_task/video_result_activity")
                    .withSerializable("ARG_ENTITY", item)
                    .withInt("ARG_INDEX", item.index)
                    .withBoolean("ARG_SOURCE", true)
                    .navigation()
            }
        }
    }

    inner class AudioViewHolder(private val binding: ItemTaskMediaAudioBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TaskEntity) {
            // 1) 事实来源
            val asset = item.taskInfos?.getOrNull(0)?.assetInfo
            val cover = asset?.cover

            // The small circular cover falls back to a drawable picked by taskType:
            // "text_to_speech" gets the TTS background, and every other type gets the music
            // background.
            binding.ivAudioCoverCenter.loadCircularImage(
                binding.root.context, cover,
                if (item.taskType == "text_to_speech") R.drawable.rm_bg_tts46 else R.drawable.rm_bg_asset_music
            )

            // 2) 去重：URL 未变就不重复拉（拿 tag 解包为 String?）
            val lastUrl = binding.ivAudioCover.getTag(com.fenribex.ai.module.task.R.id.ivAudioCover) as? String
            if (lastUrl != cover) {
                val placeHolderRes = if (item.taskType == "text_to_speech") R.drawable.rm_bg_tts46 else R.drawable.rm_bg_asset_music
                // This is the error fallback: the same placeholder drawable passed through the
                // same blur-and-round transform. A failed load therefore looks like a blurred
                // card, while the placeholder shown during loading is not transformed.
                val placeholderRequest = Glide.with(binding.root.context)
                    .load(placeHolderRes)
                    .centerCrop()
                    .transform(
                        BlurAndRoundTransform(getDp(15), getDp(8))
                    )
                Glide.with(binding.root.context)
                    .load(cover)
                    .placeholder(placeHolderRes)
                    .error(placeholderRequest)
                    .centerCrop()
                    .dontAnimate()
                    .transform(
                        BlurAndRoundTransform(getDp(15), getDp(8))
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivAudioCover)
                // The URL is recorded as soon as the request starts, not when it finishes, so a
                // later bind with the same cover issues no new request.
                binding.ivAudioCover.setTag(com.fenribex.ai.module.task.R.id.ivAudioCover, cover)
            }

            // 3) 音频时长
            val seconds = item.taskInfos?.getOrNull(0)?.assetInfo?.videoMediaMetadata?.duration?.roundToInt()
            // Only the text is set here. Visibility is set in the audio bindTaskState, which hides
            // the label when the duration is missing or the task is not complete.
            if (seconds != null) {
                val mins = seconds / 60
                val secs = seconds % 60
                binding.tvDuration.text = String.format("%02d:%02d", mins, secs)
            }

            // 4) 任务状态
            bindTaskState(binding, item)

            // 5) 点击跳转
            binding.root.onLightClickListener {
                // Navigation uses the same taskStatus 3 gate as the photo row.
                val currentStatus = item.taskStatus
                if (currentStatus == 3) {
                    ArouterRouterHelper.getInstance().build("/module_task/audio_result_activity")
                        .withSerializable("ARG_ENTITY", item)
                        .withBoolean("ARG_SOURCE", true)
                        .withInt("ARG_INDEX", item.index)
                        .navigation()
                }
            }
        }
    }


    /**
     * SuperAgent（卡片显示封面/时长）
     */
    inner class AgentViewHolder(private val binding: ItemTaskMediaSuperAgentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TaskEntity) {
            val url = item.taskInfos?.getOrNull(0)?.assetInfo?.cover
            loadCoverIfNeeded(binding.ivCreation, url)

            val seconds = item.taskInfos?.getOrNull(0)?.assetInfo?.videoMediaMetadata?.duration?.roundToInt()
            binding.tvDuration.gone()
            seconds?.let {
                // Unlike the video row, a duration that rounds to 0 (for example 0.4 s) keeps the
                // label hidden.
                if (it > 0) {
                    binding.tvDuration.visible()
                    val mins = it / 60
                    val secs = it % 60
                    binding.tvDuration.text = String.format("%02d:%02d", mins, secs)
                }
            }

            bindTaskState(binding, item)

            // mediaIsEmpty only selects the functionEntrance label sent to the agent home route.
            val mediaIsEmpty = url.isNullOrEmpty() // 无封面素材说明图片是占位图
            // While the task counts as executing, tapping the state overlay opens agent home.
            // Otherwise the listener is removed so a recycled card does not keep an earlier item's
            // action. If the layout has no flTaskState, nothing is set.
            if (isExecuting(item)) {
                binding.flTaskState?.onLightClickListener {
                    // 点击跳转首页
                    openAgentHome(
                        item.toAgentHomeRouteArgs(
                            functionEntrance = if (mediaIsEmpty) "placeholder image" else "map with cover"
                        )
                    )
                }
            } else {
                // 其他状态，清除点击事件
                binding.flTaskState?.setOnClickListener(null)
            }


            binding.root.onLightClickListener {
                // Only taskStatus 3 together with a non-empty agentEventId opens the video result
                // screen. Every other case opens agent home, including status 3 without an event
                // id.
                val assetInfo = item.taskInfos?.firstOrNull()?.assetInfo
                val agentEventId = assetInfo?.agentEventId
                // ✅ 严格判定：状态=3 且有会话ID 才直达会话
                if (item.taskStatus == 3 && !agentEventId.isNullOrEmpty()) {
                    ArouterRouterHelper.getInstance().build("/module_task/video_result_activity")
                        .withSerializable("ARG_ENTITY", item)
                        .withInt("ARG_INDEX", item.index)
                        .withBoolean("ARG_SOURCE", true)
                        .navigation()
                } else {
                    openAgentHome(
                        item.toAgentHomeRouteArgs(
                            functionEntrance = if (mediaIsEmpty) "placeholder image" else "map with cover"
                        )
                    )
                }
            }
        }
    }

    /**
     * 时间头
     */
    inner class HeaderViewHolder(private val binding: ItemTaskMediaTimeHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TaskEntity) {
            // createdAt is shown exactly as stored; the header does no formatting.
            binding.tvCreationTime.text = item.createdAt
        }
    }

    /**
     * Footer（无更多）
     */
    inner class FooterViewHolder(binding: ItemTaskMediaNoMoreBinding) :
        RecyclerView.ViewHolder(binding.root)

    // 任务状态绑定 > ---------------------
    private fun bindTaskState(binding: ItemTaskMediaPhotoBinding, item: TaskEntity) {
        /**
         * A separate overload is needed because each generated binding is its own type. The photo
         * and video rows need only the shared overlay logic.
         */
        bindTaskStateCommon(binding.flTaskState, binding.vsTaskProgress, binding.vsTaskFailed, item)
    }

    private fun bindTaskState(binding: ItemTaskMediaVideoBinding, item: TaskEntity) {
        bindTaskStateCommon(binding.flTaskState, binding.vsTaskProgress, binding.vsTaskFailed, item)
    }

    private fun bindTaskState(binding: ItemTaskMediaAudioBinding, item: TaskEntity) {
        bindTaskStateCommon(binding.flTaskState, binding.vsTaskProgress, binding.vsTaskFailed, item)

        val isComplete = item.taskInfos?.firstOrNull()?.status == 2
        // The centre icons are shown only when the first taskInfo status is 2, and the duration
        // also needs a known duration; this also resets visibility on rebinding.
        binding.ivAudioCoverMiddle.visibility = if (isComplete) View.VISIBLE else View.GONE
        binding.ivAudioCoverCenter.visibility = if (isComplete) View.VISIBLE else View.GONE
        val hasDuration = item.taskInfos?.firstOrNull()?.assetInfo?.videoMediaMetadata?.duration != null
        binding.tvDuration.visibility = if (isComplete && hasDuration) View.VISIBLE else View.GONE
    }

    /**
     * The shared overlay runs first and its progress views are then overwritten, so the order
     * matters: bindProgress sets the animated icon and "generating" text, and the code below
     * replaces them for an interrupted agent. For agent tasks isExecuting is true whenever
     * agentEventId is empty, so an interrupted task (taskStatus 3, no event id) still shows the
     * progress layout, reused here as a details prompt.
     */
    private fun bindTaskState(binding: ItemTaskMediaSuperAgentBinding, item: TaskEntity) {
        // 1) 状态区域
        bindTaskStateCommon(binding.flTaskState, binding.vsTaskProgress, binding.vsTaskFailed, item)

        // 2) 判定：生成中 vs Task中断
        val url = item.taskInfos?.getOrNull(0)?.assetInfo?.cover
        val mediaIsEmpty = url.isNullOrEmpty() // 无封面素材说明图片是占位图
        val agentEventId = item.taskInfos?.firstOrNull()?.assetInfo?.agentEventId

        // ✅ Task中断：服务端状态=3 且 没有会话ID（agentEventId为空）
        val isAgentInterrupted = (item.taskStatus == 3) && agentEventId.isNullOrEmpty()
        val showRetry = isAgentInterrupted

        // 3) 切换“动图”与“静态感叹号”两个图标
        binding.vsTaskProgress.ivProgress.visibility = if (showRetry) View.GONE else View.VISIBLE
        binding.vsTaskProgress.ivProgressStatic.visibility = if (showRetry) View.VISIBLE else View.GONE

        // 4) 文案与可点击设置
        if (showRetry) {
            // The interrupted state replaces the progress text with the details text, whose action
            // opens agent home. The else branch resets both the text and movementMethod, so a
            // recycled row that was interrupted before loses that tappable rendering.
            binding.vsTaskProgress.tvProgressState.renderRainbowTips(
                detailsViewText, detailsViewText
            ) {
                // 点击跳转首页
                openAgentHome(
                    item.toAgentHomeRouteArgs(
                        functionEntrance = if (mediaIsEmpty) "placeholder image" else "map with cover"
                    )
                )
            }
        } else {

            binding.vsTaskProgress.tvProgressState.text = getStr(R.string.generating)
            binding.vsTaskProgress.tvProgressState.movementMethod = null
        }

        // 5) 遮罩
        val needAnim = agentEventId.isNullOrEmpty()
        // 尚无会话ID且已有封面时显示遮罩
        val showMaskNow = needAnim && !mediaIsEmpty
        binding.adlLoadingMask.visibility = if (showMaskNow) View.VISIBLE else View.GONE
    }


    // ---------------------- 任务状态绑定 ----------------------
    private fun bindTaskStateCommon(
        flTask: View?,
        progressBinding: LayoutTaskMediaProgressBinding?,
        failedBinding: LayoutTaskFailedBinding?,
        item: TaskEntity,
    ) {
        // If any of the three views is missing from the layout, the whole overlay is left as it
        // was.
        if (flTask == null || progressBinding == null || failedBinding == null) return

        val isExecuting = isExecuting(item)
        val isFailed = isFailed(item)

        // Click and focus follow visibility, so a visible overlay takes taps on its area instead
        // of passing them to the card below, and a hidden one takes none.
        flTask.visibility = if (isExecuting || isFailed) View.VISIBLE else View.GONE
        flTask.isClickable = flTask.visibility == View.VISIBLE
        flTask.isFocusable = flTask.visibility == View.VISIBLE

        progressBinding.root.visibility = if (isExecuting) View.VISIBLE else View.GONE
        failedBinding.root.visibility = if (isFailed) View.VISIBLE else View.GONE

        // Executing takes priority. For non-agent tasks the two states cannot overlap, because a
        // first-taskInfo status of 3 is not executing. Agent tasks are never failed.
        if (isExecuting) bindProgress(progressBinding)
        else if (isFailed) bindFailed(failedBinding, item)
    }

    /**
     * 判定是否执行中
     */
    private fun isExecuting(item: TaskEntity): Boolean {
        // A missing status (null or empty taskInfos) counts as executing. For example, status 1 is
        // executing, while 2 and 3 are not.
        val status = item.taskInfos?.firstOrNull()?.status
        val isExecuting = status != 3 && status != 2

        // SuperAgent 特判：服务端已完成，但还没拿到会话ID（agentEventId 为空）
        if (item.taskType == "fenribex_agent_general") {
            val agentEventId = item.taskInfos?.firstOrNull()?.assetInfo?.agentEventId
            return isExecuting || agentEventId.isNullOrEmpty()
        }
        // 其它任务型
        return isExecuting
    }

    /**
     * 判定是否失败
     */
    private fun isFailed(item: TaskEntity): Boolean {
        // Agent tasks are never shown as failed; their interrupted case is rendered by the agent
        // bindTaskState instead.
        if (item.taskType == "fenribex_agent_general") return false
        val status = item.taskInfos?.firstOrNull()?.status
        return status == 3
    }


    private fun bindProgress(binding: LayoutTaskMediaProgressBinding) {
        // The movement method is cleared because the same progress TextView may have had the agent
        // details rendering before it was recycled.
        binding.ivProgress.loadWebp(R.drawable.rm_ai_generating)
        binding.tvProgressState.text = getStr(R.string.generating)
        binding.tvProgressState.movementMethod = null
    }

    private fun bindFailed(binding: LayoutTaskFailedBinding, item: TaskEntity) {
        val failedTaskInfo = item.taskInfos?.firstOrNull()
        // The failure type of the first taskInfo is used when one exists; otherwise the
        // entity-level failType is used.
        val failType = if (!item.taskInfos.isNullOrEmpty() && failedTaskInfo != null) {
            failedTaskInfo.failType
        } else {
            item.failType
        }
        val faileContent = getFailedStr(failType)

        // The whole label is underlined and only says that generation failed. The specific reason
        // appears only in the dialog opened by tapping the failed layout.
        val fullText = getStr(R.string.generation_failed_1)
        val spannable = SpannableString(fullText).apply {
            setSpan(UnderlineSpan(), 0, fullText.length, 0)
        }
        binding.tvFailed.text = spannable
        binding.root.onLightClickListener { showFailedDialog(faileContent, item) }
    }

    // ---------------------- 工具方法 ----------------------


    private fun loadCoverIfNeeded(imageView: ImageView, url: String?) {
        // The last URL is stored in a tag keyed by the view's own id. An unchanged URL, including
        // null followed by null, returns without touching the image.
        val last = imageView.getTag(imageView.id) as? String
        if (last == url) return
        // A null or empty URL cancels any pending Glide load and blanks the view, so a recycled
        // row does not keep the previous item's cover.
        if (url.isNullOrEmpty()) {
            Glide.with(imageView.context).clear(imageView)
            imageView.setImageDrawable(null)
            imageView.setTag(imageView.id, url)
            return
        }
        // Glide cancels any earlier request on the same ImageView before starting this one, so a
        // fast rebind cannot let an old cover finish loading on top of the new one.
        Glide.with(imageView.context)
            .load(url)
            .transform(mediaCoverTransform)
            .dontAnimate()
            .into(imageView)
        imageView.setTag(imageView.id, url)
    }

    private fun showFailedDialog(reason: String, task: TaskEntity) {
        val confirmDialog =
            CommonDialog.createDeleteDialog(context, failedDialogTitle, reason)
        // Confirming dismisses the dialog before reporting the task. Cancelling only dismisses it
        // and reports nothing.
        confirmDialog.setOnYesClickListener {
            confirmDialog.dismiss()
            onDeleteFailedTask?.invoke(task)
        }
        confirmDialog.setOnNoClickListener {
            confirmDialog.dismiss()
        }
        confirmDialog.show()
    }

    /**
     * Builds a 64-bit id from the string: each UTF-16 char code is XORed into h, then h is
     * multiplied by p, and Long overflow wraps silently. The same key always gives the same id;
     * for "a", the result is (seed xor 97) * p.
     */
    private fun stableHash64(key: String): Long {
        var h = -3750763034362895579L // FNV-ish 种子
        val p = 1099511628211L
        for (c in key) { h = (h xor c.code.toLong()) * p }
        return h
    }

    /**
     * Key priority is taskInfoId, then the asset fileId, then a composite of task fields. Every
     * footer shares one id, and headers are keyed by createdAt.
     */
    private fun stableIdOf(item: TaskEntity): Long = when {
        item.isHeader -> stableHash64("header:${item.createdAt}")
        item.category == TaskType.NO_MORE.category -> stableHash64("footer")
        else -> {
            val ti = item.taskInfos?.firstOrNull()
            val key = ti?.taskInfoId
                ?: ti?.assetInfo?.fileId
                ?: "${item.taskId}:${item.index}:${item.category}:${item.taskType}"
            stableHash64(key)
        }
    }

    override fun areContentsTheSame(oldItem: TaskEntity, newItem: TaskEntity): Boolean {
        // Header content is treated as unchanged because areItemsTheSame already requires an equal
        // createdAt, which is all a header shows. Every footer looks the same.
        if (oldItem.isHeader && newItem.isHeader) return true
        if (oldItem.category == TaskType.NO_MORE.category &&
            newItem.category == TaskType.NO_MORE.category) return true

        val oldTaskInfo = oldItem.taskInfos?.firstOrNull()
        val newTaskInfo = newItem.taskInfos?.firstOrNull()

        // The compared fields mirror what the binders read. Durations are compared after rounding,
        // so 59.6 and 60.2 both become 60 and do not trigger a rebind.
        return oldItem.taskStatus == newItem.taskStatus &&
                oldItem.failType == newItem.failType &&
                oldItem.createdAt == newItem.createdAt &&
                oldItem.category == newItem.category &&
                oldItem.taskType == newItem.taskType &&
                oldTaskInfo?.assetInfo?.cover == newTaskInfo?.assetInfo?.cover &&
                oldTaskInfo?.status == newTaskInfo?.status &&
                oldTaskInfo?.assetInfo?.agentEventId == newTaskInfo?.assetInfo?.agentEventId &&
                oldTaskInfo?.assetInfo?.videoMediaMetadata?.duration?.roundToInt() == newTaskInfo?.assetInfo?.videoMediaMetadata?.duration?.roundToInt() &&
                oldItem.updatedAt == newItem.updatedAt
    }

    override fun areItemsTheSame(oldItem: TaskEntity, newItem: TaskEntity): Boolean {
        // A header is matched by createdAt and all footers match each other. A header compared
        // with a non-header falls through to the id comparison below.
        if (oldItem.isHeader && newItem.isHeader) return oldItem.createdAt == newItem.createdAt
        if (oldItem.category == TaskType.NO_MORE.category && newItem.category == TaskType.NO_MORE.category) return true

        val oldTaskInfo = oldItem.taskInfos?.firstOrNull()
        val newTaskInfo = newItem.taskInfos?.firstOrNull()

        // The id fallback order matches stableIdOf's (taskInfoId, then fileId, then task fields),
        // so a row keeps its identity while its asset is still missing.
        val oldId = oldTaskInfo?.taskInfoId
            ?: oldTaskInfo?.assetInfo?.fileId
            ?: "${oldItem.taskId}_${oldItem.index}_${oldItem.category}"
        val newId = newTaskInfo?.taskInfoId
            ?: newTaskInfo?.assetInfo?.fileId
            ?: "${newItem.taskId}_${newItem.index}_${newItem.category}"

        return oldId == newId
    }


}
