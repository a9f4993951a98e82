/*
 * Holds the personalized-recommendation setting for a settings screen and keeps it in step with
 * the server through MineApi. getUserBehavior reads the server's value and publishes it only when
 * it differs from the current one, while setUserBehavior sends a new value and only logs the
 * reply. Both run the request on the IO dispatcher inside viewModelScope, so they stop when the
 * ViewModel is cleared.
 */
package com.fenribex.ai.module.mine.wm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.mine.api.MineApi
import com.fenribex.ai.module.home.entity.UserBehaviorBean as PersonalizedRecommendBody
import com.fenribex.ai.module.res.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class RecommendedSettingsViewModel  : ViewModel() {

    /**
     * Starts at 1, so observers see 1 until getUserBehavior posts a different server value.
     */
    private val _personalizedRecommendValue = MutableLiveData(1)

    private val mineApi = RetrofitClient.create(MineApi::class.java)

    val personalizedRecommendValue: LiveData<Int>
        get() = _personalizedRecommendValue

    fun getUserBehavior() {
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                mineApi.getUserBehavior()?.let { result ->
                    if (_personalizedRecommendValue.value != result.personalizedRecommend) {
                        // postValue is needed because this runs on an IO thread; the comparison
                        // above reads value, which can lag behind a post still pending.
                        _personalizedRecommendValue.postValue(result.personalizedRecommend)
                    }
                } ?: run {
                    Log.e("RecommendedSettingsViewModel", "getUserBehavior: Result is null")
                    showToast(getStr(R.string.server_request_failed))
                }
            }
        }.invokeOnCompletion { the ->
            if (the != null && the !is CancellationException) {
                // Cancellation, for example when the ViewModel is cleared, is ignored; only
                // CustomHttpException also shows the failure toast, and other errors are just
                // printed.
                the.printStackTrace()
                if (the is CustomHttpException) {
                    Log.e("RecommendedSettingsViewModel", "getUserBehavior: ${the.code}, ${the.message}")
                    showToast(getStr(R.string.server_request_failed))
                }
            }
        }
    }

    fun setUserBehavior(params: PersonalizedRecommendBody) {
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                // The reply is only logged; personalizedRecommendValue is not updated here.
                mineApi.setUserBehavior(params)?.let { result ->
                    Log.d("RecommendedSettingsViewModel", "setUserBehavior: ${result.personalizedRecommend}")
                } ?: run { Log.e("RecommendedSettingsViewModel", "setUserBehavior: Result is null") }
            }
        }.invokeOnCompletion { the ->
            if (the != null && the !is CancellationException) {
                the.printStackTrace()
                if (the is CustomHttpException) {
                    showToast(getStr(R.string.server_request_failed))
                    Log.e("RecommendedSettingsViewModel", "setUserBehavior: ${the.code}, ${the.message}")
                }
            }
        }
    }

}
