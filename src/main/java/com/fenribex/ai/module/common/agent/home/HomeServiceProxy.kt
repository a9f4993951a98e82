/*
 * Process-wide LiveData hub for home-screen signals: the update methods use postValue, so any
 * thread may call them, and observers read the exposed read-only views.
 */
package com.fenribex.ai.module.common.agent.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenribex.ai.module.common.extensions.distinctUntilChanged

object HomeServiceProxy {
    /**
     * Exposed as mutable, so any caller sets it directly.
     */
    val scrollToTop = MutableLiveData<Boolean>()

    private val _showScrollToTop = MutableLiveData<Boolean>()
    val showScrollToTop: LiveData<Boolean> = _showScrollToTop.distinctUntilChanged()

    private val _individuationData: MutableLiveData<Int> = MutableLiveData()
    val individuationData: LiveData<Int> = _individuationData.distinctUntilChanged()

    fun updateIndividuationData(value: Int) {
        _individuationData.postValue(value)
    }

    fun updateShowScrollToTop(isShowToTop: Boolean) {
        _showScrollToTop.postValue(isShowToTop)
    }

}
