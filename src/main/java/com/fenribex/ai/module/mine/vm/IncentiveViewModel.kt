/*
 * Fetches the user's incentive points from the user-info API and exposes the item list and the
 * point total as LiveData. `incentive()` runs the request in `viewModelScope`, posting the
 * converted items and the total. It posts null to the item list when there is no network or the
 * job fails, so observers must treat null as a failed load.
 */
package com.fenribex.ai.module.mine.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.fenribex.ai.module.common.base.BaseViewModel
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.mine.api.UserInfoApi
import com.fenribex.ai.module.mine.entity.IncentiveBody
import com.fenribex.ai.module.mine.entity.IncentiveItem
import com.fenribex.ai.module.mine.entity.toIncentiveItemList

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay

class IncentiveViewModel : BaseViewModel() {
    private val userInfoApi: UserInfoApi by lazy {
        RetrofitClient.create(UserInfoApi::class.java)
    }
    private val _item = MutableLiveData<List<IncentiveItem>>()

    val item: LiveData<List<IncentiveItem>>
        get() = _item
    private val _total = MutableLiveData<Int>()

    val total: LiveData<Int>
        get() = _total

    init {
        // Starts as an empty list, so observers see an empty state before any load; a failed load
        // later posts null instead, which keeps the two states distinct.
        _item.value = emptyList()
    }

    fun incentive() {
        viewModelScope.launchSafely {
            if (hasNetwork()) {
                val incentive = userInfoApi.incentive(
                    IncentiveBody()
                )
                // A null response yields a total of 0.
                _total.postValue(incentive?.allPoint ?: 0)
                _item.postValue(incentive?.toIncentiveItemList())
            } else {
                // With no network, null is posted after a 100 ms pause instead of immediately.
                delay(100)
                _item.postValue(null)
            }
        }.invokeOnCompletion {
            // Cancellation is excluded, so clearing the ViewModel does not post null as if the
            // load had failed.
            if (it != null && it !is CancellationException) {
                _item.postValue(null)
            }
        }
    }
}
