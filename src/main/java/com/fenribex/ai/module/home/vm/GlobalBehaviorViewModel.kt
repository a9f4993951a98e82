/*
 * Shares the latest liked WorkItem between screens through LiveData. updateLikeData ignores null
 * input, so observers only receive non-null items.
 */
package com.fenribex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenribex.ai.module.inspiration.entity.WorkItem

class GlobalBehaviorViewModel : ViewModel() {

    private val _likeData: MutableLiveData<WorkItem> = MutableLiveData()
    val likeData: LiveData<WorkItem> = _likeData

    fun updateLikeData(data: WorkItem?) {
        data?.let {
            _likeData.postValue(it)
        }
    }
}
