/*
 * Asks TaskApi for a task's share link, then hides loading and hands the share type with that link
 * to shareUrl.
 */
package com.fenribex.ai.app

import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.entity.ShareTaskBody

internal suspend fun HostTransparentActivity.shareUrlTask(
    taskId: String,
    taskInfoId: String,
    eventId: String,
    type: ShareType
) {
    // If the request throws, hideLoading is not reached here.
    RetrofitClient.create(TaskApi::class.java).shareTask(
        taskId,
        ShareTaskBody(taskInfoId, eventId)
    ).shareUrl.let {
        hideLoading()
        shareUrl(type to it)
    }
}
