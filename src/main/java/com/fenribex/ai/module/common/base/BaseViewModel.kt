/*
 * Keeps loading-dialog requests as LiveData states for a view to render: each method only stores a
 * LoadingState or LoopLoadingState value, and the observer does the showing, updating and hiding.
 * Writes use setValue, so calls must come from the main thread.
 */
package com.fenribex.ai.module.common.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> = _loadingState

    private val _loopLoadingState = MutableLiveData<LoopLoadingState>()
    val loopLoadingState: LiveData<LoopLoadingState> = _loopLoadingState


    fun hideLoading() {
        _loadingState.value = LoadingState.Hide
    }

    fun hideLoopLoading() {
        _loopLoadingState.value = LoopLoadingState.Hide
    }

    /**
     * show loading.
     */
    fun showLoading(
        text: String = "",
        tip: String = "",
        isShowClose: Boolean = false,
        onCloseClick: (() -> Unit)? = null,
        delayMs: Long = 0,
        isCancelAble: Boolean = !isShowClose,
        onDissmiss: (() -> Unit)? = null
    ) {
        // All options, callbacks included, travel inside the Show state; isCancelAble defaults to
        // true unless a close button is requested.
        _loadingState.value = LoadingState.Show(text, tip, isShowClose, onCloseClick, delayMs, isCancelAble, onDissmiss)
    }

    fun showLoopLoading(
        text: String = "", tipList: List<String>, isShowClose: Boolean = false,
        onCloseClick: (() -> Unit)? = null,
        delayMs: Long = 0,
        updateTime: Long = 3000,
        isCancelAble: Boolean = !isShowClose
    ) {
        // updateTime defaults to 3000 and is passed through unchanged with tipList for the
        // observer to use.
        _loopLoadingState.value =
            LoopLoadingState.Show(text, tipList, isShowClose, onCloseClick, delayMs, updateTime, isCancelAble)
    }

    fun updateLoading(text: String = "", tip: String? = null) {
        _loadingState.value = LoadingState.Update(text, tip)
    }

}
