/*
 * Fetches a shared task result by its share id and publishes it as a TaskEntity, showing the base
 * loading indicator while the request runs. It also exposes the TaskInfo picked by curIndex.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.base.BaseViewModel
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo
import com.fenribex.ai.module.task.entity.toTaskEntity
import java.util.concurrent.CancellationException

class ShareTaskResultViewModel : BaseViewModel() {
    private val taskApi = RetrofitClient.create(TaskApi::class.java)
    private val _taskDetailsLiveData = MutableLiveData<TaskEntity>()
    val taskDetailsLiveData: MutableLiveData<TaskEntity> = _taskDetailsLiveData
    private val _curIndex = MutableLiveData<Int>()
    val curIndex: MutableLiveData<Int> = _curIndex
    /**
     * Uses index 0 until curIndex is set, and is null before details load or when the index is out
     * of range.
     */
    val curTaskInfo: TaskInfo?
        get() = _taskDetailsLiveData.value?.taskInfos?.getOrNull(_curIndex.value ?: 0)

    fun taskResultShareDetails(shareId: String) {
        showLoading()
        viewModelScope.launchSafely {
            val shareDetails = taskApi.taskResultShareDetails(shareId)
            _taskDetailsLiveData.value = shareDetails.toTaskEntity(shareId)
            hideLoading()
        }.invokeOnCompletion {
            // The success path's hideLoading is skipped when the request throws, so any failure
            // other than cancellation hides the loader here.
            when (it) {
                is CancellationException -> null
                else -> it
            }?.let {
                hideLoading()
            }
        }
    }

}
