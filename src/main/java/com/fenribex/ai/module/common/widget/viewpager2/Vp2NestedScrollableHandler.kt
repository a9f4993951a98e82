package com.fenribex.ai.module.common.widget.viewpager2

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Keeps a scrollable child inside a ViewPager2 from losing its gesture to the pager: the parent
 * may intercept only when the drag runs along the pager and the child can no longer scroll that
 * way. [host] is the view whose parent is asked; without one, the child itself.
 */
internal class Vp2NestedScrollableHandler(private val host: View? = null) {
    private var initialX = 0f
    private var initialY = 0f

    private fun parentViewPager(view: View): ViewPager2? {
        var v: View? = view.parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    private fun canChildScroll(child: View, orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            child.canScrollHorizontally(direction)
        } else {
            child.canScrollVertically(direction)
        }
    }

    fun handleInterceptTouchEvent(child: View, e: MotionEvent) {
        val self = host ?: child
        val orientation = parentViewPager(self)?.orientation ?: return
        // Nothing to do when the child can't scroll along the pager at all.
        if (!canChildScroll(child, orientation, -1f) && !canChildScroll(child, orientation, 1f)) {
            return
        }
        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            self.parent?.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
            // Halves the pager's own direction, so a diagonal drag favours the child.
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
            val touchSlop = ViewConfiguration.get(self.context).scaledTouchSlop
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Drag across the pager: let every parent intercept.
                    self.parent?.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Drag along the pager: the child keeps it while it can scroll that way.
                    self.parent?.requestDisallowInterceptTouchEvent(
                        canChildScroll(child, orientation, if (isVpHorizontal) dx else dy)
                    )
                }
            }
        }
    }
}
