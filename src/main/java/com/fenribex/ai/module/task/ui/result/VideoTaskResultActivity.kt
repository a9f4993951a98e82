/*
 * Shows the finished video results of one generation task in a horizontal pager, with actions on
 * the result currently shown: publish, share, download, more actions, report, edit, continuation,
 * soundtrack and super-resolution upscale. initView reads the intent extras and either asks
 * TaskResultViewModel for task details or hands it the passed entity. The observers registered in
 * initObserve react to its LiveData. The first details delivery builds the menus and the pager,
 * and later deliveries only refresh the list when the view model sets isUpdateList. One
 * GlobalMediaPlay instance is shared by the activity and the nested VideoAdapter: the adapter tags
 * each page's player and cover views, and playVideo finds them again by those tags.
 */
package com.fenribex.ai.module.task.ui.result

import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransformation2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.EventConstants
import com.fenribex.ai.module.common.event.Event
import com.fenribex.ai.module.common.event.sendEvent
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.optionalWebpTransform
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toBoolean
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.glide.utils.GlideImageLoader
import com.fenribex.ai.module.common.glide.utils.transformation.FillWidthTransformation
import com.fenribex.ai.module.common.helper.arouter.forwardToVideoFullPlayerActivity
import com.fenribex.ai.module.common.share.CommonShareDialog
import com.fenribex.ai.module.common.share.ShareLinkManager
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.share.ShareTypeMap
import com.fenribex.ai.module.common.ui.dialog.RateAppDialog
import com.fenribex.ai.module.common.ui.dialog.ReportDialog
import com.fenribex.ai.module.common.utils.permissions.StoragePermissionHelper
import com.fenribex.ai.module.common.video.GlobalMediaPlay
import com.fenribex.ai.module.common.video.PlayController
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.common.showVideoContinueWriting
import com.fenribex.ai.module.task.common.showVideoSoundtrack
import com.fenribex.ai.module.task.databinding.ActivityVideoTaskResultBinding
import com.fenribex.ai.module.task.databinding.ItemVideoResultBinding
import com.fenribex.ai.module.task.dialog.DownloadDialog
import com.fenribex.ai.module.task.dialog.MoreActionDialog
import com.fenribex.ai.module.task.dialog.UpscaleDialog
import com.fenribex.ai.module.task.entity.InteractTaskResultBody
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo
import com.fenribex.ai.module.task.entity.getPrompt
import com.fenribex.ai.module.task.entity.getTaskTrackMap
import com.fenribex.ai.module.task.entity.toAgentHomeRouteArgs
import com.fenribex.ai.module.task.entity.toTaskInfoBodyList
import com.fenribex.ai.module.task.manager.PushWorkManager
import com.fenribex.ai.module.task.manager.TaskType
import com.fenribex.ai.module.task.manager.openAgentHome
import com.fenribex.ai.module.task.manager.toAudioEdit
import com.fenribex.ai.module.task.manager.toVideoContinuation
import com.fenribex.ai.module.task.manager.toVideoEdit
import com.fenribex.ai.module.task.pop.PushWorkResultPop
import com.fenribex.ai.module.task.track.ShareTrackManager
import com.fenribex.ai.module.task.track.VideoTaskTrackManager
import com.fenribex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.utils.copyToClipboard
import com.ws.thirds.social.common.share.ShareManager
import router.ArouterRouterHelper
import java.io.File
import kotlin.math.roundToInt

/**
 * 视频生成成功页面
 */
@Route(path = "/module_task/video_result_activity")
class VideoTaskResultActivity : BaseActivity() {

    /**
     * Holds the task details, the selected index (curIndex), the current result (curTaskInfo) and
     * the LiveData streams observed below. viewModels() scopes it to this activity.
     */
    val viewModel by viewModels<TaskResultViewModel>()

    private val binding by ViewBindingProvider(ActivityVideoTaskResultBinding::class.java).apply {
        setViewProvider(this)
    }

    /**
     * Created only in initVideo on the first details delivery and null until then, which is why
     * every use goes through ?.
     */
    private var videoAdapter: VideoAdapter? = null //视频适配器

