/*
 * Shows the image results of one task in a horizontal pager with a blurred background, a page
 * indicator, a tools menu and a bottom action bar. Task data comes either from a detail request or
 * straight from the intent entity. The taskDetailsLiveData observer builds the pager and menus on
 * the first emission and afterwards only swaps the list when the view model flags an update. The
 * current page lives in viewModel.curIndex, which the tool, publish, download and share actions
 * read. Most actions call the view model, whose LiveData results the observe methods turn into
 * dialogs, toasts, share calls or closing the screen.
 */
package com.fenribex.ai.module.task.ui.result

import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransformation2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.databinding.LayoutNetErrCommBinding
import com.fenribex.ai.module.common.constants.EventConstants
import com.fenribex.ai.module.common.event.Event
import com.fenribex.ai.module.common.event.sendEvent
import com.fenribex.ai.module.common.extensions.getScreenWidth
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toBoolean
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.glide.RequestReloadingButtonListener
import com.fenribex.ai.module.common.helper.arouter.forwardToImageZoomPreviewActivity
import com.fenribex.ai.module.common.share.CommonShareDialog
import com.fenribex.ai.module.common.share.ShareLinkManager
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.share.ShareTypeMap
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.ui.dialog.RateAppDialog
import com.fenribex.ai.module.common.ui.dialog.ReportDialog
import com.fenribex.ai.module.common.utils.permissions.StoragePermissionHelper
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.ActivityPhotoTaskResultBinding
import com.fenribex.ai.module.task.databinding.ItemPhotoTaskDetailsBinding
import com.fenribex.ai.module.task.dialog.DownloadDialog
import com.fenribex.ai.module.task.dialog.MoreActionDialog
import com.fenribex.ai.module.task.entity.InteractTaskResultBody
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo
import com.fenribex.ai.module.task.entity.getPrompt
import com.fenribex.ai.module.task.entity.getTaskTrackMap
import com.fenribex.ai.module.task.entity.toTaskInfoBodyList
import com.fenribex.ai.module.task.manager.PushWorkManager
import com.fenribex.ai.module.task.manager.TaskType
import com.fenribex.ai.module.task.manager.redraw
import com.fenribex.ai.module.task.manager.imageToImage
import com.fenribex.ai.module.task.manager.toImageEditAgain
import com.fenribex.ai.module.task.manager.toImageToVideo
import com.fenribex.ai.module.task.pop.PushWorkResultPop
import com.fenribex.ai.module.task.track.ShareTrackManager
import com.fenribex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.copyToClipboard
import com.ws.libs.utils.getDp
import com.ws.thirds.social.common.share.ShareManager
import router.RouteNavigator
import java.io.File

/**
 * Reached through this router path. initTaskArguments reads ARG_INDEX, ARG_SOURCE and ARG_ENTITY
 * from the launching intent.
 */
@Route(path = "/module_task/photo_result_activity")
class PhotoTaskResultActivity : BaseActivity() {

    /**
     * The provider is handed to the base class from the initializer block, so it is registered
     * during construction, before any lifecycle callback runs.
     */
    private val provider = ViewBindingProvider(ActivityPhotoTaskResultBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    /**
     * Holds the task details, the current page index and the request results that the observe
     * methods react to.
     */
    val viewModel: TaskResultViewModel by viewModels()
    /**
     * Entity read from the intent. The push result pop and the prompt text in QQ and WeChat shares
     * use it, while the menus use the entity delivered through taskDetailsLiveData.
     */
    private var taskEntity: TaskEntity? = null

    /**
     * Stays true until the first non-null details emission has bound the menus and built the
     * pager; later emissions only refresh the list.
     */
    private var isFirstInit = true

    /**
     * Set when the more button had to fetch feedback tags first, so the tags observer opens the
     * dialog once they arrive and ignores other emissions.
     */
    private var isFeedbackRequested = false

    /**
     * Registers every LiveData, flow and push observer, each tied to this activity's lifecycle.
     */
    override fun initObserve() {
        observePushResult()
        observeTaskDetails()
        observeFeedbackTags()
        observeDeleteResult()
        observeDownloadResult()
        observeLoadingState()
        observeFinishEvent()
        observeShareUrl()
        observeReportConfig()
        observeShareResult()
    }

    /**
     * initTaskArguments runs before the layout setup and writes curIndex, which setupPhotoPager
     * later uses as the starting page.
     */
    override fun initView() {
        super.initView()
        setupImmersiveMode()
        initTaskArguments()
        setupBaseLayout()
    }

    private fun observeShareResult() {
        // Clearing the shared result before collecting keeps a true value left by an earlier share
        // from opening the rating prompt when this screen opens.
        ShareManager.setShareResult(null)
        lifecycleScope.launchSafely {
            ShareManager.shareResultStateFlow.collect {
                // Only a true result opens the rating prompt; false and null are ignored. In this
                // screen the copy link action sets it.
                if (it == true) {
                    //分享成功
                    val dialog = RateAppDialog(this@PhotoTaskResultActivity)
                    dialog.show()
                }
            }
        }
    }

    private fun blurCover() {
        // Blurs the cover of viewModel.curTaskInfo with radius 20 into the background view and
        // caches both the source and the transformed result on disk. When there is no cover, the
        // previous background stays.
        viewModel.curTaskInfo?.assetInfo?.cover?.let {
            Glide.with(this).load(it).transform(BlurTransformation2(20))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivBlurCover)
        }
    }

