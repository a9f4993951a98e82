package com.fenribex.ai.module.msgbox.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the message box's pages: the page loading view, and showToast, on which the pages
 * reload their lists.
 */
class MsgboxViewModel : ViewModel() {

    val showLoading = MutableLiveData(true)
    val showToast = MutableLiveData<String>()

    fun hideLoading() {
        showLoading.value = false
    }
}