    private var needTracker = false //是否需要埋点

    /**
     * Separates the first taskDetailsLiveData delivery, which builds the whole page, from later
     * ones, which only replace the list when viewModel.isUpdateList is set.
     */
    private var isFirstInit = true //是否第一次初始化
    /**
     * Set when More is tapped before the feedback tags exist. The tag observer then opens the
     * dialog once when they arrive and ignores any delivery that arrives while this is false.
     */
    private var isMoreRequested = false

    /**
     * Null when the ARG_ENTITY extra is missing or is not a TaskEntity. Later uses fall back to
     * empty strings or skip the step.
     */
    private var taskEntity: TaskEntity? = null //任务列表-数据

    /**
     * The only player for all pages. Every action that opens a dialog or leaves the page pauses it
     * first.
     */
    private val globalMediaPlay by lazy { GlobalMediaPlay() }
    /**
     * -1 means nothing has started. playVideo returns early when asked for this same position, so
     * resetting it to -1 forces the next playVideo call to start playback even at an unchanged
     * index.
     */
    private var currentPlayingPosition = -1

    /**
     * ARG_SOURCE defaults to true, so a missing extra still requests the details from the server
     * by taskId. A null entity then requests with an empty id. False skips that request and lets
     * handlerLastVideoFileInfo work from the passed entity.
     */
    override fun initView() {
        super.initView()
        toImmersive(navigationBarColor = R.color.transparent)
        // The index is stored before the pager exists. initVideo later jumps to it with
        // setCurrentItem.
        viewModel.curIndex.value = intent?.getIntExtra("ARG_INDEX", 0) ?: 0
        val sourceType = intent?.getBooleanExtra("ARG_SOURCE", true)
        taskEntity = intent?.getSerializableExtra("ARG_ENTITY") as? TaskEntity
        if (sourceType == true) { // false 时不调用taskDetail接口
            viewModel.getTaskDetail(taskEntity?.taskId.orEmpty())
        } else {
            taskEntity?.let {
                viewModel.handlerLastVideoFileInfo(it)
            }
        }
        binding.ivBack.offsetStatusBarMargin()
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        observePushWorkResult()
        observeTaskDetails()
        observeTaskFeedbackTags()
        observeDeleteResult()
        observeDownloadResult()
        observeLoadingState()
        observeShareUrl()
        observeFinishEvent()
        observeReportConfiguration()
        collectShareSuccessEvents()
        observeUpscaleOptions()
    }

    /**
     * A non-empty result shows PushWorkResultPop once. Pushing null afterwards clears the shared
     * result, so the pop does not reappear on a later delivery. The null that comes back is
     * dropped by the isNullOrEmpty check.
     */
    private fun observePushWorkResult() {
        PushWorkManager.observeResult(this) {
            if (isFinishing || isDestroyed || it.isNullOrEmpty()) return@observeResult
            PushWorkResultPop(this, it, taskEntity?.taskType.orEmpty()).show(binding.root)
            PushWorkManager.push(null)
            viewModel.setPushTime()
        }
    }

    /**
     * Null deliveries are ignored. The full setup runs only once, because isFirstInit is cleared
     * right after it.
     */
    private fun observeTaskDetails() {
        viewModel.taskDetailsLiveData.observe(this) {
            if(it == null ) return@observe
            if (isFirstInit) {
                initBaseInfo(it)
                initVideo(it)
                isFirstInit = false
            } else {
                // Replaces the list, rebuilds the indicator for the new size and returns to page
                // 0. Clearing currentPlayingPosition lets page 0 start again even if it was the
                // playing page. The flag is reset so that later detail deliveries leave the pager
                // alone.
                if (viewModel.isUpdateList) {
                    //重置为第一位，更新列表数据
                    videoAdapter?.submitList(it.taskInfos ?: listOf())
                    updateTaskIndicator(it.taskInfos ?: listOf())
                    currentPlayingPosition = -1
                    binding.vpVideo.setCurrentItem(0, false)
                    viewModel.isUpdateList = false
                }
            }
        }
    }

