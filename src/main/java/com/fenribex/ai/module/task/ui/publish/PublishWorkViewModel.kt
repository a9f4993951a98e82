/*
 * Sends a publish request for a task's work and reports the outcome through publishRes. On success
 * it stores a timestamp with MMKVManager, posts true and sends a tracking event. Any failure other
 * than cancellation shows a toast and posts false. The other public vars keep screen state and the
 * loaded task that the tracking step reads.
 */
package com.fenribex.ai.module.task.ui.publish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.entity.PublishWorksBody
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo
import com.fenribex.ai.module.task.entity.getTaskTrackMap

import java.util.concurrent.CancellationException

class PublishWorkViewModel : ViewModel() {
    private val _publishRes = MutableLiveData<Boolean>()
    /**
     * Callers only see the read-only view; postValue lets both the coroutine and its completion
     * handler write to it from any thread.
     */
    val publishRes: LiveData<Boolean> = _publishRes
    private val taskApi = RetrofitClient.create(TaskApi::class.java)
    var index = 0
    var isPromptExpand = false
    var isWorkExpand = false
    var taskInfo: TaskInfo? = null
    /**
     * Read when a publish succeeds; if it is still null, no tracking event is sent.
     */
    var taskEntity: TaskEntity? = null
    fun publishWorks(taskInfoId: String, title: String, description: String) {
        viewModelScope.launchSafely {
            taskApi.publishWorks(PublishWorksBody(taskInfoId, title, description))
            MMKVManager.setIncentiveLog(System.currentTimeMillis())
            _publishRes.postValue(true)
            // The entity's track map gets the submitted title and description added before the
            // event is sent.
            taskEntity?.getTaskTrackMap()?.apply {
                putAll(
                    mapOf(
                        "publish_title" to title,
                        "publish_content" to description,
                    )
                )
                TrackQTManager.track("task_publlish_sent", this)
            }
        }.invokeOnCompletion {
            // Cancellation, such as when viewModelScope is cleared, is filtered out, so leaving
            // the screen posts no toast and no false result.
            it?.takeIf {
                it !is CancellationException
            }?.also {
                if (it is CustomHttpException) {
                    // Server error codes with their own messages
                    when (it.code) {
                        745751 -> showToast(R.string.published)
                        745750 -> showToast(R.string.publish_video_max_1min)
                        else -> showToast(it.message ?: "")
                    }
                } else {
                    showToast(it.message ?: "")
                }
                // Posted after the toast for every reported failure, including the two specific
                // codes.
                _publishRes.postValue(false)
            }
        }
    }

    companion object {
        const val SHOW_WORKS_SIZE = 2
    }
}
