/*
 * A FrameLayout that passes each intercepted touch event, together with its first child, to
 * Vp2NestedScrollableHandler. It then returns the default interception result, and with no child
 * the handler is skipped.
 */
package com.fenribex.ai.module.common.widget.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * ViewPager2 use
 */
class Vp2NestedScrollable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // A simple class that encapsulates dirty business
    private val handler: Vp2NestedScrollableHandler = Vp2NestedScrollableHandler(this)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        getChildAt(0)?.let { handler.handleInterceptTouchEvent(it, e) }
        return super.onInterceptTouchEvent(e)
    }
}
