/*
 * Runs a vertical, full-screen feed of generated works in which the page that settles is the one
 * whose video plays. The view model supplies the list. Each bound page is tagged with its position
 * so playCurrent can find its view and hand the player layout to MediaPlayManager. Login and
 * personalisation changes trigger a refresh, and visibility callbacks pause or resume the player.
 * Actions from the overlay, such as like, follow, download, share, report, delete, similar and
 * user, arrive through InteractCallback. Most of them first pass through forwardLogin and then
 * call the view model.
 */
package com.fenribex.ai.module.inspiration.ui

import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransform
import app.log.LogFacade
import router.RouteNavigator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenribex.ai.module.common.agent.home.HomeServiceProxy
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.ReportBody
import com.fenribex.ai.module.common.extensions.distinctUntilChanged
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.feature.AiGenWaterMarkFeat
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.share.CommonShareDialog
import com.fenribex.ai.module.common.share.ShareLinkManager
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.share.ShareTypeMap
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.ui.dialog.ReportDialog
import com.fenribex.ai.module.common.utils.permissions.StoragePermissionHelper
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.home.databinding.FragmentVideoBinding
import com.fenribex.ai.module.home.databinding.ItemLingganVideoBinding
import com.fenribex.ai.module.home.databinding.ViewEmptyBinding
import com.fenribex.ai.module.home.databinding.ViewVideoplayerBinding
import com.fenribex.ai.module.inspiration.dialog.FrameShowBean
import com.fenribex.ai.module.inspiration.dialog.FrameShowDialog
import com.fenribex.ai.module.inspiration.dialog.MoreSimilarDialog
import com.fenribex.ai.module.inspiration.entity.AigcConfigItem
import com.fenribex.ai.module.inspiration.entity.AvaiUrlData
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.util.ENTRYITEM
import com.fenribex.ai.module.inspiration.util.GenSimilarUtil
import com.fenribex.ai.module.inspiration.util.InfoEventUploadUtil
import com.fenribex.ai.module.inspiration.util.PAGE
import com.fenribex.ai.module.inspiration.util.PageItemExposure
import com.fenribex.ai.module.inspiration.util.RESULT
import com.fenribex.ai.module.inspiration.video.ActionCallback
import com.fenribex.ai.module.inspiration.video.ActionRSult
import com.fenribex.ai.module.inspiration.video.InteractCallback
import com.fenribex.ai.module.inspiration.video.InteractController
import com.fenribex.ai.module.inspiration.video.MediaPlayManager
import com.fenribex.ai.module.inspiration.vm.INSPIRATIONTYPE
import com.fenribex.ai.module.inspiration.vm.VideoListViewModel
import com.ws.libs.common.widget.dialog.CommonLoadingDialog
import com.ws.libs.utils.copyToClipboard
import com.ws.thirds.social.common.share.ShareManager

/**
 * Open so that subclasses can override the page, the feed type and the play or refresh rules;
 * onDelete finishes the activity when the runtime class is named MediaFragment.
 */
open class VideoFragment : BaseFragment(), InteractCallback {
    /**
     * The provider is passed to setViewProvider while the delegate is built, so the base class can
     * inflate and own the view this binding wraps.
     */
    val binding: FragmentVideoBinding by ViewBindingProvider(FragmentVideoBinding::class.java).also {
        setViewProvider(it)
    }
    val viewModel: VideoListViewModel by viewModels()
    /**
     * These two flags skip the first emission of each observed source, because an observer
     * receives the current value when it subscribes; only later changes call refreshData.
     */
    var isLoginStateInit = false
    var individuationDataInit = false

    /**
     * Tracks which items were already reported as shown; it is reset whenever notifyRefresh emits
     * true, so a reloaded list is counted again.
     */
    val pageItemExposure = PageItemExposure()

    /**
     * The page used for analytics events, falling back to INSPIRATION while page is null.
     */
    open val realPage:PAGE
        get() {
            return page ?:PAGE.INSPIRATION
        }
    open var page: PAGE ? = null
    /**
     * Position of the previously exposed item, compared by exposureItem to tell scrolling up from
     * scrolling down.
     */
    var lastPosition: Int = 0

    var emptyBinding: ViewEmptyBinding? = null

