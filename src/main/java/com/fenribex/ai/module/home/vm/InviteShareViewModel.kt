/*
 * Fetches a referral link for the current locale and publishes it through LiveData.
 * getReferralLink runs the request on the IO dispatcher in a job launched on viewModelScope, posts
 * the result and then calls success with 0 and an empty message. If the job ends with any error
 * other than cancellation, null is posted instead.
 */
package com.fenribex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.home.api.HomeApi
import com.fenribex.ai.module.home.entity.ReferralLinkResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import config.LocaleFlags

class InviteShareViewModel : ViewModel() {

    /**
     * Built on first access, so the Retrofit service is created only once a request is made.
     */
    private val homeApi by lazy {
        RetrofitClient.create(HomeApi::class.java)
    }

    private val _referralLink = MutableLiveData<ReferralLinkResult?>()
    val referralLink: LiveData<ReferralLinkResult?> = _referralLink

    fun getReferralLink(
        success: (code: Int, msg: String) -> Unit = { _, _ -> }
    ) {
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                // "en-us" when LocaleFlags.isEnglish is true, otherwise "zh-cn".
                val lang = if (LocaleFlags.isEnglish) "en-us" else "zh-cn"
                val result: ReferralLinkResult = homeApi.referralLink(lang)
                // postValue is needed because this runs off the main thread.
                _referralLink.postValue(result)
                success(0, "")
            }
        }.invokeOnCompletion { throwable ->
            // Cancellation is not treated as a failure
            if (throwable != null && throwable !is CancellationException) {
                throwable.printStackTrace()
                if (throwable is CustomHttpException) {
                    throwable.code
                    throwable.message
                }
                // Observers see null after a failed request.
                _referralLink.postValue(null)
            }
        }
    }
}
