/*
 * A RecyclerView for a staggered grid that turns off the system overscroll effect. It asks for
 * more data when scrolling down near the end, and reports which item positions are fully on screen
 * once scrolling has settled. Every scroll event and every return to idle restarts a one-second
 * delayed check, so trackExposeListener fires only after the list has been still that long while
 * the host lifecycle is resumed. Both checks do nothing unless the layout manager is a
 * StaggeredGridLayoutManager.
 */
package com.fenribex.ai.module.home.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.fenribex.ai.module.home.adapter.EffectShowcaseAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class BouncyRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var trackJob: Job? = null

    var onPullUpListener: (() -> Unit)? = null
    var onLoadMoreListener: (() -> Unit)? = null
    var trackExposeListener: ((ArrayList<Int>) -> Unit)? = null

    init {
        // 关键：禁用系统自带的过度滚动效果
        overScrollMode = OVER_SCROLL_NEVER

        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    SCROLL_STATE_IDLE -> {
                        trackCheckPlayerTasks() //启动滑动检查
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkLoadMore(dy)
                trackCheckPlayerTasks()
            }
        })
    }

    private fun checkLoadMore(dy: Int) {
        val layoutManager = layoutManager as? StaggeredGridLayoutManager ?: return

        val lastPositions = IntArray(layoutManager.spanCount)
        val firstPositions = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(firstPositions)
        layoutManager.findLastVisibleItemPositions(lastPositions)

        // 获取最后一个可见的位置
        val lastVisiblePosition = lastPositions.maxOrNull() ?: 0
        // Fires on every downward scroll event while the last visible position is within ten of
        // the item count. For example, with 50 items and spans ending at 38 and 41, 50 - 41 = 9,
        // so it fires and keeps firing on each further scroll event.
        val totalItemCount = adapter?.itemCount ?: 0

        //获取滚动方向|方向向下开始预加载
        if (totalItemCount - lastVisiblePosition <= 10 && dy > 0) {
            onLoadMoreListener?.invoke()
        }
    }

    /**
     * Returns true only when the item's screen rectangle lies wholly inside the list's and its
     * visible part is as wide and tall as the view itself, so partly clipped items are excluded.
     */
    private fun isItemFullyVisible(position: Int): Boolean {
        val layoutManager = layoutManager as? StaggeredGridLayoutManager ?: return false
        val itemView = layoutManager.findViewByPosition(position) ?: return false
        if (itemView.width <= 0 || itemView.height <= 0) {
            return false
        }
        // 获取RecyclerView的可见区域
        val recyclerViewRect = Rect()
        this.getGlobalVisibleRect(recyclerViewRect)

        // 获取Item的可见矩形（相对于屏幕）
        val itemRect = Rect()
        val itemVisible = itemView.getGlobalVisibleRect(itemRect)

        // 严格判断：
        // a) Item的矩形完全在RecyclerView的矩形内部
        // b) Item的可见矩形等于它的总矩形（即没有被遮挡）
        return recyclerViewRect.contains(itemRect) && // 基本条件
                itemRect.width() == itemView.width &&    // 宽度完全可见
                itemRect.height() == itemView.height &&  // 高度完全可见
                itemVisible
    }

    private fun trackCheckInScreen() {
        val visibleItems = ArrayList<Int>()// 要处理的 数据集合

        val layoutManager = layoutManager as? StaggeredGridLayoutManager ?: return
        val visiblePositions = IntArray(layoutManager.spanCount) // 瀑布流有多列
        val lastVisiblePositions = IntArray(layoutManager.spanCount) // 瀑布流有多列
        layoutManager.findFirstVisibleItemPositions(visiblePositions)
        layoutManager.findLastVisibleItemPositions(lastVisiblePositions)

        // 合并所有列的可见位置，找到全局的第一个和最后一个位置
        val firstPos = visiblePositions.minOrNull() ?: 0
        val lastPos = lastVisiblePositions.maxOrNull() ?: 0
        // Scans from the smallest first-visible position to the largest last-visible position
        // across all spans, and skips positions that have no laid-out view.
        for (i in firstPos..lastPos) {
            layoutManager.findViewByPosition(i) ?: continue
            // 关键判断：只有当Item完全可见时才处理

            if (isItemFullyVisible(i)) {
                visibleItems.add(i)
            }
        }
        // Called even when no item is fully visible, in which case the list is empty.
        trackExposeListener?.invoke(visibleItems)
    }

    private fun trackCheckPlayerTasks() {
        if (trackJob?.isActive==true) trackJob?.cancel()
        // Cancelling the previous job debounces the check. If no lifecycle owner is found,
        // trackJob becomes null and nothing is reported.
        trackJob = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launchWhenResumed {
            delay(1000)
            trackCheckInScreen()
        }
    }

    /**
     * Restarts the WebP cover of each ContentViewHolder whose adapter position equals one of the
     * current child indexes.
     */
    private fun webpState(newState: Int) {
        val count = childCount
        for (childIndex in 0 until count) {
            val holder = findViewHolderForAdapterPosition(childIndex)// 当前绑定视图位置
            if (holder is EffectShowcaseAdapter.ContentViewHolder){
                if (holder.binding.ivCover.drawable is WebpDrawable) {
                    holder.binding.ivCover.startWebp()
                }
            }
        }
    }
}
