/*
 * Sends a like or unlike request for crcId and reports SUCCESS or FAIL from the response's
 * isSuccess flag.
 */
package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.inspiration.entity.LikeBody
import com.fenribex.ai.module.inspiration.video.ActionCallback
import com.fenribex.ai.module.inspiration.video.ActionRSult

internal suspend fun VideoListViewModel.likeJob(isLike: Boolean, crcId: String, callback: ActionCallback) {
    // action code: 1 likes, 2 removes the like
    if (inspirationApi.likeAction(LikeBody(crcId, if (isLike) 1 else 2)).isSuccess) {
        callback.onResult(ActionRSult.SUCCESS)
    } else {
        // Exceptions thrown by likeAction are not caught here and never reach this branch.
        callback.onResult(ActionRSult.FAIL)
    }
}
