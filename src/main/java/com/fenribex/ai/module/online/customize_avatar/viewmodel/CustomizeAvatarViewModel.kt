/*
 * Holds a custom-avatar screen's form state as LiveData that the UI observes and updates. The
 * account email, a default voice label and "en-US" are filled in at construction. extractAudio
 * takes the selected video, reads its duration off the main thread, and picks a timestamped file
 * path in the temp folder. That path goes to audioUri and the given name to audioName; only the
 * path is chosen here.
 */
package com.fenribex.ai.module.online.customize_avatar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomizeAvatarViewModel : ViewModel() {
    companion object {
        private const val TAG = "CustomizeAvatarViewModel"

        // 音频最大长度：1.5分钟
        private const val AUDIO_LENGTH_LIMIT = 90
    }

    // 视频的uri
    val videoUri = MutableLiveData<String>()
    val startMs = MutableLiveData<Long>()
    val endMs = MutableLiveData<Long>()

    // 授权视频的uri
    val authorizeVideoUri = MutableLiveData<String>()

    //本地数字人音频截取文件
    val audioUri = MutableLiveData<String>()

    // 头像名
    val avatarName = MutableLiveData<String>()

    // 用户邮箱
    val email = MutableLiveData<String>()

    //背景替换
    val bgReplace = MutableLiveData<Boolean>(false)

    // 协议是否勾选，默认不勾选
    val agreementIsSelected = MutableLiveData<Boolean>(false)

    //数字人音色名
    val audioName = MutableLiveData<String>()

    // 音频语言code
    val langCode =MutableLiveData<String>()

    init {
        // The email is read once, at construction, so later account changes are not picked up.
        email.value = accountService().value.getUserInfo().email
        audioName.value = getStr(R.string.voice_list)
        langCode.value = "en-US"
    }

    // 根据视频时长生成音频路径，并返回是否成功
    fun extractAudio(name: String, loading: () -> Unit, result: (Boolean) -> Unit) {
        // With no video selected it returns at once, and neither loading nor result is called.
        val originPath = videoUri.value ?: return
        // The completion handler passes true only when the job finishes without a throwable;
        // failure or cancellation gives false, and closing the loading dialog is left to result.
        viewModelScope.launchSafely {
            // 显示过渡弹窗
            loading.invoke()
            // Duration is compared in milliseconds, so 120000 gives a .mp3 path, while 90000 or
            // less gives .wav.
            val path = withContext(Dispatchers.IO) {
                val duration = MediaUtils.getMediaDuration(getApp(), originPath)
                // 超过90秒输出mp3，否则输出wav
                if (duration > 90000L) {
                    "${AppFileProvider.get(FolderName.Temp)}/${System.currentTimeMillis()}.mp3"
                } else {
                    "${AppFileProvider.get(FolderName.Temp)}/${System.currentTimeMillis()}.wav"
                }
            }
            // audioUri is set before audioName, so an observer of audioUri may still see the old
            // name.
            audioUri.value = path
            audioName.value = name
        }
            // 结束加载弹窗，并返回是否成功
            .invokeOnCompletion { result(it == null) }
    }
}
