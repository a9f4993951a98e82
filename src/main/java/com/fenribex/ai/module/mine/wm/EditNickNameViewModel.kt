/*
 * Loads and edits the current user's nickname and description through the same remote API. Each
 * request runs in viewModelScope on the IO dispatcher, and the success callback is called from
 * that background context, so callers must move to the main thread before touching views. When a
 * job ends with an error other than cancellation, the error is printed, and only a
 * CustomHttpException is passed on to the callback.
 */
package com.fenribex.ai.module.mine.wm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.mine.api.MineApi
import com.fenribex.ai.module.mine.entity.UploadAvatarBody
import com.fenribex.ai.module.mine.entity.UserInfoBody
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditNickNameViewModel : ViewModel() {

    private val mineApi = RetrofitClient.create(MineApi::class.java)


    fun getUserInfo(
        success: (nickName: String, description: String) -> Unit = { _, _ -> }
    ) {
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                // The current account's uid is sent as wsid. Null fields come back as empty
                // strings, so the callback always receives non-null text.
                val body = UserInfoBody(wsid = account.getUserInfo().uid)
                val info = mineApi.getUserInfo(body)
                success(info.nickName ?: "", info.description ?: "")
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                throwable.printStackTrace()
                when (throwable) {
                    is CustomHttpException -> {
                        // On an HTTP error the callback gets two empty strings, the same result as
                        // a profile with neither field set.
                        success("", "")
                    }
                }
            }
        }
    }

    val validate: LiveData<Boolean>
        get() = _validate

    /**
     * Starts as false. postValue lets setValidate be called from any thread, but several posts
     * made before the main thread runs may collapse into the last value.
     */
    private val _validate = MutableLiveData(false)

    fun setValidate(value: Boolean) {
        _validate.postValue(value)
    }
    fun uploadIntroduction(
        description: String,
        success: (code: Int, msg: String) -> Unit = { _, s -> }
    ) {
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                // Only the description is passed in, so this call updates one field.
                val body = UploadAvatarBody(description = description)
                mineApi.updateInfo(body)
                // Code 0 with an empty message means success. On a CustomHttpException, its code
                // and message are passed instead.
                success(0, "")
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                throwable.printStackTrace()
                when (throwable) {
                    is CustomHttpException -> {
                        success(throwable.code, throwable.message ?: "")
                    }
                }
            }
        }
    }
    fun uploadNickName(
        nickName: String,
        success: (code: Int, msg: String) -> Unit = { _, _ -> }
    ) {
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                // Same flow as uploadIntroduction, but the body carries the nickname.
                val body = UploadAvatarBody(nickName = nickName)
                mineApi.updateInfo(body)
                success(0, "")
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                throwable.printStackTrace()
                when (throwable) {
                    is CustomHttpException -> {
                        success(throwable.code, throwable.message ?: "")
                    }
                }
            }
        }
    }

}
