/*
 * Pairs a resolution with a credit score: its lowercased title (e.g. "HD" becomes "hd") goes into
 * a TaskParams, which is serialized to JSON and scored by calculateCredits.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.google.gson.Gson
import com.fenribex.ai.module.task.entity.Resolution
import com.fenribex.ai.module.task.entity.TaskParams
import com.fenribex.ai.module.task.entity.UpscaleRatio

/**
 * 视频超分倍比Ratio
 */
suspend fun TaskResultViewModel.fetchUpscaleRatio(resolution: Resolution) : UpscaleRatio {
    //按分辨率计算积分
    val taskParams = TaskParams(
        resolution = resolution.title.lowercase()
    )
    val toJson = Gson().toJson(taskParams,TaskParams::class.java)
    // The same key is passed as both the first and the third argument.
    val score = calculateCredits("video_super_resolution", toJson, "video_super_resolution")

    //返回数据
    return UpscaleRatio(
        resolution,
        score
    )
}
