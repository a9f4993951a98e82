package com.fenribex.ai.module.common.widget.slide

/**
 * Callback for a view's visibility changes and percent changes.
 */
interface LoggerNotifier {

    /**
     * view 可见性发生改变
     * @param visibility
     */
    fun notifyVisibilityChanged(visibility: Int)

    /**
     * 百分比发生改变
     * @param percent
     */
    fun notifyPercentChanged(percent: Float)
}
