/*
 * Watches a RecyclerView's scrolling and reports to an ExposureListener which item positions are
 * at least 99% on screen. The scroll listener registered at construction runs checkExposure on
 * each scroll step, throttled to once per 500 ms. It runs once more when scrolling stops, after
 * clearing timeMillis so that this last check is not throttled. The check takes the first and last
 * visible positions from the LinearLayoutManager and drops either end whose view is not almost
 * fully visible.
 */
package com.fenribex.ai.module.task.play

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExposureMonitor(
    private val recyclerView: RecyclerView,
    private val exposureListener: ExposureListener
) {
    /**
     * A value of -1 (no check yet, or scrolling just went idle) lets the next check pass the time gap.
     */
    var timeMillis: Long = -1
    private val exposureThreshold = 99
    private val timeGapThreshold = 500

    init {
        setup()
    }

    private fun checkExposure() {
        // 限制间隔为500毫秒以上
        val lastMillis = timeMillis
        // Checks within 500 ms of the previous one are dropped, except the one fired when
        // scrolling goes idle, which clears the time gap first.
        if (lastMillis <= 0 || System.currentTimeMillis() - lastMillis >= timeGapThreshold) {
            timeMillis = System.currentTimeMillis()
        } else {
            return
        }
        // A null layout manager ends the check.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager == null) {
            return
        }
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
        if (firstItemPosition < 0 || lastItemPosition < 0) {
            return
        }
        // 去除2边不可用的项
        var startPosition = firstItemPosition
        var endPositon = lastItemPosition
        val firstView = layoutManager.findViewByPosition(firstItemPosition)
        // Only one item is trimmed from each end. For example, if first is 3, last is 7 and item 3
        // is partly cut off, the range becomes 4..7. The firstView passed on is still the view at
        // firstItemPosition, even when that item was dropped.
        if (firstView != null && !isViewVisible(firstView)) {
            startPosition++
        }
        val lastView = layoutManager.findViewByPosition(lastItemPosition)
        if (lastView != null && !isViewVisible(lastView)) {
            endPositon--
        }
        // 计算曝光位置
        exposureListener.onExposed(firstView, startPosition, endPositon)
    }

    // 检测视图可见性
    private fun isViewVisible(view: View): Boolean {
        val rect = Rect()
        var isVisible = view.getGlobalVisibleRect(rect)
        if (!isVisible) {
            return false
        }
        // Visible area over full area, as a percentage. For example, a 1000x500 view showing
        // 1000x495 gives 99 and passes, while 1000x490 gives 98 and fails.
        isVisible = (rect.width() * rect.height()).toFloat() / (view.width * view.height) * 100 >= exposureThreshold
        return isVisible //当指定View有多少可见比例时可以看见视频
    }

    private fun setup() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkExposure()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    timeMillis = -1
                    checkExposure()
                }
            }
        })
    }

}