    companion object {
        const val TAG = "VideoFragment"
        /**
         * Used as the ViewPager2 offscreen limit, so up to four pages on each side of the current
         * one stay bound and their views stay findable by tag.
         */
        const val CACHECOUNT = 4
        fun newInstance(): VideoFragment {
            return VideoFragment()
        }
    }

    /**
     * Sets the feed type before the first loadData, so the request uses the subclass type. It then
     * wires every LiveData source this screen reacts to.
     */
    override fun initObserve() {
        super.initObserve()
        initType()
        viewModel.loadData()
        viewModel.flowData.observe(this) { result ->
            LogFacade.debug(TAG,"flowData:observe:${result?.list?.size}")
            fillData(result)
        }
        // Ending both refresh and load-more on any finished load covers whichever gesture started
        // it.
        viewModel.isLoading.observe(this) { result ->
            if (!result) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
        viewModel.showLoading.observe(this) { result ->
            if (result) showLoading(getString(com.fenribex.ai.module.res.R.string.saving)) else hideLoading()
        }
        // A non-null result is a message to show, and it also closes any loading dialog left open
        // by showLoading.
        viewModel.downloadRes.observe(this) {
            if (it != null) {
                hideLoading()
                showToast(it)
            }
        }
        viewModel.shareUrl.observe(this) {
            it?.let {
                // Only VIDEO results are shared.
                when (it.first) {
                    INSPIRATIONTYPE.VIDEO -> ShareManager.shareFilePathToYoutube(requireContext(), it.second, true)
                    else -> {
                        LogFacade.debug(TAG,"else")
                    }
                }
            }
        }
        // Only changes in login state matter, because the feed can differ per account; the first
        // value is only recorded through isLoginStateInit.
        getAccount().isLogin.distinctUntilChanged().observe(this){
            LogFacade.debug(TAG,"isLogin observe:refreshData")
            if(isLoginStateInit) {
                LogFacade.debug(TAG,"isLogin observe:refreshData1")
                viewModel.refreshData()
            }
            isLoginStateInit = true
        }
        HomeServiceProxy.individuationData.observe(this){
            LogFacade.debug(TAG,"individuationData observe:refreshData")
            if(individuationDataInit) {
                viewModel.refreshData()
            }
            individuationDataInit = true
        }
        // A true value means the list was replaced, so exposure tracking restarts from scratch.
        viewModel.notifyRefresh.observe(this){
            if(it){
                pageItemExposure.reset()
            }
        }
    }

    /**
     * Subclasses override this to load a different feed type; the default is VIDEO.
     */
    open fun initType() {
        viewModel.type = INSPIRATIONTYPE.VIDEO
    }

    /**
     * autoRefresh starts the refresh animation and calls the refresh listener, so refreshData also
     * runs once at start-up.
     */
    override fun initView() {
        setupViewPager()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener {
            LogFacade.debug(TAG,"setOnRefreshListener observe:refreshData")
            viewModel.refreshData()
        }
        // The gesture is closed at once, because checkLoadMore only decides whether to fetch; new
        // items arrive through flowData.
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.checkLoadMore()// 加载更多数据
            binding.refreshLayout.finishLoadMore()
        }
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Created in setupViewPager; fillData and isInitRefresh read it, so they must not run before
     * the view is set up.
     */
    lateinit var taskAdapter: BindAdapter<WorkItem, ItemLingganVideoBinding>


    open fun setupViewPager() {
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        // Keeping neighbouring pages alive keeps their players and covers ready while the user
        // scrolls.
        binding.viewPager2.setOffscreenPageLimit(CACHECOUNT)
        taskAdapter = object : BindAdapter<WorkItem, ItemLingganVideoBinding>() {
            override fun ItemLingganVideoBinding.onBindView(item: WorkItem, position: Int) {
                // The position tag is how playCurrent finds this page, and how the detail callback
                // below detects that the view was rebound to another item.
                root.tag = position
                // Detail is fetched only when the bound item lacks it. The result is applied only
                // if root.tag still equals this position, so a late reply cannot overwrite a
                // recycled page.
                val interactController = InteractController(layoutVideoInteract, this@VideoFragment).bind(item)
                if (interactController.needDetail()) {
                    viewModel.getWorkDetail(item.id) {
                        if (root.tag == position) {
                            interactController.updateDetail(it)
                        }
                    }
                }
                LogFacade.debug("ExoPlayerPreloader", "preloadMedia+${item.previewUrl}+${position}")
                    Glide.with(requireContext()).load(item.thumbnailUrl).placeholder(com.fenribex.ai.module.res.R.drawable.rm_ic_video).fitCenter().into(layoutVideoPlayer.ivCover)

                // The same thumbnail is drawn twice: once fitted as the player cover and once
                // blurred as the page background.
                blurImageToWidget(ivBackground, item.thumbnailUrl)
                AiGenWaterMarkFeat.attachWaterMarkForInspiration(root)
            }

            override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemLingganVideoBinding = ItemLingganVideoBinding::inflate
        }
        // 设置适配器
        binding.viewPager2.setAdapter(taskAdapter)
        initListener()
    }

    /**
     * Set by share and read later by the report and delete flows, so those act on the item whose
     * share dialog was opened.
     */
    var itemData: WorkItem? = null

    @SuppressLint("NotifyDataSetChanged")
    open fun fillData(bean: InpirationFlowDataBean?) {
        binding.ivDataLoading.isVisible = false
        if (bean?.list?.isNotEmpty() == true) {
            checkRefreshAndPlay()
        } else {
            showEmpty()
        }
        // This runs after checkRefreshAndPlay, so isInitRefresh inside that call still sees the
        // previous adapter list.
        taskAdapter.submitList(viewModel.flowData.value?.list ?: emptyList())
    }

    /**
     * Resolves the item through the view model list by pager index; it is null when the index is
     * out of range or the list is missing.
     */
    fun currentItem(): WorkItem? {
        return viewModel.getItem(binding.viewPager2.currentItem)
    }

    /**
     * The delay gives the adapter time to lay out the new pages before playCurrent looks up the
     * current view by tag.
     */
    open fun checkRefreshAndPlay() {
        if (!isInitRefresh()) { //上拉加载时不播放
            binding.viewPager2.postDelayed({
                playCurrent()
            }, 300)
        }
    }

    /**
     * True when pageIndx is not 1 or the adapter has no items yet. Example: pageIndx 1 with five
     * items shown gives false, so the delayed play is scheduled.
     */
    open fun isInitRefresh(): Boolean {
        return viewModel.pageIndx != 1 || taskAdapter.currentList.isEmpty()
    }

    private var thumbnailUrl:String? = null
    open fun initListener() {
        // Playback follows page selection; post runs playCurrent after the pager has finished
        // handling the change.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 恢复新页面播放
                binding.viewPager2.post {
                    playCurrent()
                }
            }
        })
    }

    /**
     * Plays the current page: it may trigger load-more, records exposure, finds the page view by
     * its position tag and binds its player layout. Any exception, such as the tagged view not
     * being laid out yet, is retried once 200 ms later with retry off.
     */
    open fun playCurrent(retry: Boolean = true, notify: Boolean = false) {
        try {
            val position = binding.viewPager2.currentItem
            viewModel.checkAndTriggerLoadMore(position)
            val item = viewModel.getItem(position)
            // Stores the thumbnail of the last played item; onSimilar uses this value when it is
            // given no item.
            thumbnailUrl = item?.thumbnailUrl
            exposureItem(item,position)
            // findViewWithTag can return null here; assigning it to a non-null View throws, which
            // sends control to the retry path.
            val currentView: View = binding.viewPager2.findViewWithTag(position)
            val url = item?.playUrl
            // This local binding shadows the fragment binding and wraps only the player layout of
            // the found page.
            val binding = ViewVideoplayerBinding.bind(currentView.findViewById<View>(com.fenribex.ai.module.home.R.id.layoutVideoPlayer))
            MediaPlayManager.startPlay(url, binding)
            if (notify) {
                notifyCurrent(item, currentView)
            }
        } catch (e: Throwable) {
            if (retry) {
                // The retry passes only retry = false, so notify falls back to false and the
                // detail refresh is not repeated.
                binding.viewPager2.postDelayed({ playCurrent(false) }, 200)
            }
        }
    }

    /**
     * Refetches detail for the item and applies it through the InteractController, but only if
     * that controller is stored as the interact view's tag.
     */
    fun notifyCurrent(itemData: WorkItem?, itemView: View) {
        val interactView = itemView.findViewById<View>(com.fenribex.ai.module.home.R.id.layoutVideoInteract)
        if (itemData != null) {
            viewModel.getWorkDetail(itemData.id) {
                (interactView.tag as? InteractController)?.updateDetail(it)
            }
        }
    }

    /**
     * Used whenever the page becomes visible again; notify = true also refreshes the current
     * item's detail counts.
     */
    open fun resumePlay() {
        playCurrent(notify = true)
    }

    /**
     * Requires login and album permission before downloading. The returned Job and the loading
     * dialog are linked both ways: closing the dialog cancels the job, and a finished job
     * dismisses the dialog.
     */
    override fun onDownload(item: WorkItem ?) {
        val activity = requireActivity()
        forwardLogin(activity, LoginEntrance.TEMPLATE_DOWNLOAD) {
            if (item != null && item.id != null) {
                StoragePermissionHelper.checkAlbumPermission(requireActivity()) {
                    val downloadJob = viewModel.download(false,item)
                    val loadingDialog = CommonLoadingDialog(requireActivity()).apply {
                        text = getString(com.fenribex.ai.module.res.R.string.saving)
                        isShowClose = true
                        // The close button records a cancel result for analytics before stopping
                        // the download.
                        onCloseClick = {
                            InfoEventUploadUtil.eventDownloadResult(item,realPage,RESULT.CANCEL,"user click cancel")
                            downloadJob.cancel()
                        }
                        // Dismissing the dialog in any other way also stops an unfinished
                        // download.
                        setOnDismissListener {
                            if (!downloadJob.isCompleted) {
                                downloadJob.cancel()
                            }
                        }
                        show()
                    }
                    downloadJob.invokeOnCompletion {
                        loadingDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Needs a known output file type, since ShareTypeMap builds the choices from it; the owner
     * flag depends on the author's wsid being equal to the current user's uid.
     */
    override fun onShare(item: WorkItem ?) {
        val activity = requireActivity()
        forwardLogin(activity, LoginEntrance.TEMPLATE_SHARE) {
            if (item != null && item.outFileType != null) {
                val isOwner = item.authorExtra?.wsid?.toLong() == getAccount().getUserInfo().uid
                CommonShareDialog.show(childFragmentManager, ShareTypeMap.inspirationArray(isOwner,item.outFileType!!)){
                    // Copy link and report are left out here because share and the report flow
                    // each send their own events for them.
                    if(it != ShareType.COPY_LINK && it != ShareType.REPORT) {
                        InfoEventUploadUtil.eventClickShare(item,realPage, it)
                    }
                    share(it,item)
                }
            }
        }
    }

    /**
     * Works in two independent parts. Link targets wait for getShareConfig and do nothing if the
     * URL is null or empty. REPORT and DELETE are handled straight away by the second when block.
     * Any type still starts the URL request, even one that only the second block acts on.
     */
    private fun share(shareType: ShareType?, item: WorkItem?) {
        itemData = item
        if (item != null) {
            viewModel.getShareConfig(item) { url ->
                if (!url.isNullOrEmpty()) {
                    when (shareType) {
                        ShareType.COPY_LINK -> {
                            InfoEventUploadUtil.eventClickShareCopy(item, realPage)
                            // The copied text puts the URL between two localized phrases.
                            val shareText = getString(com.fenribex.ai.module.res.R.string.discovered_exciting_work) +
                                    " " + url + " \uff0c" +
                                    getString(com.fenribex.ai.module.res.R.string.click_link_to_view)
                            shareText.copyToClipboard(requireContext(), getString(com.fenribex.ai.module.res.R.string.copy_success_share))
                        }
                        ShareType.MORE -> {
                            val shareText = getString(com.fenribex.ai.module.res.R.string.discovered_exciting_work) +
                                    " " + url + " \uff0c" +
                                    getString(com.fenribex.ai.module.res.R.string.click_link_to_view)
                            ShareManager.shareUrlToMore(requireContext(), shareText)
                        }
                        ShareType.WECHAT_SESSION -> {
                            context?.let { ctx ->
                                ShareLinkManager.wechatShare(
                                    ctx,
                                    ctx.getString(com.fenribex.ai.module.res.R.string.discovered_exciting_work),
                                    item.aigcConfig?.getOrNull(0)?.params?.prompt ?: "",
                                    url,
                                    item.thumbnailUrl,
                                    com.fenribex.ai.module.res.R.mipmap.ic192_app_logo,
                                    0,
                                    String.format(
                                        ctx.getString(com.fenribex.ai.module.res.R.string.app_name_not_detected),
                                        ctx.getString(com.fenribex.ai.module.res.R.string.wechat)
                                    )
                                )
                            }
                        }
                        // Same call as the session branch except that the description is empty and
                        // the integer argument is 1 instead of 0.
                        ShareType.WECHAT_TIMELINE -> {
                            context?.let { ctx ->
                                ShareLinkManager.wechatShare(
                                    ctx,
                                    ctx.getString(com.fenribex.ai.module.res.R.string.discovered_exciting_work),
                                    "",
                                    url,
                                    item.thumbnailUrl,
                                    com.fenribex.ai.module.res.R.mipmap.ic192_app_logo,
                                    1,
                                    String.format(
                                        ctx.getString(com.fenribex.ai.module.res.R.string.app_name_not_detected),
                                        ctx.getString(com.fenribex.ai.module.res.R.string.wechat)
                                    )
                                )
                            }
                        }
                        ShareType.QQ -> {
                            context?.let { ctx ->
                                ShareLinkManager.qqShare(
                                    ctx,
                                    ctx.getString(com.fenribex.ai.module.res.R.string.discovered_exciting_work),
                                    url,
                                    item.thumbnailUrl,
                                    com.fenribex.ai.module.res.R.mipmap.ic192_app_logo,
                                    item.aigcConfig?.getOrNull(0)?.params?.prompt ?: "",
                                    String.format(
                                        ctx.getString(com.fenribex.ai.module.res.R.string.app_name_not_detected),
                                        ctx.getString(com.fenribex.ai.module.res.R.string.qq)
                                    )
                                )
                            }
                        }
                        // WhatsApp gets only the bare URL, plus a message built from the
                        // app-not-found string and the target's title.
                        ShareType.WHATS_APP -> {
                            context?.let { ctx ->
                                ShareManager.shareTextWhatsApp(
                                    ctx,
                                    url,
                                    String.format(
                                        getStr(com.fenribex.ai.module.res.R.string.app_name_not_detected),
                                        getStr(ShareType.WHATS_APP.title)
                                    )
                                )
                            }
                        }
                        else -> {
                            LogFacade.debug(TAG,"else")
                        }
                    }
                }
            }
        }
        // These actions do not need the share URL, so they run at once, in parallel with the
        // request above.
        when (shareType) {
            ShareType.REPORT -> {
                // The report dialog opens only when the server config has reasons; otherwise a
                // request-failed toast is shown.
                viewModel.getReportConfig { config ->
                    if (!config?.attrList.isNullOrEmpty()) {
                        ReportDialog.show(parentFragmentManager, config) { report ->
                            val body = ReportBody(itemData?.id!!, report.other_reason, report.reason_key_list, report.reason_val_list)
                            InfoEventUploadUtil.eventClickReport(itemData, realPage, body)
                            viewModel.report(body) { success ->
                                if (success) {
                                    showToast(com.fenribex.ai.module.res.R.string.report_success)
                                } else {
                                    LogFacade.debug(TAG,"else")
                                }
                            }
                        }
                    } else {
                        showToast(com.fenribex.ai.module.res.R.string.server_request_failed)
                    }
                }
            }
            // Deletion asks for confirmation first. The confirm dialog closes right after the
            // request is sent, and onDelete runs only from the view model callback.
            ShareType.DELETE -> {
                val dialog = CommonDialog.create(
                    requireActivity(),
                    getStr(com.fenribex.ai.module.res.R.string.confirm_delete),
                    getStr(com.fenribex.ai.module.res.R.string.delete),
                    getStr(com.fenribex.ai.module.res.R.string.cancel)
                )
                dialog.setOnYesClickListener {
                    viewModel.deleteWork(itemData?.id) {
                        onDelete()
                    }
                    dialog.dismiss()
                }
                dialog.setOnNoClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
            else -> {
                LogFacade.debug(TAG,"else")
            }
        }
    }

    /**
     * Removes the item last set in itemData from the feed and shows a success toast.
     */
    fun onDelete() {
        showToast(com.fenribex.ai.module.res.R.string.delete_success)
        deleteCurrentItem()
        // MediaFragment 中删除后关闭所在页面
        if (javaClass.simpleName == "MediaFragment") {
            activity?.finish()
        }
    }

    /**
     * Logged-in users like at once. Otherwise, after login, like is called with the negated flag,
     * and SUCCESS is reported as LOGINSUCCESS while any other result is reported as LOGINFAIL. An
     * empty crcId skips the call in both cases, and callback is never invoked.
     */
    override fun onLike(isLike: Boolean, crcId: String?, callback: ActionCallback) {
        if (getAccount().isLogin()) {//已经登录
            if (!crcId.isNullOrEmpty()) {
                this.viewModel.like(isLike, crcId,callback)
            }
        } else {
            val activity = requireActivity()
            forwardLogin(activity, LoginEntrance.TEMPLATE_LIKE) {
                if (!crcId.isNullOrEmpty()) {
                    this.viewModel.like(!isLike, crcId,object :ActionCallback{
                        override fun onResult(result: ActionRSult) {
                            if(result == ActionRSult.SUCCESS){
                                callback.onResult(ActionRSult.LOGINSUCCESS)
                            }else{
                                callback.onResult(ActionRSult.LOGINFAIL)
                            }
                        }
                    })
                }
            }
        }

    }

    /**
     * Same pattern as onLike: follow directly when logged in, otherwise after login with the
     * result mapped to LOGINSUCCESS or LOGINFAIL; a null wsid does nothing.
     */
    override fun onFowllow(wsid: Number ?, callback: ActionCallback) {
        if (getAccount().isLogin()) {//已经登录
            if (wsid != null) {
                this.viewModel.follow(wsid,callback)
            }
        } else {
            val activity = requireActivity()
            forwardLogin(activity, LoginEntrance.TEMPLATE_FOLLOW) {
                if (wsid != null) {
                    this.viewModel.follow(wsid,object :ActionCallback{
                        override fun onResult(result: ActionRSult) {
                            if(result == ActionRSult.SUCCESS){
                                callback.onResult(ActionRSult.LOGINSUCCESS)
                            }else{
                                callback.onResult(ActionRSult.LOGINFAIL)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Glide blur with radius 30 and sampling 5; DiskCacheStrategy.ALL caches both the source image
     * and the blurred result.
     */
    fun blurImageToWidget(widget: ImageView, url: String?) {
        Glide.with(this).load(url)
            .transform(BlurTransform(30, 5))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(widget)
    }

    /**
     * The error text depends on hasNetwork: with a connection the failure is blamed on the server,
     * without one on the network.
     */
    open fun showEmpty() {
        // A ViewStub has a parent only until it is inflated, so the empty layout is inflated once
        // and later calls reuse emptyBinding.
        if (binding.vsUnavailable.parent != null) {
            emptyBinding = ViewEmptyBinding.bind(binding.vsUnavailable.inflate())
        }
        emptyBinding?.let {
            it.root.isVisible = true
            binding.refreshLayout.isVisible = false
            if (hasNetwork()) {
                it.tvName.text = getStr(com.fenribex.ai.module.res.R.string.server_request_failed)
            } else {
                it.tvName.text = getStr(com.fenribex.ai.module.res.R.string.network_unavailable)
            }
            // Retry swaps the empty view back to the refresh layout and starts an automatic
            // refresh, which calls refreshData through the refresh listener.
            it.tvRefresh.onLightClickListener {
                binding.refreshLayout.isVisible = true
                emptyBinding?.root?.isVisible = false
                binding.refreshLayout.setEnableRefresh(true)
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Removes the item from both the view model list and the adapter, so that pager positions and
     * getItem stay aligned.
     */
    open fun deleteCurrentItem() {
        itemData?.let {
            viewModel.flowData.value?.list!!.remove(it)
            taskAdapter.removeItem(it)
        }

    }

    /**
     * A null config only shows a "useless" toast after login. The thumbnail comes from data if it
     * is given, otherwise from the one stored by the last playCurrent. The click event always
     * records the pager's current item, even when data is given.
     */
    override fun onSimilar(config: AigcConfigItem?, data: WorkItem?) {
        super.onSimilar(config,data)
        val activity = requireActivity()
        forwardLogin(activity, LoginEntrance.INSPIRATION_DETAIL_SAME_STYLE) {
            if (config != null) {
                InfoEventUploadUtil.eventClickGenSimilar(currentItem(), realPage,config.algCode ?: "")
                val currentItem = data ?: viewModel.getItem(binding.viewPager2.currentItem)
                GenSimilarUtil.genSimilar(config, if (data != null) data.thumbnailUrl else thumbnailUrl,currentItem)
            } else {
                showToast(getStr(com.fenribex.ai.module.res.R.string.gen_useless))
            }
        }
    }

    /**
     * The dialog gets this fragment as its callback, so choices made in it come back through the
     * same InteractCallback methods.
     */
    override fun onMore(data: ArrayList<AigcConfigItem>) {
        val activity = requireActivity()
        forwardLogin(activity, LoginEntrance.INSPIRATION_MORE) {
            MoreSimilarDialog.show(parentFragmentManager,this,data)
        }
    }

    /**
     * Resolves the short URL through the view model, then opens the frame viewer with the original
     * URL, the tag and the resolved data.
     */
    override fun onImage(shortUrl: String,tag:String) {
        viewModel.getAvailableUrl(shortUrl,true,{
            FrameShowDialog.show(childFragmentManager, FrameShowBean(shortUrl,tag,it))
        })
    }

    override fun onTransUrl(url:String,callback: (AvaiUrlData?)->Unit) {
        viewModel.getAvailableUrl(url, callback = callback)
    }

    /**
     * A null wsid is sent to the profile route as 0.
     */
    override fun onUser(wsid: Long?) {
        val activity = requireActivity()
        forwardLogin(activity, LoginEntrance.INSPIRATION_MORE) {
            RouteNavigator
                .getInstance()
                .build("/module_home/main_other_mine_activity")
                .withLong("wsid", wsid ?: 0L)
                .navigation()
        }
    }

    /**
     * Hiding always pauses; showing resumes only when the fragment is also resumed, since onResume
     * covers the other case.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogFacade.debug(TAG,"onHiddenChanged+${isHidden()}+${isResumed()}+${viewModel.type}")
        if (hidden && isHidden()) {
            fitForPageVisible(false)
        }else if(isResumed()){
            fitForPageVisible(true)
        }
    }

    /**
     * A hidden fragment can still be resumed, for example behind another tab, so playback restarts
     * only when it is not hidden.
     */
    override fun onResume() {
        super.onResume()
        LogFacade.debug(TAG,"onResume+${isHidden()}+${viewModel.type}")
        if (!isHidden()) {
            fitForPageVisible(true)
        }
    }

    /**
     * The single switch used by all visibility callbacks: visible replays the current page with a
     * detail refresh, otherwise the shared player is paused.
     */
    fun fitForPageVisible(isVisible: Boolean) {
        if (isVisible) {
            resumePlay()
        } else {
            MediaPlayManager.pause()
        }
    }

    /**
     * Pausing unconditionally keeps the shared player from playing while another screen is in
     * front.
     */
    override fun onPause() {
        super.onPause()
        LogFacade.debug(TAG,"onPause+${isHidden()}+${isResumed()}+${viewModel.type}")
        fitForPageVisible(false)
    }

    override fun pagerExpose() {
        CommonTrackManager.pageExpose("tomoviee_video_creativity")
    }

    /**
     * Derives how the item was reached from the position change, updates lastPosition and reports
     * the exposure under PAGE.INSPIRATION.
     */
    open fun exposureItem(item: WorkItem ?,position:Int, targetOne: Boolean = false) {
        // Position 0 counts as the entry item; otherwise moving from 3 to 4 gives PULLUP, and
        // moving from 3 to 2, or staying on 3, gives PULLDOWN.
        val entryItem = if(position == 0) {
            ENTRYITEM.INSPIRATION
        }else if(position > lastPosition){
            ENTRYITEM.PULLUP
        }else{
            ENTRYITEM.PULLDOWN
        }
        lastPosition = position
        pageItemExposure.exposureItem(item,PAGE.INSPIRATION,entryItem)
    }
}
