/*
 * Makes smooth scrolling to an adapter position take bounded time and reports to the caller when
 * the scroll ends. Each smoothScrollToPosition call builds a fresh LinearSmoothScroller that caps
 * the distance used for timing. It asks this layout manager for the scroll direction and invokes
 * myOnStop from onStop.
 */
package com.fenribex.ai.module.task.common

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 可加速滑动的配置
 */
class FastScrollLinearLayoutManager(context: Context, val myOnStop: () -> Unit) :
    LinearLayoutManager(context) {
    /**
     * A new scroller is made per call because a SmoothScroller instance is started once for one
     * target.
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView, state: RecyclerView.State, position: Int
    ) {

        val linearSmoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(recyclerView.context) {
                override fun calculateTimeForScrolling(dx: Int): Int {
                    var dx = dx
                    //移动特别远距离
                    if (dx > 3000) {
                        dx = 3000
                    }
                    return super.calculateTimeForScrolling(dx)
                }

                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return super.calculateSpeedPerPixel(displayMetrics)
                }

                // Delegating to LinearLayoutManager gives the scroller the direction toward the
                // target, taking orientation and reverse layout into account.
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return this@FastScrollLinearLayoutManager.computeScrollVectorForPosition(
                        targetPosition
                    )
                }

                override fun onStop() {
                    super.onStop()
                    // onStop runs whenever the scroller stops, whether it reached the target or
                    // was interrupted, so myOnStop fires in both cases.
                    myOnStop.invoke()
                }
            }
        // The target must be set before startSmoothScroll, which reads it.
        linearSmoothScroller.targetPosition = position
        //执行滚动
        startSmoothScroll(linearSmoothScroller)
    }

}
