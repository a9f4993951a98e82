/*
 * Loads a fan or follow list page by page through the inspiration API and exposes it as LiveData,
 * and also sends follow or unfollow requests. refreshData resets pageIndx to 1 and loadMore
 * increments it, then loadData picks the endpoint by type. Each response goes through
 * checkLoadData, which posts the refresh state. Page 1 replaces the list, while later pages are
 * appended into the current value. A load that completes exceptionally steps the page back, and on
 * page 1 it also clears the list.
 */
package com.fenribex.ai.module.inspiration.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.inspiration.api.InspirationApi
import com.fenribex.ai.module.inspiration.entity.FanslistData
import com.fenribex.ai.module.inspiration.entity.FollowBody
import com.fenribex.ai.module.inspiration.entity.PageBodyT
import java.util.concurrent.CancellationException

class UserlistViewModel : ViewModel() {
    private val inspirationApi = RetrofitClient.create(InspirationApi::class.java)
    private val _userList = MutableLiveData<FanslistData?>()//列表
    val userList = _userList
    private val _refreshLayoutState = MutableLiveData<Int>()//刷新列表状态
    val refreshLayoutState = _refreshLayoutState

    /**
     * At -1 neither branch in loadData matches, so nothing loads until type is set to 0 or 1.
     */
    var type = -1//0粉丝 1关注
    /**
     * Sent to the API as the trans string.
     */
    var pageIndx = 1
    var pageSize = 30
    var wsid = ""

    fun refreshData() {
        pageIndx = 1
        loadData()
    }

    fun loadMore() {
        pageIndx++
        loadData()
    }

    fun loadData() {
        when (type) {
            0 -> getFans()
            1 -> getFollows()
        }
    }

    // 2: last page reached, 1: more pages may follow; a failed load steps the page index back
    fun checkLoadData(data: FanslistData?) {
        // A short page means the last page, so 12 items with pageSize 30 gives 2. A full page, or
        // a null list that defaults to pageSize, gives 1.
        if (data != null && (data.list?.size ?: pageSize) < pageSize) {
            _refreshLayoutState.postValue(2)
        } else {
            // Only failures pass null here. A failed page 3 drops pageIndx to 2, so the next
            // loadMore asks for page 3 again.
            if (data == null && pageIndx > 1) {
                pageIndx--
            }
            _refreshLayoutState.postValue(1)
        }
    }


    fun getFans() {

        viewModelScope.launchSafely {
            val tData = inspirationApi.getFans(
                PageBodyT(
                    trans = pageIndx.toString(), page_size = pageSize
                )
            )
            checkLoadData(tData)
            if (pageIndx == 1) {
                _userList.postValue(tData)
            } else {
                // Appends into the existing object in place and then reposts it; if its list is
                // null, nothing is appended.
                val mData: FanslistData = _userList.value ?: FanslistData(arrayListOf())
                mData.list?.addAll(tData.list ?: arrayListOf())
                _userList.postValue(mData)
            }
        }.invokeOnCompletion {
            // Cancellation, for example when viewModelScope is cleared, is not treated as a
            // failure.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                // Read before checkLoadData, because that call turns a failed page 2 into 1 and
                // would make this wrongly clear the list.
                val firstPage = pageIndx == 1
                checkLoadData(null)
                if (firstPage) {
                    _userList.postValue(null)
                }
            }
        }

    }

    /**
     * Same flow as getFans, but against the follows endpoint.
     */
    fun getFollows() {
        viewModelScope.launchSafely {
            val tData = inspirationApi.getFollows(
                PageBodyT(
                    trans = pageIndx.toString(), page_size = pageSize
                )
            )
            checkLoadData(tData)
            if (pageIndx == 1) {
                _userList.postValue(tData)
            } else {
                val mData: FanslistData = _userList.value ?: FanslistData(arrayListOf())
                mData.list?.addAll(tData.list ?: arrayListOf())
                _userList.postValue(mData)
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                val firstPage = pageIndx == 1
                checkLoadData(null)
                if (firstPage) {
                    _userList.postValue(null)
                }
            }
        }


    }

    /**
     * The action is 1 to follow and 2 to unfollow. The callback gets isSuccess, or false on a
     * non-cancellation failure.
     */
    fun follow(wsid: Number, isFollow:Boolean,callback: (success: Boolean) -> Unit) {
        viewModelScope.launchSafely {
            val tData = inspirationApi.followUser(FollowBody(wsid = wsid, action = if(isFollow) 1 else 2))
           // This is reached only if followUser returns; a thrown error reports false below.
           callback(tData.isSuccess)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                callback(false)
            }
        }
    }
}
