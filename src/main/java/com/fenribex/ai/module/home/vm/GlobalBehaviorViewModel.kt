package com.fenribex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenribex.ai.module.inspiration.entity.Item5

class GlobalBehaviorViewModel : ViewModel() {

    private val _likeData: MutableLiveData<Item5> = MutableLiveData()
    val likeData: LiveData<Item5> = _likeData

    /**
     * Null input is ignored, so this never posts null to observers.
     */
    fun updateLikeData(data: Item5?) {
        data?.let {
            _likeData.postValue(it)
        }
    }
}
