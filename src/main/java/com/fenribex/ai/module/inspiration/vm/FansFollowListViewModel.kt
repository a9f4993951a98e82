/*
 * Holds the selected tab index of the fans and follow list so that observers can switch the pager.
 */
package com.fenribex.ai.module.inspiration.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FansFollowListViewModel: ViewModel() {

    private val _tabSwitch: MutableLiveData<Int> = MutableLiveData()
    /**
     * This exposes the same mutable object as _tabSwitch, so observers can also post to it.
     */
    val tabSwitch: MutableLiveData<Int> = _tabSwitch

    fun setCurrentItem(position: Int) {
        // postValue allows calls from any thread and delivers the value on the main thread.
        _tabSwitch.postValue(position)
    }
}
