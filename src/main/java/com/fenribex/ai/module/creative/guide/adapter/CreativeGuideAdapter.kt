/*
 * Binds a chat-style conversation list to a RecyclerView, mapping each ChatMessageEntity to one of
 * three holders: a static header, a user message with text and up to two attached images, or a
 * robot reply. The adapter reads currentList in both getItemViewType and onBindViewHolder. On
 * every bind it passes its pageCode, the rvHeight field and the four callback fields into the
 * robot holder, so those fields only take effect on rows bound after they are set. The robot
 * holder chooses its visible views from the entity's status, sizes the message text, and wires
 * click handlers that send the position and entity back through the callbacks. For the last row it
 * grows a spacer with an animation that keeps scrolling the list to the end, and it finds the user
 * message a reply belongs to by scanning backwards for a matching eventId.
 */
package com.fenribex.ai.module.creative.guide.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.entity.ChatMessageEntity
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.fenribex.ai.module.creative.guide.DefaultFlags
import com.fenribex.ai.module.creative.guide.databinding.ItemAiScriptConversationHeaderBinding
import com.fenribex.ai.module.creative.guide.databinding.ItemAiScriptConversationMeBinding
import com.fenribex.ai.module.creative.guide.databinding.ItemAiScriptConversationRobotBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

/**
 * AI脚本创作引导页面 - 对话列表适配器
 *
 * 核心职责：
 *   管理对话列表中三种类型的消息展示：
 *     - 标题消息（itemType = 4，对应 TYPE_HEADER = 1）
 *     - 用户消息（TYPE_ME = 2）：显示用户输入的文字和图片
 *     - 机器人消息（TYPE_ROBOT = 3）：显示AI生成的内容和深度思考
 *
 * 这里有3个关键设计：
 *   1. 三种消息类型使用不同的布局和 ViewHolder
 *   2. 深度思考模块可展开/收起
 *   3. 机器人消息有复制、提示词、图文、重试、深度思考等按钮
 *
 * 继承关系：ListAdapter，数据通过 currentList 访问。
 */
