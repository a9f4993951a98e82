/*
 * A RecyclerView that reports which media cells are fully visible once scrolling has stopped for a
 * second. Every scroll event and every switch to idle calls scheduleTrackCheck, which cancels the
 * previous job. The callback therefore fires only after TRACK_DELAY_MS passes with no further
 * scroll. The check requires a GridLayoutManager and takes the completely visible position range.
 * It then tests each cell's on-screen rectangle against this view's visible rectangle. A separate
 * flag can turn off all scrolling and touch handling.
 */
package com.fenribex.ai.module.mine.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.mine.adapter.ProfileMediaGridAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ProfileMediaRecyclerView(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet) {
    companion object {
        /**
         * This is the quiet period in milliseconds that must pass after the last scroll before
         * visibility is checked.
         */
        private const val TRACK_DELAY_MS = 1000L
    }

    private val logTag = ProfileMediaRecyclerView::class.java.simpleName
    /**
     * This is the pending debounced check; it is replaced on each schedule and is null when there
     * is no lifecycle owner.
     */
    private var visibleTrackJob: Job? = null

    /**
     * Receives only non-empty lists of MediaItemViewHolder instances; holders of other types in
     * range are left out.
     */
    var onVisibleItemsTracked: ((ArrayList<ProfileMediaGridAdapter.MediaItemViewHolder>) -> Unit)? = null

    /**
     * When false, the canScroll and touch overrides below all return false.
     */
    private var scrollEnabled: Boolean = true


    init {
        // 添加滚动监听器，处理滚动状态
        addOnScrollListener(object : OnScrollListener() {
            // Of the three states, only SCROLL_STATE_IDLE does anything; dragging and settling are
            // left empty.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    SCROLL_STATE_DRAGGING -> {
                        // 拖动开始
                    }

                    SCROLL_STATE_SETTLING -> {
                        // 惯性滚动
                    }

                    SCROLL_STATE_IDLE -> {
                        // 滚动停止
                        scheduleTrackCheck()
                    }
                }

            }

            // RecyclerView also calls this with dx and dy of 0 after a layout changes the visible
            // range, so a new layout triggers a check as well.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 滚动时持续触发延迟检测
                scheduleTrackCheck()  // 延迟1秒检查当前可视项
            }
        })
    }


    /**
     * 收集当前完全可见的媒体项
     */
    private fun collectFullyVisibleItems(): ArrayList<ProfileMediaGridAdapter.MediaItemViewHolder>? {
        // 1. 获取布局管理器（确保是GridLayoutManager）
        val layoutManager = layoutManager as? GridLayoutManager ?: return null

        // 2. 计算可视范围（第一个和最后一个完全可见的位置）
        val visibleRange = findVisibleRange(layoutManager) ?: return null

        // For a completely visible range of 3..8, positions 3 through 8 are each checked again at
        // pixel level before being added.
        val trackItems = arrayListOf<ProfileMediaGridAdapter.MediaItemViewHolder>()

        // 3. 遍历所有可见项，筛选出完全可见的媒体项
        for (position in visibleRange) {
            // 跳过View为空的情况
            layoutManager.findViewByPosition(position) ?: continue
            // 判断是否完全可见
            if (isItemFullyVisible(position)) {
                // 获取ViewHolder（确保是ProfileMediaGridAdapter的ViewHolder）
                val holder = findViewHolderForAdapterPosition(position)
                // Other holder types, and positions whose holder is not found, are skipped
                // silently.
                if (holder is ProfileMediaGridAdapter.MediaItemViewHolder) {
                    trackItems.add(holder)
                }
            }
        }

        return trackItems
    }

    /**
     * 获取可视范围的第一个和最后一个完全可见的位置
     */
    private fun findVisibleRange(layoutManager: GridLayoutManager): IntRange? {
        // Both calls return NO_POSITION when no item is fully visible.
        val firstCompletelyVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastCompletelyVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition()
        // An empty or inverted range returns null, so collectFullyVisibleItems returns null and
        // the callback does not fire.
        if (firstCompletelyVisiblePos == RecyclerView.NO_POSITION || lastCompletelyVisiblePos == RecyclerView.NO_POSITION || firstCompletelyVisiblePos > lastCompletelyVisiblePos) {
            return null
        }
        return firstCompletelyVisiblePos..lastCompletelyVisiblePos
    }

    /**
     * 判断某个位置的ItemView是否完全可见（像素级检测）
     */
    private fun isItemFullyVisible(position: Int): Boolean {
        val layoutManager = layoutManager as? GridLayoutManager ?: return false
        // A position with no laid-out view counts as not visible.
        val itemView: View = layoutManager.findViewByPosition(position) ?: return false

        // 跳过未完成布局的View
        if (itemView.width <= 0 || itemView.height <= 0) return false

        // 计算RecyclerView的可视区域（屏幕坐标）
        val recyclerNavBarRect = Rect()
        // This view's visible rectangle in screen coordinates, already clipped by its ancestors.
        getGlobalVisibleRect(recyclerNavBarRect)

        // 计算Item的屏幕坐标区域
        val itemGlobalRect = Rect()
        // getGlobalVisibleRect returns the clipped part of the item. Matching its width and height
        // to the item's own size rules out clipping by any ancestor, not just by this list.
        val viewAttached = itemView.getGlobalVisibleRect(itemGlobalRect)

        // 完全可见的条件：
        // 1. Item的矩形完全包含在RecyclerView的可视区域内
        // 2. Item的可见宽高与其自身宽高一致
        return viewAttached && recyclerNavBarRect.contains(itemGlobalRect) && itemGlobalRect.width() == itemView.width && itemGlobalRect.height() == itemView.height
    }

    /**
     * 取消上一次检查，延迟后收集完全可见项并回调
     */
    private fun scheduleTrackCheck() {
        // Cancelling first keeps at most one pending check, so continuous scrolling keeps pushing
        // the callback back.
        visibleTrackJob?.apply {
            if (isActive) cancel()
        }
        // 使用生命周期协程作用域，在RESUMED状态下执行
        visibleTrackJob = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launchWhenResumed {
            // launchWhenResumed pauses this block while the owner is not resumed, so the delay and
            // the callback run only in RESUMED.
            delay(TRACK_DELAY_MS)  // 延迟1秒
            // 收集完全可见项，非空时回调
            collectFullyVisibleItems()?.let { items ->
                if (items.isNotEmpty()) {
                    // The holders are collected after the delay, so they reflect the positions at
                    // that moment.
                    onVisibleItemsTracked?.invoke(items)  // 回调结果
                }
            }
        }
    }

    /**
     * With scrolling disabled, both directions report false, even when the content could move.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return scrollEnabled && super.canScrollHorizontally(direction)
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return scrollEnabled && super.canScrollVertically(direction)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return scrollEnabled && super.onInterceptTouchEvent(e)
    }

    /**
     * Returning false while disabled leaves the touch unconsumed by this list.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return scrollEnabled && super.onTouchEvent(e)
    }

    fun setScrollEnabled(enable: Boolean) {
        scrollEnabled = enable
    }

}
