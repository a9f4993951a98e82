/*
 * Drives a work detail view. It fetches a work's details by id, keeps each fetched item in an
 * in-memory list, and publishes the current item through LiveData. It also forwards follow, like
 * and signed-URL requests to their APIs. Detail and URL requests each hold one job, so a new call
 * cancels a previous one that is still running.
 */
package com.fenribex.ai.module.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.home.api.HomeApi
import com.fenribex.ai.module.inspiration.api.InspirationApi
import com.fenribex.ai.module.inspiration.entity.FollowBody
import com.fenribex.ai.module.inspiration.entity.GETAVaiUrlBody
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.entity.LikeBody
import com.fenribex.ai.module.mine.api.UserInfoApi

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class HomeOperateInfoViewModel : ViewModel() {
    companion object {
        /**
         * callState gets START before the detail request is sent and SUCCESS after the result has
         * been posted.
         */
        const val TAG_REQUEST_RES_INFO_START = 1
        const val TAG_REQUEST_RES_INFO_SUCCESS = 2
    }

    private var job: Job? = null
    private var urlJob: Job? = null
    private val inspirationApi by lazy {
        RetrofitClient.create(InspirationApi::class.java)
    }
    private val homeApi by lazy {
        RetrofitClient.create(HomeApi::class.java)
    }
    private val userInfoApi by lazy {
        RetrofitClient.create(UserInfoApi::class.java)
    }

    private val _resInfo: MutableLiveData<WorkItem> by lazy {
        MutableLiveData<WorkItem>()
    }
    val resInfo: MutableLiveData<WorkItem> = _resInfo
    /**
     * An item is appended on each non-null detail fetch, so one id can appear more than once;
     * lookups take the last match, which is the newest.
     */
    private val list = ArrayList<WorkItem>()
    val resListInfo: ArrayList<WorkItem>
        get() = list

    fun follow(wsid: Number, isFollow: Boolean, callback: ((isSuc: Boolean) -> Unit)? = null) {
        viewModelScope.launchSafely {
            // Follow is sent as 1 and unfollow as 2. The callback gets true only when the response
            // code is 0.
            userInfoApi.followUser(FollowBody(wsid, if (isFollow) 1 else 2)).let {
                callback?.invoke(it.code == 0)
            }
        }
    }

    fun getCurrentItem(resId: String): WorkItem? {
        return list.lastOrNull { it.id == resId }
    }

    fun getAvaiUrl(uri: String, callback: ((avaiUrl: String?) -> Unit)?) {
        // Cancels a URL request that is still running, so only the latest call delivers its URL.
        urlJob?.takeIf { it.isActive == true }?.let {
            it.isActive.run {
                it.cancel()
            }
        }
        urlJob = viewModelScope.launchSafely {
            inspirationApi.getAvaiUrl(GETAVaiUrlBody(uri)).let {
                withContext(Dispatchers.Main){
                    callback?.invoke(it.signUrl)
                }
            }
        }.apply {
            // A completion cause other than cancellation reports null to the callback. A cancelled
            // request reports nothing, because a newer call has replaced it.
            this.invokeOnCompletion {
                it?.takeIf {
                    it is CancellationException != true
                }?.let {
                    callback?.invoke(null)
                }
            }
        }
    }

    fun likeAction(req: LikeBody) {
        viewModelScope.launchSafely {
            homeApi.likeAction(req)
        }.invokeOnCompletion {

        }
    }

    fun resInfo(id: String, callState: (state: Int) -> Unit) {
        job?.takeIf {
            it.isActive
        }?.let {
            it.cancel()
        }
        job = viewModelScope.launchSafely {
            // A cached copy is posted at once, so the view can show it while the fresh request
            // runs.
            val currentData = list.findLast { it.id == id }
            if (currentData != null) {
                _resInfo.postValue(currentData)
            }
            callState(TAG_REQUEST_RES_INFO_START)
            val it = inspirationApi.getWorkDetail(id)
            it?.run {
                list.add(this)
            }
            // A null response is posted too, but only non-null results are added to the list.
            _resInfo.postValue(it)
            callState(TAG_REQUEST_RES_INFO_SUCCESS)
        }.apply {
            this.invokeOnCompletion {
                it?.let {
                    // Failures that are not cancellations are printed and clear resInfo by posting
                    // null.
                    if (it is CancellationException != true) {
                        it.printStackTrace()
                        _resInfo.postValue(null)
                    }
                }
            }
        }
    }
}
