/*
 * Submits a reference-guided image-to-image request and registers the task it creates. The VIP
 * check runs only for paid options, and the account space id is ensured first. The body is built
 * from the view model's size and origin images plus the reference's URL, mark and strength. The
 * returned task id is added to the task service and posted to createTaskLiveData.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import com.google.gson.Gson
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.Ratio
import com.fenribex.ai.module.photo.entity.ReferImageToImageBody
import com.fenribex.ai.module.photo.entity.ReferenceType
import com.fenribex.ai.module.photo.entity.Resolution
import router.ArouterRouterHelper

suspend fun referImageToImage(
    ratio: Ratio,
    resolution: Resolution,
    quantity: PhotoQuantity,
    model: CreatePhotoViewModel,
    resourceType: ReferenceType,
    tracingOriginId: String?,
    trackData: Map<String, Any?>,
    prompt: String,
    tracingResId: String?,
    parentTaskId: String?,
    shareId: String?
) {
    // Skipped when ratio, resolution and quantity are all free, while any one of them needing VIP
    // triggers the check.
    if (ratio.isNeedVip || resolution.isNeedVip || quantity.isNeedVip) {
        model.checkGenerateAvailable()
    }

    account.ensureSpaceIdNotEmpty()

    val ratioLabel = ratio.label

    val size = model.getSize(ratio, resolution)
    val tempPicList = model.buildOriginArr(model.originImageUrl)

    // The ratio label fills two consecutive fields, and user and track data go as Gson JSON
    // strings. The !! throws on a null response, so nothing is registered or posted.
    val result = model.photoApi.referImageToImage(
        ReferImageToImageBody(
            prompt,
            tempPicList,
            resourceType.referImageUrl,
            quantity.quantity,
            size.width,
            size.height,
            ratioLabel,
            ratioLabel,
            resourceType.mark,
            resourceType.strength,
            aiModelMark = "seededit_3.0",
            unlimitFree = 0,
            tracingResId = tracingResId,
            // Falls back to the resource id when no origin id is given
            tracingOriginId = tracingOriginId.ifNullOrEmpty { tracingResId },
            userData = Gson().toJson(
                CreatePhotoViewModel.UserData(TrackQTManager.getDistinctId()),
                CreatePhotoViewModel.UserData::class.java
            ),
            parentTaskId = parentTaskId,
            shareId = shareId,
            trackData = Gson().toJson(trackData, Map::class.java)
        )
    )!!

    (ArouterRouterHelper.instance().build("/module_task/task_service").navigation() as? TaskService)
        ?.addTask(result.taskId, 1)

    // postValue lets this be called off the main thread.
    model.createTaskLiveData.postValue(result.taskId)
}
