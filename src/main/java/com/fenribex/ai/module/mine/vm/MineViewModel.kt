/*
 * Holds the profile screen state: the viewed user's `UserInfoBean`, VIP info and the
 * invite-rewards config, each exposed as LiveData and filled by coroutines in `viewModelScope`.
 * `wsid` selects whose profile `loadData` fetches, so it must be set before that call. Follow
 * actions go through `follow()`, whose result comes back in a callback. The caller then adjusts
 * the cached counts locally with `changeFollowData`, which edits the current bean without
 * refetching. Config is read from the MMKV cache first and loaded remotely only when the cached
 * copy has no invite rewards.
 */
package com.fenribex.ai.module.mine.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.AppConfig
import com.fenribex.ai.module.common.entity.InviteRewards
import com.fenribex.ai.module.common.entity.account.UserInfo
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.inspiration.entity.FollowBody
import com.fenribex.ai.module.inspiration.entity.UserInfoBody
import com.fenribex.ai.module.mine.api.UserInfoApi
import com.fenribex.ai.module.mine.entity.UserInfoBean
import com.fenribex.ai.module.res.R

import java.util.concurrent.CancellationException

class MineViewModel : ViewModel() {
    private val userInfoApi: UserInfoApi by lazy {
        RetrofitClient.create( UserInfoApi::class.java)
    }
    /**
     * Request key for `getUserInfo`; its default of 0 is sent as-is if the caller never sets it.
     */
    var wsid: Long = 0
    private val _userInfoBean = MutableLiveData<UserInfoBean>()
    val userInfo: MutableLiveData<UserInfoBean>
        get() = _userInfoBean

    private val _vipInfo = MutableLiveData<UserInfo>()
    val vipInfo: MutableLiveData<UserInfo>
        get() = _vipInfo
    private val _inviteRewards = MutableLiveData<InviteRewards>()
    val inviteRewards: LiveData<InviteRewards>
        get() = _inviteRewards

    /**
     * Mutates the current bean in place without posting, so observers are not notified and nothing
     * changes when no bean is loaded yet. Example: with fans null, following sets fans to 1. With
     * fans 5, unfollowing sets 4.
     */
    fun changeFollowData(isFollow: Boolean) {
        if (isFollow) {
            userInfo.value?.fans = (userInfo.value?.fans ?: 0) + 1
            userInfo.value?.followStatus = 1
        } else {
            userInfo.value?.fans = (userInfo.value?.fans ?: 1) - 1
            userInfo.value?.followStatus = 0
        }
    }

    /**
     * Sends action 1 to follow and 2 to unfollow. The callback gets true only when the response
     * code is 0, and it runs inside the coroutine rather than on a LiveData.
     */
    fun follow(wsid: Number, isFollow: Boolean, callback: ((isSuccess: Boolean) -> Unit)? = null) {
        viewModelScope.launchSafely {
            val response = userInfoApi.followUser(FollowBody(wsid=wsid, action = if (isFollow) 1 else 2))
            if (response.code == 0) {
                callback?.invoke(true)
            } else {
                callback?.invoke(false)
            }
        }
    }

    fun getAppConfig(){
        viewModelScope.launchSafely() {
            var json = MMKVManager.getConfigByKey(
                "fenribex_app_config",
                lang = LanguageInstance.defaultConfigLang()
            )
            var appConfig: AppConfig? = null
            // A cached string that is null or empty leaves appConfig null, which falls through to
            // the remote load below.
            if (!json.isNullOrEmpty()) {
                appConfig = Gson().fromJson<AppConfig>(
                    json,
                    AppConfig::class.java
                )
            }
            if (appConfig?.inviteRewards!=null) {
                _inviteRewards.postValue(appConfig?.inviteRewards)
            } else {
                // The remote load is keyed by the product id and the same language as the cache
                // lookup.
                json = loadConfig(
                    "fenribex_app_config", LanguageInstance.productId().toString(),
                    lang = LanguageInstance.defaultConfigLang()
                )
                // Gson returns null for an empty or null string, in which case null is posted to
                // `inviteRewards`.
                appConfig = Gson().fromJson(json, AppConfig::class.java)
                _inviteRewards.postValue(appConfig?.inviteRewards)
            }
        }
    }

    fun loadData(callbackCompletion: (() -> Unit)? = null) {
        // When logged out, no request is made and the completion callback runs synchronously.
        if (account.isLogin()) {
            getUserInfo(callbackCompletion)
        } else {
            callbackCompletion?.invoke()
        }
    }

    private fun getUserInfo(callbackCompletion: (() -> Unit)?) {
        val job = viewModelScope.launchSafely {
            val response = userInfoApi.getUserInfo(UserInfoBody(wsid=wsid))
            _userInfoBean.postValue(response)
        }
        job.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }
        // This second handler runs the callback whether the job succeeded, failed or was
        // cancelled.
        job.invokeOnCompletion {
            callbackCompletion?.invoke()
        }
    }



    fun getUserVipInfo(){
        // When logged out, `vipInfo` keeps its previous value.
        if (account.isLogin()) {
            viewModelScope.launchSafely {val info=   account.getUserVipInfo()
                _vipInfo.postValue(info)
            }
        }
    }

    fun getBtnText(status: Int): String {
        // Statuses 1 and 3 show the `following_status` text; every other value, including 0, shows
        // `following`.
        when (status) {
            1, 3 ->   return getStr(R.string.following_status)
            else -> {
                // 0:未关注, 1:已关注
               return  getStr(R.string.following)
            }
        }

    }


    fun isFollow(status: Int?) : Boolean {
        // Returns true when a follow action is still available: any status other than 1 or 3,
        // including null. Example: `isFollow(null)` and `isFollow(0)` are true, while
        // `isFollow(3)` is false.
        return !(status==1 || status == 3)
    }
}
