/*
 * Two view helpers: a debounced tracker of which RecyclerView items show a fully visible target
 * child, and a function that puts a muted, looping PlayerBox into a container. In the tracker,
 * every scroll event and every idle state cancels the pending coroutine and starts a new one. Once
 * delayMillis passes quietly, the check collects the positions that qualify and diffs them against
 * the set from the last check, held in a captured var. It then reports removed positions before
 * added ones. An initial check is posted so items visible before any scroll are reported too.
 */
package com.fenribex.ai.module.common.extensions

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenribex.ai.module.res.R
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 为 RecyclerView 添加一个功能，当RecyclerView在**极短的时间内连续滚动时，
 * 仅在滚动停止后的 delayMillis 才触发 onVisibleAfterDelay 和 onScrolledOut 回调**。
 *
 * @param targetViewId 要追踪可见性的子视图ID。
 * @param delayMillis 延迟的毫秒数，默认为 500ms (0.5秒)。
 * @param onVisibleAfterDelay 当元素在延迟后可见时调用，参数是可见元素的索引。
 * @param onScrolledOut 当元素在延迟后不可见时调用，参数是不再可见元素的索引。
 */
fun RecyclerView.addDebouncedVisibilityTracker(
    @IdRes targetViewId: Int,
    scope: CoroutineScope, // 需要一个协程作用域来管理异步任务
    delayMillis: Long = 500L,
    onVisibleAfterDelay: (visibleIndexes: List<Int>) -> Unit,
    onScrolledOut: (invisibleIndexes: List<Int>) -> Unit
): RecyclerView.OnScrollListener {

    // Must be called after a LinearLayoutManager, or a subclass of it, is set; otherwise this
    // throws at once.
    val layoutManager = this.layoutManager as? LinearLayoutManager
        ?: throw IllegalStateException("This tracker only works with a LinearLayoutManager.")

    // 存储上一次稳定状态下的可见位置集合
    var lastVisiblePositionsSet = setOf<Int>()

    // 维护一个 Job 对象，用于管理延迟执行的任务
    val scrollListener = object : RecyclerView.OnScrollListener() {

        // Holds the single pending check. It is cancelled before each relaunch, so at most one
        // check waits at a time.
        private var visibilityCheckJob: Job? = null

        /**
         * 检查子视图是否完全可见。
         */
        private fun isViewFullyVisible(view: View): Boolean {
            // getGlobalVisibleRect returns false when no part of the view is on screen.
            val viewRect = Rect()
            if (!view.getGlobalVisibleRect(viewRect)) {
                return false
            }
            // The visible rect must lie inside the RecyclerView's rect and match the view's full
            // size. A 200px-tall view with only 150px visible yields height 150 and fails.
            val parentRect = Rect()
            this@addDebouncedVisibilityTracker.getGlobalVisibleRect(parentRect)
            // 视图须完全处于 RecyclerView 的可见区域内，且未被裁剪
            return parentRect.contains(viewRect) && viewRect.height() == view.height
                    && viewRect.width() == view.width
        }

        /**
         * 执行可见性检查并处理回调。
         */
        private fun performCheckAndNotify() {
            // These positions include partly visible items, which the visibility test below
            // filters.
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()

            // NO_POSITION means no item is laid out, so everything previously reported as visible
            // is reported out and the set is cleared.
            if (firstVisible == RecyclerView.NO_POSITION) {
                // 如果所有元素都不可见，则通知上一个可见的都不可见了
                if (lastVisiblePositionsSet.isNotEmpty()) {
                    onScrolledOut(lastVisiblePositionsSet.toList())
                    lastVisiblePositionsSet = emptySet()
                }
                return
            }

            // 检查是否有 ViewHolder 为空，这通常在快速滚动或数据正在更新时发生。
            // 为健壮性，我们在范围内的每个索引处查找 ViewHolder。
            val boundedFirstVisible = (firstVisible - 1).coerceAtLeast(0)
            // The range is widened by one on each side and clamped to the adapter's bounds. With
            // 10 items and lastVisible 9, 10 is clamped to 9. A null adapter gives -1, leaving an
            // empty range when firstVisible is 0.
            val boundedLastVisible =
                (lastVisible + 1).coerceAtMost((this@addDebouncedVisibilityTracker.adapter?.itemCount
                    ?: 0) - 1)

            // 收集所有当前可见项目的索引
            val currentVisiblePositions = (boundedFirstVisible..boundedLastVisible)
                .mapNotNull { position ->
                    (this@addDebouncedVisibilityTracker.findViewHolderForAdapterPosition(position))?.itemView?.findViewById<View>(
                        targetViewId
                    )?.let { targetViewId ->
                        Log.e(
                            "VisibilityTracker",
                            "Checking position: $position isShown:" + this@addDebouncedVisibilityTracker.isShown +
                                    " isViewFullyVisible:" + isViewFullyVisible(targetViewId)
                        )
                        // isShown also requires every ancestor to be visible. Positions without a
                        // bound ViewHolder or without the target view drop out through mapNotNull.
                        if (targetViewId.isShown && isViewFullyVisible(targetViewId)) {
                            position // 返回满足条件的索引
                        } else {
                            null // 返回 null，该项不会被收集
                        }
                    }
                }
                .toSet() // 转换为 Set 以提高查找效率


            // 仅当稳定后的可见性集合与上一次稳定后的集合不同时，才触发回调
            if (currentVisiblePositions == lastVisiblePositionsSet) {
                // An unchanged set fires no callback, so repeated checks after small scrolls stay
                // silent.
                return
            }

            // 1. 找出所有“刚刚消失”的索引 (Scrolled Out)
            val scrolledOutIndexes = lastVisiblePositionsSet - currentVisiblePositions

            // 2. 找出所有“刚刚出现”的索引 (Visible After Delay)
            val visibleAfterDelayIndexes = currentVisiblePositions - lastVisiblePositionsSet

            // 处理回调
            if (scrolledOutIndexes.isNotEmpty()) {
                // Example: a previous set {2,3,4} and current {3,4,5} report [2] out, then [5]
                // visible.
                onScrolledOut(scrolledOutIndexes.toList())
            }
            if (visibleAfterDelayIndexes.isNotEmpty()) {
                onVisibleAfterDelay(visibleAfterDelayIndexes.toList())
            }

            // 更新上一次稳定后的可见位置集合为当前最新的集合
            lastVisiblePositionsSet = currentVisiblePositions
        }

        /**
         * 启动一个延迟执行的任务，如果有任务正在运行，则取消它。
         * 确保滚动停止后，检查只会在 delayMillis 后执行一次。
         */
        private fun triggerDebouncedCheck() {
            // 关键点 1: 取消之前所有未完成的任务。
            // 在滚动过程中，每次事件都会取消旧任务。
            visibilityCheckJob?.cancel()

            // 关键点 2: 启动新的延迟任务。
            // 只有当最后一次滚动事件发生后，经过 delayMillis 才会执行。
            visibilityCheckJob = scope.launch {
                // 确保只在滚动"停止"后进行 delayMillis 的延迟检查
                delay(delayMillis)
                // This touches views and runs on the scope's dispatcher. Cancelling the scope also
                // drops any pending check.
                performCheckAndNotify()
            }
        }

        /**
         * 监听 RecyclerView 滚动状态的变化。
         * 滚动停止时，启动延迟检查任务。
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // 关键点 3: 只有当滚动状态变为 SCROLL_STATE_IDLE (停止滚动) 时，
            // 才启动延迟任务。
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The delay is restarted at idle, so a fling is checked delayMillis after it
                // settles.
                triggerDebouncedCheck()
            }

        }

        /**
         * 监听 RecyclerView 滑动的偏移量。这是检测连续滚动的主要方式。
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Every call restarts the timer whatever dx and dy are, so continuous scrolling keeps
            // postponing the check.
            super.onScrolled(recyclerView, dx, dy)
            // 关键点 4: 在任何滑动事件中，只要有滑动，就触发/重置延迟任务。
            // 这确保了连续滑动时，任务总是被取消，只有最后一次滑动后的 delayMillis 会执行。
            triggerDebouncedCheck()
        }
    }

    // 1. 添加滚动监听器
    this.addOnScrollListener(scrollListener)

    // 2. 启动初始检查。通过 post 延迟初始执行。
    this.post {
        // 使用 onScrollStateChanged 逻辑的初始化，确保初始状态也经过 delay 检查
        scrollListener.onScrollStateChanged(this, this.scrollState)
    }

    // The caller can pass this to removeOnScrollListener to stop tracking.
    return scrollListener
}


/**
 * Replaces every child of the container with a new PlayerBox and starts it. It returns the player,
 * or null when the context lookup yields null.
 */
fun ViewGroup.addPlayer(
    tag: String,
    context: Context,
    params: ViewGroup.LayoutParams,
    url: String,
    playListener: IPlayListener? = null
): PlayerBox? {
    return when (val contextReference = WeakReference(context).get()) {
        null -> null
        else -> {
            // The player is tagged with tag, muted, and given center-crop scaling, a transparent
            // background, 4dp rounded corners and the optional listener before it is attached.
            val playerBox = PlayerBox(contextReference).apply {
                this.tag = tag
                setPlayerBackground(R.color.transparent)
                scaleType = PlayerBox.CENTER_CROP
                volume = 0f
                // 设置四个角的半径
                corners(4.dpf)
                setPlayListener(playListener)
            }

            // 清除已存在的所有子视图（例如旧的视频播放器）
            removeAllViews()
            // 添加 PlayerBox 到 ViewGroup
            addView(playerBox, params)

            // 设置视频 URL 并准备播放器
            playerBox.setUrl(url)
            // URL, looping and play-when-ready are all set before prepare(), so playback starts
            // and repeats as soon as preparation completes.
            playerBox.isLooper = true
            playerBox.setPlayWhenReady(true)
            playerBox.prepare()
            playerBox
        }
    }
}