class CreativeGuideAdapter(
    private val context: Context,  // 上下文（用于创建 LayoutInflater）
    private val pageCode: String,  // 页面类型（用于判断图文按钮是否显示）
) : ListAdapter<ChatMessageEntity, RecyclerView.ViewHolder>() {

    /*─────────────────────────── 回调接口 ───────────────────────────*/

    /**
     * 应用提示词按钮的回调
     *
     * 参数：(当前AI消息, 对应的用户消息, 是否是图文模式)
     * 触发时机：用户点击"提示词"或"图文"按钮时
     *
     * 用户点击"提示词"按钮 → 第二个参数为 null，第三个参数为 false
     * 用户点击"图文"按钮   → 传入对应的用户消息，第三个参数为 true
     */
    var onApplyClick: ((ChatMessageEntity, ChatMessageEntity?, Boolean) -> Unit)? = null

    /**
     * 重试按钮的回调
     *
     * 参数：(消息在列表中的位置索引, 消息实体)
     * 触发时机：用户点击"重试"按钮且网络可用时
     */
    var onRetryClick: ((Int, ChatMessageEntity) -> Unit)? = null

    /**
     * 复制按钮的回调
     *
     * 参数：(消息在列表中的位置索引, 消息实体)
     * 触发时机：用户点击"复制"按钮时
     */
    var onCopyClick: ((Int, ChatMessageEntity) -> Unit)? = null

    /**
     * 深度思考展开/收起按钮的回调
     *
     * 参数：(消息在列表中的位置索引, 消息实体)
     * 触发时机：用户点击"深度思考"文字或右侧箭头时
     */
    var onDeepThinkArrowClick: ((Int, ChatMessageEntity) -> Unit)? = null

    /**
     * RecyclerView 可用高度（像素）
     *
     * 使用：
     *   ConversationRobotViewHolder 根据这个高度计算 spaceView 的占位高度。
     */
    var rvHeight: Int = 0

    /*─────────────────────────── 常量定义 ───────────────────────────*/

    companion object {
        /**
         * These are the view-type codes returned to RecyclerView, and they differ from the entity
         * itemType values; for example, itemType 4 maps to TYPE_HEADER, which is 1.
         */
        private const val TYPE_HEADER = 1
        private const val TYPE_ME = 2
        private const val TYPE_ROBOT = 3
    }

    /*─────────────────────────── 适配器生命周期 ───────────────────────────*/

    /**
     * 返回指定索引位置的消息类型（Item View Type）
     *
     * 类型映射：
     *   itemType 4    → TYPE_HEADER (1)
     *   itemType 1    → TYPE_ROBOT  (3)
     *   其他 itemType → TYPE_ME     (2)
     */
    override fun getItemViewType(position: Int): Int {
        // The type is read from the live currentList, so position must be a valid index there.
        // itemType 1 gives TYPE_ROBOT, 4 gives TYPE_HEADER, and every other value, including
        // unknown ones, falls back to TYPE_ME.
        return when (currentList[position].itemType) {
            1 -> TYPE_ROBOT
            4 -> TYPE_HEADER
            else -> TYPE_ME
        }
    }

    /**
     * 创建对应类型的 ViewHolder
     *
     * 每个类型的布局文件和 ViewHolder 不同：
     *   TYPE_HEADER → 标题布局     → ConversationHeaderViewHolder
     *   TYPE_ME     → 用户消息布局 → ConversationMeViewHolder
     *   TYPE_ROBOT  → AI消息布局   → ConversationRobotViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated with the adapter's context rather than parent.context, and with
        // attachToParent false because RecyclerView attaches each row itself.
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_HEADER -> ConversationHeaderViewHolder(ItemAiScriptConversationHeaderBinding.inflate(inflater, parent, false))
            TYPE_ROBOT -> ConversationRobotViewHolder(ItemAiScriptConversationRobotBinding.inflate(inflater, parent, false))
            else -> ConversationMeViewHolder(ItemAiScriptConversationMeBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * 将数据绑定到对应 ViewHolder 的视图上
     *
     * 参数 position：当前要绑定的数据位置
     * holder：该位置对应的 ViewHolder
     *
     * 注意：这里用 holder as? X 做安全类型转换，类型不匹配时不处理。
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from position instead of being read from the holder. Because of
        // the safe casts, a holder of the wrong kind is left unbound rather than throwing.
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                (holder as? ConversationHeaderViewHolder)?.bind()
            }

            TYPE_ME -> {
                (holder as? ConversationMeViewHolder)?.bind(position, currentList, currentList[position])
            }

            // The robot holder receives the whole list, not just one entity, because it needs
            // earlier entries to find the sender, the list size to tell whether it is the last
            // row, and the last index to scroll to.
            TYPE_ROBOT -> {
                (holder as? ConversationRobotViewHolder)?.bind(
                    pageCode = pageCode,
                    currentPosition = position,
                    dataList = currentList,
                    rvHeight = rvHeight,
                    onApplyClick = onApplyClick,
                    onRetryClick = onRetryClick,
                    onCopyClick = onCopyClick,
                    onDeepThinkArrowClick = onDeepThinkArrowClick
                )
            }
        }
    }

    /*─────────────────────────── 标题 ViewHolder ───────────────────────────*/

    /**
     * 标题 ViewHolder
     */
    class ConversationHeaderViewHolder(val binding: ItemAiScriptConversationHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // 无需绑定数据
        }
    }

    /*─────────────────────────── 用户消息 ViewHolder ───────────────────────────*/

    /**
     * 用户消息 ViewHolder
     *
     * 显示内容：
     *   1. 用户输入的文字
     *   2. 用户附件图片（最多显示2张）
     *
     * 图片有圆角（8dp）。
     */
    class ConversationMeViewHolder(val binding: ItemAiScriptConversationMeBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Corners are applied once at construction, because the same image views are reused for
         * every message this holder later binds.
         */
        init {
            // 设置图片圆角为 8dp
            binding.ivFirstPhoto.corners(8.getDpf())
            binding.ivSecondPhoto.corners(8.getDpf())
        }

        /**
         * 绑定用户消息的文字和图片到 UI
         *
         * 参数：
         *   currentPosition: 消息在列表中的位置（用于判断是否是第一条消息）
         *   dataList: 完整的消息列表
         *   entity: 该消息实体对象
         */
        fun bind(currentPosition: Int, dataList: List<ChatMessageEntity>, entity: ChatMessageEntity) {
            val size = dataList.size
            val fileInfo = entity.modalContent?.content  // 用户上传的附件列表
            val textContent = entity.content             // 文字内容

            // 显示文字区域（如果文字不为空）
            binding.tvMessage.visibility = if (textContent.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Visibility depends on content, but the shown text comes from showText. A message
            // with null or empty content therefore stays hidden even when showText has text.
            binding.tvMessage.text = entity.showText

            // Only the first two attachments are shown, and entries past index 1 are ignored.
            // Every path sets both image visibilities explicitly, so a recycled holder never keeps
            // images from an earlier message. For example, one attachment shows ivFirstPhoto and
            // hides ivSecondPhoto.
            if (!fileInfo.isNullOrEmpty()) {
                // 附件图片加载：用 Glide 加载到对应的 ImageView 上
                if (fileInfo.isNotEmpty()) {
                    // 第一张图片
                    Glide.with(binding.root.context)
                        .load(CloudStorageUrl(fileInfo[0].fileId, false))
                        .into(binding.ivFirstPhoto)
                    binding.ivFirstPhoto.visibility = View.VISIBLE
                } else {
                    binding.ivFirstPhoto.visibility = View.GONE
                }
                if (fileInfo.size > 1) {
                    // 第二张图片
                    Glide.with(binding.root.context)
                        .load(CloudStorageUrl(fileInfo[1].fileId, false))
                        .into(binding.ivSecondPhoto)
                    binding.ivSecondPhoto.visibility = View.VISIBLE
                } else {
                    binding.ivSecondPhoto.visibility = View.GONE
                }
            } else {
                binding.ivFirstPhoto.visibility = View.GONE
                binding.ivSecondPhoto.visibility = View.GONE
            }

            // 如果是第一条消息，给底部多加44dp的空间
            val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
            // Position 0 gets a 44 dp bottom margin and every other position resets it to 0. The
            // reset is needed because holders move between positions. The cast works because
            // RecyclerView row params extend MarginLayoutParams, and writing the params back
            // requests a new layout.
            if (currentPosition == 0) {
                lp.bottomMargin = 44.getDp()
            } else {
                lp.bottomMargin = 0
            }
            itemView.layoutParams = lp
        }
    }

    /*─────────────────────────── 机器人消息 ViewHolder（核心） ───────────────────────────*/

    /**
     * AI 机器人消息 ViewHolder — 最复杂的部分
     *
     * 显示内容：
     *   1. AI 生成的文字
     *   2. 深度思考模块（可展开/收起）
     *   3. 功能按钮（复制、提示词、图文、重试）
     *   4. 底部空白区域（spaceView）
     *
     * 复杂性来源：
     *   - 不同状态（生成中/已停止/已完成/失败）需要显示不同的内容
     *   - 只有最后一条消息才显示底部空白区域
     *   - 控制按钮的显示/隐藏根据消息状态和页面类型
     *   - 文字宽度根据状态决定是否占满
     */
    class ConversationRobotViewHolder(val binding: ItemAiScriptConversationRobotBinding) : RecyclerView.ViewHolder(binding.root) {

        // AI 消息的最大宽度（屏幕宽度减去 32dp）
        private val maxRobotWidth = ScreenUtils.getScreenWidth(getApp()) - 32.getDp()

        /**
         * 记录每个位置的空白区域是否已经播放过高度动画
         *
         * 已播放过的位置再次绑定时直接设置目标高度，不再播放动画。
         */
        private var animateMap = mutableMapOf<Int?, Boolean>()

        /**
         * 判断当前页面是否支持"图文"功能
         *
         * 支持的页面：text_redraw_to_image、brush_redraw_to_image、image_to_video
         * 满足条件：页面类型正确 + 对应的用户消息中有附件
         */
        private fun canUseImageText(
            pageCode: String,
            position: Int,
            dataList: List<ChatMessageEntity>,
        ): Boolean {
            // Only these three page codes can enable the image-text button, and only when the
            // linked user message has at least one attachment. A missing sender, a null
            // modalContent or null content all yield false.
            return when (pageCode) {
                "text_redraw_to_image",
                "brush_redraw_to_image",
                "image_to_video" -> {
                    // 满足页面条件后，检查用户消息中是否有图片
                    val senderEntity = getSender(position, dataList)
                    senderEntity?.modalContent?.content?.isNotEmpty() ?: false
                }

                else -> false
            }
        }

        /**
         * 根据机器人消息的 eventId 在列表中找到对应的用户消息
         *
         * 工作原理：
         *   机器人消息和用户消息通过 eventId 关联，
         *   从当前位置向前查找 eventId 相同的第一条消息。
         */
        private fun getSender(position: Int, dataList: List<ChatMessageEntity>): ChatMessageEntity? {
            // Returns null when position is out of range or when no earlier entry shares the
            // eventId. For a list of header, user with eventId 7, and robot with eventId 7,
            // binding position 2 checks index 1 first and returns the user message. mapNotNull
            // builds the whole candidate list before firstOrNull picks the closest match.
            val rEntity = dataList.getOrNull(position) ?: return null
            // 从前一位置向前遍历，找到 eventId 相同的第一条消息
            return (position - 1 downTo 0)
                .mapNotNull { dataList.getOrNull(it) }
                .firstOrNull { it.eventId == rEntity.eventId }
        }

        /**
         * 播放空白区域的高度变化动画（从0到目标高度的平滑过渡）
         *
         * 工作原理：使用 ValueAnimator 在 500ms 内将高度值从 0 变为目标值
         *
         * 特殊逻辑：动画每一帧都把列表滚动到最后一条消息
         *
         * 参数：
         *   currentPosition: 消息位置索引（用于记录是否播放过动画）
         *   view: 要改变高度的视图
         *   targetHeight: 目标高度
         *   dataList: 完整消息列表（用于计算滚动目标位置）
         */
        fun animateHeightChange(currentPosition: Int, view: View, targetHeight: Int, dataList: List<ChatMessageEntity>) {
            // animateMap belongs to this holder instance and is keyed by position. The skip
            // therefore applies only when this same holder is rebound at a position it already
            // animated, and in that case the height jumps straight to targetHeight.
            if (animateMap[currentPosition] == true) {
                // 已经播放过动画了，直接设置到目标高度
                val layoutParams = view.layoutParams
                layoutParams.height = targetHeight
                view.layoutParams = layoutParams
                return
            }

            // 滚动函数：把列表滚动到最后一条消息的位置
            val scrollSumRunnable = {
                try {
                    (itemView.parent as? RecyclerView)?.layoutManager?.let { lm ->
                        (lm as? LinearLayoutManager)?.scrollToPositionWithOffset(dataList.size - 1, 0)
                    }
                } catch (e: Exception) {
                    // A failed scroll is only logged, so the height animation still finishes.
                    e.printStackTrace()
                }
            }

            // 标记此位置已经播放过动画
            animateMap[currentPosition] = true

            // 创建动画：高度从 0 到 targetHeight，500ms 完成
            val animator = ValueAnimator.ofInt(0, targetHeight)
            // The position is marked before the animator starts. A rebind during the 500 ms run
            // therefore sets the final height directly instead of starting a second animation.
            animator.setDuration(500)
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                val layoutParams = view.layoutParams
                layoutParams.height = value
                // On each frame the last item's top edge is aligned with the top of the list, and
                // then the new height is applied. The last index comes from the dataList passed at
                // bind time, not from the adapter's current list.
                scrollSumRunnable()  // 每帧都尝试滚动到底部
                view.layoutParams = layoutParams
            }

            // 启动动画
            animator.start()
        }

        /**
         * 绑定机器人消息到 UI — 最大的一个方法
         *
         * 这个方法负责管理机器人消息的所有可见元素：文字、按钮、宽度、底部空白等。
         * 逻辑根据 entity.status 决定显示什么状态。
         *
         * 参数说明：
         *   pageCode:    页面类型（用于判断图文按钮是否显示）
         *   currentPosition: 消息在列表中的位置
         *   dataList:    完整消息列表
         *   rvHeight:    RecyclerView 可用高度（用于计算底部空白区域高度）
         *   onApplyClick: "提示词/图文"按钮回调
         *   onRetryClick: "重试"按钮回调
         *   onCopyClick:  "复制"按钮回调
         *   onDeepThinkArrowClick: "展开/收起深度思考"回调
         */
        fun bind(
            pageCode: String, currentPosition: Int, dataList: List<ChatMessageEntity>,
            rvHeight: Int, onApplyClick: ((ChatMessageEntity, ChatMessageEntity?, Boolean) -> Unit)?,
            onRetryClick: ((Int, ChatMessageEntity) -> Unit)?, onCopyClick: ((Int, ChatMessageEntity) -> Unit)?,
            onDeepThinkArrowClick: ((Int, ChatMessageEntity) -> Unit)?,
        ) {
            // Returns without touching any view when position is outside dataList. The last-row
            // check only compares the index with the list size, so it is true for whichever row is
            // currently last.
            val entity = dataList.getOrNull(currentPosition) ?: return
            val isLastRobotMessageInList = currentPosition == dataList.size - 1

            // ===== 文字内容设置 =====
            binding.run {
                // 标志未开启时，深度思考标题使用 gen_fromdeepseek 文案
                if (!DefaultFlags.DISABLED) {
                    // The deep-think title is replaced only when DefaultFlags.DISABLED is false;
                    // otherwise the layout's own title text stays.
                    tvDeepThink.setText(getStr(R.string.gen_fromdeepseek))
                }
            }

            // ===== 根据消息状态分支处理 =====
            when (entity.status) {
                // ── 状态3：完整的成功状态 ──
                3 -> {
                    // Status 3 shows the full reply, the deep-think title and arrow when thinkText
                    // is present, and the action buttons. The deep-think body follows
                    // isDeepThinkCollapse: arrow up and body shown when expanded, arrow down and
                    // body hidden when collapsed. A status outside 1 to 4 matches no branch, so
                    // the views keep whatever the holder's previous bind left.
                    binding.run {
                        tvMessage.isLoading = false
                        tvMessage.text = entity.showText  // 显示 AI 回复内容
                        tvDeepThinkMessage.setText(entity.thinkText)
                        tvDeepThinkMessage.isLoading = false

                        // 有深度思考内容 → 显示标题和箭头
                        if (!entity.thinkText.isNullOrEmpty()) {
                            tvDeepThink.visibility = View.VISIBLE
                            ivDeepThinkArrow.visibility = View.VISIBLE
                            if (!entity.isDeepThinkCollapse) {
                                ivDeepThinkArrow.setImageResource(R.drawable.rm_ic16_arrow_up)
                                tvDeepThinkMessage.visibility = View.VISIBLE
                            } else {
                                ivDeepThinkArrow.setImageResource(R.drawable.rm_ic16_arrow_down)
                                tvDeepThinkMessage.visibility = View.GONE
                            }
                        } else {
                            tvDeepThinkMessage.visibility = View.GONE
                            tvDeepThink.visibility = View.GONE
                            ivDeepThinkArrow.visibility = View.GONE
                        }

                        // 显示功能按钮区域
                        tvMessage.visibility = View.VISIBLE
                        clCopy.visibility = View.VISIBLE
                        clUsePrompt.visibility = View.VISIBLE
                        // The image-text button also needs a supported pageCode and a sender that
                        // has attachments; see canUseImageText.
                        clUseImgTxt.visibility = if (canUseImageText(pageCode, currentPosition, dataList)) View.VISIBLE else View.GONE
                        ivRetryLabel.visibility = View.GONE
                        tvRetryFailed.visibility = View.GONE
                    }
                }

                // ── 状态2：生成被停止 ──
                2 -> {
                    // A stopped reply replaces the entity's text with the stop_generate string and
                    // hides every deep-think and action view.
                    binding.run {
                        tvMessage.isLoading = false
                        tvMessage.text = getStr(R.string.stop_generate)
                        tvMessage.visibility = View.VISIBLE
                        tvDeepThinkMessage.visibility = View.GONE
                        tvDeepThink.visibility = View.GONE
                        ivDeepThinkArrow.visibility = View.GONE
                        // 停止状态隐藏所有功能按钮
                        clCopy.visibility = View.GONE
                        clUsePrompt.visibility = View.GONE
                        clUseImgTxt.visibility = View.GONE
                        ivRetryLabel.visibility = View.GONE
                        tvRetryFailed.visibility = View.GONE
                    }
                }

                // ── 状态4：生成失败 ──
                4 -> {
                    // A failed reply hides all content and action views and shows only the retry
                    // label and the failure text. The tvRetry click handler is wired further down,
                    // for every status.
                    binding.run {
                        tvMessage.isLoading = false
                        tvMessage.visibility = View.INVISIBLE  // INVISIBLE 但占空间
                        tvDeepThinkMessage.visibility = View.GONE
                        tvDeepThinkMessage.visibility = View.GONE
                        tvDeepThink.visibility = View.GONE
                        ivDeepThinkArrow.visibility = View.GONE
                        clCopy.visibility = View.GONE
                        clUsePrompt.visibility = View.GONE
                        clUseImgTxt.visibility = View.GONE
                        // 显示重试标签和失败提示
                        ivRetryLabel.visibility = View.VISIBLE
                        tvRetryFailed.visibility = View.VISIBLE
                    }
                }

                // ── 状态1：生成中 ──
                1 -> {
                    // While a reply is generating, the text is shown with its loading state on,
                    // and the deep-think block follows the same collapse rules as status 3. No
                    // action buttons appear until the status changes.
                    binding.run {
                        // 生成中隐藏功能按钮
                        clCopy.visibility = View.GONE
                        clUsePrompt.visibility = View.GONE
                        clUseImgTxt.visibility = View.GONE
                        tvMessage.visibility = View.VISIBLE
                        tvMessage.text = entity.showText

                        // 深度思考：如果有内容，显示标题和箭头
                        if (!entity.thinkText.isNullOrEmpty()) {
                            tvDeepThink.visibility = View.VISIBLE
                            ivDeepThinkArrow.visibility = View.VISIBLE
                            if (!entity.isDeepThinkCollapse) {
                                ivDeepThinkArrow.setImageResource(R.drawable.rm_ic16_arrow_up)
                                tvDeepThinkMessage.visibility = View.VISIBLE
                            } else {
                                ivDeepThinkArrow.setImageResource(R.drawable.rm_ic16_arrow_down)
                                tvDeepThinkMessage.visibility = View.GONE
                            }
                        } else {
                            tvDeepThinkMessage.visibility = View.GONE
                            tvDeepThink.visibility = View.GONE
                            ivDeepThinkArrow.visibility = View.GONE
                        }

                        // 深度思考的文字内容
                        tvDeepThinkMessage.setText(entity.thinkText)
                        // 深度思考不显示加载，消息显示加载动画
                        tvDeepThinkMessage.isLoading = false
                        tvMessage.isLoading = true
                        ivRetryLabel.visibility = View.GONE
                        tvRetryFailed.visibility = View.GONE
                    }
                }
            }

            // ===== 设置最大/最小宽度 =====
            // 使用约束布局设置文字的最大宽度和最小宽度
            val tvMessage = binding.tvMessage
            // Width limits are set twice, through a ConstraintSet on messageLayout and directly on
            // the TextView. The cap is maxRobotWidth minus the layout's horizontal padding. For
            // example, a 1080 px screen at density 3 gives 1080 - 96 = 984 px, and 24 px padding
            // per side leaves 936 px. Only status 3 also uses that cap as the minimum, so
            // completed replies span the full width while other states shrink to fit their text.
            val set = ConstraintSet()
            set.clone(binding.messageLayout)  // 拷贝当前布局
            val tvMessageId = com.fenribex.ai.module.creative.guide.R.id.tvMessage
            set.constrainMaxWidth(tvMessageId, maxRobotWidth - binding.messageLayout.paddingStart - binding.messageLayout.paddingEnd)
            if (entity.status == 3) {
                // status=3（完整状态）时，文字占满最大可用宽度
                set.constrainMinWidth(tvMessageId, maxRobotWidth - binding.messageLayout.paddingStart - binding.messageLayout.paddingEnd)
            } else {
                set.constrainMinWidth(tvMessageId, 0)
            }
            set.applyTo(binding.messageLayout)
            tvMessage.maxWidth = maxRobotWidth - binding.messageLayout.paddingStart - binding.messageLayout.paddingEnd
            // The TextView limits mirror the ConstraintSet values. minWidth is reset to 0 for
            // other statuses because this holder may last have shown a completed reply.
            if (entity.status == 3) {
                tvMessage.minWidth = maxRobotWidth - binding.messageLayout.paddingStart - binding.messageLayout.paddingEnd
            } else {
                tvMessage.minWidth = 0
            }

            // ===== 设置按钮点击事件 =====
            // 重试按钮：检查网络，然后调用回调
            binding.tvRetry.onLightClickListener {
                // Each bind replaces all listeners, and each one captures currentPosition and
                // entity from that bind, so a click reports the values of the latest bind. With no
                // network, a toast is shown and the retry callback is skipped.
                if (!hasNetwork()) {
                    showToast(R.string.network_unavailable)
                    return@onLightClickListener
                }
                onRetryClick?.invoke(currentPosition, entity)
            }

            // "提示词"按钮：不使用图文参考
            binding.clUsePrompt.onLightClickListener {
                // The prompt button passes no sender and false, so the receiver gets only the
                // reply itself.
                onApplyClick?.invoke(entity, null, false)  // 第三个参数false=不使用图文
            }

            // "复制"按钮
            binding.clCopy.onLightClickListener {
                onCopyClick?.invoke(currentPosition, entity)
            }

            // "图文"按钮：同时传入对应的用户消息
            binding.clUseImgTxt.onLightClickListener {
                // The sender is looked up at click time in the dataList captured at bind time. It
                // may be null when no earlier entry shares the eventId.
                onApplyClick?.invoke(entity, getSender(currentPosition, dataList), true)  // 第3参数true=使用图文
            }

            // "深度思考"箭头按钮：切换收起/展开
            binding.ivDeepThinkArrow.onLightClickListener {
                // The arrow and the title both forward to the same callback. The holder never
                // flips isDeepThinkCollapse itself, so the expanded state changes on screen only
                // when the row is rebound with updated data.
                onDeepThinkArrowClick?.invoke(currentPosition, entity)
            }
            // "深度思考"文字也可以点击
            binding.tvDeepThink.onLightClickListener {
                onDeepThinkArrowClick?.invoke(currentPosition, entity)
            }

            // 原始文本（isOriginText=true）不显示功能按钮
            if (entity.isOriginText == true) {
                // This runs after the status branch, so when isOriginText is true it overrides
                // status 3, which shows the buttons. A null or false value leaves the status
                // result unchanged.
                binding.clUsePrompt.visibility = View.GONE
                binding.clCopy.visibility = View.GONE
                binding.clUseImgTxt.visibility = View.GONE
            }

            // ===== 底部空白区域 =====
            if (isLastRobotMessageInList) {
                // 最后一条消息 → 添加24dp底部内边距
                binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, 24.getDp())
            } else {
                // 不是最后一条，清除底部内边距
                binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, 0)
            }

            // 计算底部空白区域的高度并应用动画
            if (isLastRobotMessageInList && entity.isOriginText == false) {
                // 空白区域高度 = 列表高度 - 固定间距 - 底部内边距
                val value = rvHeight - 44.getDp() - 16.getDp() - 8.getDp() - binding.root.paddingBottom
                // The 24 dp bottom padding is set just above this, and paddingBottom is subtracted
                // here, so that order matters. At density 3, an rvHeight of 2000 gives 2000 - 132
                // - 48 - 24 - 72 = 1724 px. The spacer grows only on the last row and only when
                // isOriginText is exactly false, since null goes to the zero-height branch.
                // rvHeight needs to hold the list height before this bind because the spacer is
                // derived from it.
                animateHeightChange(currentPosition, binding.spaceView, value, dataList)
            } else {
                // 其他情况，空白区域高度设为0
                val layoutParams = binding.spaceView.layoutParams
                // Every other row resets the spacer to 0, so a recycled holder last bound as the
                // final row does not keep its tall spacer.
                layoutParams.height = 0
                binding.spaceView.layoutParams = layoutParams
            }
        }
    }

}
