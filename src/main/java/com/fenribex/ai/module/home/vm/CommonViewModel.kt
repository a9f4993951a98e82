/*
 * Holds shared screen flags as LiveData: whether the home and mine screens should scroll back to
 * their top, and whether the veil layout is shown. Each setter uses postValue, so it can be called
 * from any thread. The public streams are built with the project's distinctUntilChanged extension.
 */
package com.fenribex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenribex.ai.module.common.extensions.distinctUntilChanged

class CommonViewModel : ViewModel() {

    /**
     * 是否回到首页顶部
     */
    private val _homeTopPosition: MutableLiveData<Boolean> = MutableLiveData()
    val homeTopPosition: LiveData<Boolean> = _homeTopPosition.distinctUntilChanged()

    /**
     * 是否回到我的顶部
     */
    private val _mineTopPosition: MutableLiveData<Boolean> = MutableLiveData()
    val mineTopPosition: LiveData<Boolean> = _mineTopPosition.distinctUntilChanged()

    /**
     * Starts as true, so observers see the veil before setShowVeilLayout is ever called.
     */
    private val _isShowVeilLayout = MutableLiveData(true)
    val isShowVeilLayoutLiveData: LiveData<Boolean> = _isShowVeilLayout.distinctUntilChanged()

    fun setShowVeilLayout(isShow: Boolean){
        _isShowVeilLayout.postValue(isShow)
    }

    /**
     * 更新回到首页顶部
     */
    fun updateHomeTopPosition(isToTop: Boolean) {
        _homeTopPosition.postValue(isToTop)
    }

    /**
     * 更新回到我的顶部
     */
    fun updateMineTopPosition(isToTop: Boolean) {
        _mineTopPosition.postValue(isToTop)
    }

}
