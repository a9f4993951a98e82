/*
 * Drives a paged feed of work items and the one-off actions a viewer can take on them. loadData
 * first resolves an InspirationFlowEntity once, either fixed for INTANGIBLE or looked up in the
 * category tree. It then fetches page pageIndx from an endpoint chosen by pageType and type, tags
 * each item with tracking data, preloads it, and replaces or appends to flowData. loadMore and
 * checkAndTriggerLoadMore advance pageIndx, guarded by isLoadingMore and loadMoreEnable; undoPage
 * rolls it back after empty or failed pages, and refreshData cancels and restarts from page 1. The
 * fit* methods seed the same state from InspirationManager's cached request and data without a
 * network call.
 */
package com.fenribex.ai.module.inspiration.vm

import app.log.LogFacade
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.api.ReportApi
import com.fenribex.ai.module.common.entity.ReportBody
import com.fenribex.ai.module.common.entity.ReportConfig
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.showToastOnNoNetwork
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.correlation.manager.InspirationManager
import com.fenribex.ai.module.home.entity.UserBehaviorBean
import com.fenribex.ai.module.inspiration.api.InspirationApi
import com.fenribex.ai.module.inspiration.entity.AigcConfigItem
import com.fenribex.ai.module.inspiration.entity.AvaiUrlData
import com.fenribex.ai.module.inspiration.entity.ChildrenX
import com.fenribex.ai.module.inspiration.entity.DeleteBody
import com.fenribex.ai.module.inspiration.entity.FollowBody
import com.fenribex.ai.module.inspiration.entity.GETAVaiUrlBody
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.entity.LikeBody
import com.fenribex.ai.module.inspiration.entity.PageBody
import com.fenribex.ai.module.inspiration.entity.ShareBody
import com.fenribex.ai.module.inspiration.entity.TrackParam
import com.fenribex.ai.module.inspiration.entity.UserWorkBody
import com.fenribex.ai.module.inspiration.preload.PreloadManager
import com.fenribex.ai.module.inspiration.util.InfoEventUploadUtil
import com.fenribex.ai.module.inspiration.util.PAGE
import com.fenribex.ai.module.inspiration.util.RESULT
import com.fenribex.ai.module.inspiration.util.TypeUtil
import com.fenribex.ai.module.inspiration.util.UserBehaviorUtil
import com.fenribex.ai.module.inspiration.video.ActionCallback
import com.fenribex.ai.module.inspiration.video.ActionRSult
import com.fenribex.ai.module.intangible.entity.WorklistRequestBody
import com.fenribex.ai.module.mine.api.UserInfoApi
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.FileUtils
import com.ws.thirds.pay.common.PayTrackData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.net.URL
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException

class VideoListViewModel : ViewModel() {

    /**
     * Request template for the feed. loadData builds it only while it is null, so the category
     * lookup runs once; a lookup that finds nothing leaves it null and the next load retries.
     */
    var inspirationFlowEntity: InspirationFlowEntity? = null
    /**
     * Set by loadMore before it bumps the page and cleared by loadData's completion handler and
     * resetStatus. The handler can run on whichever thread finishes the job, which is why the
     * field is volatile.
     */
    @Volatile
    var isLoadingMore = false
    /**
     * Number of items left before the end at which checkAndTriggerLoadMore starts the next page:
     * with 20 items, position 15 gives 20 - 15 = 5, which triggers.
     */
    val loadmoreThreShold = 5
    /**
     * Goes false as soon as any page comes back empty, and only resetStatus turns it back on.
     */
    var loadMoreEnable = true
    internal val inspirationApi: InspirationApi = RetrofitClient.create(InspirationApi::class.java)
    private val reportApi: ReportApi = RetrofitClient.create(ReportApi::class.java)

    private val userInfoApi  by lazy {
        RetrofitClient.create(UserInfoApi::class.java)
    }

    /**
     * Only used as the page value of the download-failure event, which falls back to
     * PAGE.INSPIRATION when this is null.
     */
    var page: PAGE? = null

