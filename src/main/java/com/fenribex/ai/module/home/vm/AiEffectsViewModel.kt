/*
 * Drives a paged list of works. One shared request object, requestAiEffects, is given a category
 * and type, restarted with initPage by initAiEffectsList or advanced with pagePlus by
 * loadMoreAiEffectsList, and then sent through homeApi. Each result is posted to aiEffectsList and
 * kept in inpirationFlowDataBean. initLoadState clears the loading, error, empty and completed
 * flags before each request, and the completion handlers set them afterwards. transformSizeToRatio
 * gives items a random display size and wraps them for the adapter, and mediaJoin rebuilds a data
 * bean from an adapter list.
 */
package com.fenribex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.home.api.HomeApi
import com.fenribex.ai.module.home.entity.AiEffectUiLoadState
import com.fenribex.ai.module.inspiration.api.InspirationApi
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity
import com.fenribex.ai.module.inspiration.entity.WorkItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class AiEffectsViewModel : ViewModel() {
    private val homeApi: HomeApi by lazy { RetrofitClient.create(HomeApi::class.java) }
    private val inspirationApi = RetrofitClient.create(InspirationApi::class.java)
    /**
     * Only the value held when requestAiEffects is first accessed becomes its callbackType, and
     * later changes are not seen by it.
     */
    var positionTag  = System.currentTimeMillis()
    val requestAiEffects by lazy {
        InspirationFlowEntity(callbackType = positionTag.toString())
    }
    val isLoadIng = MutableLiveData<Boolean>(false)
    val isLoadingError = MutableLiveData<Boolean>(false)
    val isLoadingEmpty = MutableLiveData<Boolean>(false)
    /**
     * isLoadCompleted is exposed read-only, and writes go through updateLoadCompleted, which posts
     * so it can run off the main thread.
     */
    private val _isLoadCompleted = MutableLiveData<Boolean>(false)
    val isLoadCompleted: LiveData<Boolean> = _isLoadCompleted
    private val _aiEffectsList = MutableLiveData<InpirationFlowDataBean?>()
    private var inpirationFlowDataBean: InpirationFlowDataBean? = null
    val aiEffectsList = _aiEffectsList as LiveData<InpirationFlowDataBean?>

    /**
     * Only a first-page result, as judged by isRefresh, can set the empty flag. A null bean, a
     * null list or size 0 all count as empty.
     */
    private fun checkLoadEmpty(data: InpirationFlowDataBean?) {
        if (isRefresh()) {
            val size = data?.list?.size ?: 0
            if (size <= 0) {
                isLoadingEmpty.postValue(true)
            }
        }
    }


    /**
     * Posted values are applied later on the main thread, so observers see these resets only after
     * the current call returns.
     */
    private fun initLoadState() {
        isLoadIng.postValue(true)
        updateLoadCompleted(false)
        isLoadingError.postValue(false)
        isLoadingEmpty.postValue(false)
    }

    /**
     * Marks completion when the page holds fewer items than page_size: with page_size 20, a page
     * of 12 items completes the list. It also marks completion past page 1 when the list is null,
     * and it never sets the flag back to false.
     */
    fun checkLoadCompleted(data: InpirationFlowDataBean?) {
        val size = data?.list?.size ?: 0

        val nullValue = size < requestAiEffects.page_size
        val firstLoading =
            requestAiEffects.page > 1 && data?.list == null
        if (nullValue || firstLoading) {
            updateLoadCompleted(true)
        }
    }

    /**
     * A null or empty id is answered with null at once and sends no request. Otherwise the result
     * is passed to the callback on the main dispatcher.
     */
    fun getWorkDetail(id: String?, callback: (WorkItem?) -> Unit) {
        if (id.isNullOrEmpty()) {
            callback(null)
            return
        }
        val job = viewModelScope.launchSafely {
            val result = inspirationApi.getWorkDetail(id)
            withContext(Dispatchers.Main) {
                callback(result)
            }
        }
        // A completion with a non-cancellation cause is answered with null and its stack trace is
        // printed.
        job.invokeOnCompletion { e ->
            if (e != null) {
                if (e !is CancellationException) {
                    callback(null)
                    e.printStackTrace()
                }
            }
        }
        job.invokeOnCompletion {
        }
    }

    fun initAiEffectsList(){
        initLoadState()
        val job = viewModelScope.launchSafely {
            // initPage runs inside the coroutine before the request, so isRefresh decides
            // checkLoadEmpty for this same page.
            requestAiEffects.initPage()
            val aiEffectsList =
                homeApi.getMediaFlowUrl(requestAiEffects)
            _aiEffectsList.postValue(aiEffectsList)
            checkLoadEmpty(aiEffectsList)
            inpirationFlowDataBean = aiEffectsList
        }
        // On a non-cancellation failure the list is posted as null and the error flag is set.
        // Cancellation leaves both unchanged.
        job.invokeOnCompletion {
            if (it != null) {
                if (it !is CancellationException) {
                    _aiEffectsList.postValue(null)
                    isLoadingError.postValue(true)
                }
            }
        }
        // Loading ends in every outcome, cancellation included.
        job.invokeOnCompletion {
            isLoadIng.postValue(false)
        }
    }

    /**
     * Mutates and returns the shared request, so the next init or load-more call uses this
     * category and type. The page is left untouched.
     */
    fun initAiEffectsRequestData(id: String, type: String): InspirationFlowEntity {
        requestAiEffects.category_id = id
        requestAiEffects.type = type
        return requestAiEffects
    }

    fun isRefresh(): Boolean {
        return requestAiEffects.page == 1
    }


    fun loadMoreAiEffectsList() {
        initLoadState()
        val job = viewModelScope.launchSafely {
            // The page is advanced inside the coroutine, before the request is sent.
            requestAiEffects.pagePlus()
            val aiEffectsList =
                homeApi.getMediaFlowUrl(requestAiEffects)
            _aiEffectsList.postValue(aiEffectsList)
            inpirationFlowDataBean = aiEffectsList
            checkLoadEmpty(aiEffectsList)
        }
        job.invokeOnCompletion {
            if (it != null) {
                if (it !is CancellationException) {
                    _aiEffectsList.postValue(null)
                    isLoadingError.postValue(true)
                    // With null data the size counts as 0, so completion is marked when page_size
                    // is positive or the page is past 1.
                    checkLoadCompleted(null)
                }
            }
        }
        job.invokeOnCompletion {
            isLoadIng.postValue(false)
        }
    }
    /**
     * Keeps only AiEffectBean entries, in order, and copies algorithm, currentPage, perPage, track
     * and total from the last stored response. It returns null until a response has been stored.
     */
    fun mediaJoin(mediaList: List<AiEffectUiLoadState> ): InpirationFlowDataBean? {
        val allList = mediaList.filterIsInstance<AiEffectUiLoadState.AiEffectBean>().map { it.data }
        inpirationFlowDataBean?.let {
            return InpirationFlowDataBean(
                it.algorithm,
                it.currentPage,
                ArrayList<WorkItem>().apply {
                    addAll(allList)
                },
                it.perPage,
                it.track,
                it.total
            )
        }

        return null

    }

    /**
     * Items whose randomWidth is already set keep their size, so repeated calls don't reshuffle
     * them. keepWidth keeps the width and derives the height; otherwise the height is kept.
     * Integer division truncates: width 1000 at 9:16 gives height 1777, and height 1000 at 3:4
     * gives width 750.
     */
    fun transformSizeToRatio(list: List<WorkItem>?,  keepWidth: Boolean = true): ArrayList<AiEffectUiLoadState> {
        list?.forEach {
            val ratio = if (Math.random() < 0.5) { //随机选择 9:16 或 3:4 比例
                "9:16"
            } else {
                "3:4"
            }
            // Items without customParam get no size but are still wrapped below.
            it.customParam?.let { cus ->
                val width = cus.coverWidth ?: 0
                val height = cus.coverHeight ?: 0

                if (cus.randomWidth == null) {
                    if (keepWidth) {
                        when (ratio) {
                            "9:16" -> {
                                // 传入宽度时，保持宽度不变，调整高度
                                cus.randomWidth = width
                                cus.randomHeight = width * 16 / 9
                            }
                            "3:4" -> {
                                cus.randomWidth = width
                                cus.randomHeight = width * 4 / 3
                            }
                            else -> {
                                // 1:1 或其他比例
                                cus.randomWidth = width
                                cus.randomHeight = height
                            }
                        }
                    } else{
                        when (ratio) {
                            "9:16" -> {
                                cus.randomWidth = height * 9 / 16
                                cus.randomHeight = height
                            }
                            "3:4" -> {
                                cus.randomWidth = height * 3 / 4
                                cus.randomHeight = height
                            }
                            else -> {
                                cus.randomWidth = width
                                cus.randomHeight = height
                            }
                        }
                    }
                }
            }
        }
        // A null list yields an empty result.
        val aiEffectList = arrayListOf<AiEffectUiLoadState>()
        list?.forEach {
            val adapterData = AiEffectUiLoadState.AiEffectBean(it)
            aiEffectList.add(adapterData)
        }
        return aiEffectList
    }
    fun updateLoadCompleted(completed: Boolean) {
        _isLoadCompleted.postValue(completed)
    }

}
