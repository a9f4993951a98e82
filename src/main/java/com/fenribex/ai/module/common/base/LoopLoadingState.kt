/*
 * Commands for a loading dialog that cycles through several tip texts. The activity shows it on
 * Show and hides it on Hide.
 */
package com.fenribex.ai.module.common.base

/**
 * 循环状态
 */
sealed class LoopLoadingState {

    data class Show(
        val text: String = "",
        /**
         * 轮播文本
         */
        val tipList: List<String>,
        val isShowClose: Boolean = false,
        val onCloseClick: (() -> Unit)? = null,
        val delayMs: Long = 0,
        /**
         * 轮播时间 毫秒
         */
        val updateTime: Long = 3000L,
        val isCancelAble: Boolean = !isShowClose,
    ) : LoopLoadingState()

    object Hide : LoopLoadingState()
}
