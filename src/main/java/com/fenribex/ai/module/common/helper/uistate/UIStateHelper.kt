/*
 * Tracks the current screen state and runs the matching callback, making the loading state stay up
 * for at least delayMills before another state replaces it. switchState ignores a repeated state,
 * stores the new one and calls resumeState. Loading runs at once and stamps its start time; the
 * other states go through handleCallbackState, which runs the callback now or posts it on the
 * handler for the time that is left. Only one delayed runnable is pending at a time, and depose
 * cancels it.
 */
package com.fenribex.ai.module.common.helper.uistate

import android.os.Handler
import android.os.Looper

class UIStateHelper(private val delayMills: Long = 300, private val handler: Handler = Handler(Looper.getMainLooper())) {

    var loadingCallback: (() -> Unit)? = null
    var failureCallback: (() -> Unit)? = null
    var successCallback: (() -> Unit)? = null
    var emptyCallback: (() -> Unit)? = null

    /**
     * -1 means no state has been set yet; resumeState matches no branch and does nothing for it.
     */
    @UIState
    private var currentState: Int = -1

    private var checkRunnable: Runnable? = null

    /**
     * 这个变量用于记录从loading该状态开始读时间，在适当的时机配合loading时间切换成其它状态
     */
    private var startLoadingTime: Long = 0

    /**
     * 处理各种状态：确保loading状态显示时间不小于规定时间，如：loading的延迟时间为200ms，目前才100ms，那么再延迟100ms,
     */
    private fun handleCallbackState(callback: () -> Unit) {
        //先清除之前未执行完的操作
        checkRunnable?.let { handler.removeCallbacks(it) }
        // startLoadingTime is 0 until loading has been shown, so a first switch straight to
        // success runs at once; with delayMills 300 and loading shown 100 ms ago, elapsed is 100
        // and the callback is posted 200 ms later.
        val elapsed = System.currentTimeMillis() - startLoadingTime
        //时间间隔大于规定值，那么就立马执行
        if (elapsed >= delayMills) {
            callback()
        } else {//如果还没达到规定时间，那么需要延迟一下
            checkRunnable = Runnable {
                callback()
                checkRunnable = null
            }
            handler.postDelayed(checkRunnable!!, delayMills - elapsed)
        }
    }

    /**
     * 移除尚未执行的延迟回调
     */
    fun depose() {
        checkRunnable?.let { handler.removeCallbacks(it) }
        this.checkRunnable = null
    }

    fun resumeState() {
        when (currentState) {
            UIState.STATE_LOADING -> {
                // Cancels a delayed result from the previous round so it cannot cover the new
                // loading screen.
                depose()
                this.loadingCallback?.invoke()
                startLoadingTime = System.currentTimeMillis()
            }
            UIState.STATE_SUCCESS -> {
                handleCallbackState {
                    this.successCallback?.invoke()
                }
            }
            UIState.STATE_FAILURE -> {
                handleCallbackState {
                    this.failureCallback?.invoke()
                }
            }

            UIState.STATE_EMPTY -> {
                handleCallbackState {
                    this.emptyCallback?.invoke()
                }
            }
        }

    }

    fun switchState(@UIState state: Int) {
        // Returning early keeps a repeated loading switch from restarting the timer and keeps a
        // callback from running twice.
        if (this.currentState == state) {
            return
        }
        this.currentState = state
        this.resumeState()
    }

}
