/*
 * Shows AI effect cards in a staggered grid, along with full-width rows for the empty state, the
 * error state, the list footer and an operation banner. Callers hand lists to submitItems or
 * appendItems. Each list is turned into a new snapshot and diffed against the current items, and
 * the resulting updates are dispatched to the view. getItemViewType maps each state class to a
 * view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder casts it and
 * renders the item. Clicks leave through three nullable callback properties, which are read when
 * the click happens. Card sizes come from measureCoverSize, which splits the screen width into two
 * columns.
 */
package com.fenribex.ai.module.home.adapter

import DrawableLoader.ColorCompat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.databinding.FooterListEndBinding
import com.fenribex.ai.module.common.extensions.aiEffectNumberConvert
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.thumbWidth
import com.fenribex.ai.module.common.widget.recycler.viewholder.BaseViewHolder
import com.fenribex.ai.module.common.widget.recycler.viewholder.PageFooterViewHolder
import com.fenribex.ai.module.home.databinding.ItemEmptyBinding
import com.fenribex.ai.module.home.databinding.ItemHomeAiEffectsBinding
import com.fenribex.ai.module.home.databinding.ItemHomeEffectListOperateBinding
import com.fenribex.ai.module.home.entity.AiEffectUiLoadState
import com.fenribex.ai.module.home.entity.OperateBean
import com.fenribex.ai.module.home.track.HomeOperateTrackManager
import com.fenribex.ai.module.home.utils.AiEffectStaggeredDiffCallback
import com.fenribex.ai.module.home.widget.NoAlphaRectangleIndicator
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.setWidthAndHeight
import com.ws.libs.utils.visible
import com.youth.banner.config.IndicatorConfig

/**
 * source selects the badge on content cards. SOURCE_VIEW_ALL shows a media-type icon, and any
 * other value shows the new/hot subscript tag.
 */
