/*
 * Loads a paged feed of AI-effect works and, when the tab at position 0 is shown, an advertising
 * list, and exposes results and loading, completion, error and empty flags through LiveData.
 * initAiEffectsList requests the first page and loadMoreAiEffectsList the next one. Both share the
 * single requestAiEffects entity, whose page value drives isRefresh, checkLoadCompleted and
 * checkLoadEmpty. The last feed response is cached so mediaJoin can rebuild a bean from the
 * adapter list. Helper methods turn ads into operate items, interleave them with feed items, map
 * adapter positions back to feed positions and give covers random display sizes.
 */
package com.fenribex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.home.api.HomeApi
import com.fenribex.ai.module.home.entity.AdvertisingBean
import com.fenribex.ai.module.home.entity.AiEffectUiLoadState
import com.fenribex.ai.module.home.entity.AiEffectUiLoadState.AiEffectBean
import com.fenribex.ai.module.home.entity.AiEffectUiLoadState.OperateItemBean
import com.fenribex.ai.module.home.entity.Category
import com.fenribex.ai.module.home.entity.Children
import com.fenribex.ai.module.inspiration.api.InspirationApi
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.entity.LikeBody

import java.util.ArrayList
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class HomeAiEffectsViewModel : ViewModel() {

    private val homeApi: HomeApi by lazy { RetrofitClient.create(HomeApi::class.java) }

    private val inspirationApi: InspirationApi = RetrofitClient.create(InspirationApi::class.java)

    private val _aiEffectsList = MutableLiveData<InpirationFlowDataBean>()
    val aiEffectsList: LiveData<InpirationFlowDataBean> = _aiEffectsList

    /**
     * Last successful feed response. It stays null until a request succeeds, and mediaJoin reuses
     * its paging metadata.
     */
    private var inpirationFlowDataBean: InpirationFlowDataBean? = null

    /**
     * Read only when requestAiEffects is first accessed, so changing it afterwards does not change
     * that request's callbackType.
     */
    var positionTag: Long = System.currentTimeMillis()

    /**
     * One entity holds page, category and type across every call. initAiEffectsRequestData must
     * run before a load for its category to apply.
     */
    val requestAiEffects by lazy { InspirationFlowEntity(callbackType = positionTag.toString()) }

    val isLoadIng = MutableLiveData(false)

    private val _isLoadCompleted = MutableLiveData(false)
    val isLoadCompleted: MutableLiveData<Boolean> = _isLoadCompleted

    val isLoadingError = MutableLiveData(false)

    val isLoadingEmpty = MutableLiveData(false)

    private val _advertisingData = MutableLiveData<ArrayList<AdvertisingBean>>()
    val advertisingData: LiveData<ArrayList<AdvertisingBean>> = _advertisingData


    /**
     * Only position 0 also fetches advertising, in parallel with the feed.
     */
    fun initAiEffectsList(position: Int) {
        initLoadState()
        val job = viewModelScope.launchSafely {
            requestAiEffects.initPage()

            // 并行请求
            val reqAiEffects = async {
                homeApi.getMediaFlowUrl(requestAiEffects)
            }
            // The ad result is awaited and posted before the feed result. If the ad request fails,
            // the whole job fails and no feed page is posted.
            if (position == 0) {
                val reqAdListOperateItem = async {
                    homeApi.getAdvertisingUrl()
                }
                _advertisingData.postValue(reqAdListOperateItem.await())
            }
            // Posts the page, updates the completion and empty flags, then caches the response for
            // mediaJoin.
            reqAiEffects.await().apply {
                _aiEffectsList.postValue(this)
                checkLoadCompleted(this)
                checkLoadEmpty(this)
            }.also {
                inpirationFlowDataBean = it
            }
        }
        // A failure posts a null list and raises the error flag. Cancellation and success leave
        // both alone.
        job.invokeOnCompletion {
            when (it) {
                null -> {}
                is CancellationException -> null
                else -> {
                    _aiEffectsList.postValue(null)
                    isLoadingError.postValue(true)
                }
            }

        }
        // Runs for every outcome, so the loading flag set by initLoadState is always cleared.
        job.invokeOnCompletion {
            isLoadIng.postValue(false)
        }
    }

    fun loadMoreAiEffectsList() {
        initLoadState()
        val job = viewModelScope.launchSafely {
            // The page is advanced before the request is sent.
            requestAiEffects.pagePlus()
            homeApi.getMediaFlowUrl(requestAiEffects).apply {
                _aiEffectsList.postValue(this)
                checkLoadCompleted(this)
                checkLoadEmpty(this)
            }.also {
                inpirationFlowDataBean = it
            }

        }
        job.invokeOnCompletion {
            when (it) {
                null -> {}
                is CancellationException -> null
                else -> {
                    _aiEffectsList.postValue(null)
                    isLoadingError.postValue(true)
                    // With null, checkLoadCompleted counts zero items and marks loading as
                    // completed. This stops further load-more until the next initAiEffectsList.
                    checkLoadCompleted(null)
                }
            }
        }
        job.invokeOnCompletion {
            isLoadIng.postValue(false)
        }
    }

    /**
     * 工作详情
     */
    fun getWorkDetail(id: String?, callback: (WorkItem?) -> Unit) {
        // An empty or null id answers at once on the caller's thread, with no request made.
        if (id.isNullOrEmpty()) {
            callback(null)
            return
        }
        val job = viewModelScope.launchSafely {
            val item5 = inspirationApi.getWorkDetail(id)
            // A successful result is delivered on the main thread.
            withContext(Dispatchers.Main) {
                callback(item5)
            }
        }
        // A failure calls back with null from the completion handler's thread, not through
        // withContext(Main).
        job.invokeOnCompletion {
            when (it) {
                null -> null
                is CancellationException -> null
                else -> {
                    callback(null)
                    it.printStackTrace()
                }
            }
        }
        job.invokeOnCompletion {
        }

    }

    /**
     * Sends a like request and ignores both the result and any error.
     */
    fun likeAction(
        req: LikeBody
    ) {
        viewModelScope.launchSafely {
            homeApi.likeAction(req)
        }.invokeOnCompletion {
            when (it) {
                null -> null
                is CancellationException -> null
                else -> {}
            }
        }

    }

    fun updateLoadCompleted(completed: Boolean) {
        _isLoadCompleted.postValue(completed)
    }

    /**
     * Any page shorter than page_size marks loading as completed. For example, with page_size 20,
     * a list of 12 items, or a null list (counted as 0), falls in 0..19 and sets completed to
     * true.
     */
    private fun checkLoadCompleted(data: InpirationFlowDataBean?) {
        when (if (data?.list != null) data.list!!.size else 0) {
            in 0..<requestAiEffects.page_size -> {
                updateLoadCompleted(true)
            }

            else -> {
                if (requestAiEffects.page > 1) {
                    if (data?.list == null) {
                        updateLoadCompleted(true)
                    }
                }
            }
        }
    }

    /**
     * The empty flag is raised only on the first page, when that page has no items.
     */
    private fun checkLoadEmpty(data: InpirationFlowDataBean?) {
        if (isRefresh()) {
            when (if (data?.list != null) data.list!!.size else 0) {
                0 -> {
                    isLoadingEmpty.postValue(true)
                }
            }
        }
    }

    /**
     * Resets all four state flags before each request. Loading becomes true and the other three
     * become false.
     */
    private fun initLoadState() {
        isLoadIng.postValue(true)
        updateLoadCompleted(false)
        isLoadingError.postValue(false)
        isLoadingEmpty.postValue(false)
    }

    fun isRefresh(): Boolean {
        return requestAiEffects.page == 1
    }

    /**
     * Ads whose getExtButtons()?.isHome is false are removed in place from the list held by
     * advertisingData. Ads with null ext buttons are kept. Each remaining ad becomes one
     * OperateItemBean.
     */
    fun conversionOperateData(): List<AiEffectUiLoadState> {

        val operateItemList = arrayListOf<AiEffectUiLoadState>()
        val operateList = advertisingData.value
        operateList?.removeAll { it.getExtButtons()?.isHome == false }
        operateList?.forEach {
            operateItemList.add(OperateItemBean(it.getOperates()))
        }
        return operateItemList
    }

    /**
     * Maps an adapter position to a feed position by subtracting the operate items before it. For
     * [media, op, media, media] and position 3, one op precedes it, so the result is 2. Position
     * must not exceed list.size.
     */
    fun getActualPosition(list: List<AiEffectUiLoadState>, position: Int): Int {
        // Operate items placed before the position do not count
        return position - list.subList(0, position).filter { it is OperateItemBean }.size
    }

    /**
     * An out-of-range position or a missing category leaves category_id null and type set to an
     * empty string.
     */
    fun initAiEffectsRequestData(primaryCategory: Category?, position: Int): InspirationFlowEntity {
        val secondaryCategory = primaryCategory?.children?.getOrNull(position)
        requestAiEffects.category_id = secondaryCategory?.id
        requestAiEffects.type = (secondaryCategory?.type?.toString()).orEmpty()
        return requestAiEffects
    }

    fun getAiEffectsLevel(
        category: Category?,
        position: Int
    ): Pair<Category?, Children?> {
        // The secondary level is null when the category has no children or the position is out of
        // range.
        val secondaryCategory =
            if (category != null && category.children != null) category.children!!.getOrNull(
                position
            ) else null
        return Pair(category, secondaryCategory)
    }

    /**
     * Keeps only the works of AiEffectBean entries, in order, and pairs them with the cached
     * response's paging fields. Returns null if no response has been cached yet.
     */
    fun mediaJoin(mediaList: List<AiEffectUiLoadState>): InpirationFlowDataBean? {

        val currentList = arrayListOf<WorkItem>()
        mediaList.forEach {
            when (it) {
                is AiEffectUiLoadState.AiEffectBean -> {
                    currentList.add(it.data)
                }

                else -> null
            }
        }
        return inpirationFlowDataBean?.let {
            InpirationFlowDataBean(
                it.algorithm,
                it.currentPage,
                arrayListOf<WorkItem>().apply { addAll(currentList) },
                it.perPage,
                it.track,
                it.total
            )
        }
    }

    /**
     * Insert items go at indices 0, interval+1, 2*(interval+1) and so on, with any old operate
     * items removed first. For example, appending (isRefresh false) with old [a, b, op], new [c],
     * insert [X, Y] and interval 6 gives [X, a, b, c]. The next index, 7, lies past the end, so Y
     * is dropped. An empty new list returns the old list unchanged, with its operate items still
     * in place.
     */
    fun <T> mergeListWithInterval(
        oldList: List<T>,
        newAList: List<T>,
        insertList: List<T>,
        interval: Int = 6,
        isRefresh: Boolean
    ): List<T> {
        if (newAList.isEmpty()) {
            return oldList
        }
        val oldData = if (oldList.isNotEmpty()) {
            val data = oldList.toMutableList()
            data.removeAll { it is OperateItemBean }
            data
        } else {
            oldList
        }

        if (insertList.isEmpty()) {
            return if (isRefresh) {
                newAList
            } else {
                oldData + newAList
            }
        }
        val result = if (isRefresh) {
            newAList.toMutableList()
        } else {
            (oldData + newAList).toMutableList()
        }
        var insertIndex = 0
        var i = 0

        // Stops when either the merged list or the insert items run out.
        while (i < result.size && insertIndex < insertList.size) {
            // 插入 B[insertIndex] 到当前 i 位置
            result.add(i, insertList[insertIndex])
            insertIndex++

            // i 向后移动 interval+1 位，为下一次插入腾出空间
            i += (interval + 1)
        }

        return result
    }


    /**
     * Only items whose randomWidth is unset get a size, so each item keeps the same size across
     * calls. keepWidth holds the cover width. Width 300 with 9:16 gives 300×533, because 300×16/9
     * truncates. Otherwise the height is held: height 400 with 3:4 gives 300×400. Items with a
     * null customParam get no size.
     */
    fun transformSizeToRatio(list: List<WorkItem>?, keepWidth: Boolean = true): ArrayList<AiEffectUiLoadState> {
        list?.forEach {
            val ratio = Math.random().let {
                if (it < 0.5) "9:16" else "3:4"
            }
            val width = it.customParam?.coverWidth ?: 0
            val height = it.customParam?.coverHeight ?: 0
            if (it.customParam?.randomWidth == null) {
                if (keepWidth) {
                    when (ratio) {
                        "9:16" -> {
                            it.customParam?.randomWidth = width
                            it.customParam?.randomHeight = width * 16 / 9
                        }
                        "3:4" -> {
                            it.customParam?.randomWidth = width
                            it.customParam?.randomHeight = width * 4 / 3
                        }
                        else -> {
                            it.customParam?.randomWidth = width
                            it.customParam?.randomHeight = height
                        }
                    }
                } else {
                    when (ratio) {
                        "9:16" -> {
                            it.customParam?.randomWidth = height * 9 / 16
                            it.customParam?.randomHeight = height
                        }
                        "3:4" -> {
                            it.customParam?.randomWidth = height * 3 / 4
                            it.customParam?.randomHeight = height
                        }
                        else -> {
                            it.customParam?.randomWidth = width
                            it.customParam?.randomHeight = height
                        }
                    }
                }
            }
        }
        // Wraps each work in an AiEffectBean. A null list yields an empty list.
        val mediaList = arrayListOf<AiEffectUiLoadState>()
        list?.forEach {
            mediaList.add(AiEffectBean(it))
        }
        return mediaList
    }

}
