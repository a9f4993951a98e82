/*
 * Shows one tab of a paged feed of media works (video, audio and image) in a RecyclerView, with an
 * optional banner row at the top, and plays muted previews of the visible videos one at a time.
 * initObserve registers the LiveData observers and then asks for the first page. Each response
 * goes through handleMediaFlowResponse and convertAndFilter into the adapter, and scrolling near
 * the end raises the page number in mediaFlowReq. Loading is gated by the flags isLoadIng,
 * isLoadCompleted and isLoadingError. playerTaskArray is shared by the visibility callback, the
 * player listener and the lifecycle hooks. A click hands the request and the list to
 * InspirationManager, and resumeUpdateData takes the page and list back on resume.
 */
package com.fenribex.ai.module.inspiration.ui

import com.alibaba.android.arouter.launcher.ARouter
import android.annotation.SuppressLint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.video.VideoSize
import com.fenribex.ai.module.common.agent.home.HomeServiceProxy
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.base.vm.AppViewModelProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.extractNumbersUp
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.common.video.VideoPlayerManager
import com.fenribex.ai.module.correlation.manager.InspirationManager
import com.fenribex.ai.module.home.databinding.FragmentInspirationCommunityBinding
import com.fenribex.ai.module.home.databinding.ItemVideoBinding
import com.fenribex.ai.module.home.entity.AdvertisingBean
import com.fenribex.ai.module.home.entity.Children
import com.fenribex.ai.module.home.entity.MediaItemBean
import com.fenribex.ai.module.home.entity.VideoTaskBean
import com.fenribex.ai.module.home.track.MediaTrackManager
import com.fenribex.ai.module.home.vm.CommonViewModel
import com.fenribex.ai.module.home.vm.CommunityViewModel
import com.fenribex.ai.module.home.vm.GlobalBehaviorViewModel
import com.fenribex.ai.module.inspiration.adapter.InspirationMediaAdapter
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.entity.LikeBody
import com.fenribex.ai.module.intangible.Constants
import com.fenribex.ai.module.intangible.service.IntangibleService
import com.fenribex.ai.module.opeact.business.OperateActManager
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerException
import com.ws.libs.media.player.formatErr
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible
import com.youth.banner.Banner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Reads its tab data, position, source and banner flag from the arguments set in newInstance,
 * through lazy fields that read them on first use.
 */
class InspirationFeedFragment : BaseFragment() {
    private val TAG = InspirationFeedFragment::class.java.simpleName

    /**
     * Counts player errors. onPlayerError moves on to the next item only while this is below 1,
     * and onBuffing sets it back to 0.
     */
    private var retryNumber = 0

    private val viewModel: CommunityViewModel by viewModels()

    private val activityViewModel: CommonViewModel by activityViewModels()

    private val globalBehaviorViewModel by lazy {
        AppViewModelProvider.getViewModel(GlobalBehaviorViewModel::class.java)
    }

    /**
     * Registered with setViewProvider at construction, so the binding delegate below can resolve
     * the view binding.
     */
    private val viewBindingProvider = ViewBindingProvider(FragmentInspirationCommunityBinding::class.java).also { setViewProvider(it) }

    private val binding: FragmentInspirationCommunityBinding by viewBindingProvider

    /**
     * The visible video tasks last handed over by onInScreenListener. createPlayerBox, playEnded,
     * detachPlayerView and the lifecycle hooks all act on this same list.
     */
    private var playerTaskArray = arrayListOf<VideoTaskBean>()

    private var recyclerViewState: Parcelable? = null

    /**
     * The pending delayed restart launched by checkAllPlayerEnded. It is cancelled before a new
     * one is launched, so at most one restart is waiting.
     */
    private var playerJob: Job? = null

    private val mediaTrackManager by lazy { MediaTrackManager() }

    /**
     * The last login state seen. observeAccountState compares against it, so a refresh happens
     * only when the state actually changes.
     */
    private var lastIsLogState: Boolean? = null

    /**
     * Set by loadMediaFlow and cleared by loadCompleted. With isLoadCompleted and isLoadingError
     * it blocks load-more while a request is in flight.
     */
    private var isLoadIng = false