    /**
     * Only a delivery that follows a More tap opens the dialog. Clearing the flag first keeps a
     * later delivery from opening it again.
     */
    private fun observeTaskFeedbackTags() {
        viewModel.taskFeedbackTagData.observe(this) {
            if (!isMoreRequested) return@observe
            isMoreRequested = false
            showMore()
        }
    }

    /**
     * Success is decided by comparing the message text to the delete_success string. Any other
     * non-null message only hides loading and is shown as a toast.
     */
    private fun observeDeleteResult() {
        viewModel.deleteRes.observe(this) { tips ->
            tips?.let {
                hideLoading()
                showToast(it)
                if (tips == getStr(R.string.delete_success)) {
                    // The task list update event is sent with the video category before finishing.
                    sendEvent(Event(EventConstants.EVENT_TASK_LIST_UPDATE, TaskType.VIDEO.category))
                    finish()
                }
            }
        }
    }

    /**
     * Any non-null message, whatever its text, hides loading, shows a toast and then offers
     * RateAppDialog.
     */
    private fun observeDownloadResult() {
        viewModel.downloadRes.observe(this) { tips ->
            tips?.let {
                hideLoading()
                showToast(it)
                RateAppDialog(this).show()
            }
        }
    }

    /**
     * A non-null value is the loading text to display, and null hides the loading view.
     */
    private fun observeLoadingState() {
        viewModel.showLoading.observe(this) { msg ->
            if (msg != null) {
                showLoading(msg)
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Each value is a pair of ShareType and URL. Each target builds its own call, and most pass a
     * not-detected message formatted with the target's name for the case where that app is absent.
     * Types without a branch share the bare URL.
     */
    private fun observeShareUrl() {
        viewModel.shareUrl.observe(this) { urlMap ->
            urlMap?.let {
                val (type, url) = urlMap
                when (type) {
                    ShareType.COPY_LINK -> copy(url)

                    ShareType.QQ -> {
                        ShareLinkManager.qqShare(
                            context = this,
                            title = getString(R.string.created_exciting_work),
                            url = url,
                            cover = viewModel.curTaskInfo?.assetInfo?.cover,
                            defaultCover = R.mipmap.ic192_app_logo,
                            desc = taskEntity?.getPrompt().orEmpty(),
                            unInstalledTips = String.format(getString(R.string.app_name_not_detected), getString(R.string.qq))
                        )
                    }

                    ShareType.WHATS_APP -> {
                        ShareManager.shareTextWhatsApp(
                            this,
                            url,
                            String.format(getStr(R.string.app_name_not_detected), getStr(type.title))
                        )
                    }

                    ShareType.FACEBOOK -> {
                        ShareManager.shareLinkToFaceBook(
                            this,
                            "",
                            url,
                            String.format(getStr(R.string.app_name_not_detected), getStr(type.title))
                        )
                    }

                    // Same helper as WECHAT_SESSION but with an empty description and 1 instead of
                    // 0 as the seventh argument.
                    ShareType.WECHAT_TIMELINE -> {
                        ShareLinkManager.wechatShare(
                            this,
                            getStr(R.string.created_exciting_work),
                            "",
                            url,
                            viewModel.curTaskInfo?.assetInfo?.cover,
                            R.mipmap.ic192_app_logo,
                            1,
                            String.format(getStr(R.string.app_name_not_detected), getStr(R.string.wechat))
                        )
                    }

                    ShareType.WECHAT_SESSION -> {
                        ShareLinkManager.wechatShare(
                            this,
                            getStr(R.string.created_exciting_work),
                            taskEntity?.getPrompt().orEmpty(),
                            url,
                            viewModel.curTaskInfo?.assetInfo?.cover,
                            R.mipmap.ic192_app_logo,
                            0,
                            String.format(getStr(R.string.app_name_not_detected), getStr(R.string.wechat))
                        )
                    }

                    ShareType.XIAOHONGSHU -> {
                        ShareManager.shareXiaoHongShuVideo(
                            this,
                            listOf(url),
                            "积分了我空间氛围里", getStr(R.string.cydalin_video_promo),
                            "https://www.baidu.com/img/PCtm_d9c8750bed0b3c7d089fa7d55720d6cf.png",
                            String.format(getStr(R.string.app_name_not_detected), getStr(type.title))
                        )
                    }

                    // Shares the same headline, URL and click hint sentence that copy() puts on
                    // the clipboard.
                    ShareType.MORE -> {
                        ShareManager.shareUrlToMore(
                            this,
                            getString(R.string.created_exciting_work) + " " + url + " ，" + getString(R.string.click_link_to_view)
                        )
                    }

                    else -> {
                        ShareManager.shareUrlToMore(this, url)
                    }
                }
            }
        }
    }

    private fun observeFinishEvent() {
        viewModel.finish.observe(this) { isFinish ->
            if (isFinish == true) finish()
        }
    }

    /**
     * The submit callback reads curTaskInfo when the report is sent, so the report goes to the
     * page selected at that moment, together with its task and task-info ids.
     */
    private fun observeReportConfiguration() {
        viewModel.reportConfig.observe(this) { reportConfig ->
            viewModel.reportConfig.value?.let {
                ReportDialog.show(supportFragmentManager, it) { reportBody ->
                    val taskId = viewModel.curTaskInfo?.taskId.orEmpty()
                    val taskInfoId = viewModel.curTaskInfo?.taskInfoId.orEmpty()
                    viewModel.report(reportBody, taskId, taskInfoId)
                }
            }
        }
    }

    /**
     * The flow is reset to null before collecting so that an earlier share's true does not open
     * the rate dialog as soon as collection starts. Collection runs in lifecycleScope. copy() also
     * sets true, so copying a link counts as a share here.
     */
    private fun collectShareSuccessEvents() {
        ShareManager.setShareResult(null)
        lifecycleScope.launchSafely {
            ShareManager.shareResultStateFlow.collect {
                if (it == true) {
                    RateAppDialog(this@VideoTaskResultActivity).show()
                }
            }
        }
    }

    /**
     * A null or empty list opens nothing. The chosen ratio is tracked when the task entity exists,
     * then sent with its resolution title and cost.
     */
    private fun observeUpscaleOptions() {
        viewModel.upscaleRatioList.observe(this) { upscaleList ->
            if (!upscaleList.isNullOrEmpty()) {
                UpscaleDialog.show(supportFragmentManager, upscaleList) { ratio ->
                    // 弹窗上报
                    taskEntity?.getTaskTrackMap()?.let {
                        VideoTaskTrackManager.trackVideoSuperResolutionConfirm(it, ratio.resolution.title)
                    }
                    viewModel.videoSuperResolution(ratio.resolution.title, ratio.cost)
                }
            }
        }
    }

    /**
     * Runs once with the first details. The publish and share alpha reflect the result selected at
     * that time, and the tap handlers check again through notSupportPush and notSupportShare.
     */
    private fun initBaseInfo(entity: TaskEntity) {
        configurePublishEntry()
        configureShareEntry()
        configureToolMenuVisibility(entity)
        preloadTaskCovers(entity)
        setupToolMenuActions(entity)
        setupBottomMenuActions(entity)
        blurCover()
    }

    /**
     * Registers the page callback before setting the adapter and the list, then jumps to the
     * stored index without animation.
     */
    private fun initVideo(entity: TaskEntity) {
        videoAdapter = VideoAdapter(globalMediaPlay, this,binding.playController, binding.ivPlayerButton)
        // Keeps two pages on each side alive, so neighbouring pages keep their player and cover
        // views for findViewByPosition.
        binding.vpVideo.offscreenPageLimit = 2

        binding.vpVideo.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Any drag or settle pauses playback until a page is selected.
                if (state != ViewPager2.SCROLL_STATE_IDLE) {
                    globalMediaPlay.pause()
                }
            }

            // playVideo is posted so that it runs after the pager has laid out the selected page.
            // Before that, findViewByPosition may return no view and nothing would play.
            override fun onPageSelected(position: Int) {
                viewModel.curIndex.value = position
                blurCover()
                binding.vpVideo.post {
                    playVideo(position)
                }
            }
        })

        binding.vpVideo.adapter = videoAdapter
        // A deleted page refreshes the list in the background; once it is laid out the current
        // page plays (the pager stays on page 0 without a page selection).
        videoAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                binding.vpVideo.post { playVideo(binding.vpVideo.currentItem) }
            }
        })
        videoAdapter?.submitList(entity.taskInfos ?: listOf())
        updateTaskIndicator(entity.taskInfos ?: listOf())
        binding.vpVideo.setCurrentItem(viewModel.curIndex.value ?: 0, false)
        binding.playController.showZoom()
        // The full-screen player gets fileId when it is non-empty and the cover URL otherwise.
        // With neither, a network error toast is shown.
        binding.playController.setOnZoomClickListener {
            val assetInfo = viewModel.curTaskInfo?.assetInfo
            val value = assetInfo?.fileId?.takeIf { it.isNotEmpty() } ?: assetInfo?.cover.takeIf { !it.isNullOrEmpty() }
            value?.let { forwardToVideoFullPlayerActivity(this, it, entity.shareId) } ?: showToast(R.string.network_error)
        }
    }

    private fun setupBottomMenuActions(entity: TaskEntity) {
        with(binding.bottomMenu) {
            ivPublish.onLightClickListener {
                // A result with canPublish == 2 blocks the tap. Otherwise the whole entity and the
                // selected index go to the publish screen through ARouter.
                if (notSupportPush()) return@onLightClickListener
                VideoTaskTrackManager.trackPublishEntrance(entity.getTaskTrackMap())
                ArouterRouterHelper.getInstance()
                    .build("/module_task/publish_work_activity")
                    .withSerializable("ARG_EXTEND_DATA", entity)
                    .withInt("ARG_INDEX", viewModel.curIndex.value ?: 0)
                    .navigation()
            }
            ivShare.onLightClickListener {
                if (notSupportShare()) return@onLightClickListener
                share(entity)
            }
            // Needs the network. Feedback tags are fetched only once: while they are null, the tap
            // requests them and leaves showMore to observeTaskFeedbackTags.
            ivMore.onLightClickListener {
                if (!hasNetwork()) {
                    showToast(R.string.network_unavailable)
                    return@onLightClickListener
                }
                globalMediaPlay.pause()
                if (viewModel.taskFeedbackTagData.value == null) {
                    isMoreRequested = true
                    viewModel.getFeedbackTags()
                } else {
                    showMore()
                }
            }
            // Without a current result nothing happens. The result is captured at tap time, then
            // album permission is checked, and the watermark choice from DownloadDialog is passed
            // to the download with the entity's item and task types.
            btnDownload.setOnClickListener {
                globalMediaPlay.pause()
                val curTaskInfo = viewModel.curTaskInfo ?: return@setOnClickListener
                // 权限检查
                StoragePermissionHelper.checkAlbumPermission(this@VideoTaskResultActivity) {
                    DownloadDialog.show(supportFragmentManager) { includeWatermark ->
                        viewModel.download(this@VideoTaskResultActivity, includeWatermark, curTaskInfo, entity.taskItemType, entity.taskType)
                    }
                }
            }
        }
    }

    /**
     * Continuation and soundtrack pass the selected index as resourceIndex, so they act on the
     * page shown, not on the first result.
     */
    private fun setupToolMenuActions(entity: TaskEntity) {
        with(binding.toolsMenu) {
            tvEdit.onLightClickListener {
                entity.toVideoEdit(pageName = "task_detail_page")
            }
            // Uses the latest details from the view model rather than the entity captured at
            // setup. Nothing happens while they are null.
            tvRegenerate.onLightClickListener {
                viewModel.taskDetailsLiveData.value?.let { data ->
                    viewModel.taskRegenerate(data)
                }
            }
            tvVideoContinueWriting.onLightClickListener {
                entity.toVideoContinuation("video_to_video", resourceIndex = viewModel.curIndex.value ?: 0, pageName = "task_detail_page")
            }
            tvVideoSoundtrack.onLightClickListener {
                entity.toAudioEdit("video_soundtrack", resourceIndex = viewModel.curIndex.value ?: 0, pageName = "task_detail_page")
            }
            // Only requests the ratio list. The dialog opens from observeUpscaleOptions when a
            // non-empty list arrives.
            tvVideoEnhancer.onLightClickListener {
                globalMediaPlay.pause()
                VideoTaskTrackManager.trackVideoSuperResolutionEntrance(entity.getTaskTrackMap())
                viewModel.getSuperResolutionList()
            }
            tvAgentDetails.onLightClickListener {
                openAgentHome(entity.toAgentHomeRouteArgs(
                    functionEntrance = "final video entry"
                ))
            }
        }
    }

    /**
     * Blurs the selected result's cover into the background with radius 25 and sampling 3, caching
     * all versions on disk. Without a cover, the previous background stays.
     */
    private fun blurCover() {
        viewModel.curTaskInfo?.assetInfo?.cover?.let { url ->
            Glide.with(this).load(url).transform(BlurTransformation2(25, 3))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivBlurCover)
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView, which gives access to the page views
     * by position. The page must be laid out, with views tagged by onBindView. If no matching
     * PlayerBox is found, currentPlayingPosition stays unchanged, so a later call for the same
     * position can still try.
     */
    private fun playVideo(position: Int) {
        if (position == currentPlayingPosition) return
        val childAt = binding.vpVideo.getChildAt(0)
        val layoutManager = (childAt as RecyclerView).layoutManager
        val view = layoutManager?.findViewByPosition(position)
        val taskInfo = viewModel.taskDetailsLiveData.value?.taskInfos?.getOrNull(position)
        val videoUrl = taskInfo?.assetInfo?.downloadUrl.orEmpty()
        val taskInfoId = taskInfo?.taskInfoId.orEmpty()
        // Set before play so the player gets this result's duration, or null when it has none.
        globalMediaPlay.setPreferredDuration(taskInfo.preferredDurationMillis())
        if (view != null) {
            val coverView = view.findViewWithTag<ImageView>(taskInfoId)
            if (coverView != null) {
                globalMediaPlay.setCoverView(coverView)
            }
        }
        if (view != null) {
            val playerView = view.findViewWithTag<PlayerBox>(videoUrl)
            if (playerView != null) {
                globalMediaPlay.play(videoUrl, playerView)
                currentPlayingPosition = position
                // Tells the adapter which page is playing, so later binds only point the shared
                // cover at that page.
                videoAdapter?.playingPosition = position
            }
        }
    }

    /**
     * 任务信息中的视频时长（毫秒），无有效时长时返回 null。
     */
    private fun TaskInfo?.preferredDurationMillis(): Long? {
        // Treats the duration as seconds. For example, 12.4f rounds to 12 and gives 12000L. 0.3f
        // passes the first check but rounds to 0 and gives null, as do missing or non-positive
        // values.
        return this?.assetInfo?.videoMediaMetadata?.duration
            ?.takeIf { it > 0f }
            ?.roundToInt()
            ?.takeIf { it > 0 }
            ?.times(1000L)
    }

    /**
     * Starts a Glide preload of every result's cover, so pages and the blurred background can load
     * them from cache.
     */
    private fun preloadTaskCovers(entity: TaskEntity) {
        entity.taskInfos?.forEach {
            it.assetInfo?.cover?.let { url ->
                GlideImageLoader.preloadImage(this, url)
            }
        }
    }

    /**
     * Dims the button to 0.3 when publishing is not allowed. The button stays clickable, and its
     * handler checks again.
     */
    private fun configurePublishEntry() {
        binding.bottomMenu.ivPublish.alpha = if (notSupportPush()) 0.3f else 1f
    }

    private fun configureShareEntry() {
        binding.bottomMenu.ivShare.alpha = if (notSupportShare()) 0.3f else 1f
    }

    /**
     * That one task type hides all generation tools, shows only the agent details entry and
     * returns early. The other types decide continuation and soundtrack through the entity helpers
     * and hide regenerate for the super-resolution type. The view model controls the enhancer.
     */
    private fun configureToolMenuVisibility(entity: TaskEntity) {
        with(binding.toolsMenu) {
            if (entity.taskType == "fenribex_agent_general") {
                tvRegenerate.visibility = View.GONE
                tvEdit.visibility = View.GONE
                tvVideoContinueWriting.visibility = View.GONE
                tvVideoSoundtrack.visibility = View.GONE
                tvVideoEnhancer.visibility = View.GONE
                tvAgentDetails.visibility = View.VISIBLE
                return
            }
            tvVideoContinueWriting.visibility = if (entity.showVideoContinueWriting()) View.VISIBLE else View.GONE
            tvVideoSoundtrack.visibility = if (entity.showVideoSoundtrack()) View.VISIBLE else View.GONE
            tvRegenerate.visibility = if (entity.taskType != "video_super_resolution") View.VISIBLE else View.GONE
            tvVideoEnhancer.visibility = if (!viewModel.showSuperResolution()) View.GONE else View.VISIBLE
            tvAgentDetails.visibility = View.GONE
        }
    }

    /**
     * Needs the network. It pauses playback, records the share through the view model, then offers
     * the video share types, and the choice goes to onShareTypeSelected.
     */
    private fun share(entity: TaskEntity) {
        if (!hasNetwork()) {
            showToast(R.string.network_unavailable)
            return
        }
        globalMediaPlay.pause()
        viewModel.shareTrack()
        CommonShareDialog.show(supportFragmentManager, ShareTypeMap.taskArray(ShareTypeMap.TYPE_VIDEO)) {
            onShareTypeSelected(entity, it)
        }
    }

    /**
     * There are three routes after tracking the click. INSTAGRAM and YOUTUBE need a downloaded
     * file, and TIKTOK and DOUYIN go through mediaShare. Every other type asks for a URL, which
     * comes back through observeShareUrl.
     */
    private fun onShareTypeSelected(entity: TaskEntity, shareType: ShareType) {
        ShareTrackManager.shareClick(entity.getTaskTrackMap(), shareType, "agent_task_page")
        when (shareType) {
            ShareType.INSTAGRAM,
            ShareType.YOUTUBE -> handleFileShare(entity, shareType)

            ShareType.TIKTOK,
            ShareType.DOUYIN -> handleMediaShare(entity, shareType)

            else -> viewModel.getShareUrl(shareType)
        }
    }

    private fun handleFileShare(entity: TaskEntity, shareType: ShareType) {
        val curTaskInfo = viewModel.curTaskInfo ?: return
        viewModel.shareDownload(curTaskInfo, entity.taskItemType) { path ->
            if (path.isNullOrEmpty()) {
                return@shareDownload
            }
            when (shareType) {
                ShareType.INSTAGRAM -> {
                    ShareManager.shareLinkToInstagram(
                        this,
                        File(path),
                        "video/*",
                        String.format(getStr(R.string.app_name_not_detected), getStr(shareType.title))
                    )
                }
                ShareType.YOUTUBE -> {
                    ShareManager.shareVideoYouTube(
                        this,
                        File(path),
                        String.format(getStr(R.string.app_name_not_detected), getStr(shareType.title))
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * The single returned path becomes a one-element file list. A null or empty path stops here.
     */
    private fun handleMediaShare(entity: TaskEntity, shareType: ShareType) {
        val curTaskInfo = viewModel.curTaskInfo ?: return
        viewModel.mediaShare(curTaskInfo, entity.taskItemType) { paths ->
            if (paths.isNullOrEmpty()) {
                return@mediaShare
            }
            when (shareType) {
                ShareType.TIKTOK -> {
                    val assets = arrayListOf(File(paths))
                    ShareManager.shareTiktok(
                        this,
                        false,
                        assets,
                        String.format(getStr(R.string.app_name_not_detected), getStr(shareType.title))
                    )
                }
                ShareType.DOUYIN -> {
                    ShareManager.shareDouYin(
                        this,
                        false,
                        arrayListOf(File(paths)),
                        "",
                        getString(R.string.media_share_text),
                        String.format(getStr(R.string.app_name_not_detected), getStr(shareType.title))
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Does nothing without a current result. The dialog gets the task id and type, the star and
     * reaction state, and the loaded tags. Choosing report fetches the report config, which then
     * opens ReportDialog through its observer. Any other choice is sent as an interaction for this
     * result's body list.
     */
    private fun showMore() {
        viewModel.curTaskInfo?.run {
            val bodyList = this.toTaskInfoBodyList()
            val taskId = viewModel.taskDetailsLiveData.value?.taskId.orEmpty()
            val taskType = viewModel.taskDetailsLiveData.value?.taskType.orEmpty()
            MoreActionDialog.show(supportFragmentManager, taskId, taskType, true, this.isStar.toBoolean(), this.reactionType, viewModel.taskFeedbackTagData.value) { content, feedbackContent ->
                if (content == "report") {
                    viewModel.getReportConfig()
                } else {
                    viewModel.interactTaskResult(
                        InteractTaskResultBody(
                            content,
                            bodyList
                        ), feedbackContent
                    )
                }
            }
            VideoTaskTrackManager.trackMoreActionEntrance(needTracker)
        }
    }

    /**
     * Sizes the indicator to the list and starts it at position 0.
     */
    private fun updateTaskIndicator(taskInfos: List<TaskInfo>) {
        binding.taskIndicator.setupTaskIndicator(binding.vpVideo, taskInfos.size, 0)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Only canPublish == 2 blocks publishing. Without a current result the comparison is false, so
     * the entry counts as supported.
     */
    private fun notSupportPush() = viewModel.curTaskInfo?.canPublish == 2

    /**
     * Same rule as notSupportPush, applied to canShare.
     */
    private fun notSupportShare() = viewModel.curTaskInfo?.canShare == 2

    /**
     * Copies the same sentence that ShareType.MORE shares. Marking the share as successful makes
     * the collector in collectShareSuccessEvents show RateAppDialog.
     */
    private fun copy(shareUrl: String) {
        copyToClipboard("${getString(R.string.created_exciting_work)} $shareUrl ，${getString(R.string.click_link_to_view)}",
            this, getString(R.string.copy_success_share))
        ShareManager.setShareResult(true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Binds the pager pages. It holds the shared player and controls so that each new page can be
     * attached to them, and it tags views for playVideo to find.
     */
    class VideoAdapter(val player: GlobalMediaPlay, val lifecycleOwner: LifecycleOwner,
                       val playController: PlayController, val playerButton: View) : BindAdapter<TaskInfo, ItemVideoResultBinding>() {

        /**
         * Set by playVideo. -1 means nothing has played yet, so every bind may set the cover.
         */
        var playingPosition = -1

        override fun ItemVideoResultBinding.onBindView(item: TaskInfo, position: Int) {
            // These tags are the keys playVideo uses with findViewWithTag: the download URL finds
            // the player and the task-info id finds the cover.
            playerView.tag = item.assetInfo?.downloadUrl
            ivPlayerCover.tag = item.taskInfoId
            // A bind points the shared player at this item's cover view only before playback has
            // started or for the playing page. playVideo sets the cover again for the page that is
            // actually playing.
            if (playingPosition < 0 || position == playingPosition) {
                player.setCoverView(ivPlayerCover)
            }
            // Loads the cover with a fill-width transform. A missing cover becomes an empty URL.
            Glide.with(root.context).load(item.assetInfo?.cover.orEmpty()).optionalWebpTransform(FillWidthTransformation()).into(ivPlayerCover)
        }

        /**
         * Each new holder binds the shared player to this lifecycle, the play controller, the play
         * button and that holder's cover view, so bindPlayer runs once per created holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindAdapter.ViewBindViewHolder<ItemVideoResultBinding> {
            val holder = super.onCreateViewHolder(parent, viewType)
            player.bindPlayer(lifecycleOwner, playController, playerButton, holder.binding.ivPlayerCover)
            return holder
        }

        /**
         * Gives BindAdapter the generated inflate function that builds each item's binding.
         */
        override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemVideoResultBinding =
            ItemVideoResultBinding::inflate
    }
}
