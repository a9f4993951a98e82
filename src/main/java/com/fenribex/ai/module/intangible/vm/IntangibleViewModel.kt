/*
 * Publishes a work to the campaign and reports the result through notifyPublish. It posts true
 * once publishWork returns, and false when the job ends with an error other than cancellation. A
 * job cancelled when the view model is cleared posts nothing.
 */
package com.fenribex.ai.module.intangible.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.intangible.api.IntangibleApi
import com.fenribex.ai.module.intangible.entity.PublishRequestBody
import java.util.concurrent.CancellationException

class IntangibleViewModel : ViewModel() {

    private val api: IntangibleApi by lazy { RetrofitClient.create(IntangibleApi::class.java) }

    private val _notifyPublish: MutableLiveData<Boolean> = MutableLiveData()
    val notifyPublish: MutableLiveData<Boolean> = _notifyPublish


    /**
     * 发布
     */
    fun publish(title: String, intro: String, cover: String?, asset: String) {
        viewModelScope.launchSafely {
            // cover may be null and goes into the request body as it is.
            val requestBody = PublishRequestBody(title, intro, cover, asset)
            api.publishWork(requestBody)
            // Only reached when publishWork returns without throwing.
            _notifyPublish.postValue(true)
        }.invokeOnCompletion {
            it?.takeIf { e -> e !is CancellationException }?.let {
                _notifyPublish.postValue(false)
            }
        }
    }
}
