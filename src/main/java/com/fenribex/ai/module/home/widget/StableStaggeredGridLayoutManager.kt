/*
 * Wraps the staggered grid layout manager so that an index-out-of-bounds error during layout does
 * not crash, adds a smooth scroll that stops with the target item at the top, and turns off
 * predictive item animations.
 */
package com.fenribex.ai.module.home.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StableStaggeredGridLayoutManager :StaggeredGridLayoutManager{
    constructor(spanCount:Int,orientation: Int):super(spanCount,orientation)
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // An IndexOutOfBoundsException from the base layout pass ends that pass without being
        // rethrown; any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e:IndexOutOfBoundsException){
            //忽略布局过程中的越界异常
        }

    }

    /**
     * 滑动到指定位置，带平滑效果
     * @param context
     * @param position
     */
    fun scrollToPositionWithSmooth(position: Int,context: Context) {
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                // Only the vertical preference is overridden, so the target item's top edge lines
                // up with the list's top edge.
                return SNAP_TO_START
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // This is 10 ms per inch of travel, so at 440 dpi each pixel takes about 0.023 ms.
                return 10f / displayMetrics.densityDpi
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    /**
     * Returning false means the layout manager does not ask for the pre-layout pass that
     * predictive animations need.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }


}