    private fun updateTaskIndicator(taskInfos: List<TaskInfo>) {
        // Creates one indicator per result, spaced 12 dp, and links it to the pager so it follows
        // page changes.
        binding.taskIndicator.setupTaskIndicator(binding.vpPhotos, taskInfos.size, getDp(12))
    }

    /**
     * Creates the adapter only once. Later list changes go through submitList on the same adapter,
     * so the page callback is not registered twice.
     */
    private fun setupPhotoPager(taskEntity: TaskEntity) {
        binding.apply {
            photoAdapter = PhotoAdapter(this@PhotoTaskResultActivity).apply {
                // Opens the zoom preview for the tapped result. The last argument is true when
                // that result has no download URL.
                onItemClick = { taskInfo ->
                    forwardToImageZoomPreviewActivity(
                        this@PhotoTaskResultActivity, taskInfo.assetInfo?.downloadUrl,
                        taskInfo.fileId,
                        taskEntity.shareId,
                        taskInfo.assetInfo?.downloadUrl.isNullOrEmpty()
                    )
                }
            }
            vpPhotos.adapter = photoAdapter

            // 更新完整的数据列表
            photoAdapter?.submitList(taskEntity.taskInfos ?: emptyList())
            // A null list is treated as empty, so the indicator shows no entries rather than
            // failing.
            updateTaskIndicator(taskEntity.taskInfos ?: emptyList())
            // Writes curIndex first because updatePublishButtonState and blurCover both read
            // viewModel.curTaskInfo for the selected page.
            vpPhotos.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.curIndex.value = position
                    updatePublishButtonState()
                    blurCover()
                }
            })

            // Jumps to the index taken from the intent without animation, falling back to page 0
            // when it is unset.
            vpPhotos.setCurrentItem(viewModel.curIndex.value ?: 0, false)

            // Draws the background for the starting page directly instead of waiting for a page
            // callback.
            blurCover()
        }
    }

    private fun setupImmersiveMode() {
        toImmersive(navigationBarColor = R.color.transparent)
    }


    /**
     * Called only on the first details emission. The click handlers set up here keep this entity
     * even if later emissions deliver a new one.
     */
    private fun bindTaskInfo(taskEntity: TaskEntity) {
        updatePublishButtonState()
        setupToolsMenu(taskEntity)
        setupBottomMenu(taskEntity)
    }

    private fun updatePublishButtonState() {
        // Dims the publish button without disabling it. For example, canPublish 2 gives alpha 0.3
        // and the click handler returns early; any other value, including a missing task, gives
        // full opacity.
        binding.bottomMenu.ivPublish.alpha = if (notSupportPush()) 0.3f else 1.0f
    }

    private fun notSupportPush(): Boolean {
        // A missing task or a null canPublish counts as 0, so only an explicit 2 blocks
        // publishing.
        val pushWorkStatus = viewModel.curTaskInfo?.canPublish ?: 0
        return pushWorkStatus == 2
    }

    private fun setupToolsMenu(taskEntity: TaskEntity) {
        val toolsMenu = binding.toolsMenu
        toolsMenu.apply {
            // Each tool action passes the fixed page name "task_detail_page". The tools below also
            // pass the current page index, or 0 when unset.
            tvEdit.onLightClickListener { taskEntity.toImageEditAgain(pageName = "task_detail_page") }
            tvRegenerate.onLightClickListener {
                // Regeneration uses the latest details value rather than the entity captured when
                // the menu was bound, and does nothing if no details have loaded.
                viewModel.taskDetailsLiveData.value?.let {
                    viewModel.taskRegenerate(it)
                }
            }
            tvImageToVideo.onLightClickListener {
                taskEntity.toImageToVideo(viewModel.curIndex.value ?: 0, "task_detail_page")
            }
            tvPartialRedraw.onLightClickListener {
                taskEntity.redraw(viewModel.curIndex.value ?: 0, "task_detail_page")
            }

            tvRefCreatePhoto.onLightClickListener {
                taskEntity.imageToImage(viewModel.curIndex.value ?: 0, "task_detail_page")
            }
        }
    }

    private fun setupBottomMenu(taskEntity: TaskEntity) {
        val bottomMenu = binding.bottomMenu
        bottomMenu.apply {
            // Needs a network connection. When the feedback tags have not loaded, it requests them
            // and defers the dialog to observeFeedbackTags; otherwise it opens the dialog at once.
            ivMore.onLightClickListener {
                if (!hasNetwork()) {
                    showToast(R.string.network_unavailable)
                    return@onLightClickListener
                }
                if (viewModel.taskFeedbackTagData.value == null) {
                    isFeedbackRequested = true
                    viewModel.getFeedbackTags()
                } else {
                    showMore()
                }
            }
            // Checks for a network connection before opening the share sheet for the entity bound
            // with this menu.
            ivShare.onLightClickListener {
                if (!hasNetwork()) {
                    showToast(R.string.network_unavailable)
                    return@onLightClickListener
                }
                //分享
                taskEntity.let {
                    showShareDialog(it)
                }
            }
            // Does nothing without a current result. Otherwise it asks for album permission, then
            // lets the download dialog pick an option that is passed to viewModel.download with
            // the task's item and task types.
            btnDownload.onLightClickListener {
                viewModel.curTaskInfo?.let { task ->
                    StoragePermissionHelper.checkAlbumPermission(this@PhotoTaskResultActivity) {
                        DownloadDialog.show(supportFragmentManager) {
                            viewModel.download(
                                this@PhotoTaskResultActivity, it, task,
                                taskEntity.taskItemType,
                                taskEntity.taskType,
                            )
                        }
                    }
                }
            }
            ivPublish.onLightClickListener {
                // Publishing is refused for results whose canPublish is 2, before any tracking
                // event is sent.
                if (notSupportPush()) return@onLightClickListener
                TrackQTManager.track(
                    "task_publlish_click",
                    taskEntity.getTaskTrackMap(),
                )
                // Opens the publish screen with the whole entity and the selected page index, so
                // it can tell which result is being published.
                RouteNavigator.getInstance()
                    .build("/module_task/publish_work_activity")
                    .withSerializable("ARG_EXTEND_DATA", taskEntity)
                    .withInt(
                        "ARG_INDEX", viewModel.curIndex.value ?: 0
                    ).navigation()
            }
        }
    }

    /**
     * Binds each TaskInfo to one full-width pager page, loads its image and forwards taps to
     * onItemClick.
     */
    class PhotoAdapter(private val context: Context) :
        BindAdapter<TaskInfo, ItemPhotoTaskDetailsBinding>() {

        /**
         * Points at the error layout of whichever item was bound most recently.
         */
        private var errorBinding: LayoutNetErrCommBinding? = null
        var onItemClick: ((TaskInfo) -> Unit)? = null

        /**
         * Supplies the item binding's inflate function for the base adapter to create page views.
         */
        override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemPhotoTaskDetailsBinding {
            return ItemPhotoTaskDetailsBinding::inflate
        }

        override fun ItemPhotoTaskDetailsBinding.onBindView(
            item: TaskInfo,
            position: Int,
        ) {
            // Records this item's error layout in errorBinding each time an item is bound.
            errorBinding = errorLayout


            // A missing download URL becomes an empty string, which still goes through loadImage
            // and its listener.
            loadImage(item.assetInfo?.downloadUrl ?: "", this)

            // 添加点击事件
            onItemClick?.let { onItemClickHandler ->
                ivPhoto.onLightClickListener {
                    onItemClickHandler(item)
                }
            } ?: run {
                // Item views are reused, so without clearing, a recycled page would keep a
                // previous handler when no callback is set.
                ivPhoto.setOnClickListener(null)
            }
        }

        /**
         * Receives the download URL under the name fileId. It resets the reused view's loading and
         * error state, then hands the error layout, refresh button and loading view to the
         * listener along with a callback that sizes the image.
         */
        private fun loadImage(fileId: String, binding: ItemPhotoTaskDetailsBinding) {
            // A reused page may still show an earlier error, so the error layout is hidden and the
            // spinner shown before every request.
            binding.errorLayout.root.visibility = View.GONE
            binding.ivLoading.visibility = View.VISIBLE
            Glide.with(context).load(fileId).listener(
                RequestReloadingButtonListener(
                    binding.errorLayout.root,
                    binding.errorLayout.tvRefresh,
                    binding.ivLoading,
                    { drawable ->
                        // 获取图片的原始尺寸
                        val drawableWidth = drawable.intrinsicWidth
                        val drawableHeight = drawable.intrinsicHeight

                        // 计算缩放后的高度
                        val scaledHeight = (getScreenWidth(context).toFloat() / drawableWidth * drawableHeight).toInt()

                        // 获取父容器高度
                        val parentHeight = binding.root.height
                        // The image is scaled to screen width. For example, on a 1080-pixel-wide
                        // screen a 540×960 image gives 1080 / 540 × 960 = 1920. If the page is
                        // 1600 tall, the view is capped at 1600 and center-cropped. If the page is
                        // 2000 tall, or its height is still 0 before layout, the view gets 1920
                        // with fit-center.
                        val lp = binding.ivPhoto.layoutParams
                        if (parentHeight > 0 && scaledHeight > parentHeight) {
                            // 图片高度超过父容器，使用父容器高度，并从中心裁剪
                            lp.height = parentHeight
                            binding.ivPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
                        } else {
                            // 图片高度不超过父容器，使用缩放后的高度
                            lp.height = scaledHeight
                            binding.ivPhoto.scaleType = ImageView.ScaleType.FIT_CENTER
                        }

                        // Setting the params object again makes the view request a new layout with
                        // the changed height.
                        binding.ivPhoto.layoutParams = lp
                        // The watermark is added only after sizing, at 96×24 dp, so it goes onto
                        // the sized image view.
                        WatermarkUtils.addWatermark(
                            binding.ivPhoto,
                            binding.root.context,
                            R.drawable.rm_watermark160, getDp(96), getDp(24)
                        )
                    },
                )
            ).into(binding.ivPhoto)
        }
    }

    /**
     * 显示更多操作弹窗
     */
    private fun showMore() {
        // Does nothing without a current result. A missing task ID or type is passed as an empty
        // string, and the star state is converted with toBoolean before being passed to the
        // dialog.
        viewModel.curTaskInfo?.let { curTaskInfo ->
            val taskInfos = curTaskInfo.toTaskInfoBodyList()
            MoreActionDialog.show(
                supportFragmentManager,
                viewModel.taskDetailsLiveData.value?.taskId ?: "",
                viewModel.taskDetailsLiveData.value?.taskType ?: "",
                true,
                curTaskInfo.isStar.toBoolean(),
                curTaskInfo.reactionType,
                viewModel.taskFeedbackTagData.value,
            ) { type, feedbackContent ->
                if (type == "report") {
                    // A report choice first fetches the report config; observeReportConfig then
                    // opens the report dialog.
                    viewModel.getReportConfig()
                } else {
                    // Every other choice is sent as an interaction on the current result, along
                    // with any feedback text from the dialog.
                    viewModel.interactTaskResult(
                        InteractTaskResultBody(type, taskInfos), feedbackContent
                    )
                }
            }
        }
    }

    /**
     * 显示分享弹窗
     */
    private fun showShareDialog(taskEntity: TaskEntity) {
        // The share tracking call runs as soon as the sheet opens, before the user picks a
        // platform.
        viewModel.shareTrack()
        CommonShareDialog.show(
            supportFragmentManager, ShareTypeMap.taskArray(ShareTypeMap.TYPE_IMAGE),
        ) {
            // Each pick is tracked with the task's track map under "agent_task_page" before it is
            // handled.
            ShareTrackManager.shareClick(
                taskEntity.getTaskTrackMap(),
                shareType = it, "agent_task_page"
            )
            onShareTypeSelected(taskEntity, it)
        }
    }

    private fun onShareTypeSelected(taskEntity: TaskEntity, shareType: ShareType) {
        // Instagram, TikTok and Douyin share a local file prepared by the view model. Every other
        // type asks for a share link and is finished in observeShareUrl.
        when (shareType) {
            ShareType.INSTAGRAM -> {
                // shareDownload returns a local path for the current result. A null or empty path
                // ends the share without any message.
                viewModel.curTaskInfo?.let { task ->
                    viewModel.shareDownload(task, taskEntity.taskItemType) { url ->
                        url?.let {
                            if (it.isNotEmpty()) {
                                val file = File(it)
                                // The app_name_not_detected text is formatted with the platform
                                // title and passed as the final argument of the share call.
                                val string = String.format(
                                    R.string.app_name_not_detected.getStr(), shareType.title.getStr()
                                )
                                ShareManager.shareLinkToInstagram(
                                    this,
                                    file, "image/*", string
                                )
                            }
                        }
                    }

                }
            }

            // TikTok and Douyin both go through handleImageMediaShare with isImageShare set to
            // true.
            ShareType.TIKTOK -> {
                // 使用封装的方法处理图片/视频分享
                handleImageMediaShare(taskEntity, shareType, true)
            }

            ShareType.DOUYIN -> {
                // 使用封装的方法处理图片/视频分享
                handleImageMediaShare(taskEntity, shareType, true)
            }

            else -> {
                // The requested link arrives later through viewModel.shareUrl as a type and URL
                // pair.
                viewModel.getShareUrl(shareType)
            }
        }

    }

    /**
     * Asks the view model to prepare the current result's media, then wraps the returned path in a
     * one-item file list for TikTok or Douyin. Other types, a missing result, or a null or empty
     * path end without a share.
     */
    private fun handleImageMediaShare(
        taskEntity: TaskEntity,
        shareType: ShareType,
        isImageShare: Boolean,
    ) {
        viewModel.curTaskInfo?.let { task ->
            viewModel.mediaShare(task, taskEntity.taskItemType) { url ->
                url?.let {
                    if (it.isNotEmpty()) {
                        when (shareType) {
                            ShareType.TIKTOK -> {
                                ShareManager.shareTiktok(
                                    this, isImageShare,
                                    arrayListOf(File(it)),
                                    String.format(
                                        R.string.app_name_not_detected.getStr(),
                                        shareType.title.getStr()
                                    ),
                                )
                            }

                            // Douyin gets an empty string and the media share text ahead of the
                            // formatted platform message.
                            ShareType.DOUYIN -> {
                                ShareManager.shareDouYin(
                                    this,
                                    isImageShare,
                                    arrayListOf(File(it)),
                                    "", getString(R.string.media_share_text), String.format(
                                        R.string.app_name_not_detected.getStr(),
                                        shareType.title.getStr()
                                    ),
                                )
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * 观察分享链接结果
     */
    private fun observeShareUrl() {
        // Each emission pairs the chosen type with its link and sends the link to the matching
        // platform. Types without a branch are ignored.
        viewModel.shareUrl.observe(this) { pair ->
            pair?.let { (type, url) ->
                when (type) {
                    // The system share text puts the link between the created-work message and the
                    // click-to-view message.
                    ShareType.MORE -> ShareManager.shareUrlToMore(
                        this,
                        "${getString(R.string.created_exciting_work)} ${pair.second} ，${getString(R.string.click_link_to_view)}"
                    )

                    ShareType.QQ -> {

                        // QQ gets the current result's cover, the app logo and the intent entity's
                        // prompt, or an empty string when there is no entity.
                        ShareLinkManager.qqShare(
                            this,
                            getString(R.string.created_exciting_work),
                            pair.second,
                            viewModel.curTaskInfo?.assetInfo?.cover,
                            R.mipmap.ic192_app_logo,
                            taskEntity?.getPrompt() ?: "",
                            String.format(
                                getString(R.string.app_name_not_detected), getString(R.string.qq)
                            ),
                        )
                    }

                    // The timeline case passes 1 and an empty description. The session case below
                    // passes 0 and the prompt as the description.
                    ShareType.WECHAT_TIMELINE -> {
                        ShareLinkManager.wechatShare(
                            this,
                            R.string.created_exciting_work.getStr(),
                            "",
                            pair.second,
                            viewModel.curTaskInfo?.assetInfo?.cover,
                            R.mipmap.ic192_app_logo,
                            1,
                            String.format(
                                R.string.app_name_not_detected.getStr(), R.string.wechat.getStr()
                            ),
                        )
                    }

                    ShareType.WECHAT_SESSION -> {
                        ShareLinkManager.wechatShare(
                            this,
                            R.string.created_exciting_work.getStr(),
                            taskEntity?.getPrompt() ?: "",
                            pair.second,
                            viewModel.curTaskInfo?.assetInfo?.cover,
                            R.mipmap.ic192_app_logo,
                            0,
                            String.format(
                                R.string.app_name_not_detected.getStr(), R.string.wechat.getStr()
                            ),
                        )
                    }

                    // The copy action also marks the share as successful, which triggers the
                    // rating prompt.
                    ShareType.COPY_LINK -> this.copy(pair.second)
                    ShareType.FACEBOOK -> {
                        ShareManager.shareLinkToFaceBook(
                            this,
                            "",
                            pair.second,
                            String.format(
                                R.string.app_name_not_detected.getStr(), type.title.getStr()
                            ),
                        )
                    }

                    // XiaoHongShu receives the link as a one-item list, with the same promo string
                    // used for both text arguments.
                    ShareType.XIAOHONGSHU -> {
                        ShareManager.shareXiaoHongShuVideo(
                            this,
                            listOf(pair.second),
                            R.string.cydalin_video_promo.getStr(),
                            R.string.cydalin_video_promo.getStr(),
                            viewModel.curTaskInfo?.assetInfo?.cover,
                            String.format(
                                R.string.app_name_not_detected.getStr(), type.title.getStr()
                            ),
                        )
                    }

                    ShareType.WHATS_APP -> {
                        ShareManager.shareTextWhatsApp(
                            this, pair.second, String.format(
                                R.string.app_name_not_detected.getStr(), type.title.getStr()
                            ),
                        )
                    }

                    else -> Unit

                }
            }
        }
    }

    /**
     * 复制分享链接
     */
    private fun copy(url: String) {
        (getString(R.string.created_exciting_work) + " " + url + " ，" + getString(R.string.click_link_to_view)).copyToClipboard(
            this,
            getString(R.string.copy_success_share)
        )
        // observeShareResult reacts to this value by opening the rating dialog.
        ShareManager.setShareResult(true)
    }

    /**
     * 观察任务详情数据
     */
    private fun observeTaskDetails() {
        // Null emissions are ignored. The first value builds the screen, and later values matter
        // only when viewModel.isUpdateList is set.
        viewModel.taskDetailsLiveData.observe(this) { taskEntity ->
            taskEntity?.let {
                val params = it.params
                val paramsJson = Gson().toJson(params, String::class.java)
                if (isFirstInit) {
                    bindTaskInfo(it)
                    setupPhotoPager(it)
                    isFirstInit = false
                } else if (viewModel.isUpdateList) {
                    // Refreshes the adapter and indicator to the new result count. The adapter is
                    // null until the first emission has built the pager.
                    photoAdapter?.submitList(it.taskInfos ?: listOf())
                    updateTaskIndicator(it.taskInfos ?: emptyList())
                    // Returns to the first page after a list replacement instead of keeping the
                    // old index.
                    binding.vpPhotos.setCurrentItem(0, false)
                    // The flag is cleared here, so later details emissions do not replace the list
                    // again unless the view model sets it again.
                    viewModel.isUpdateList = false
                }
            }
        }
    }

    /**
     * 观察反馈标签数据
     */
    private fun observeFeedbackTags() {
        // An emission opens the more-actions dialog only when this screen requested the tags.
        viewModel.taskFeedbackTagData.observe(this) { data ->
            if (isFeedbackRequested) {
                // Clearing the flag before showMore keeps a later refresh of the tags from
                // reopening the dialog.
                isFeedbackRequested = false
                showMore()
            }
        }
    }

    /**
     * 观察删除结果并显示提示
     */
    private fun observeDeleteResult() {
        // Every message is shown as a toast. Only a message equal to the delete_success text also
        // sends a task list update event for the photo category and closes the screen.
        viewModel.deleteRes.observe(this) {
            it?.let {
                hideLoading()
                showToast(it)
                // 如果是删除成功,关闭当前页面
                if (it == R.string.delete_success.getStr()) {
                    sendEvent(Event(EventConstants.EVENT_TASK_LIST_UPDATE, TaskType.PHOTO.category))
                    finish()
                }
            }
        }
    }

    /**
     * 观察下载结果并显示提示
     */
    private fun observeDownloadResult() {
        // Any non-null download message hides loading, shows the toast and opens the rating
        // dialog.
        viewModel.downloadRes.observe(this) {
            it?.let {
                hideLoading()
                showToast(it)
                val dialog = RateAppDialog(this)
                dialog.show()
            }
        }
    }

    /**
     * 观察Loading状态并控制显示/隐藏
     */
    private fun observeLoadingState() {
        // Any non-null value is passed to showLoading; null hides it.
        viewModel.showLoading.observe(this) {
            it?.let {
                showLoading(it)
            } ?: run {
                hideLoading()
            }
        }
    }

    /**
     * 观察结束事件
     */
    private fun observeFinishEvent() {
        // The screen closes only for an explicit true; false and null are ignored.
        viewModel.finish.observe(this) { shouldFinish ->
            if (shouldFinish == true) {
                finish()
            }
        }
    }

    /**
     * 初始化基础布局
     */
    private fun setupBaseLayout() {
        binding.apply {
            // The screen runs edge to edge, so the back button is pushed below the status bar.
            ivBack.offsetStatusBarMargin()
            // Makes the photo-specific group of tools visible in the shared tools menu.
            toolsMenu.groupPhoto.visibility = View.VISIBLE

            ivBack.setOnClickListener { finish() }
        }
    }

    /**
     * 初始化任务参数
     */
    private fun initTaskArguments() {
        // Falls back to page 0 when the intent carries no index.
        viewModel.curIndex.value = intent?.getIntExtra("ARG_INDEX", 0) ?: 0
        // When ARG_SOURCE is missing it defaults to true. True fetches details by task ID, using
        // an empty ID when no entity was passed; false shows the passed entity directly.
        val source = intent?.getBooleanExtra("ARG_SOURCE", true)

        taskEntity = intent?.getSerializableExtra("ARG_ENTITY") as? TaskEntity

        if (source == true) {
            viewModel.getTaskDetail(taskEntity?.taskId ?: "")
        } else {
            // Setting the value directly still reaches observeTaskDetails, since a LiveData
            // observer receives the current value once its owner is active.
            viewModel.taskDetailsLiveData.value = taskEntity
        }
    }

    /**
     * Remains null until setupPhotoPager runs on the first details emission.
     */
    private var photoAdapter: PhotoAdapter? = null


    private fun observePushResult() {
        // Ignores results that arrive while the screen is finishing or destroyed.
        PushWorkManager.observeResult(this) {
            if (isFinishing || isDestroyed) return@observeResult
            if (!it.isNullOrEmpty()) {
                PushWorkResultPop(this, it, taskEntity?.taskType ?: "")
                    .show(binding.root)
                // Clearing the stored result after showing the pop keeps it from showing again.
                // The view model then records the push time.
                PushWorkManager.push(null)
                viewModel.setPushTime()
            }
        }
    }

    /**
     * 观察举报配置获取结果
     */
    private fun observeReportConfig() {
        // Each config emission opens the report dialog. Its submit passes the current result's
        // task and task info IDs, or empty strings when there is no current result.
        viewModel.reportConfig.observe(this) { reportConfig ->
            viewModel.reportConfig.value?.let {
                ReportDialog.show(
                    supportFragmentManager,
                    it
                ) { body ->
                    val curTaskInfo = viewModel.curTaskInfo
                    // The IDs are read at submit time, so they belong to the page selected when
                    // the report is sent.
                    viewModel.report(body, curTaskInfo?.taskId ?: "", curTaskInfo?.taskInfoId ?: "")
                }
            }
        }
    }
}