    private var isLoadCompleted = false

    private var isEmptyData = false

    private var isLoadingError = false

    /**
     * Makes observePersonalization ignore the first emission it receives, so only later changes
     * refresh the feed.
     */
    private var firstLoadingTag = true

    /**
     * Makes observeAccountState only record the first login value it receives instead of
     * refreshing.
     */
    private var firstLoginTag = false

    /**
     * The last value passed to callbackScrollStatus, replayed in onResume.
     */
    private var currentScrollState: Boolean? = null

    /**
     * Measured once, on first access, from the list's visible rectangle. Later size changes are
     * not picked up. The error and empty items receive this height.
     */
    private val recyclerViewHeight by lazy {
        var rect = Rect()
        binding.recyclerView.getGlobalVisibleRect(rect)
        rect.height()
    }

    /**
     * API 33 and newer use the typed getSerializable overload; older versions use the untyped call
     * with a cast.
     */
    private val childrenParent by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(KEY_TAB_DATA, Children::class.java)
        } else {
            arguments?.getSerializable(KEY_TAB_DATA) as Children?
        }
    }

    private val isAdvertising by lazy {
        arguments?.getBoolean(KEY_IS_ADVERTISING, false) ?: false
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the fallback to TAG_SOURCE_HOME applies only
     * when there are no arguments at all.
     */
    private val sourceTag by lazy {
        arguments?.getInt(KEY_SOURCE) ?: TAG_SOURCE_HOME
    }

    private val currentPosition by lazy {
        arguments?.getInt(KEY_POSITION) ?: 0
    }

    /**
     * Combined with currentPosition into the key this instance uses with InspirationManager and as
     * callbackType. For example, mark 1000 and position 3 give "10003".
     */
    private val uniqueMark by lazy {
        System.currentTimeMillis()
    }

    /**
     * Built once and then mutated, page by page, for the fragment's life. When getPersonalized()
     * returns 0 and the selected child's slug is one of the two constants, the request carries the
     * numbers taken from bindResType and order_by 8, with no category. Otherwise it carries the
     * child's category id and type.
     */
    private val mediaFlowReq: InspirationFlowEntity by lazy {
        val slug = childrenParent?.children?.getOrNull(currentPosition)?.slug
        if (MMKVManager.getPersonalized() == 0 && (slug == Children.CATEGORY_LINGGAN_RECOMMEND_SLUG || slug == Children.CATEGORY_LINGGAN_TRENDING_SLUG)) {
            InspirationFlowEntity(
                type = (childrenParent?.bindResType ?: "").extractNumbersUp(),
                order_by = 8,
                callbackType = "$uniqueMark$currentPosition"
            )
        } else {
            InspirationFlowEntity(
                category_id = childrenParent?.children?.getOrNull(currentPosition)?.id ?: "",
                type = childrenParent?.children?.getOrNull(currentPosition)?.type?.toString() ?: "",
                callbackType = "$uniqueMark$currentPosition"
            )
        }
    }

    private fun observeMediaFlow() {
        viewModel.mediaFlowData.observe(viewLifecycleOwner) { data ->
            handleMediaFlowResponse(data)
        }
    }

    private fun observeAdvertisingIfNeeded() {
        if (!isAdvertising) return
        viewModel.advertisingData.observe(viewLifecycleOwner) { data ->
            handleAdvertisingData(data)
        }
        // The heritage campaign's card leads the banners while it runs; the banners are asked for once it is known.
        IntangibleService.init(viewLifecycleOwner) { show ->
            binding.recyclerView.mediaAdapter.intangibleShow = show
            if (show) {
                binding.recyclerView.mediaAdapter.addBanner(
                    MediaItemBean.BannerItemBean(arrayListOf(AdvertisingBean(Constants.SLUG_INTANGIBLE))), true
                )
            }
            viewModel.getAdvertisingUrl()
        }
    }

    /**
     * Only a true value scrolls to the top; false is ignored.
     */
    private fun observeHomeTopPosition() {
        activityViewModel.homeTopPosition.observe(viewLifecycleOwner) {
            if (it) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    private fun observeGlobalBehavior() {
        // handleLikeAction pushes the item through updateLikeData, so this fragment's own likes
        // also come back here and are applied to the adapter.
        globalBehaviorViewModel.likeData.observe(viewLifecycleOwner) {
            binding.recyclerView.mediaAdapter.checkLike(it!!)
        }
    }

    /**
     * The first value is only recorded. After that, for the two slugs, a refresh happens only on a
     * change: for example, false recorded and then true refreshes, while a second true does
     * nothing.
     */
    private fun observeAccountState() {
        getAccount().isLogin.observe(viewLifecycleOwner) { isLogin ->
            if (!firstLoginTag) {
                firstLoginTag = true
                lastIsLogState = isLogin
                return@observe
            }
            if (lastIsLogState != isLogin) {
                lastIsLogState = isLogin
                val slug = childrenParent?.children?.getOrNull(currentPosition)?.slug
                if (slug == Children.CATEGORY_LINGGAN_RECOMMEND_SLUG || slug == Children.CATEGORY_LINGGAN_TRENDING_SLUG) {
                    refresh()
                }
            }
        }
    }

    /**
     * After the skipped first emission, every emission refreshes the two slugs' tabs. The values
     * are not compared.
     */
    private fun observePersonalization() {
        HomeServiceProxy.individuationData.observe(viewLifecycleOwner) {
            if (firstLoadingTag) {
                firstLoadingTag = false
                return@observe
            }
            val slug = childrenParent?.children?.getOrNull(currentPosition)?.slug
            if (slug == Children.CATEGORY_LINGGAN_RECOMMEND_SLUG || slug == Children.CATEGORY_LINGGAN_TRENDING_SLUG) {
                refresh()
            }
        }
    }

    private fun configureRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener { refresh() }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // Lets views inside the list look up this fragment as their lifecycle owner through
            // the view tree.
            ViewTreeLifecycleOwner.set(this, this@InspirationFeedFragment)
            // New visible items start playback only when nothing is playing and the refresh
            // layout's isRefreshing() is false. The array is kept so that playEnded and
            // detachPlayerView act on the same items.
            onInScreenListener = { array ->
                if (!VideoPlayerManager.getPlayer().isPlaying && !binding.refreshLayout.isRefreshing()) {
                    playerTaskArray = array
                    createPlayerBox(array)
                }
            }
            // Asks for the next page only when no request is in flight, the last page has not been
            // reached and no error is shown.
            onLoadMoreListener = {
                if (!isLoadIng && !isLoadCompleted && !isLoadingError) {
                    // The page is raised before the request is sent, so the request carries the
                    // new page number.
                    mediaFlowReq.pagePlus()
                    loadMediaFlow()
                }
            }
            bindMediaAdapterCallbacks()
        }
    }

    /**
     * Routes the adapter's click, refresh, campaign, like and banner callbacks, and the list's
     * exposure callback, to the handlers in this fragment.
     */
    private fun bindMediaAdapterCallbacks() {
        binding.recyclerView.mediaAdapter.apply {
            mediaListener = { _, list, data, position ->
                handleMediaClick(list, data, position)
            }
            refreshListener = { binding.refreshLayout.autoRefresh() }
            intangibleListener = { IntangibleService.goDetail(activity) }
            likeListener = { _, data -> handleLikeAction(data) }
            bannerShowCallBack = { data, isClick -> handleBannerExposure(data, isClick) }
        }
        binding.recyclerView.trackListener = ::handleTrackExposure
    }

    /**
     * The result arrives asynchronously through the mediaFlowData observer, which ends in
     * handleMediaFlowResponse.
     */
    private fun loadMediaFlow() {
        isLoadIng = true
        viewModel.getMediaFlowUrl(mediaFlowReq)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleMediaFlowResponse(data: InpirationFlowDataBean?) {
        loadCompleted()
        if (mediaFlowReq.page == 1 && data == null) {
            setLoadingError(true)
            return
        }
        if (mediaFlowReq.page == 1 && (data?.list?.size ?: 0) == 0) {
            setEmptyData(true)
            return
        }
        callbackScrollStatus(true)
        data?.list?.let { list ->
            val transform = convertAndFilter(list)
            binding.recyclerView.mediaAdapter.setData(transform, mediaFlowReq.page == 1)
        }
        if ((data?.list?.size ?: 0) < mediaFlowReq.page_size) {
            isLoadCompleted = true
        }
        // Only the first page re-runs the list's scroll handling and visible-item check, which is
        // where preview playback can begin.
        if (mediaFlowReq.page == 1) {
            binding.recyclerView.refreshDataAndTriggerScroll()
            binding.recyclerView.checkVisibleItem()
        }
    }

    /**
     * Edits the delivered list in place. Entries whose ext buttons report isInspiration false are
     * removed, while null ext buttons are kept. filterBanner then runs, OperateActManager receives
     * what is left, and a banner row is added only if something remains.
     */
    private fun handleAdvertisingData(data: ArrayList<AdvertisingBean>?) {
        data ?: return
        data.removeAll { it.getExtButtons()?.isInspiration == false }
        filterBanner(data)
        OperateActManager.checkOrShow(activity, data)
        if (data.isNotEmpty()) {
            binding.recyclerView.mediaAdapter.addBanner(MediaItemBean.BannerItemBean(data))
        }
    }

    /**
     * Clicks are always tracked. Exposure is tracked only while row 0 is on screen, the fragment
     * is resumed and its user-visible hint is true.
     */
    private fun handleBannerExposure(data: AdvertisingBean?, isClick: Boolean) {
        data ?: return
        if (isClick) {
            mediaTrackManager.bannerClick(data)
            return
        }
        if (binding.recyclerView.isPositionShowing(0) && isResumed && userVisibleHint) {
            mediaTrackManager.bannerExpose(data)
        }
    }

    private fun handleLikeAction(data: WorkItem) {
        // The action is 1 when the item is currently marked liked and 2 otherwise. The same value
        // is sent, passed to the shared view model and tracked.
        var isLike = if (data.behaviorStat?.isLiked == true) 1 else 2
        val likeBody = LikeBody(crc_id = data.id ?: "", action = isLike)
        viewModel.likeAction(likeBody)
        globalBehaviorViewModel.updateLikeData(data)
        mediaTrackManager.likeClick(
            resId = data.id,
            resSlugName = data.slug,
            resTypeId = data.type?.toString(),
            resPrimaryCategoryId = level1Id(),
            resSecondCategoryId = level2Id(),
            resPrimaryCategoryName = level1Name(),
            resSecondCategoryName = level2Name(),
            resAlgorithm = data.algorithm,
            resSource = if (sourceTag == TAG_SOURCE_HOME) "home" else "inspiration_page",
            resWriterId = data.authorExtra?.wsid.toString(),
            resAction = isLike
        )
    }

    /**
     * Detaches the shared player from each task's view in reverse order and shows its cover image
     * again. The play listener is then removed so later player callbacks reach no detached item. A
     * null array only removes the listener.
     */
    private fun detachPlayerView(array: List<VideoTaskBean>?) {
        array?.asReversed()?.forEach {
            VideoPlayerManager.detachPlayerView(it.viewHolder.binding.playerView)
            it.viewHolder.binding.ivImage.visible()
        }
        VideoPlayerManager.removePlayListener()
    }

    /**
     * One listener per started item. The cover is hidden on play and shown on pause or stop, and a
     * stop moves on to the next task through playEnded.
     */
    private fun playListener(itemBinding: ItemVideoBinding) = object : IPlayListener {
        override fun onPrepared() {
            VideoPlayerManager.setPlayWhenReady(true)
        }

        override fun onBuffing() {
            retryNumber = 0
        }

        override fun onPlay() {
            itemBinding.ivImage.gone()
        }

        override fun onPause() {
            itemBinding.ivImage.visible()
        }

        override fun onStop() {
            itemBinding.ivImage.visible()
            detachPlayerView(playerTaskArray)
            playEnded()
        }

        // The first error since the last buffering skips to the next task. Later errors are
        // ignored until onBuffing resets the count.
        override fun onPlayerError(error: PlayerException) {
            Log.e("${TAG}playListener", "onPlayerError = ${error.formatErr()}")
            if (retryNumber >= 1) {
                return
            }
            retryNumber++
            playEnded()
        }

        override fun onProgressChange(current: Long, duration: Long) {
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {

        }

        override fun onVolumeChanged(volume: Float) {
        }
    }

    /**
     * Shows all covers, then starts the next unfinished task. If every task is finished,
     * checkAllPlayerEnded schedules the restart instead.
     */
    private fun playEnded() {
        playerTaskArray.asReversed().forEach {
            it.viewHolder.binding.ivImage.visible()
        }
        if (!checkAllPlayerEnded(playerTaskArray)) {
            createPlayerBox(playerTaskArray)
        }
    }

    /**
     * Exceptions inside are dropped by runCatching, so a failure stops the preview without
     * crashing. A null array does nothing.
     */
    private fun createPlayerBox(array: List<VideoTaskBean>?) {
        runCatching {
            array?.run {
                // Start playback on the first visible item that has not finished yet
                for (item in this) {
                    if (item.isPlayerEnded) continue
                    // The item is marked when it starts, not when it finishes, so the next call
                    // picks the next item. With tasks A, B and C, calls play A, then B, then C,
                    // and the fourth call finds nothing left.
                    item.isPlayerEnded = true
                    val videoView = item.viewHolder.binding.playerView
                    videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    VideoPlayerManager.volume(0.0f)
                    videoView.corners(12.dpf)
                    VideoPlayerManager.setPlayListener(playListener(item.viewHolder.binding))
                    VideoPlayerManager.repeatMode()
                    // A missing item falls back to an empty URL.
                    VideoPlayerManager.prepare(item.viewHolder.data?.previewUrl ?: "")
                    VideoPlayerManager.attachPlayerView(videoView)
                    break
                }
            }
        }
    }

    /**
     * Returns false for a null or empty list and when some task is unfinished. When all are
     * finished, it clears the flags and, 2000 ms later, re-fires onInScreenListener with the same
     * list. That listener starts playback only if nothing is playing and no refresh runs. The job
     * lives in lifecycleScope and ends with the fragment's lifecycle.
     */
    private fun checkAllPlayerEnded(array: ArrayList<VideoTaskBean>?): Boolean {
        if (array.isNullOrEmpty()) return false
        if (array?.all { it.isPlayerEnded } == true) {
            array.forEach {
                it.isPlayerEnded = false
            }
            playerJob?.takeIf { it.isActive }?.cancel()
            playerJob = lifecycleScope.launchSafely {
                delay(2000)
                binding.recyclerView.onInScreenListener?.invoke(array)
            }
            return true
        }
        return false
    }

    /**
     * Posted so it runs after the list's pending layout. Data is looked up under the same
     * mark-plus-position string that mediaFlowReq carries as callbackType. The page is copied so
     * load-more continues after pages loaded on the other screen, a non-empty list replaces the
     * adapter data, and the manager is reset only when a request was found.
     */
    private fun resumeUpdateData() {
        binding.recyclerView.post {
            InspirationManager.getFlowReq("$uniqueMark$currentPosition")?.let { req ->
                mediaFlowReq.page = req.page
                InspirationManager.getFlowData("$uniqueMark$currentPosition")?.let {
                    if (!it.list.isNullOrEmpty()) {
                        binding.recyclerView.mediaAdapter.resumeUpdateData(it.list?.let { list -> convertAndFilter(list) })
                    }
                }
                InspirationManager.reset()
            }
        }
    }

    /**
     * The banner occupies position 0. For example, layout position 3 gives rank 2 with a banner
     * and 3 without.
     */
    private fun getResRankId(position: Int): Int {
        return if (binding.recyclerView.mediaAdapter.isExistBanner()) position -1 else position
    }

    /**
     * Stops previews, then stores the request, the media-only list, the position and the category
     * ids in InspirationManager before navigating with model 101. The position is shifted down by
     * one when the first item is a banner, so 4 becomes 3.
     */
    private fun handleMediaClick(list: List<MediaItemBean>, data: WorkItem, position: Int) {
        detachPlayerView(playerTaskArray)
        InspirationManager.setFlowReq(mediaFlowReq)
        val mediaList = arrayListOf<MediaItemBean>()
        list.forEach {
            if (it is MediaItemBean.VideoItemBean || it is MediaItemBean.AudioItemBean || it is MediaItemBean.ImageItemBean)
            mediaList.add(it)
        }
        if (list.getOrNull(0) is MediaItemBean.BannerItemBean) {
            InspirationManager.mCurrentPosition = position - 1
        } else {
            InspirationManager.mCurrentPosition = position
        }
        viewModel.mediaJoin(mediaList)?.let {
            InspirationManager.setFlowData(it)
        }
        InspirationManager.resPrimaryCategoryId = level1Id()
        InspirationManager.resSecondCategoryId = level2Id()
        InspirationManager.resPrimaryCategoryName = level1Name()
        InspirationManager.resSecondCategoryName = level2Name()
        ARouter.getInstance().build("/module_inspiration/inspiration_flow_activity").withInt("model", 101).navigation()
        //点击track
        mediaTrackManager.productionsClick(
            resId = data.id,
            resSlugName = data.slug,
            resTypeId = data.type?.toString(),
            resPrimaryCategoryId = level1Id(),
            resSecondCategoryId = level2Id(),
            resPrimaryCategoryName = level1Name(),
            resSecondCategoryName = level2Name(),
            resAlgorithm = viewModel.mediaFlowData.value?.track?.version,
            resSource = if (sourceTag == TAG_SOURCE_HOME) "home" else "inspiration_page",
            resWriterId = data.authorExtra?.wsid.toString()
        )
    }

    /**
     * Holders of any other type are skipped. resPage is the request's current page number at
     * exposure time.
     */
    private fun handleTrackExposure(holders: List<RecyclerView.ViewHolder>) {
        holders.forEach {
            var data: WorkItem? = null
            var rank: Int? = null
            if (it is InspirationMediaAdapter.VideoViewHolder) {
                data = it.data
                rank = getResRankId(it.layoutPosition)
            } else if (it is InspirationMediaAdapter.AudioViewHolder) {
                data = it.data
                rank = getResRankId(it.layoutPosition)
            } else if (it is InspirationMediaAdapter.ImageViewHolder) {
                data = it.data
                rank = getResRankId(it.layoutPosition)
            }
            data ?: return@forEach
            mediaTrackManager.productionsExpose(
                resId = data.id,
                resSlugName = data.slug,
                resTypeId = data.type?.toString(),
                resPrimaryCategoryId = level1Id(),
                resSecondCategoryId = level2Id(),
                resPrimaryCategoryName = level1Name(),
                resSecondCategoryName = level2Name(),
                resAlgorithm = viewModel.mediaFlowData.value?.track?.version,
                resWriterId = data.authorExtra?.wsid.toString(),
                resSearchKeywords = null,
                resRankId = rank,
                resSource = if (sourceTag == TAG_SOURCE_HOME) "home" else "inspiration_page",
                resPage = mediaFlowReq.page
            )
        }
    }

    /**
     * Keeps the input order and drops unknown types. For example, outFileType values 1, 4 and 3
     * give a video item and an image item.
     */
    private fun convertAndFilter(list: List<WorkItem>): List<MediaItemBean> {
        val items = mutableListOf<MediaItemBean>()
        list.map {
            val mediaItemBean = when (it.outFileType) {
                VIDEO -> {
                    MediaItemBean.VideoItemBean(it)
                }
                AUDIO -> {
                    MediaItemBean.AudioItemBean(it)
                }
                IMAGE -> {
                    MediaItemBean.ImageItemBean(it)
                }
                else -> {
                    // Unsupported resource type is skipped
                    null
                }
            }
            if (mediaItemBean != null) {
                items.add(mediaItemBean)
            }
        }
        return items
    }

    /**
     * Removes a banner with no image or no jump target, or whose parsed target filterDeeplinkUrl
     * returns true for. Uri.parse is reached only for non-empty targets.
     */
    private fun filterBanner(data: ArrayList<AdvertisingBean>) {
        data.removeIf {
            if (it.img.isNullOrEmpty()) {
                return@removeIf true
            }
            if (it.jump_content.isNullOrEmpty()) {
                return@removeIf true
            }
            return@removeIf ArouterHelper.filterDeeplinkUrl(Uri.parse(it.jump_content))
        }
    }

    /**
     * Runs at the start of every response. It stops the refresh indicator and clears the empty and
     * error flags.
     */
    private fun loadCompleted() {
        isLoadIng = false
        binding.refreshLayout.finishRefresh()
        setEmptyData(false)
        setLoadingError(false)
    }

    /**
     * Resets the paging end and tracking state, returns the request to its first page and stops
     * previews before loading.
     */
    private fun refresh() {
        isLoadCompleted = false
        mediaTrackManager.reset()
        mediaFlowReq.initPage()
        detachPlayerView(playerTaskArray)
        loadMediaFlow()
    }

    /**
     * When the parent slug equals this value, the selected child is level 1 and level 2 is empty.
     * Otherwise the parent is level 1 and the child is level 2. The other three helpers below
     * follow the same rule.
     */
    private fun level1Id(): String {
        return if (childrenParent?.slug == "fenribex_app_inspiration_inspiration") {
            childrenParent?.children?.getOrNull(currentPosition)?.id ?: ""
        } else {
            childrenParent?.id ?: ""
        }
    }

    private fun level1Name(): String {
        return if (childrenParent?.slug == "fenribex_app_inspiration_inspiration") {
            childrenParent?.children?.getOrNull(currentPosition)?.title ?: ""
        } else {
            childrenParent?.title ?: ""
        }
    }

    private fun level2Id(): String {
        return if (childrenParent?.slug == "fenribex_app_inspiration_inspiration") {
            ""
        } else {
            childrenParent?.children?.getOrNull(currentPosition)?.id ?: ""
        }
    }

    private fun level2Name(): String {
        return if (childrenParent?.slug == "fenribex_app_inspiration_inspiration") {
            ""
        } else {
            childrenParent?.children?.getOrNull(currentPosition)?.title ?: ""
        }
    }

    /**
     * The banner exists only as the view holder at adapter position 0. The result is null when
     * position 0 is another type or is not bound, and also when the lookup throws.
     */
    private fun getBanner(): Banner<*, *>? {
        return runCatching {
            binding.recyclerView.findViewHolderForAdapterPosition(0)?.run {
                if (this is InspirationMediaAdapter.BannerViewHolder) {
                    this.binding.banner
                } else null
            }
        }.getOrNull()
    }

    override fun initView() {
        super.initView()
        context?.let { VideoPlayerManager.init(it) }
        // The refresh layout's own load-more is turned off. Paging comes from the list's
        // onLoadMoreListener instead.
        binding.refreshLayout.setEnableLoadMore(false)
        configureRefreshLayout()
        setupRecyclerView()
    }

    /**
     * Playback is paused and detached only while the fragment is visible. The banner is stopped
     * either way and the scroll state is kept.
     */
    override fun onPause() {
        super.onPause()
        if (isVisible) {
            VideoPlayerManager.pause()
            detachPlayerView(playerTaskArray)
        }
        getBanner()?.stop()
        recyclerViewState = binding.recyclerView.layoutManager?.onSaveInstanceState()
    }

    /**
     * Resets the finished flags so all visible previews can play again, then re-checks visible
     * items. The last scroll state is sent to the listener again.
     */
    override fun onResume() {
        super.onResume()
        getBanner()?.start()
        resumeUpdateData()
        if (isVisible) {
            playerTaskArray.forEach {
                it.isPlayerEnded = false
            }
            binding.recyclerView.checkVisibleItem()
        }
        currentScrollState?.let { callbackScrollStatus(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getBanner()?.destroy()
    }


    /**
     * Visible: playEnded either starts the next unfinished task or schedules the restart, and the
     * banner starts. Hidden: playback is paused and detached and the banner stops.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            playEnded()
            getBanner()?.start()
        } else {
            VideoPlayerManager.pause()
            detachPlayerView(playerTaskArray)
            getBanner()?.stop()
        }
    }

    override fun initObserve() {
        super.initObserve()
        observeMediaFlow()
        observeAdvertisingIfNeeded()
        observeHomeTopPosition()
        observeGlobalBehavior()
        observeAccountState()
        observePersonalization()
        // The first page is requested only after every observer is registered.
        loadMediaFlow()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.getParcelable<Parcelable>(KEY_RECYCLER_STATE)?.takeIf { it != null }?.let {
            // Posted so the layout manager applies the saved state after the list has laid out.
            binding.recyclerView.post {
                binding.recyclerView.layoutManager?.onRestoreInstanceState(it)
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val recyclerViewState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        outState.putParcelable(KEY_RECYCLER_STATE, recyclerViewState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerViewState = savedInstanceState?.getParcelable(KEY_RECYCLER_STATE)
    }

    /**
     * True stops app-bar scrolling, gives the adapter the measured height and then adds the error
     * item. False only clears the flag.
     */
    private fun setLoadingError(value: Boolean) {
        isLoadingError = value
        if (value) {
            callbackScrollStatus(false)
            binding.recyclerView.mediaAdapter.recyclerViewHeight = recyclerViewHeight
            binding.recyclerView.mediaAdapter.addError(MediaItemBean.ErrorItemBean(img = com.fenribex.ai.module.res.R.drawable.rm_icon96_net_error, txt = getString(
                com.fenribex.ai.module.res.R.string.server_request_failed), btnTxt = getString(com.fenribex.ai.module.res.R.string.refresh)))
        }
    }

    /**
     * Follows the same steps as setLoadingError, with the empty item.
     */
    private fun setEmptyData(value: Boolean) {
        isEmptyData = value
        if (value) {
            callbackScrollStatus(false)
            binding.recyclerView.mediaAdapter.recyclerViewHeight = recyclerViewHeight
            binding.recyclerView.mediaAdapter.addEmpty(MediaItemBean.EmptyItemBean(com.fenribex.ai.module.home.R.drawable.rm_icon96_video_default, getString(
                com.fenribex.ai.module.res.R.string.request_data_error)))
        }
    }

    /**
     * Set by the host. It receives false while the error or empty item is shown and true when data
     * arrives.
     */
    var appBarLayoutSlideListener: ((isScroll:Boolean) -> Unit) ?= null

    /**
     * Stores the value for the replay in onResume before invoking the listener.
     */
    private fun callbackScrollStatus(isScroll:Boolean) {
        lifecycleScope.launchSafely {
            currentScrollState = isScroll
            appBarLayoutSlideListener?.invoke(isScroll)
        }
    }

    companion object {
        /**
         * position picks the entry in children that this tab loads. sourceTag becomes "home" in
         * tracking when it is TAG_SOURCE_HOME, and "inspiration_page" for any other value.
         */
        fun newInstance(children: Children?, position: Int, sourceTag: Int, isAdvertising: Boolean = false) =
            InspirationFeedFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_TAB_DATA, children)
                    putBoolean(KEY_IS_ADVERTISING, isAdvertising)
                    putInt(KEY_POSITION, position)
                    putInt(KEY_SOURCE, sourceTag)
                }
            }

        private const val KEY_TAB_DATA = "key_tab_data"
        private const val KEY_IS_ADVERTISING = "key_is_advertising"
        private const val KEY_POSITION = "key_position"
        private const val KEY_RECYCLER_STATE = "key_recycler_state"
        private const val KEY_SOURCE = "key_source"
        const val TAG_SOURCE_HOME = 1
        const val TAG_SOURCE_INSPIRATION = 2
        /**
         * The outFileType values that convertAndFilter maps to video, audio and image items.
         */
        const val VIDEO = 1
        const val AUDIO = 2
        const val IMAGE = 3
    }
}
