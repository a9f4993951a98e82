/*
 * Runs a runnable once after the next global layout of the view, unregistering itself from the
 * view's current tree observer before the runnable runs.
 */
package com.fenribex.ai.module.common.widget.slide

import android.view.View
import android.view.ViewTreeObserver

/**
 * 只响应一次全局布局回调，随后移除自身并执行 runnable
 */
class OnGlobalLayoutSingleListener(
    private val view: View,
    private val runnable: Runnable
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        runnable.run()
    }
}
