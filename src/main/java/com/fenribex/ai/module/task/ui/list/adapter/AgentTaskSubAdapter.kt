/*
 * Renders each TaskInfo of one TaskEntity as a card that shows either a generating placeholder or
 * a finished video cover with its duration and watermark. onCreateViewHolder gives each row one
 * AgentSizeCalculator shared by three views. onBindView then sizes those views from the entity's
 * task count and the aspect ratio parsed from its params JSON. Whether the item has an agent event
 * id, together with the task statuses, chooses the visible views, the tip text and what a tap
 * opens.
 */
package com.fenribex.ai.module.task.ui.list.adapter

import ArouterRouterHolder.ArouterRouterHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.calculator.AgentSizeCalculator
import com.fenribex.ai.module.task.databinding.ItemAgentTaskSubBinding
import com.fenribex.ai.module.task.entity.AgentTaskParams
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo
import com.fenribex.ai.module.task.entity.toAgentHomeRouteArgs
import com.fenribex.ai.module.task.manager.openAgentHome
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.dp
import com.ws.thirds.pay.common.PayTrackData
import kotlin.math.roundToInt

/**
 * Every row reads the same TaskEntity, so its taskInfos size, params, status and first cover shape
 * all rows alike, while each TaskInfo supplies only its own asset data.
 */
