/*
 * Turns a cropped avatar bitmap into the profile image by writing it as a PNG temp file, uploading
 * that file with CloudHelper, and saving the returned URL through MineApi.updateInfo. Observers
 * learn the outcome through uploadRes, which gets a localized success message or null. Null is
 * posted when the save fails, when the upload returns an empty URL, or when the job ends with an
 * exception other than cancellation.
 */
package com.fenribex.ai.module.mine.wm

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.driver.CloudHelper
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToastOnNoNetwork
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.mine.api.MineApi
import com.fenribex.ai.module.mine.entity.UploadAvatarBody
import com.fenribex.ai.module.res.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class AvatarCropViewModel : ViewModel() {
    private val mineApi by lazy{ RetrofitClient.create(MineApi::class.java)}

    /**
     * Null is the failure signal, so observers must treat a null value as a failed upload.
     */
    private val _uploadRes = MutableLiveData<String>()
    val uploadRes: LiveData<String> = _uploadRes

    fun saveBitmapAsPng(bitmap: Bitmap): String? {
        // The millisecond timestamp keeps saves made at different times from overwriting each
        // other in the Temp folder.
        val imageFile = File(AppFileProvider.get(FolderName.Temp), "avatar${System.currentTimeMillis()}.png")
        try {
            val fos = FileOutputStream(imageFile)
            // Quality 100 is passed, but PNG is lossless and ignores the quality setting.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
            return imageFile.absolutePath // 返回文件路径
        } catch (e: IOException) {
            e.printStackTrace()
            // Null makes uploadAvatar report failure without attempting an upload.
            return null
        }
    }

    fun uploadAvatar(bitmap: Bitmap): Job = viewModelScope.launchSafely {
        // File writing and network calls run on the IO dispatcher, which is why results are
        // published with postValue instead of setValue.
        withContext(Dispatchers.IO){
            val path = saveBitmapAsPng(bitmap)
            if (!path.isNullOrEmpty()){
                // The cloud name reads the clock again, so it can differ from the local file name.
                val fileUrl = CloudHelper.upload(path = path, type = CloudHelper.Type.Upload, cloudName = "avatar${System.currentTimeMillis()}.png")
                if (fileUrl.isNotEmpty()){
                    // The success message is posted only after updateInfo returns; if it throws,
                    // nothing is posted from this block.
                    mineApi.updateInfo(UploadAvatarBody(avatar = fileUrl))
                    _uploadRes.postValue(getStr(R.string.save_success))
                }else{
                    _uploadRes.postValue(null)
                }
            }else{
                _uploadRes.postValue(null)
            }
        }
    }.apply {
        // 非取消导致的失败视为上传失败
        invokeOnCompletion {
            // Cancellation, such as when the ViewModel is cleared, posts nothing; any other
            // failure posts null.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _uploadRes.postValue(null)
            }
        }
        showToastOnNoNetwork()
    }
}
