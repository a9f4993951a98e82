/*
 * Calls onScrollEnd when scrolling settles to idle and the list cannot move any further right or
 * down.
 */
package com.fenribex.ai.module.common.widget.recycler.callback

import androidx.recyclerview.widget.RecyclerView

class BottomListener(val onScrollCallBack: OnScrollCallBack) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val canScrollHorizontally = recyclerView.canScrollHorizontally(1)
            val canScrollVertically = recyclerView.canScrollVertically(1)

            // Both directions must be blocked, so a vertical list at its bottom that can still
            // scroll sideways does not fire.
            if (!canScrollHorizontally && !canScrollVertically) {
                onScrollCallBack.onScrollEnd()
            }
        }
    }
}
