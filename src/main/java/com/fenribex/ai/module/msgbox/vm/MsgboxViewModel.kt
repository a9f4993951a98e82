package com.fenribex.ai.module.msgbox.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.msgbox.api.MsgboxApi
import com.fenribex.ai.module.msgbox.entity.MarkReadBody

/**
 * Shared by the message box's pages: the page loading view, and showToast, on which the pages
 * reload their lists.
 */
class MsgboxViewModel : ViewModel() {

    private val msgboxApi by lazy { RetrofitClient.create(MsgboxApi::class.java) }

    val showLoading = MutableLiveData(true)
    val showToast = MutableLiveData<String>()

    fun hideLoading() {
        showLoading.value = false
    }

    /** Marks every message of the user read; on success toasts done, and the pages reload. */
    fun markAllRead(done: String) {
        viewModelScope.launchSafely {
            if (msgboxApi.markRead(MarkReadBody(is_all = 1)).code == 0) {
                MMKVManager.setMessageBoxNumber(0)
                showToast.value = done
            }
        }
    }
}
