/*
 * Loads one page at a time of a user's published, liked or under-review works through UserInfoApi
 * and exposes the page and its load state as LiveData. initData chooses the request from the
 * request type, and each request posts its response to userWorks before checkState derives the
 * empty, error and completed flags from it. Callers set pageIndex, and wsid for published works,
 * before calling initData, because no request here changes pageIndex. likeAction posts a like
 * result to likeData, and mediaJoin rebuilds a flow bean from display items using the paging
 * fields of the last loaded page.
 */
package com.fenribex.ai.module.mine.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.BaseResponse
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.entity.LikeBody
import com.fenribex.ai.module.inspiration.entity.PageBody
import com.fenribex.ai.module.inspiration.entity.UserWorkBody
import com.fenribex.ai.module.mine.api.UserInfoApi
import com.fenribex.ai.module.mine.entity.MineMediaItemBean
import java.util.concurrent.CancellationException

/*
* 作品展示
*/
class UserWorksViewModel : ViewModel() {
    private val userInfoApi: UserInfoApi by lazy { RetrofitClient.create(UserInfoApi::class.java) }
    private val _userWorks: MutableLiveData<InpirationFlowDataBean> = MutableLiveData()
    /**
     * These three flags are written only by checkState, which leaves at most one of them true
     * after each load.
     */
    val isLoadCompleted = MutableLiveData<Boolean>()
    val isEmptyData = MutableLiveData<Boolean>()
    val isErrorData = MutableLiveData<Boolean>()
    val userWorks: MutableLiveData<InpirationFlowDataBean>
        get() = _userWorks

    companion object {
        const val PAGER_PUBLISH = 101
        const val PAGER_LIKE = 102
        const val PAGER_REVIEW = 103
        const val PAGE_SIZE = 20
    }

    /**
     * This page number starts at 1 and is read again when a request completes, so changing it
     * while a request is running changes which page checkState sees.
     */
    var pageIndex: Int = 1
    var wsid: Long = 0
    /**
     * This is the running count of published works received since the last first-page load, and it
     * is compared with the server total to detect the end.
     */
    var userWorkTotal = 0
    var position: Int = 0


    /**
     * All flags are reset first, and then the checks run in order so only the first match is
     * reported. On the first page, a null response means error and an empty list means empty. For
     * likes and reviews, the list is complete only when hasMore is explicitly false, so a null
     * hasMore never completes it.
     */
    private fun checkState(pageIndex: Int, requestType: Int, userWorks: InpirationFlowDataBean?) {
        isLoadCompleted.postValue(false)
        isEmptyData.postValue(false)
        isErrorData.postValue(false)
        if (pageIndex == 1 && userWorks == null) {
            isErrorData.postValue(true)
            return
        }
        if (pageIndex == 1 && userWorks?.list.isNullOrEmpty()) {
            isEmptyData.postValue(true)
            return
        }
        if (userWorks?.paginate?.hasMore?.equals(false) == true && (requestType == PAGER_LIKE || requestType == PAGER_REVIEW)) {
            isLoadCompleted.postValue(true)
            return
        }
        // With 45 published works and pages of 20, the counter reads 20, then 40, then 45, and
        // only at 45 does it match the total and mark the list complete.
        if (requestType == PAGER_PUBLISH) {
            //上次用户作品总数 和 这次总数 一致
            if (userWorks?.paginate?.total ?: 0 == userWorkTotal) {
                isLoadCompleted.postValue(true)
            }
        }
    }

    /**
     * Every type uses the same drawable and differs only in the message, and any type other than
     * like or review gets the no-published-works text.
     */
    fun getEmptyBean(requestType: Int, context: Context): MineMediaItemBean.EmptyItemBean{
        return when (requestType) {
            PAGER_LIKE ->
                return MineMediaItemBean.EmptyItemBean(com.fenribex.ai.module.home.R.drawable.rm_icon96_video_default, context.getString(com.fenribex.ai.module.res.R.string.prompt_like_content))
            PAGER_REVIEW ->
                return MineMediaItemBean.EmptyItemBean(com.fenribex.ai.module.home.R.drawable.rm_icon96_video_default, context.getString(com.fenribex.ai.module.res.R.string.prompt_publish_works))
            else ->
                return MineMediaItemBean.EmptyItemBean(com.fenribex.ai.module.home.R.drawable.rm_icon96_video_default, context.getString(com.fenribex.ai.module.res.R.string.no_published_works))
        }
    }