    private val _flowData = MutableLiveData<InpirationFlowDataBean>()
    val flowData = _flowData
    /**
     * Posted true after every follow or like job ends, whether it succeeded, failed or was
     * cancelled.
     */
    private val _notifyCurrent = MutableLiveData(false)
    val notifyCurrent = _notifyCurrent
    private val _notifyRefresh = MutableLiveData<Boolean>()
    val notifyRefresh = _notifyRefresh
    /**
     * Starts true and is posted false when the first load job completes, in every outcome.
     */
    private val _isLoading = MutableLiveData(true)
    val isLoading = _isLoading
    internal val _showLoading = MutableLiveData(false)
    val showLoading = _showLoading
    var userBehavior: UserBehaviorBean? = null

    internal val _downloadRes = MutableLiveData<String>()
    val downloadRes: LiveData<String> = _downloadRes
    internal val _shareUrl = MutableLiveData<Pair<INSPIRATIONTYPE,String>>()
    val shareUrl: LiveData<Pair<INSPIRATIONTYPE,String>> = _shareUrl
    /**
     * Selects both the category slug and the endpoint in loadData, and the detail endpoint in
     * getWorkDetailMedia.
     */
    var type: INSPIRATIONTYPE = INSPIRATIONTYPE.VIDEO
    /**
     * LIKE and PUBLISH take priority over type when loadData picks the endpoint.
     */
    var pageType: INSPIRATIONPAGE = INSPIRATIONPAGE.ORIGIN
    /**
     * One-based page number of the request in flight or the last page loaded.
     */
    var pageIndx = 1
    var trackCate = TrackParam()
    /**
     * Kept so refreshData can cancel an in-flight load before starting over.
     */
    private var loadJob: Job? = null


    /**
     * Explicit trigger that tells the user there is nothing more instead of silently doing nothing
     * once paging has ended.
     */
    fun checkLoadMore() {
        if (!loadMoreEnable) {
            showToast(R.string.more_exciting_content_coming)
            return
        }
        loadMore()
    }

    fun getItem(position: Int): WorkItem? {
        // getOrNull turns an out-of-range position into null instead of an exception.
        return _flowData.value?.list?.getOrNull(position)
    }

    /**
     * Resolves the item's download URL, then either saves the file or, when a VIP download is
     * asked for by a non-VIP account, hides loading and opens the purchase flow. The !! on data.id
     * runs before the coroutine starts, so a null id throws straight to the caller.
     */
    fun download(vip: Boolean, data: WorkItem,share:Boolean = false): Job {
//判断类型
        val id = data.id!!
        val type = TypeUtil.getTypeFromOutputFile(data.outFileType)
        val job = viewModelScope.launchSafely {
            val downloadUrl = inspirationApi.getDownload(id).downloadUrl
            LogFacade.debug("TaskResultViewModel", "downloadUrl:$downloadUrl")
            // An empty URL is reported as a save failure without trying the download.
            if (downloadUrl.isEmpty()) {
                _downloadRes.postValue(getStr(R.string.save_failed))
                return@launchSafely
            }
            if (vip) {
                if (getAccount().isVIP) {
                    //下载
                    val fileName =
                        "${System.currentTimeMillis()}.${FileUtils.getFileExtensionFromUrl(downloadUrl) ?: getFileName(type)}"
                    download(type, downloadUrl, fileName,data,share)
                }else{
                    _showLoading.postValue(false)
                    val payTrackData = PayTrackData("fenribex_task_download_nowatermark_android")
                    forwardBuyMember(payTrackData)
                }
            } else {
                //下载
                val fileName =
                    "${System.currentTimeMillis()}.${FileUtils.getFileExtensionFromUrl(downloadUrl) ?: getFileName(type)}"
                download(type, downloadUrl, fileName,data,share)
            }

        }
        // Any failure other than cancellation hides the loading indicator so the UI is not left
        // spinning.
        job.invokeOnCompletion {
            it?.apply {
                if (it is CancellationException) return@apply
                it.printStackTrace()
                _showLoading.postValue(false)
            }
        }
        showToastOnNoNetwork(job)
        return job
    }

