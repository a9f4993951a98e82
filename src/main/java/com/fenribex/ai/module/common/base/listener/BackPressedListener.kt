/*
 * Lets a screen intercept back presses; returning true consumes the event.
 */
package com.fenribex.ai.module.common.base.listener

interface BackPressedListener {
    /**
     * 处理回退按钮点击事件
     *
     * @return 是否消费该事件
     */
    fun handleBackPressed(): Boolean
}
