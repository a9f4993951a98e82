/*
 * Submits a text-to-image request for CreatePhotoViewModel. It checks VIP-only options, makes sure
 * the account has a space id, works out the image size, and sends the request with tracking and
 * user data as JSON. The returned task id is then registered with a routed TaskService, the mode
 * version is saved, and the id is posted to createTaskLiveData.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import ArouterRouterHolder.ArouterRouterHelper
import com.google.gson.Gson
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.photo.entity.GenerateMode
import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.Ratio
import com.fenribex.ai.module.photo.entity.Resolution
import com.fenribex.ai.module.photo.entity.TextToImageBody

suspend fun CreatePhotoViewModel.requestTextToImage(
    ratio: Ratio,
    resolution: Resolution,
    quantity: PhotoQuantity,
    mode: GenerateMode?,
    tracingOriginId: String?,
    trackData: Map<String, Any?>?,
    prompt: String,
    tracingResId: String?,
    parentTaskId: String?
) {
    // The availability check runs only when at least one of ratio, resolution or quantity is
    // VIP-only.
    if (ratio.isNeedVip || resolution.isNeedVip || quantity.isNeedVip) {
        checkGenerateAvailable()
    }
    val service = getAccount()
    service.ensureSpaceIdNotEmpty()
    val size = getSize(ratio, resolution)
    // Tracking data and user info are sent as JSON strings
    val tracking = Gson().toJson(trackData, Map::class.java)
    val userInfo = Gson().toJson(
        CreatePhotoViewModel.UserData(TrackQTManager.getDistinctId()),
        CreatePhotoViewModel.UserData::class.java
    )
    // A null response throws here, so nothing after this line runs. A null mode or a non-numeric
    // version is sent as 0, for example "2" becomes 2.
    val taskId = photoApi.textToImage(
        TextToImageBody(
            prompt,
            size.width,
            size.height,
            ratio.label,
            ratio.label,
            mode?.version?.toIntOrNull() ?: 0,
            "seededit_3.0",
            0,
            quantity.quantity,
            tracingResId,
            tracingOriginId.ifNullOrEmpty { tracingResId },
            userInfo,
            parentTaskId,
            tracking
        )
    )!!.taskId

    ArouterRouterHelper.getInstance().build("/module_task/task_service").navigation()
        .let {
            // If the routed object is not a TaskService, the task is not registered.
            if (it is TaskService) it.addTask(taskId, 1)
        }
    MMKVManager.setTextToImageMode(mode?.version)
    createTaskLiveData.postValue(taskId)

}