    /**
     * An unknown request type starts no request and leaves every flag unchanged.
     */
    fun initData(requestType: Int) {
        when (requestType) {
            PAGER_PUBLISH ->
                getUserPublishWorks()

            PAGER_LIKE ->
                getUserLikeWorks()

            PAGER_REVIEW ->
                getUserAuditWorks()
        }
    }

    private fun getUserAuditWorks() {

        val job = viewModelScope.launchSafely {

            val response = userInfoApi.getUserAuditWorks(PageBody(pageIndex, PAGE_SIZE))
            _userWorks.postValue(response)
            checkState(pageIndex, PAGER_REVIEW, response)
        }
        // Report failures other than cancellation
        job.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                e.printStackTrace()
                // Posting null sends a failure through checkState, which reports an error when the
                // failure happens on the first page.
                _userWorks.postValue(null)
                checkState(pageIndex, PAGER_REVIEW, null)
            }
        }
        job.invokeOnCompletion {

        }
    }

    private fun getUserLikeWorks() {

        val job = viewModelScope.launchSafely {

            val response =
                userInfoApi.getUserLikeWorks(PageBody(pageIndex, PAGE_SIZE))
            _userWorks.postValue(response)
            checkState(pageIndex, PAGER_LIKE, response)
        }
        // Report failures other than cancellation
        job.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                e.printStackTrace()
                _userWorks.postValue(null)
                checkState(pageIndex, PAGER_LIKE, null)
            }
        }
        job.invokeOnCompletion { }

    }

    /**
     * Only MediaItemBean entries survive, each mapped to its media, so [Empty, Media(a), Media(b)]
     * becomes [a, b].
     */
    private fun filterAndConvertFlatMap(list: List<MineMediaItemBean>): List<WorkItem> {
        return list.flatMap {
            if (it is MineMediaItemBean.MediaItemBean) listOf(it.media) else emptyList<WorkItem>()
        }.toList()
    }

    private val _likeData = MutableLiveData<BaseResponse<String?>>()
    val likeData: LiveData<BaseResponse<String?>>
        get() = _likeData

    fun likeAction(req: LikeBody) {
        viewModelScope.launchSafely {
            val response = userInfoApi.likeAction(req)
            _likeData.postValue(response)

        }.invokeOnCompletion {

        }
    }

    /**
     * This returns null until some page has been loaded into userWorks, and the list always comes
     * from the given items rather than the loaded page.
     */
    fun mediaJoin(mediaItemBean: List<MineMediaItemBean>): InpirationFlowDataBean? {
        val userWork = filterAndConvertFlatMap(mediaItemBean)
        userWorks.value?.let {
            return InpirationFlowDataBean(
                algorithm = it.algorithm,
                currentPage = it.currentPage,
                list = arrayListOf<WorkItem>().apply { addAll(userWork) },
                perPage = it.perPage,
                total = it.total
            )
        }
        return null
    }

    //用户首页 上次用户作品总数
    private fun getUserPublishWorks() {
        if (pageIndex == 1) {
            // The counter is reset on the first page so that a refresh starts counting from zero.
            userWorkTotal = 0
        }

        val job = viewModelScope.launchSafely {

            val response =
                userInfoApi.getUserWorks(
                    UserWorkBody(
                        wsid = wsid.toInt(),
                        page = pageIndex,
                        page_size = PAGE_SIZE,
                        type = 0
                    )
                )
            _userWorks.postValue(response)
            // A null response or null list adds nothing to the counter.
            userWorkTotal += (response?.list?.size ?: 0)
            checkState(pageIndex, PAGER_PUBLISH, response)
        }
        // Report failures other than cancellation
        job.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                e.printStackTrace()
                _userWorks.postValue(null)
                checkState(pageIndex, PAGER_PUBLISH, null)
            }
        }
        job.invokeOnCompletion { }

    }
}
