/*
 * Commands a ViewModel posts to show, update or hide the loading dialog, and the activity's
 * observer maps each one to a call.
 */
package com.fenribex.ai.module.common.base

/**
 * 状态定义（强类型）
 */
sealed class LoadingState {
    /**
     * isCancelAble defaults to the opposite of isShowClose, so Show(isShowClose = true) is not
     * cancelable unless stated.
     */
    data class Show(
        val text: String = "",
        val tip: String = "",
        val isShowClose: Boolean = false,
        val onCloseClick: (() -> Unit)? = null,
        val delayMs: Long = 0,
        val isCancelAble: Boolean = !isShowClose,
        val onDissmiss: (() -> Unit)? = null
    ) : LoadingState()

    data class Update(
        val text: String = "",
        val tip: String? = null
    ) : LoadingState()

    object Hide : LoadingState()
}
