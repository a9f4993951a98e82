/*
 * Fetches app-update info from a config store, the current user's profile and an account-deletion
 * URL, and hands each result to the UI through LiveData or a callback. Each request runs in
 * viewModelScope through launchSafely. A completion handler checks any exception other than
 * cancellation, so a failed update or deletion-URL request posts null. getUserInfo is the one path
 * that reports through a callback.
 */
package com.fenribex.ai.module.mine.wm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.UpdateEntity
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.mine.SettingApi
import com.fenribex.ai.module.mine.entity.UserInfo
import com.fenribex.ai.module.mine.entity.UserInfoBody
import com.fenribex.ai.module.res.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

class SettingViewModel : ViewModel() {

    /**
     * Built once per view model and shared by getUserInfo and loadDeleteUrl.
     */
    private val accountApi = RetrofitClient.create(SettingApi::class.java)
    /**
     * Holds the login_url from the deletion response, or null when the response is null or the
     * request fails.
     */
    private val _deleteUrl = MutableLiveData<String?>()
    val deleteUrl: LiveData<String?> = _deleteUrl

    private val _upgradeData = MutableLiveData<UpdateEntity?>()
    val upgradeData: LiveData<UpdateEntity?> = _upgradeData

    fun getUpdateAppVersion() {
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                // The product id is the key loadConfig reads, together with the fixed storage name
                // and group.
                val id = LanguageInstance.productId().toString()
                val storage = "fenribex_and_update_key"
                val group = "all"
                var data: UpdateEntity? = null
                try {
                    if (data == null) {
                        // A config that is not valid JSON throws in fromJson, which the catch below
                        // absorbs, leaving data null.
                        data = Gson().fromJson<UpdateEntity?>(
                            loadConfig(storage, id, null, null, group),
                            object : TypeToken<UpdateEntity>() {}.type
                        )
                    } else {
                        // Refresh the cached config in the background
                        MainScope().launchSafely {
                            loadConfig(storage, id, null, null, group)
                        }.invokeOnCompletion {
                            if (it != null && it !is CancellationException) {
                                it.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // postValue is needed because this runs on an IO thread. The value is null when
                // the config could not be parsed.
                _upgradeData.postValue(data)
            }
        }.invokeOnCompletion {
            // Covers failures that escape the inner try, so observers receive null instead of
            // nothing.
            if (it != null && it !is CancellationException) {
                _upgradeData.postValue(null)
                it.printStackTrace()
                if (it is CustomHttpException) {
                    it.message
                }
            }
        }
    }

    /**
     * The request body carries the uid from the account's stored user info. success runs on the IO
     * dispatcher thread, so callers must switch to the main thread before touching views.
     */
    fun getUserInfo(success: (UserInfo?) -> Unit = {}) {
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                success(
                    accountApi.getUserInfo(
                        UserInfoBody(account.getUserInfo().uid)
                    )
                )
            }
        }.invokeOnCompletion {
            // A null result passes this check, and it?.printStackTrace skips it. Only a
            // CustomHttpException calls success(null) and shows a toast; other failures never
            // invoke the callback.
            if (it !is CancellationException) {
                it?.printStackTrace()
                if (it is CustomHttpException) {
                    success(null)
                    showToast(getStr(R.string.request_data_error))
                }
            }
        }
    }


    fun loadDeleteUrl() {
        // When logged out, nothing is posted and deleteUrl keeps its earlier value.
        if(!account.isLogin())
            return
        viewModelScope.launchSafely {
            val data = accountApi.getDeleteUserUrl()
            _deleteUrl.postValue(data?.login_url)
        }.invokeOnCompletion {
            // On failure, null is posted so observers can tell no URL is available.
            if (it != null && it !is CancellationException) {
                _deleteUrl.postValue(null)
            }
        }
    }
}