class EffectShowcaseAdapter(val source: Int = SOURCE_OTHER) :
    RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        const val SOURCE_VIEW_ALL = 1
        const val SOURCE_OTHER = 2

        /**
         * These values are compared with WorkItem.outFileType to choose the type icon when source
         * is SOURCE_VIEW_ALL.
         */
        const val MEDIA_TYPE_VIDEO = 1
        const val MEDIA_TYPE_AUDIO = 2
        const val MEDIA_TYPE_IMAGE = 3

        /**
         * View type ids. onCreateViewHolder sends any id not matched explicitly, including
         * VIEW_TYPE_FOOTER, to the footer holder.
         */
        private const val VIEW_TYPE_CONTENT = 0x100
        private const val VIEW_TYPE_EMPTY = 0x101
        private const val VIEW_TYPE_ERROR = 0x102
        private const val VIEW_TYPE_OPERATE = 0x103
        private const val VIEW_TYPE_FOOTER = 0X111
    }

    /**
     * Receives the clicked view, the adapter's live item list, the clicked WorkItem and the
     * holder's position at click time.
     */
    var onItemClick: ((View, List<AiEffectUiLoadState>, WorkItem, Int) -> Unit)? = null
    var onRequestRefresh: (() -> Unit)? = null
    /**
     * The string is the WorkItem id on content cards, and the current banner page's resId on the
     * operate card.
     */
    var onTryItClick: ((View, String?) -> Unit)? = null

    /**
     * Changed only by dispatchDiff, which clears and refills this same list object.
     */
    private val items = mutableListOf<AiEffectUiLoadState>()

    /** 返回当前 item 列表的只读引用。 */
    fun data(): List<AiEffectUiLoadState> {
        // This is the same object that dispatchDiff refills, so a caller holding it sees the
        // contents change after later submits or appends.
        return items
    }

    fun submitItems(newItems: List<AiEffectUiLoadState>) {
        // The list is copied, so later changes to the caller's list cannot alter the snapshot
        // being diffed.
        dispatchDiff(ArrayList(newItems))
    }

    /**
     * The snapshot is built from the current items followed by the extra ones, so the new entries
     * land at the end.
     */
    fun appendItems(extraItems: List<AiEffectUiLoadState>) {
        val nextItems = ArrayList<AiEffectUiLoadState>()
        nextItems.addAll(items)
        nextItems.addAll(extraItems)
        dispatchDiff(nextItems)
    }

    /**
     * Returns null instead of throwing when position is out of range.
     */
    fun itemAt(position: Int): AiEffectUiLoadState? = items.getOrNull(position)

    override fun getItemViewType(position: Int): Int {
        // AiEffectBean, and any subtype not listed, falls to the content view type.
        return when (items[position]) {
            is AiEffectUiLoadState.EmptyBean -> VIEW_TYPE_EMPTY
            is AiEffectUiLoadState.ErrorBean -> VIEW_TYPE_ERROR
            is AiEffectUiLoadState.FooterBean -> VIEW_TYPE_FOOTER
            is AiEffectUiLoadState.OperateItemBean -> VIEW_TYPE_OPERATE
            else -> VIEW_TYPE_CONTENT
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The safe casts mean a holder of the wrong type is skipped without binding. Footers have
        // nothing to bind.
        when (val item = items[position]) {
            is AiEffectUiLoadState.AiEffectBean -> (holder as? ContentViewHolder)?.render(
                item.data,
                position
            )
            is AiEffectUiLoadState.OperateItemBean -> (holder as? OperateViewHolder)?.bind(item)
            is AiEffectUiLoadState.EmptyBean -> (holder as? EmptyStateViewHolder)?.render(item)
            is AiEffectUiLoadState.ErrorBean -> (holder as? ErrorStateViewHolder)?.render(item)
            is AiEffectUiLoadState.FooterBean -> Unit
        }
    }

    /**
     * Empty and error rows inflate the same ItemEmptyBinding layout and differ only in the holder
     * that renders them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_CONTENT -> ContentViewHolder(
                ItemHomeAiEffectsBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            VIEW_TYPE_EMPTY -> EmptyStateViewHolder(
                ItemEmptyBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            VIEW_TYPE_ERROR -> ErrorStateViewHolder(
                ItemEmptyBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            VIEW_TYPE_OPERATE -> OperateViewHolder(
                ItemHomeEffectListOperateBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            else -> FooterStateViewHolder(
                FooterListEndBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    inner class ContentViewHolder(val binding: ItemHomeAiEffectsBinding) :
        BaseViewHolder(binding.root) {

        /**
         * Every bind resizes the cover, reloads the image, resets the badges and replaces both
         * click listeners, so a recycled holder carries nothing over from its previous item.
         */
        fun render(item: WorkItem, position: Int) {
            // When the custom params are missing, 0 and 0 are passed, which measureCoverSize
            // treats as ratio 1, giving a square cover.
            val coverWidth = itemView.context.measureCoverSize(
                item.customParam?.coverWidth ?: 0,
                item.customParam?.coverHeight ?: 0
            ).first
            val coverHeight = itemView.context.measureCoverSize(
                item.customParam?.coverWidth ?: 0,
                item.customParam?.coverHeight ?: 0
            ).second
            binding.ivCover.setWidthAndHeight(coverWidth, coverHeight)
            // With dynamic thumbs, the corners are rounded on the view itself. The thumbs and a
            // static URL sized to the card width both go to loadWebp.
            if (!item.dynamicThumbs.isNullOrEmpty()) {
                binding.ivCover.corners(12.getDpf())
                val coverUrl = item.thumbnailUrl?.thumbWidth(coverWidth)
                binding.ivCover.loadWebp(item.dynamicThumbs, coverUrl)
            } else {
                val coverUrl = item.thumbnailUrl?.thumbWidth(coverWidth)
                // CenterCrop runs before RoundedCorners, so the 12dp corners are cut on the
                // cropped bitmap that fills the view.
                Glide.with(itemView.context)
                    .load(coverUrl)
                    .transform(CenterCrop(), RoundedCorners(12.getDp().toInt()))
                    .into(binding.ivCover)
            }
            binding.tvContent.text = item.title
            binding.tvUseNum.text =
                getStr(R.string.user_count_1362, item.behaviorExtra?.usedCount.aiEffectNumberConvert())
            // Both badges are hidden first because holders are recycled. Otherwise a badge from
            // the previously bound item could stay visible.
            binding.ivTag.visibility = View.GONE
            binding.ivType.visibility = View.GONE

            if (source == SOURCE_VIEW_ALL) {
                // The first matching branch wins, so the effect flag beats the file type. If no
                // branch matches, the icon stays hidden.
                when {
                    item.isEffectType == true -> {
                        binding.ivType.visible()
                        binding.ivType.setImageResource(R.drawable.icon_ai_effect)
                    }

                    item.outFileType == MEDIA_TYPE_VIDEO -> {
                        binding.ivType.visible()
                        binding.ivType.setImageResource(R.drawable.icon_ai_effect_video)
                    }

                    item.outFileType == MEDIA_TYPE_IMAGE -> {
                        binding.ivType.visible()
                        binding.ivType.setImageResource(R.drawable.icon_ai_effect_image)
                    }
                }
            } else {
                // The "new" and "hot" comparisons ignore case. Any other value, or null, hides the
                // tag.
                item.subscript?.let { subscript ->
                    if (subscript.equals("new", ignoreCase = true)) {
                        binding.ivTag.visibility = View.VISIBLE
                        binding.ivTag.setImageResource(R.drawable.rm_tag_new)
                    } else if (subscript.equals("hot", ignoreCase = true)) {
                        binding.ivTag.visibility = View.VISIBLE
                        binding.ivTag.setImageResource(R.drawable.rm_tag_hot)
                    } else {
                        binding.ivTag.visibility = View.GONE
                    }
                } ?: run { binding.ivTag.visibility = View.GONE }
            }

            itemView.onLightClickListener {
                // adapterPosition is read when the click happens, not taken from the bound
                // position, so the reported index stays current after items are inserted above.
                onItemClick?.invoke(it, items, item, adapterPosition)
            }
            binding.tvTryIt.onLightClickListener {
                onTryItClick?.invoke(it, item.id)
            }
        }
    }

    inner class OperateViewHolder(operateBinding: ItemHomeEffectListOperateBinding) :
        BaseViewHolder(operateBinding.root) {

        /**
         * Page changes are tracked so that the title and the try-it tag always match the banner
         * page currently shown.
         */
        val binding: ItemHomeEffectListOperateBinding = operateBinding
        var list: List<OperateBean>? = null
        /**
         * Reset to -1 on each bind so the first onPageSelected always updates the title and tag.
         */
        private var lastPosition: Int = -1

        private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
        fun bind(item: AiEffectUiLoadState.OperateItemBean) {
            this.list = item.list
            lastPosition = -1
            // The callback registered by the previous bind is removed, so a recycled holder never
            // stacks callbacks that would write stale titles.
            pageChangeCallback?.let(binding.banner.viewPager2::unregisterOnPageChangeCallback)
            pageChangeCallback = null
            binding.root.corners(12.getDpf())
            // The top color has zero alpha, so the shadow fades from clear at the top to the color
            // resource at the bottom.
            binding.bottomShadowView.background =
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#000A0A0C"),
                        ColorCompat.getColor(binding.bottomShadowView.context, R.color.color_CC0A0A0C)
                    )
                )
            // A 9:16 ratio gives a tall banner. For example, on a 1080px screen with a 3x density,
            // the width is 504 and the height is 504 / 0.5625 = 896.
            val coverWidth =
                binding.root.context.measureCoverSize(9, 16).first
            val coverHeight =
                binding.root.context.measureCoverSize(9, 16).second
            binding.banner.setWidthAndHeight(coverWidth, coverHeight)
            // 运营位
            val adapter = HomeEffectListOperateAdapter(item.list)
            // The index reported to tracking is this holder's position in the outer list, not the
            // banner page. A null bean is tracked with an empty name.
            adapter.itemClick = {
                val index = layoutPosition
                HomeOperateTrackManager.homeOperateClick(
                    index,
                    it?.name ?: "",
                    "home_community_operation_item"
                )
            }
            binding.banner.setAdapter(
                adapter,
                true
            )
                .apply {
                    this.setIndicator(
                        NoAlphaRectangleIndicator(
                            binding.banner.context
                        )
                    )
                }
                .setIndicatorGravity(IndicatorConfig.Direction.LEFT)
                .setIndicatorMargins(
                    IndicatorConfig.Margins(
                        8.getDp().toInt(),
                        0,
                        8.getDp().toInt(),
                        50.getDp().toInt(),
                    )
                )
            binding.banner.viewPager2.isUserInputEnabled = true
            // The first child is the ViewPager2's inner scrolling view. Its nested scrolling is
            // turned off.
            binding.banner.viewPager2.getChildAt(0)?.isNestedScrollingEnabled = false
            // Sets the first entry's title and tag right away, because the callback is registered
            // only below.
            binding.tvTitle.text = list?.getOrNull(0)?.name ?: ""
            binding.tvTryIt.tag = list?.getOrNull(0)?.resId

            // Page positions are converted with getRealPosition before they index the list.
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val realPosition = adapter.getRealPosition(position)
                    // If a page change lands on the same real index, for example after looping
                    // around a one-item list, the title and tag are left untouched.
                    if (realPosition == lastPosition)
                        return
                    lastPosition = realPosition
                    binding.tvTitle.text = list?.getOrNull(realPosition)?.name ?: ""
                    binding.tvTryIt.tag = list?.getOrNull(realPosition)?.resId

                }

            }
            // The listener reads the tag when clicked, so it sends the resId of whichever page is
            // showing at that moment.
            binding.tvTryIt.onLightClickListener {
                onTryItClick?.invoke(it, binding.tvTryIt.tag?.toString())
            }
            pageChangeCallback = callback
            binding.banner.viewPager2.registerOnPageChangeCallback(callback)
            // With exactly one entry, the indicator is removed and both swiping and auto-looping
            // are turned off. A null or larger list takes the else branch.
            if (list?.size == 1) {
                binding.banner.removeIndicator()
                binding.banner.setUserInputEnabled(false)
                binding.banner.isAutoLoop(false)
            } else {
                binding.banner.setUserInputEnabled(true)
                binding.banner.isAutoLoop(true)
            }
        }
    }

    inner class FooterStateViewHolder(private val binding: FooterListEndBinding) :
        PageFooterViewHolder(binding.root) {
        /**
         * When the inflated params are staggered-grid params, the footer spans every column.
         * Otherwise nothing changes.
         */
        init {
            val lp = binding.root.layoutParams
            (lp as? StaggeredGridLayoutManager.LayoutParams)?.let {
                it.isFullSpan = true
            }
        }
    }

    inner class EmptyStateViewHolder(private val binding: ItemEmptyBinding) :
        BaseViewHolder(binding.root) {
        init {
            (binding.root.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
                // Empty rows get a fixed 300dp height and span both columns.
                it.height = 300.getDp().toInt()
                it.isFullSpan = true
            }
        }
        fun render(state: AiEffectUiLoadState.EmptyBean) {
            binding.ivError.setImageResource(state.img)
            binding.tvDesc.text = state.txt
            // Empty rows keep the layout's own button text, while error rows set btnTxt. Both
            // buttons only ask the owner to refresh.
            binding.tvRefresh.onLightClickListener { onRequestRefresh?.invoke() }
        }
    }

    inner class ErrorStateViewHolder(private val binding: ItemEmptyBinding) :
        BaseViewHolder(binding.root) {
        init {
            (binding.root.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
                it.height = 300.getDp().toInt()
                it.isFullSpan = true
            }
        }
        fun render(state: AiEffectUiLoadState.ErrorBean) {
            binding.ivError.setImageResource(state.img)
            binding.tvDesc.text = state.txt
            binding.tvRefresh.text = state.btnTxt
            binding.tvRefresh.onLightClickListener { onRequestRefresh?.invoke() }
        }
    }

    private fun dispatchDiff(nextSnapshot: ArrayList<AiEffectUiLoadState>) {
        // The callback holds this very items list, so the diff must be calculated before items is
        // cleared and refilled. The updates are dispatched only after the swap, so the view reads
        // the new contents.
        val diffResult = DiffUtil.calculateDiff(AiEffectStaggeredDiffCallback(items, nextSnapshot))
        items.clear()
        items.addAll(nextSnapshot)
        diffResult.dispatchUpdatesTo(this)
    }

    // 两列布局下按原始宽高比计算封面宽高
    private fun Context.measureCoverSize(originalWidth: Int, originalHeight: Int): Pair<Int, Int> {
        val screenWidth = resources.displayMetrics.widthPixels
        val spaceBetweenItem = ((24.getDp()))
        // Each column is half of the screen width minus 24dp. For example, 1080px with 24dp = 72px
        // gives (1080 - 72) / 2 = 504.
        val width = (screenWidth - spaceBetweenItem).toFloat() / 2
        // A zero height gives ratio 1. A zero width gives ratio 0, and then the height equals the
        // width. For example, 720x1280 gives 0.5625, so the height is 504 / 0.5625 = 896.
        val ratio = if (originalHeight == 0) 1f else originalWidth.toFloat() / originalHeight
        val mRatio = if (ratio == 0f) width else width / ratio
        // Both values are truncated toward zero when converted to whole pixels.
        return Pair(width.toInt(), mRatio.toInt())
    }
}
