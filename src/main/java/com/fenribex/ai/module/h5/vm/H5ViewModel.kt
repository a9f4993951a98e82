/*
 * Sends a publish request through the H5 API and reports the result on notifyPublish: true once
 * publicWork returns, and false when the launched job ends with any error other than cancellation.
 */
package com.fenribex.ai.module.h5.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.h5.api.H5Api
import com.fenribex.ai.module.h5.entity.PublicRequestBody
import java.util.concurrent.CancellationException

class H5ViewModel : ViewModel(){
    private val api by lazy { RetrofitClient.create(H5Api::class.java) }

    private val _notifyPublish = MutableLiveData<Boolean>()
    val notifyPublish = _notifyPublish


    fun publish(slug: String, title: String, intro: String, asset: String, cover: String? = null) {
        viewModelScope.launchSafely {
            // Arguments go to PublicRequestBody by position in the order title, intro, asset,
            // slug, cover, which differs from the order of publish's parameters.
            api.publicWork(
                PublicRequestBody(
                    title,
                    intro,
                    asset,
                    slug,
                    cover,
                )
            )
            _notifyPublish.postValue(true)
        }.invokeOnCompletion {
            if (it != null) {
                // A null cause means normal completion. A cancelled job, for example after
                // viewModelScope is cleared, posts nothing, so observers see no failure.
                it.takeIf { it !is CancellationException }?.let {
                    _notifyPublish.postValue(false)
                }
            }
        }
    }
}
