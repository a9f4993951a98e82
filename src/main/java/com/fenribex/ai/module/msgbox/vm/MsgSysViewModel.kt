/*
 * Loads one type and category of messages page by page through MsgboxApi and publishes them
 * through LiveData; it also sends read reports and follow changes. type and setCate must be set
 * before the first load. Each successful load records its page number so that loadMore asks for
 * the next one, and every load sets loadDone when it ends.
 */
package com.fenribex.ai.module.msgbox.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.inspiration.entity.FollowBody
import com.fenribex.ai.module.mine.api.UserInfoApi
import com.fenribex.ai.module.msgbox.api.MsgboxApi
import com.fenribex.ai.module.msgbox.entity.MarkReadBody
import com.fenribex.ai.module.msgbox.entity.MsgListBody
import com.fenribex.ai.module.msgbox.entity.MsgboxListData

/**
 * A paged message list. flowData holds every item loaded so far; pageState is 1: content,
 * 2: empty, 3: error (the first page failed).
 */
class MsgSysViewModel : ViewModel() {

    /**
     * Created together with the view model, while userInfoApi is created only on the first follow.
     */
    private val msgboxApi = RetrofitClient.create(MsgboxApi::class.java)
    private val userInfoApi by lazy { RetrofitClient.create(UserInfoApi::class.java) }

    /** 1: activity messages, 2: notifications */
    var type = 1
    private var cate = ""
    /**
     * The last page that loaded successfully. A failed load leaves it unchanged, so loadMore asks
     * for the same next page again.
     */
    private var page = 1

    val flowData = MutableLiveData<MsgboxListData?>()
    val loadMoreEnable = MutableLiveData<Boolean>()
    val loadDone = MutableLiveData<Boolean>()
    val pageState = MutableLiveData<Int>()

    fun setCate(cate: String) {
        this.cate = cate
    }

    fun loadData() = load(1)

    /**
     * Same as loadData: page 1 replaces the whole list.
     */
    fun refreshData() = load(1)

    fun loadMore() = load(page + 1)

    private fun load(page: Int) {
        viewModelScope.launchSafely {
            try {
                val data = msgboxApi.getMsgList(MsgListBody(type, cate, page))
                // 第一页替换列表，之后的页追加
                val list = if (page == 1) ArrayList() else ArrayList(flowData.value?.list.orEmpty())
                // Appending works on a copy of the current list, so the value observers already
                // hold is never changed in place.
                list.addAll(data.list.orEmpty())
                this@MsgSysViewModel.page = page
                flowData.value = data.copy(list = list)
                // For example, with total 45, pages of 20 give 20, 40 and then 45 items, and
                // load-more turns off after the third page.
                loadMoreEnable.value = list.size < data.total
                // Checks the whole list, so an empty later page still leaves the content state.
                pageState.value = if (list.isEmpty()) 2 else 1
            } catch (e: Exception) {
                e.printStackTrace()
                // When a later page fails, the shown list, the page number and the page state all
                // stay as they were.
                if (page == 1) pageState.value = 3
            }
            // Reached after both success and failure, since the exception is caught above.
            loadDone.value = true
        }
    }

    fun markRead(id: String, callback: (Boolean) -> Unit) = markRead(arrayOf(id), callback)

    /**
     * callback gets true only when the response code is 0; a request that throws gives false.
     */
    fun markRead(ids: Array<String>, callback: (Boolean) -> Unit) {
        viewModelScope.launchSafely {
            val success = try {
                msgboxApi.markRead(MarkReadBody(user_msg_ids = ids)).code == 0
            } catch (e: Exception) {
                false
            }
            callback(success)
        }
    }

    /** Follows (true) or unfollows the user; only response code 0 counts as success. */
    fun follow(uid: Long, follow: Boolean, callback: (Boolean) -> Unit) {
        viewModelScope.launchSafely {
            val success = try {
                userInfoApi.followUser(FollowBody(wsid = uid, action = if (follow) 1 else 2)).code == 0
            } catch (e: Exception) {
                false
            }
            callback(success)
        }
    }
}
