/*
 * Fetches a file's download URL, deletes an asset and stars or unstars an asset through
 * CydalinDriveApi, exposing each outcome as LiveData. Each method launches on viewModelScope with
 * Dispatchers.IO via launchSafely, so results are sent with postValue rather than set from a
 * background thread. The public getters hand out the same mutable objects that the private fields
 * hold.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.defined.ErrorCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers

class HistoryDetailsViewModel : ViewModel(){
    private val _isCollect = MutableLiveData<Boolean>()
    val isCollectLiveData: MutableLiveData<Boolean>
        get() = _isCollect

    private val _downLoadUrl = MutableLiveData<String>()
    val downLoadUrlLiveData: MutableLiveData<String>
        get() = _downLoadUrl

    private val _isDeleteStatus = MutableLiveData<Boolean>()
    val isDeleteStatusLiveData: MutableLiveData<Boolean>
        get() = _isDeleteStatus
    fun driveApiGetFileInfo(fileId: String) {
        viewModelScope.launchSafely(Dispatchers.IO) {
            val result = CydalinDriveApi.getFileInfo(fileId)
            // When data or download_url is null, an empty string is posted instead of null.
            _downLoadUrl.postValue(result.data?.download_url.orEmpty())
        }.invokeOnCompletion {

        }
    }
    fun deleteAsset(assetId: Long) {
        viewModelScope.launchSafely(Dispatchers.IO) {
            val result = CydalinDriveApi.deleteAsset(longArrayOf(assetId))
            // Any result code other than ERR_OK is reported as a failed delete.
            if (result.code != ErrorCode.ERR_OK) {
                _isDeleteStatus.postValue(false)
            }else{
                _isDeleteStatus.postValue(true)
            }
        }.invokeOnCompletion {
            // Only a real failure counts as a failed delete; cancellation is ignored
            if (it != null && it !is CancellationException) {
                _isDeleteStatus.postValue(false)
            }
        }
    }

    fun starAssetOrNot(isStar: Boolean,assetId: Long) {
        viewModelScope.launchSafely(Dispatchers.IO) {
            val result = CydalinDriveApi.starAssetOrNot(isStar, longArrayOf(assetId))
            // The posted value records only whether the call returned code 0, not the isStar value
            // requested, so a successful unstar also posts true.
            _isCollect.postValue(result.code == 0)
        }.invokeOnCompletion {

        }
    }
}
