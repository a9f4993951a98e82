/*
 * Binds each sub-task of one parent video task into a card whose state panels, cover image,
 * duration label and watermark follow the item's status and the parent's taskStatus. All items
 * share the parent TaskEntity: its params JSON supplies the aspect ratio, and its sub-task count
 * sizes every panel. onCreateViewHolder gives each holder one SizeCalculator, shared by all its
 * size-adapting views, and onBindView then updates those views with cover dimensions, sub-task
 * count and ratio. Clicking an item with status 2 opens the result route and status 3 calls
 * myOnFailedClick; onUpdate runs after every bind.
 */
package com.fenribex.ai.module.task.ui.list.adapter

import ArouterRouterHolder.ArouterRouterHelper
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.calculator.AllRatioSizeCalculator
import com.fenribex.ai.module.task.calculator.SizeCalculator
import com.fenribex.ai.module.task.calculator.VideoSizeCalculator
import com.fenribex.ai.module.task.databinding.ItemVideoTaskSubBinding
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo
import com.fenribex.ai.module.task.entity.VideoTaskParams
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.dp
import kotlin.math.roundToInt

class VideoTaskSubAdapter(
    val data: TaskEntity,
    val coverWidth: Int,
    val coverHeight: Int,
    val onUpdate: () -> Unit,
) :
    BindAdapter<TaskInfo, ItemVideoTaskSubBinding>() {

    /**
     * Called only from the root click listener for items with status 3; while null, those clicks
     * do nothing.
     */
    var myOnFailedClick: ((info: TaskInfo) -> Unit)? = null

    /**
     * Built on first use and reused; the underline spans the whole string, from index 0 to its
     * length.
     */
    private val failedText: SpannableString by lazy {
        val string = getStr(R.string.generation_failed)
        SpannableString(string).apply {
            setSpan(UnderlineSpan(), 0, string.length, 0)
        }
    }
    /**
     * Chosen when either cover dimension is 0; centerInside is used only when both are nonzero,
     * and both round corners by 8dp.
     */
    private val centerCrop: MultiTransformation<Bitmap> by lazy {
        MultiTransformation(CenterCrop(), RoundedCorners(8.dp))
    }
    private val centerInside: MultiTransformation<Bitmap> by lazy {
        MultiTransformation(CenterInside(), RoundedCorners(8.dp))
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemVideoTaskSubBinding {
        return ItemVideoTaskSubBinding::inflate
    }

    override fun ItemVideoTaskSubBinding.onBindView(item: TaskInfo, position: Int) {
        val binding = this
        // A parent taskStatus of 5 overrides item state: progress stays hidden even for status 1,
        // and the cancel panel shows for every item except status 3.
        val isCancel = data.taskStatus == 5
        binding.layoutFailed.root.visibility = if (item.status == 3) VISIBLE else GONE
        binding.layoutProgress.root.visibility = if (item.status == 1 && !isCancel) VISIBLE else GONE

        binding.layoutCancel.ivCancelVideoDf.visibility = if (isCancel) VISIBLE else GONE
        binding.layoutCancel.ivCancel.visibility = if (!isCancel) VISIBLE else GONE
        // && binds tighter than ||, so this reads status 4 OR (cancelled AND not status 3); for
        // example, status 1 under taskStatus 5 shows this panel.
        binding.layoutCancel.root.visibility =
            if (item.status == 4 || isCancel && item.status != 3) VISIBLE else GONE

        // A null taskInfos list counts as 0, so one sub-task with status 4 shows the text, while
        // two or more hide it.
        val showFailed = item.status == 4 && (data.taskInfos?.size ?: 0) < 2

        binding.layoutCancel.tvFailed.visibility = if (showFailed) VISIBLE else GONE
        binding.ivPlayVideo.visibility = if (item.status == 2) VISIBLE else GONE

        binding.layoutProgress.ivProgress.loadWebp(R.drawable.rm_ai_generating)
        binding.layoutFailed.tvFailed.text = failedText

        var url: String

        // A malformed params string is caught and logged, and ratio then falls back to "16:9", as
        // it does when the parsed ratio is null.
        val params = try {
            Gson().fromJson(data.params, VideoTaskParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        val ratio = params?.ratio ?: "16:9"

        //封面
        binding.layoutProgress.aslProgress.update(
            coverWidth,
            coverHeight,
            data.taskInfos?.size ?: 1,
            ratio
        )
        binding.layoutCancel.aslCancelContent.update(
            coverWidth,
            coverHeight,
            data.taskInfos?.size ?: 1,
            ratio
        )
        binding.layoutCancel.tvFailed.requestLayout()
        binding.layoutFailed.aslFailed.update(
            coverWidth,
            coverHeight,
            data.taskInfos?.size ?: 1,
            ratio
        )
        binding.ivCover.visibility = if (item.status == 2) VISIBLE else GONE

        // Duration is rounded to whole seconds, so 125.6 gives 126, shown as "02:06"; minutes are
        // not capped at 59, so 3700 gives "61:40".
        val duration = item.assetInfo?.videoMediaMetadata?.duration?.roundToInt()

        binding.tvDuration.visibility = if (duration != null) VISIBLE else GONE
        if (duration != null) {
            val minute = (duration) / 60
            val second = (duration) % 60
            binding.tvDuration.text = String.format("%02d:%02d", minute, second)
        }

        // Non-positive cover dimensions fall back to 720 by 1080 here and for ivCover, while the
        // state panels above receive the raw values.
        binding.adaptSizeLayout.update(
            if (coverWidth <= 0) 720 else coverWidth,
            if (coverHeight <= 0) 1080 else coverHeight,
            data.taskInfos?.size ?: 1, ratio
        )
        binding.ivCover.update(
            if (coverWidth <= 0) 720 else coverWidth,
            if (coverHeight <= 0) 1080 else coverHeight,
            data.taskInfos?.size ?: 1, ratio
        )
        url = item.assetInfo?.cover ?: ""

        Glide.with(binding.root.context)
            .load(url)
            .placeholder(R.drawable.rm_shape_radius4_fill_light8)
            .transform(if (coverWidth != 0 && coverHeight != 0) centerInside else centerCrop)
            .into(binding.ivCover)
        // Lists with more than one item get the smaller pair of sizes, 48dp and 14dp; a single
        // item gets 96dp and 24dp.
        WatermarkUtils.addWatermark(
            binding.ivCover,
            binding.root.context,
            R.drawable.rm_watermark160,
            if (itemCount > 1) 48.dp else 96.dp,
            if (itemCount > 1) 14.dp else 24.dp
        )

        binding.root.onLightClickListener {
            if (item.status == 2) {
                // Hands over the whole parent entity plus this item's bind position as the index.
                ArouterRouterHelper.getInstance()
                    .build("/module_task/video_result_activity")
                    .withSerializable("ARG_ENTITY", data)
                    .withInt("ARG_INDEX", position)
                    .navigation()
            } else if (item.status == 3) {
                myOnFailedClick?.invoke(item)
            }
        }
        // Posting defers onUpdate until the view's queue runs after this bind, so it fires once
        // per bind.
        binding.ivCover.post {
            onUpdate.invoke()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBindViewHolder<ItemVideoTaskSubBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Exactly one sub-task selects VideoSizeCalculator; a null, empty or larger list selects
        // AllRatioSizeCalculator. The calculator records itemCount at the moment this holder is
        // created.
        val calculator: SizeCalculator =
            if (data.taskInfos?.size == 1) VideoSizeCalculator() else AllRatioSizeCalculator()
        calculator.update(
            if (coverWidth <= 0) 720 else coverWidth,
            if (coverHeight <= 0) 1080 else coverHeight,
            itemCount
        )
        // One instance is shared by all six views, including aslCancel, which onBindView never
        // updates directly.
        holder.binding.adaptSizeLayout.calculator = calculator
        holder.binding.ivCover.calculator = calculator
        holder.binding.layoutProgress.aslProgress.calculator = calculator
        holder.binding.layoutFailed.aslFailed.calculator = calculator
        holder.binding.layoutCancel.aslCancel.calculator = calculator
        holder.binding.layoutCancel.aslCancelContent.calculator = calculator
        return holder
    }
}