class AgentTaskSubAdapter(val data: TaskEntity) :
    BindAdapter<TaskInfo, ItemAgentTaskSubBinding>() {

    var myOnFailedClick: ((TaskInfo) -> Unit)? = null

    /**
     * Pairs the full tip text with the separate string that renderRainbowTips receives as its
     * highlight.
     */
    data class RainbowTips(val fullText: String, val highlightText: String)

    /**
     * Built lazily on first use, so getStr runs at most once per adapter for each tip.
     */
    private val vipLoadingTipsText by lazy {
        RainbowTips(
            "${getStr(R.string.generating_inspiration)}\n${getStr(R.string.click_for_details)}",
            getStr(R.string.view_details_button)
        )
    }

    /**
     * Loading tip for non-VIP users; its highlight is the upgrade string also embedded in
     * fullText.
     */
    private val freeLoadingTipsText by lazy {
        RainbowTips(
            "${getStr(R.string.generating_inspiration)}\n${getStr(R.string.upgrade_membership)}${getStr(R.string.enjoy_priority_access)}",
            getStr(R.string.upgrade_membership)
        )
    }

    /**
     * Shown once neither loading condition holds; its click opens agent home.
     */
    private val clickForDetailsTipsText by lazy {
        RainbowTips(
            getStr(R.string.click_for_details),
            getStr(R.string.details_view)
        )
    }

    /**
     * Applies center crop and then 8dp rounded corners to every cover load.
     */
    private val centerCrop by lazy { MultiTransformation(CenterCrop(), RoundedCorners(8.dp)) }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAgentTaskSubBinding {
        return ItemAgentTaskSubBinding::inflate
    }

    override fun ItemAgentTaskSubBinding.onBindView(item: TaskInfo, position: Int) {
        // A non-empty agentEventId marks the item as a finished video. The loading state holds
        // when that is true, or when neither the item status nor the entity status is 3. For
        // example, item status 3, entity status 1 and no id gives a static progress view and the
        // details tip.
        val agentEventVideoId = item.assetInfo?.agentEventId.orEmpty()
        val hasAgentEventVideoId = agentEventVideoId.isNotEmpty()
        val shouldShowLoadingState =
            hasAgentEventVideoId || (item.taskStatus != 3 && data.taskStatus != 3)
        // The preview cover is always taken from the entity's first task, not from this item.
        val previewCover = data.taskInfos?.get(0)?.assetInfo?.cover
        val hasPreviewCover = !previewCover.isNullOrEmpty()

        adlLoading.isVisible = !hasAgentEventVideoId
        ivPlayVideo.isVisible = hasAgentEventVideoId
        adlLoadingMask.isVisible = !hasAgentEventVideoId && hasPreviewCover

        // A parse failure or missing ratio falls back to "9:16". The params are parsed again on
        // every bind.
        val params = try {
            Gson().fromJson(data.params, AgentTaskParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        val radio = params?.radio ?: "9:16"

        ivProgress.loadWebp(R.drawable.rm_ai_generating)
        ivProgress.isVisible = shouldShowLoadingState
        ivProgressStatic.isVisible = !shouldShowLoadingState

        // All three views get the same count and ratio, so the calculator they share yields
        // matching sizes. A null taskInfos list counts as 1.
        adaptSizeLayout.update(
            0,
            0,
            data.taskInfos?.size ?: 1,
            radio
        )

        ivCover.update(
            0,
            0,
            data.taskInfos?.size ?: 1,
            radio
        )

        adlLoading.update(
            0,
            0,
            data.taskInfos?.size ?: 1,
            radio
        )

        tvTips.requestLayout()

        if (shouldShowLoadingState) {
            // VIP users get a plain details tip with no click action; other users get an upgrade
            // tip.
            if (getAccount().isVIP) {
                tvTips.renderRainbowTips(
                    vipLoadingTipsText.fullText,
                    vipLoadingTipsText.highlightText
                )
            } else {
                tvTips.renderRainbowTips(
                    freeLoadingTipsText.fullText,
                    freeLoadingTipsText.highlightText
                ) {
                    // VIP status is checked again at click time, since it may change after the row
                    // was bound.
                    if (!getAccount().isVIP) {
                        forwardBuyMember(PayTrackData("fenribex_task_queue_android"))
                    }
                }
            }
        } else {
            tvTips.renderRainbowTips(
                clickForDetailsTipsText.fullText,
                clickForDetailsTipsText.highlightText,
            ) {
                openAgentHome(
                    data.toAgentHomeRouteArgs(
                        functionEntrance = if (hasPreviewCover) "map with cover" else "placeholder image"
                    )
                )
            }
        }

        // The duration is rounded to whole seconds before splitting. For example, 125.6 becomes
        // 126, which shows as "02:06".
        val durationSeconds = item.assetInfo?.videoMediaMetadata?.duration?.roundToInt()
        if (hasAgentEventVideoId && durationSeconds != null) {
            tvDuration.isVisible = true
            val minutes = durationSeconds / 60
            val seconds = durationSeconds % 60
            tvDuration.text = "%02d:%02d".format(minutes, seconds)
        } else {
            tvDuration.isVisible = false
        }

        // 加载封面
        Glide.with(root.context)
            .load(item.assetInfo?.cover ?: "")
            .placeholder(R.drawable.rm_shape_radius8_fill_light8)
            .error(R.drawable.rm_shape_radius8_fill_light8)
            .transform(centerCrop)
            .into(ivCover)

        // The watermark is drawn only on finished videos. Its two size arguments shrink from 96dp
        // and 24dp to 48dp and 14dp when the adapter holds more than one item.
        if (hasAgentEventVideoId) {
            WatermarkUtils.addWatermark(
                ivCover,
                root.context,
                R.drawable.rm_watermark160,
                if (itemCount > 1) 48.dp else 96.dp,
                if (itemCount > 1) 14.dp else 24.dp
            )
        }

        // The id is read again at click time. Finished videos open the result screen with the
        // whole entity and this row's position as the index. Otherwise agent home opens, labelled
        // by whether the first task has a cover.
        root.onLightClickListener {
            if (!item.assetInfo?.agentEventId.isNullOrEmpty()) {
                ArouterRouterHelper.getInstance()
                    .build("/module_task/video_result_activity")
                    .withSerializable("ARG_ENTITY", data)
                    .withInt("ARG_INDEX", position)
                    .navigation()
            } else {
                openAgentHome(
                    data.toAgentHomeRouteArgs(
                        functionEntrance = if (data.taskInfos?.get(0)?.assetInfo?.cover.isNullOrEmpty()) {
                            "placeholder image"
                        } else {
                            "map with cover"
                        }
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindAdapter.ViewBindViewHolder<ItemAgentTaskSubBinding> {
        // Each holder gets a fresh calculator, so sizing state is shared only among the views of
        // one row.
        return super.onCreateViewHolder(parent, viewType).apply {
            // 三个视图共用同一个尺寸计算器
            val calculator = AgentSizeCalculator()
            binding.ivCover.calculator = calculator
            binding.adaptSizeLayout.calculator = calculator
            binding.adlLoading.calculator = calculator
        }
    }

}
