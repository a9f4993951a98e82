/*
 * Uploads a recorded audio file, submits a clone task for the uploaded URL, then either posts null
 * clone details or passes the task id to the model's detail lookup. The upload loading state is
 * posted false both when the upload fails and after the task is submitted.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.fenribex.ai.module.audio.entity.CloneVoiceBody
import com.fenribex.ai.module.common.driver.CloudHelper
import com.ws.libs.utils.FileUtils

suspend fun uploadCloneMyRecordBody(model: CreateVoiceViewModel, uploadPath: String, langCode: String, cloneText: String?, voiceName: String?) {
    // 上传音频
    val suffix = FileUtils.getFileSuffix(uploadPath) ?: "aac"  // 保证不为空
    // The suffix falls back to aac, and nanoTime keeps the names of successive uploads apart.
    val fileName = "tomoviee_recording_${System.nanoTime()}.$suffix"
    val fileUrl = CloudHelper.upload(uploadPath, CloudHelper.Type.Upload, fileName)
    if (fileUrl.isNullOrEmpty()) {
        model._uploadLoadingState.postValue(false)
        return
    }

    // 提交克隆任务
    val res = model.musicAudioApi.cloneVoice(
        CloneVoiceBody(
            fileUrl,
            langCode,
            cloneText,
            voiceName,
        )
    )
    val taskId = res.taskId
    // An empty task id posts null details instead of starting a detail lookup.
    if (taskId.isEmpty()) {
        model._cloneVoiceDetails.postValue(null)
    } else {
        model.getCloneVoiceDetails(taskId)
    }
    model._uploadLoadingState.postValue(false)
}