    /**
     * Fallback extension: VIDEO gives mp4, MUSIC gives mp3, and every other type, including null,
     * gives png.
     */
    private fun getFileName(type: INSPIRATIONTYPE?): String {
        return when (type) {
            INSPIRATIONTYPE.VIDEO -> {
                "mp4"
            }

            INSPIRATIONTYPE.MUSIC -> {
                "mp3"
            }

            else -> {
                "png"
            }
        }
    }

    fun getAvailableUrl(shortUrl: String?,needMedia:Boolean = false, callback: (AvaiUrlData) -> Unit) {
        // A null or empty short URL returns without a request, so the callback is never invoked.
        if (shortUrl.isNullOrEmpty()) return
        // The callback runs on Main with the server response; on failure it is not called at all.
        val job = viewModelScope.launchSafely {
            val avaiUrlData = inspirationApi.getAvaiUrl(GETAVaiUrlBody(shortUrl,needMedia))
            withContext(Dispatchers.Main) {
                callback.invoke(avaiUrlData)
            }
        }
        job.invokeOnCompletion {
            it?.apply {
                if (it is CancellationException) return@apply
                it.printStackTrace()
            }
        }
        job.invokeOnCompletion {
        }
    }

    /**
     * Saves the file on the IO dispatcher through downloadAndSave.
     */
    private suspend fun download(
        type: INSPIRATIONTYPE,
        url: String,
        name: String,
        data: WorkItem,
        share: Boolean=false
    ) {
        // Duration comes from the first config entry's params, with 5 used when there is no
        // config, no entry or no duration.
        val duration = data.aigcConfig?.getOrNull(0)?.params?.duration ?: 5
        try {
            withContext(Dispatchers.IO) {
                // Videos always pass share = false, so only non-video types forward the share
                // flag.
                if(type == INSPIRATIONTYPE.VIDEO){
                    downloadAndSave(url, name, type, duration, false, data)
                }else{
                    downloadAndSave(url, name, type, duration, share, data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Cancellation returns without touching the UI. Other errors hide loading, and unless
            // this was a share they also post the failure text and upload a FAIL download event.
            if (e is CancellationException) return
            _showLoading.postValue(false)
            if(!share){
                _downloadRes.postValue(getStr(R.string.save_failed))
                InfoEventUploadUtil.eventDownloadResult(data,page?:PAGE.INSPIRATION,RESULT.FAIL,e.message)
            }
        }
    }

    /**
     * Gives each item on the incoming page a TrackParam built from the current categories, the
     * page number, its position and the response's track version.
     */
    fun attachExposureParam(inspirationFlowData: InpirationFlowDataBean?) {
        // 翻页时位置接在已有列表之后
        val offset = if (pageIndx > 1) _flowData.value?.list?.size ?: 0 else 0
        inspirationFlowData?.list?.forEachIndexed { index, item ->
            item.trackAttach = TrackParam(
                trackCate.primaryCateId,
                trackCate.primaryCateName,
                trackCate.secondCateId,
                trackCate.secondCateName,
                pageIndx,
                index + offset,
                inspirationFlowData.track?.version
            )
        }
    }

    fun loadData() {
        LogFacade.debug("VideoFragment", "viewmodel:loadData")
        val job = viewModelScope.launchSafely {
            // INTANGIBLE skips the category tree and uses a fixed type string.
            if (type == INSPIRATIONTYPE.INTANGIBLE) {
                if (inspirationFlowEntity == null) {
                    inspirationFlowEntity = InspirationFlowEntity(
                        type = "2025_tomoviee_shenz_feiyi",
                    )
                }
            } else {
                if (inspirationFlowEntity == null) {
                    // Two-level lookup: the root node by slug, then a child chosen by whether this
                    // is MEDIA. Its id and title become the primary tracking category.
                    val categoryTree = inspirationApi.getCategoryTree()
                    val rootcategory = categoryTree?.list?.firstOrNull { it.slug == "tomoviee_app_root" }?.let {
                        if (type == INSPIRATIONTYPE.MEDIA) {
                            list@ it.children?.firstOrNull { it?.slug == "tomoviee_app_shouye" }
                        } else {
                            list@ it.children?.firstOrNull { it?.slug == "tomoviee_app_linggan" }
                        }
                    }
                    var firstItem: ChildrenX? = null
                    rootcategory?.run {
                        trackCate.primaryCateId = this.id
                        trackCate.primaryCateName = this.title
                        // The second-level child is matched by a type-specific slug, where MUSIC
                        // accepts either of two slugs. Any other type, including MEDIA, takes the
                        // child whose listOrder is 0.
                        firstItem = children?.firstOrNull {
                            when (this@VideoListViewModel.type) {
                                INSPIRATIONTYPE.VIDEO -> {
                                    it.slug == "tomoviee_app_linggan_video"
                                }
                                INSPIRATIONTYPE.IMAGE -> {
                                    it.slug == "tomoviee_app_linggan_image"
                                }
                                INSPIRATIONTYPE.MUSIC -> {
                                    it.slug == "tomoviee_app_linggan_music2" ||
                                            it.slug == "tomoviee_app_linggan_music"
                                }
                                INSPIRATIONTYPE.SHORTFILM -> {
                                    it.slug == "tomoviee_app_linggan_shortfilm"
                                }
                                else -> it.listOrder == 0
                            }


                        }
                        firstItem?.run {
                            trackCate.secondCateName = this.title
                            trackCate.secondCateId = this.id
                        }
                    }
                    // The template is created only when a child with a non-empty id was found;
                    // otherwise it stays null and the branch below ends the load.
                    if (!firstItem?.id.isNullOrEmpty()) {
                        inspirationFlowEntity = InspirationFlowEntity(
                            category_id = firstItem?.id,
                            page = pageIndx,
                            type = firstItem?.type.toString(),
                            cate = firstItem,
                        )
                    }
                }

            }
            // Without a template, null is posted so observers can end their loading state, and the
            // page advance is rolled back.
            if (inspirationFlowEntity == null) {
                _flowData.postValue(null)
                undoPage()
                return@launchSafely
            }

            // Endpoint order: LIKE, then PUBLISH, then by type (INTANGIBLE, AUDIT, MEDIA), and
            // finally the personalised feed. A null response becomes an empty bean.
            val inspirationFlowData = if (pageType == INSPIRATIONPAGE.LIKE) {
                userInfoApi.getUserLikeWorks(PageBody(pageIndx, inspirationFlowEntity!!.page_size))
            } else {
                if (pageType == INSPIRATIONPAGE.PUBLISH) {
                    userInfoApi.getUserWorks(
                        UserWorkBody(
                            (InspirationManager.wsid ?: 0).toInt(),
                            pageIndx,
                            inspirationFlowEntity!!.page_size,
                            0
                        )
                    )
                } else {
                    if (type == INSPIRATIONTYPE.INTANGIBLE) {
                        inspirationApi.getActWorklist(
                            WorklistRequestBody(
                                pageIndx,
                                inspirationFlowEntity!!.page_size,
                                inspirationFlowEntity!!.type
                            )
                        ).apply {
                            // Only items whose type is 150 are kept, so a page can shrink or come
                            // back empty even when the server returned items, and an empty result
                            // ends paging.
                            list = list?.filter { it.type == 150 }?.toCollection(ArrayList())
                        }
                    } else {
                        if(type == INSPIRATIONTYPE.AUDIT) {
                            inspirationApi.getUserAuditWorks(PageBody(pageIndx, inspirationFlowEntity!!.page_size))
                        } else{
                            if(type == INSPIRATIONTYPE.MEDIA){
                                //灵感八卦
                                inspirationApi.getInspirationFlowData(
                                    InspirationFlowEntity(
                                        category_id = inspirationFlowEntity?.category_id,
                                        page = pageIndx,
                                        type = inspirationFlowEntity?.type ?: "",
                                        page_size = inspirationFlowEntity!!.page_size,
                                        order_by = inspirationFlowEntity?.order_by
                                    )
                                )
                            }else{
                                // User behaviour is fetched only for the first page and reused for
                                // later pages. A failure is logged and swallowed, so the feed
                                // still loads with whatever behaviour was held before.
                                if (pageIndx == 1) {
                                    try {
                                        this@VideoListViewModel.userBehavior =
                                            inspirationApi.getUserBehavior()
                                        LogFacade.debug(
                                            "VideoFragment",
                                            "userBehavior+${this@VideoListViewModel.userBehavior?.personalizedRecommend}"
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // Category, type and ordering come from UserBehaviorUtil combining
                                // the behaviour with the template, and a null type is sent as an
                                // empty string.
                                inspirationApi.getInspirationFlowData(
                                    InspirationFlowEntity(
                                        category_id = UserBehaviorUtil.getCategoryId(this@VideoListViewModel.userBehavior,this@VideoListViewModel.inspirationFlowEntity),
                                        page = pageIndx,
                                        type = UserBehaviorUtil.getCategoryType(this@VideoListViewModel.userBehavior,this@VideoListViewModel.inspirationFlowEntity) ?: "",
                                        page_size = inspirationFlowEntity!!.page_size,
                                        order_by = UserBehaviorUtil.getOrderBy(this@VideoListViewModel.userBehavior,this@VideoListViewModel.inspirationFlowEntity)
                                    )
                                )
                            }

                        }

                    }
                }
            } ?: InpirationFlowDataBean()
            // Tagging comes before the merge below so that the position offset is based on the
            // list as it was before this page.
            attachExposureParam(inspirationFlowData)
            // An empty page turns paging off here; undoPage below also steps the number back.
            checkLoadMoreEnable(inspirationFlowData)
            //更新预加载资源
            PreloadManager.preload(inspirationFlowData)
            //刷新页面
            if (pageIndx == 1) {
                // Page 1 replaces the whole list.
                _flowData.postValue(inspirationFlowData)
            } else {
                // Later pages mutate the current bean in place and post it again. Totals add up,
                // for example 40 + 20 = 60, and a null current total becomes 0. When the new list
                // is null nothing is posted.
                inspirationFlowData.list?.apply {
                    // postValue is asynchronous, so value is the last applied bean, and an empty
                    // one is created when none exists yet.
                    val currentData = _flowData.value ?: InpirationFlowDataBean(list = arrayListOf(), total = 0)
                    currentData.total = currentData.total?.plus(inspirationFlowData.total ?: 0) ?: 0
                    inspirationFlowData.list?.let {
                        currentData.list?.addAll(it)
                    }

                    _flowData.postValue(currentData)
                }

            }
            // An empty page steps pageIndx back so it keeps pointing at the last page that
            // returned data.
            if (inspirationFlowData.list.isNullOrEmpty()) {
                undoPage()
            }
        }

        // Stored so refreshData can cancel this job.
        loadJob = job

        // Runs in every outcome, including cancellation, so the loading flags never stay set.
        job.invokeOnCompletion {
            _isLoading.postValue(false)
            isLoadingMore = false
        }

        // Cancellation is skipped, so refreshData's reset page is not decremented. Real failures
        // roll the page back and re-post the current value so observers finish their refresh UI.
        job.invokeOnCompletion {
            it?.apply {
                if (it is CancellationException) return@apply
                undoPage()
                it.printStackTrace()
                //主动发消息结束刷新
                _flowData.postValue(_flowData.value)
            }
        }
    }



    /**
     * Only ever disables paging; re-enabling is left to resetStatus.
     */
    fun checkLoadMoreEnable(inspirationFlowData: InpirationFlowDataBean?) {
        if (inspirationFlowData?.list.isNullOrEmpty()) {
            loadMoreEnable = false
        }
    }

    fun undoPage() {
        // Never drops below page 1.
        if (pageIndx > 1) {
            pageIndx--
        }
    }

    fun loadMore() {
        // At most one page request at a time; the page number is bumped before loadData so that it
        // requests the next page.
        if (!isLoadingMore && loadMoreEnable) {
            isLoadingMore = true
            pageIndx++
            LogFacade.debug("VideoFragment", "viewmodel:loadMore")
            loadData()
        }
    }

    fun refreshData() {
        // Observers are told a refresh started before the old job is cancelled and the state reset
        // to page 1.
        _notifyRefresh.postValue(true)
        loadJob?.cancel()
        resetStatus()
        LogFacade.debug("VideoFragment", "viewmodel:refreshData")
        loadData()
    }

    fun resetStatus() {
        // Restores first-page state, allowing a new load to start even while a cancelled job is
        // still finishing.
        pageIndx = 1
        isLoadingMore = false
        loadMoreEnable = true
    }

    /**
     * Reports SUCCESS or FAIL from the response flag, and FAIL also on any non-cancellation
     * exception. After completion, notifyCurrent is posted in all cases.
     */
    fun follow(wsid: Number, callback: ActionCallback) {
        val job = viewModelScope.launchSafely {
            val response = inspirationApi.followUser(FollowBody(wsid, 1))
            if (response.isSuccess) {
                callback.onResult(ActionRSult.SUCCESS)
            } else {
                callback.onResult(ActionRSult.FAIL)
            }
        }
        job.invokeOnCompletion {
            it?.apply {
                if (it is CancellationException) return@apply
                callback.onResult(ActionRSult.FAIL)
            }

        }
        showToastOnNoNetwork(job)
        job.invokeOnCompletion {
            _notifyCurrent.postValue(true)
        }
    }

    fun like(isLike: Boolean, crcId: String, callback: ActionCallback) {
        val job = viewModelScope.launchSafely {
            val response = inspirationApi.likeAction(
                LikeBody(
                    crcId,
                    if (isLike) 1 else 2
                )
            )
            if (response.isSuccess) {
                callback.onResult(ActionRSult.SUCCESS)
            } else {
                callback.onResult(ActionRSult.FAIL)
            }
        }
        // A thrown error reports FAIL; a cancelled job reports nothing.
        job.invokeOnCompletion {
            it?.apply {
                if (it is CancellationException) return@apply
                callback.onResult(ActionRSult.FAIL)
            }
        }
        showToastOnNoNetwork(job)
        job.invokeOnCompletion {
            _notifyCurrent.postValue(true)
        }
    }

    fun checkAndTriggerLoadMore(position: Int) {
        // Does nothing until a list exists.
        val total = _flowData.value?.list?.size ?: return
        // Near-end check: with 30 items, positions 25 and later start loading the next page.
        if ((total - position) <= loadmoreThreShold) {
            loadMore()
        }
    }

    /**
     * Passes the share URL, or null when the response or its URL is null, to the callback on Main;
     * on failure the callback is not called.
     */
    fun getShareConfig(item: WorkItem, callback: (String?) -> Unit) {
        val job = viewModelScope.launchSafely {
            val body = getShareBody(item)
            val share = inspirationApi.getShare(body)
            withContext(Dispatchers.Main) {
                callback(share?.shareUrl)
            }
        }
        job.invokeOnCompletion {
            it?.apply {
                if (it is CancellationException) return@apply
                it.printStackTrace()
            }
        }
        showToastOnNoNetwork(job)
        job.invokeOnCompletion {
        }
    }

    private fun getShareBody(item: WorkItem): ShareBody {
        // The link embeds the item id and is sent together with the id, slug and a fixed value of
        // 4.
        return ShareBody(
            "https://share.example/?sid=${item.id}",
            item.id,
            item.slug,
            4
        )
    }

    fun getReportConfig(callback: (ReportConfig?) -> Unit) {
        // The config is delivered on Main; errors are only printed and the callback is skipped.
        val job = viewModelScope.launchSafely {
            val response = reportApi.getReportConfig()
            withContext(Dispatchers.Main) {
                callback(response)
            }
        }
        job.invokeOnCompletion {
            it?.apply {
                if (it is CancellationException) return@apply
                it.printStackTrace()
            }
        }
        showToastOnNoNetwork(job)
    }

    fun report(body: ReportBody, callback: (Boolean) -> Unit) {
        // The callback gets the response's success flag on Main and is not called if the request
        // throws.
        val job = viewModelScope.launchSafely {
            val response = reportApi.report(body)
            withContext(Dispatchers.Main) {
                callback(response.isSuccess)
            }
        }
        job.invokeOnCompletion {
            it?.apply {
                if (it is CancellationException) return@apply
                it.printStackTrace()
            }
        }
        showToastOnNoNetwork(job)
        job.invokeOnCompletion {
        }
    }

    /**
     * 判断是否来自审核页
     */
    fun fitAuditMode(): Boolean {
        // Accepted only when the cached request has a positive page and page size and the cached
        // data has at least one item. It then takes over the request and page number, tags and
        // posts the data, and preloads it. A false result leaves all state untouched, so the
        // caller can load normally.
        val data = InspirationManager.getFlowReq()
        if (data != null && data.page > 0 && data.page_size > 0 && InspirationManager.getAuditFlowData() != null
            && InspirationManager.getAuditFlowData()!!.list?.isNotEmpty() == true
        ) {
            inspirationFlowEntity = data
            pageIndx = data.page
            fitExposureParam(InspirationManager.getAuditFlowData())
            _flowData.postValue(InspirationManager.getAuditFlowData())
            PreloadManager.preload(InspirationManager.getAuditFlowData())
            return true
        }
        return false
    }
    /**
     * 判断是否来自个人页面
     */
    fun fitWorksMode(): Boolean {
        // Same conditions and steps as fitAuditMode, over the same cached request and data.
        val data = InspirationManager.getFlowReq()
        if (data != null && data.page > 0 && data.page_size > 0 && InspirationManager.getAuditFlowData() != null
            && InspirationManager.getAuditFlowData()!!.list?.isNotEmpty() == true
        ) {
            inspirationFlowEntity = data
            pageIndx = data.page
            fitExposureParam(InspirationManager.getAuditFlowData())
            _flowData.postValue(InspirationManager.getAuditFlowData())
            PreloadManager.preload(InspirationManager.getAuditFlowData())
            return true
        }
        return false
    }

    /**填充曝光埋点字段*/
    fun  fitExposureParam(inspirationFlowData: InpirationFlowDataBean?){
        // Categories are copied from the manager into trackCate first so that the attached
        // parameters carry them.
        InspirationManager.fillExposureParams(trackCate)
        attachExposureParam(inspirationFlowData)
    }
    /**
     * 判断是否来自灵感八卦详情页
     */
    fun fitMediaDetailPage(): Boolean {
        val data = InspirationManager.getFlowReq()
        // Also requires a non-empty type in the cached request before taking it over.
        if (data != null && data.type.isNotEmpty() && data.page > 0 && data.page_size > 0 &&  InspirationManager.getAuditFlowData() != null
            &&  InspirationManager.getAuditFlowData()!!.list?.isNotEmpty() == true
        ) {
            inspirationFlowEntity = data
            pageIndx = data.page
            fitExposureParam(InspirationManager.getAuditFlowData())
            _flowData.postValue(InspirationManager.getAuditFlowData())
            PreloadManager.preload(InspirationManager.getAuditFlowData())
            return true
        }
        return false
    }

    /**
     * 遍历适配短链
     */
    fun fitAllParamShortUrls(
        config: AigcConfigItem,
        callback: () -> Unit,
        ) {
        // Hands the config and callback to the fitAllParamShortUrls overload that takes aigItem
        // and action. Failures are printed, and loading is hidden when the job ends in any
        // outcome.
        val job = viewModelScope.launchSafely {
            fitAllParamShortUrls(aigItem = config, action = callback)
        }
        job.invokeOnCompletion {
            it?.apply {
                if (it is CancellationException) return@apply
                it.printStackTrace()
            }
        }
        job.invokeOnCompletion {
            _showLoading.postValue(false)
        }


    }

    public suspend fun updateFileId(shortUrl: String, longUrl: String? = null): String? {
        // A given long URL is used directly; otherwise the signed URL is fetched with media
        // requested.
        var fileUrlOrigin: String? = longUrl
        if (fileUrlOrigin.isNullOrEmpty()) {
            fileUrlOrigin = inspirationApi.getAvaiUrl(GETAVaiUrlBody(shortUrl,true)).signUrl
        }

        fileUrlOrigin?.let {
            // Returns null when no URL is available or no file name can be extracted from it;
            // otherwise returns the result of updateFileIdJob, run on IO.
            return withContext(Dispatchers.IO) {
                extractFileNameFromUrl(it)?.let { fileName ->
                    return@withContext updateFileIdJob(it, Ref.ObjectRef<String>().apply { element = it })
                }
            }
        }
        return null
    }

    /**
     * 从完整URL中提取潜在的文件名或标识符
     *
     * @param urlString 完整的URL字符串
     * @return 提取到的潜在字符串，如果无法提取则返回null
     */
    fun extractFileNameFromUrl(urlString: String): String? {
        // Takes the last segment of URL.path. A path of "/a/b/clip.mp4" gives "clip.mp4", a path
        // ending in "/" gives blank and so null, and a malformed URL throws inside the try and
        // yields null.
        return try {
            val url = URL(urlString)
            val path = url.path

            // 提取路径中的最后一段作为文件名
            val lastSegment = path?.substringAfterLast('/')?.substringBefore('?')?.substringBefore('#')

            if (!lastSegment.isNullOrBlank()) {
                lastSegment
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 查询详情答案
     */
    fun getAuditDetail(taskId: String?, callback: (WorkItem?) -> Unit) {
        // An empty task id returns without calling the callback.
        if (taskId.isNullOrEmpty()) return
        // The detail is delivered on Main; a failure is only printed, so the callback may never
        // fire.
        val job = viewModelScope.launchSafely {
            val taskDetail = inspirationApi.getUserAuditWorkDetail(taskId)
            withContext(Dispatchers.Main){
                callback(taskDetail)
            }
        }
        job.invokeOnCompletion {
            it?.apply {
                if (it is CancellationException) return@apply
                it.printStackTrace()
            }
        }
        job.invokeOnCompletion {
        }
    }
    /**
     * 查询作品详情
     */
    fun getWorkDetail(id: String?, callback: (WorkItem?) -> Unit) {
        if (id.isNullOrEmpty()) return
        // Unlike getAuditDetail, a non-cancellation failure calls the callback with null, so the
        // caller always hears back unless the job is cancelled.
        val job = viewModelScope.launchSafely {
            val workDetail = inspirationApi.getWorkDetail(id)
            withContext(Dispatchers.Main) {
                callback(workDetail)
            }
        }
        job.invokeOnCompletion {
            it?.apply {
                if (it is CancellationException) return@apply
                callback(null)
            }
        }
        job.invokeOnCompletion {
        }
    }

    fun getWorkDetailMedia(id: String?, taskId: String?, callback: (WorkItem?) -> Unit) {
        // AUDIT items are looked up by task id; every other type is looked up by work id.
        if(type == INSPIRATIONTYPE.AUDIT){
            getAuditDetail(taskId,callback)
            return
        }
        getWorkDetail(id,callback)
    }
    fun deleteWork(id: String?, callback: () -> Unit) {
        // An empty id returns without a request.
        if(id.isNullOrEmpty()){
            return
        }
        val job = viewModelScope.launchSafely {
            val response = inspirationApi.delete(DeleteBody(id))
            // The callback runs only for response code 0 and is called inside the coroutine,
            // without switching to Main as the detail callbacks do.
            if(response.code == 0){
                callback()
            }
        }
        job.invokeOnCompletion {
            it?.apply {
                if (it is CancellationException) return@apply
                it.printStackTrace()
            }
        }
        showToastOnNoNetwork(job)
        job.invokeOnCompletion {
        }
    }
}
