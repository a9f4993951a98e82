/*
 * Loads the community feed, the advertising list and like results from HomeApi, and exposes each
 * one as nullable LiveData. getMediaFlowUrl keeps its coroutine in job, so a new feed request
 * cancels one that is still running. It then posts the response and passes it to PreloadManager.
 * mediaJoin later builds a new flow bean from the last applied feed value, with a replacement item
 * list. When a feed or advertising job completes with an error other than cancellation, null is
 * posted, so observers read null as a failed load.
 */
package com.fenribex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.BaseResponse
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.home.api.HomeApi
import com.fenribex.ai.module.home.entity.AdvertisingBean
import com.fenribex.ai.module.home.entity.MediaItemBean
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.entity.LikeBody
import com.fenribex.ai.module.inspiration.preload.PreloadManager

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

class CommunityViewModel : ViewModel() {
    /**
     * Built lazily, so the Retrofit service is only created when the first request is made.
     */
    private val homeApi: HomeApi by lazy {
        RetrofitClient.create(HomeApi::class.java)
    }

    private val _mediaFlowData = MutableLiveData<InpirationFlowDataBean?>()
    val mediaFlowData: LiveData<InpirationFlowDataBean?> get() = _mediaFlowData

    private val _advertisingData = MutableLiveData<ArrayList<AdvertisingBean>?>()
    val advertisingData: LiveData<ArrayList<AdvertisingBean>?> get() = _advertisingData

    private val _likeData = MutableLiveData<BaseResponse<String>?>()
    val likeData: LiveData<BaseResponse<String>?> get() = _likeData

    /**
     * Tracks only the latest feed request; advertising and like requests are not stored, so
     * several of them can run at once.
     */
    private var job: Job? = null

    /**
     * Each video, audio or image bean gives one WorkItem in input order; other subtypes are dropped,
     * so the result can be shorter.
     */
    private fun filterAndConvertFlatMap(items: List<MediaItemBean>): List<WorkItem> {
        val list = mutableListOf<WorkItem>()
        items.forEach {
            val listItems = when (it) {
                is MediaItemBean.VideoItemBean -> {
                    listOf(it.video)
                }

                is MediaItemBean.AudioItemBean -> {
                    listOf(it.audio)
                }

                is MediaItemBean.ImageItemBean -> {
                    listOf(it.image)
                }

                else -> emptyList()
            }
            val listResult = listItems
            list.addAll(listResult)
        }
        return list
    }

    fun getAdvertisingUrl() {
        viewModelScope.launchSafely {
            homeApi.getAdvertisingUrl().let {
                _advertisingData.postValue(it)
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                // A cancelled job posts nothing, so clearing the ViewModel does not show up as a
                // failed load.
                _advertisingData.postValue(null)
            }
        }
    }

    fun getMediaFlowUrl(body: InspirationFlowEntity) {
        // Cancelling the earlier request first stops a slow older response from posting over a
        // newer one. That job's cancellation is then skipped by the completion check below.
        if (job?.isActive == true) {
            job?.cancel()
        }
        job = viewModelScope.launchSafely {
            homeApi.getMediaFlowUrl(body).let {
                _mediaFlowData.postValue(it)
                // postValue only queues the value for the main thread, so this preload call does
                // not delay delivery to observers.
                PreloadManager.preload(it)
            }
        }
        job?.invokeOnCompletion {
            throwable ->
            if (throwable != null && throwable !is CancellationException) {
                // Only errors reach observers as null; a feed load that is replaced by a newer
                // request stays silent.
                _mediaFlowData.postValue(null)
            }
        }
    }

    fun likeAction(req: LikeBody) {
        viewModelScope.launchSafely {
            homeApi.likeAction(req).let {
                _likeData.postValue(it)
            }
        }.invokeOnCompletion { }
    }

    fun mediaJoin(mediaItemBean: List<MediaItemBean>): InpirationFlowDataBean? {
        // Returns null until mediaFlowData holds an applied value, and a posted value counts only
        // once the main thread has set it. Otherwise algorithm, currentPage, perPage, track and
        // total are copied and only the works are replaced. For example, three beans of which one
        // is an unsupported subtype give a two-item list.
        return filterAndConvertFlatMap(mediaItemBean).let { list ->
            mediaFlowData.value?.let { value ->
                InpirationFlowDataBean(
                    value.algorithm,
                    value.currentPage,
                    arrayListOf<WorkItem>().apply {
                        addAll(list)
                    },
                    value.perPage,
                    value.track,
                    value.total
                )
            }
        }
    }
}
