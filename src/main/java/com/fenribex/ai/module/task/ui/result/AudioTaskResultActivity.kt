/*
 * Shows the audio results of a generation task as swipeable pages and plays the selected page's
 * audio. It also offers edit, regenerate, star, share, download, publish, report and feedback
 * actions. The task comes from the launching intent and is either used as is or fetched again
 * through TaskResultViewModel. The first non-null taskDetailsLiveData value builds the menus and
 * the ViewPager2; later values either reload the list or refresh the star icon. Selecting a page
 * updates curIndex, loads that page's URL into the one AudioPlayer and reblurs the background, and
 * the player's LiveData then drives the seek bar, labels, play button and the adapter's
 * gramophone. View model results (share URL, report config, download and delete messages) come
 * back through initObserve as platform share calls, dialogs or toasts.
 */
package com.fenribex.ai.module.task.ui.result

import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransformation2
import config.LocaleFlags
import router.ArouterRouterHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.EventConstants
import com.fenribex.ai.module.common.event.Event
import com.fenribex.ai.module.common.event.sendEvent
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toBoolean
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.share.CommonShareDialog
import com.fenribex.ai.module.common.share.ShareLinkManager
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.share.ShareTypeMap
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.ui.dialog.RateAppDialog
import com.fenribex.ai.module.common.ui.dialog.ReportDialog
import com.fenribex.ai.module.common.utils.permissions.StoragePermissionHelper
import com.fenribex.ai.module.common.widget.InspirationGramophoneView
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.task.databinding.ActivityAudioTaskResultBinding
import com.fenribex.ai.module.task.databinding.ItemAudioTaskDetailsBinding
import com.fenribex.ai.module.task.dialog.DownloadDialog
import com.fenribex.ai.module.task.dialog.MoreActionDialog
import com.fenribex.ai.module.task.entity.InteractTaskResultBody
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo
import com.fenribex.ai.module.task.entity.getTaskTrackMap
import com.fenribex.ai.module.task.entity.toTaskInfoBody
import com.fenribex.ai.module.task.entity.toTaskInfoBodyList
import com.fenribex.ai.module.task.manager.PushWorkManager
import com.fenribex.ai.module.task.manager.TaskType
import com.fenribex.ai.module.task.manager.toAudioEdit
import com.fenribex.ai.module.task.pop.PushWorkResultPop
import com.fenribex.ai.module.task.track.ShareTrackManager
import com.fenribex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.media.player.AudioPlayer
import com.ws.libs.media.player.formatMediaTime
import com.ws.libs.media.player.formatProgress
import com.ws.libs.media.player.formatSecondsToMmSs
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.copyToClipboard
import com.ws.libs.utils.getDp
import com.ws.thirds.social.common.share.ShareManager

/**
 * The route path is the address other modules use to open this screen through ARouter.
 */
@Route(path = "/module_task/audio_result_activity")
class AudioTaskResultActivity : BaseActivity() {
    /**
     * The provider is also handed to BaseActivity through setViewProvider as soon as it is
     * created, before any view work runs.
     */
    private val binding: ActivityAudioTaskResultBinding by ViewBindingProvider(ActivityAudioTaskResultBinding::class.java).also {
        setViewProvider(it)
    }
    val viewModel by viewModels<TaskResultViewModel>()
    /**
     * True while the user drags the seek bar, so the progress observer stops moving the thumb
     * under the finger; seekTo sets it back to false.
     */
    private var onStartTrackingTouch = false
    /**
     * Created once in initAudios; stays null until the first task detail arrives, so every use
     * goes through a safe call.
     */
    private var audioAdapter: AudioAdapter? = null
    /**
     * Lets the first non-null task detail build the whole UI; every later emission only updates
     * the list or the star icon.
     */
    private var isFirstInit = true
    /**
     * Set when More is tapped before feedback tags are loaded, so the tag observer opens the More
     * dialog once the tags arrive.
     */
    private var isMoreRequested = false
    /**
     * The entity from the intent. Share descriptions and the publish result pop read it, even
     * after a fresh detail has been fetched.
     */
    private var taskEntity: TaskEntity? = null
    /**
     * Lazy, so the player is created and init() runs on first access. One instance plays whichever
     * page is selected and is released in onDestroy.
     */
    private val audioPlayer: AudioPlayer by lazy {
        AudioPlayer().apply {
            init()
        }
    }


    /**
     * Reads the intent before any observer fires, so curIndex is set when initAudios later jumps
     * to the starting page.
     */
    override fun initView() {
        super.initView()
        setupSystemUi()
        initIntentData()
        bindNavigation()
    }

    private fun setupSystemUi() {
        toImmersive(navigationBarColor = com.fenribex.ai.module.res.R.color.transparent)
        binding.ivBack.offsetStatusBarMargin()
    }

    private fun initIntentData() {
        // The starting page; a missing intent or extra gives page 0.
        viewModel.curIndex.value = intent?.getIntExtra("ARG_INDEX", 0) ?: 0
        // ARG_SOURCE defaults to true, so only an explicit false makes the screen use the passed
        // entity without fetching it again.
        val isOpenDetail = intent?.getBooleanExtra("ARG_SOURCE", true)
        taskEntity = intent?.getSerializableExtra("ARG_ENTITY") as? TaskEntity
        // With a fetch, the UI waits for getTaskDetail to post to taskDetailsLiveData; otherwise
        // the entity is posted directly and the same observer builds the UI.
        if (isOpenDetail == true) {
            viewModel.getTaskDetail(taskEntity?.taskId ?: "")
        } else {
            viewModel.taskDetailsLiveData.value = taskEntity
        }
    }

    private fun bindNavigation() {
        binding.ivBack.onLightClickListener {
            finish()
        }
    }

    /**
     * Runs once, from the first task detail; the click handlers capture that entity.
     */
    private fun initBaseInfo(taskEntity: TaskEntity) {
        setupToolsMenu(taskEntity)
        setupBottomMenu(taskEntity)
    }

    /**
     * Edit opens the audio editor for the captured entity. Regenerate reads the view model's
     * current detail at click time instead.
     */
    private fun setupToolsMenu(taskEntity: TaskEntity) {
        binding.toolsMenu.apply {
            tvEdit.onLightClickListener {
                taskEntity.toAudioEdit(pageName = "task_detail_page")
            }
            // If no detail has been loaded yet, the tap does nothing.
            tvRegenerate.onLightClickListener {
                viewModel.taskDetailsLiveData.value?.let {
                    viewModel.taskRegenerate(it)
                }
            }
        }
    }

    /**
     * For text_to_speech tasks the share button doubles as a favourite toggle and publishing is
     * shown dimmed. The icon set here reflects the star state when the menu is first built.
     */
    private fun setupBottomMenu(taskEntity: TaskEntity) {
        binding.bottomMenu.apply {
            if (taskEntity.taskType == "text_to_speech") {
                ivPublish.alpha = 0.3f
                ivShare.setImageResource(
                    if (viewModel.curTaskInfo?.isStar.toBoolean()) com.fenribex.ai.module.res.R.drawable.rm_ic24_collect_active else com.fenribex.ai.module.res.R.drawable.rm_ic24_collect_normal
                )
            }
            // More needs network. It pauses playback, then either opens the dialog at once or
            // first loads feedback tags, which the dialog takes as input.
            ivMore.onLightClickListener {
                if (!hasNetwork()) {
                    showToast(com.fenribex.ai.module.res.R.string.network_unavailable)
                    return@onLightClickListener
                }
                audioPlayer.pause()
                // A null tag value means the tags are not loaded; the flag tells the tag observer
                // to open the dialog when they arrive.
                if (viewModel.taskFeedbackTagData.value == null) {
                    isMoreRequested = true
                    viewModel.getFeedbackTags()
                } else {
                    showMore()
                }
            }
            ivShare.onLightClickListener {
                handleShare(taskEntity)
            }
            btnDownload.onLightClickListener {
                handleDownload(taskEntity)
            }
            ivPublish.onLightClickListener {
                handlePublish(taskEntity)
            }
        }
    }


    /**
     * Returns without a dialog while no current task info exists. The body list is built before
     * the dialog opens, so a later action applies to the item that was current when More was
     * tapped.
     */
    private fun showMore() {
        val curTaskInfo = viewModel.curTaskInfo ?: return
        audioPlayer.pause()
        val bodies = curTaskInfo.toTaskInfoBodyList()
        MoreActionDialog.show(
            supportFragmentManager,
            viewModel.taskDetailsLiveData.value?.taskId ?: "",
            viewModel.taskDetailsLiveData.value?.taskType ?: "",
            viewModel.taskDetailsLiveData.value?.taskType != "text_to_speech",
            curTaskInfo.isStar.toBoolean(),
            curTaskInfo.reactionType,
            viewModel.taskFeedbackTagData.value
        ) { operation, content ->
            if (operation == "report") {
                viewModel.getReportConfig()
            } else {
                viewModel.interactTaskResult(
                    InteractTaskResultBody(operation, bodies),
                    content
                )
            }
        }
    }

    /**
     * Needs network and a current task info, and pauses playback before the storage permission
     * check. The download itself only starts once permission is granted.
     */
    private fun handleDownload(taskEntity: TaskEntity) {
        if (!hasNetwork()) {
            showToast(com.fenribex.ai.module.res.R.string.network_unavailable)
            return
        }
        val curTaskInfo = viewModel.curTaskInfo ?: return
        audioPlayer.pause()
        StoragePermissionHelper.checkAlbumPermission(this) {
            // In Chinese locales the download starts at once with needVip false. Elsewhere
            // DownloadDialog's choice is passed on as needVip.
            if (LocaleFlags.isChinese) {
                viewModel.download(
                    this,
                    needVip = false,
                    taskInfo = curTaskInfo,
                    type = taskEntity.taskItemType,
                    algCode = taskEntity.taskType
                )
            } else {
                DownloadDialog.show(supportFragmentManager) { isWatermark ->
                    viewModel.download(
                        context = this,
                        needVip = isWatermark,
                        taskInfo = curTaskInfo,
                        type = taskEntity.taskItemType,
                        algCode = taskEntity.taskType
                    )
                }
            }
        }
    }

    /**
     * For text_to_speech the button toggles the star: an item with isStar true sends unstar,
     * otherwise star, with only the current item in the body. Other task types pause playback,
     * record the share and open the share dialog.
     */
    private fun handleShare(taskEntity: TaskEntity) {
        val info = viewModel.curTaskInfo ?: return
        if (taskEntity.taskType == "text_to_speech") { // Favourites
            val func = if (info.isStar.toBoolean()) "unstar" else "star"
            viewModel.interactTaskResult(
                InteractTaskResultBody(func, listOf(info.toTaskInfoBody())),
                null
            )
        } else {
            audioPlayer.pause()
            viewModel.shareTrack()
            showShareDialog(taskEntity)
        }
    }

    /**
     * Publishing needs a current task info and is refused with a toast for text_to_speech,
     * matching the dimmed button. The publish screen receives the entity and the current page
     * index.
     */
    private fun handlePublish(taskEntity: TaskEntity) {
        viewModel.curTaskInfo ?: return
        if (taskEntity.taskType == "text_to_speech") {
            showToast(com.fenribex.ai.module.res.R.string.share_not_supported)
            return
        }
        TrackQTManager.track("task_publlish_click", taskEntity.getTaskTrackMap())
        ArouterRouterHelper.getInstance()
            .build("/module_task/publish_work_activity")
            .withSerializable("ARG_EXTEND_DATA", taskEntity)
            .withInt("ARG_INDEX", viewModel.curIndex.value ?: 0)
            .navigation()
    }

    /**
     * The picked share type is tracked, then passed to getShareUrl; the resulting URL comes back
     * through the shareUrl observer, which performs the share.
     */
    private fun showShareDialog(taskEntity: TaskEntity) {
        CommonShareDialog.show(
            supportFragmentManager,
            shareItems = ShareTypeMap.taskArray(ShareTypeMap.TYPE_AUDIO)
        ) {
            ShareTrackManager.shareClick(
                taskEntity.getTaskTrackMap(),
                it,
                "agent_task_page"
            )
            viewModel.getShareUrl(it)
        }
    }

    /**
     * Runs once. It wires the pager, seek bar and play button to the shared player and jumps to
     * the starting page without animation.
     */
    private fun initAudios(taskEntity: TaskEntity) {
        binding.apply {
            // The gramophone click only toggles the player; the resulting state change then
            // updates the gramophone through stopOrPlay.
            audioAdapter = AudioAdapter(taskEntity.taskType) {
                audioPlayer.playOrPause()
            }
            vpAudios.adapter = audioAdapter
            // This callback is the single place where a page change starts its audio. Setting
            // currentPosition makes the adapter rebind the old and new pages, so the gramophone
            // reference follows the selection.
            vpAudios.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.curIndex.value = position
                    audioAdapter?.currentPosition = position
                    playMusic(position)
                    blurCover()
                    audioAdapter?.notifyItemChanged(position)
                }
            })
            // A null taskInfos list is treated as empty, so the pager and indicator simply show
            // nothing.
            audioAdapter?.submitList(taskEntity.taskInfos ?: emptyList())
            updateTaskIndicator(taskEntity.taskInfos ?: emptyList())
            // Registered before this jump, so the callback fires for the starting page and starts
            // its audio. If the target is page 0, the pager may already be there.
            vpAudios.setCurrentItem(viewModel.curIndex.value ?: 0, false)
            playController.ivPlay.onLightClickListener {
                audioPlayer.playOrPause()
            }
            // Only touch release seeks. onProgressChanged is left empty, so programmatic progress
            // updates never seek.
            playController.sbPlayAudio.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    onStartTrackingTouch = true
                }

                // The flag check skips stops that follow no recorded touch start.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (onStartTrackingTouch) {
                        seekBar?.let { seekTo(it.progress) }
                    }
                }
            })
            // Overlays the watermark drawable, 96 by 24 dp, on the pager, kept 8 dp above the play
            // controller's measured height.
            WatermarkUtils.addWatermark(
                vpAudios,
                root.context,
                com.fenribex.ai.module.res.R.drawable.rm_watermark160,
                96.getDp(),
                24.getDp(),
                marginBottom = playController.root.measuredHeight + 8.getDp()
            )
        }
    }

    /**
     * The indicator follows vpAudios for taskInfos.size pages; 0 is passed as its last argument.
     */
    private fun updateTaskIndicator(taskInfos: List<TaskInfo>) {
        binding.apply {
            taskIndicator.setupTaskIndicator(vpAudios, taskInfos.size, 0)
        }
    }

    /**
     * Loads the audio of one page into the player without starting playback here. getOrNull turns
     * an out-of-range position into a null taskInfo, which leads to an empty URL and a 00:00
     * duration.
     */
    private fun playMusic(curPosition: Int) {
        with(binding) {
            val taskInfo = viewModel.taskDetailsLiveData.value?.taskInfos?.getOrNull(curPosition)
            var audioUrl = taskInfo?.assetInfo?.downloadUrl
            // When the asset has no downloadUrl, the URL is looked up from its fileId through
            // CydalinDriveApi; a null result falls back to an empty string.
            if (audioUrl.isNullOrEmpty()) {
                with(CydalinDriveApi.getFileInfo(taskInfo?.assetInfo?.fileId ?: "").data) {
                    audioUrl = this?.download_url ?: ""
                }
            }
            // Shows the duration from the asset metadata as mm:ss until the player reports its own
            // duration on START. For example, 75 seconds shows as 01:15.
            playController.tvDuration.text =
                (taskInfo?.assetInfo?.videoMediaMetadata?.duration?.toLong() ?: 0L).formatSecondsToMmSs()
            audioPlayer.setUrl(audioUrl.orEmpty())
        }
    }

    /**
     * Registers every observer. Results from the view model, the publish manager, the player and
     * share callbacks all reach the UI here.
     */
    override fun initObserve() {
        // Results from the publish screen arrive here. Pushing null afterwards clears the result,
        // so the pop is not shown again, and the bubble on the publish button is hidden.
        PushWorkManager.observeResult(this) {
            if (isFinishing || isDestroyed || it == null) return@observeResult
            val pop = PushWorkResultPop(this, it, taskEntity?.taskType ?: "")
            pop.show(binding.root)
            PushWorkManager.push(null)
            viewModel.setPushTime()
            viewModel.isUpdateList = false
            binding.bottomMenu.tvBubble.isGone = true
        }

        // Null values are ignored. The first non-null value builds the screen; later ones either
        // reload the list, when isUpdateList is set, or refresh the star icon.
        viewModel.taskDetailsLiveData.observe(this) {
            if (it != null) {
                if (isFirstInit) {
                    initBaseInfo(taskEntity = it)
                    initAudios(it)
                    isFirstInit = false
                } else {
                    if (viewModel.isUpdateList) {
                        val audioList = it.taskInfos ?: emptyList()
                        audioAdapter?.submitList(audioList)
                        updateTaskIndicator(audioList)
                        // setCurrentItem(0) fires no page change when the pager is already on page
                        // 0, so in that case audio and blur are started here by hand.
                        val wasOnFirstPage = binding.vpAudios.currentItem == 0
                        binding.vpAudios.setCurrentItem(0, false)
                        if (wasOnFirstPage) {
                            playMusic(0)
                            blurCover()
                        }
                        // Cleared so the next detail update, such as a star toggle, only refreshes
                        // the icon instead of reloading the list.
                        viewModel.isUpdateList = false
                    } else {
                        if (it.taskType == "text_to_speech") {
                            binding.bottomMenu.ivShare.setImageResource(
                                if (viewModel.curTaskInfo?.isStar.toBoolean()) com.fenribex.ai.module.res.R.drawable.rm_ic24_collect_active else com.fenribex.ai.module.res.R.drawable.rm_ic24_collect_normal
                            )
                        }
                    }
                }
            }
        }
        // The guard ignores tag values that arrive without a pending More tap. The flag is cleared
        // before showMore so each request opens the dialog once.
        viewModel.taskFeedbackTagData.observe(this) {
            if (!isMoreRequested) return@observe
            isMoreRequested = false
            showMore()
        }
        viewModel.finish.observe(this) {
            if (it == true) {
                finish()
            }
        }
        // Deletion success is detected by comparing the message with the delete_success text. Only
        // then is the task list told to refresh for the audio category and the screen closed.
        viewModel.deleteRes.observe(this) {
            it ?: return@observe
            hideLoading()
            showToast(it)
            if (it == com.fenribex.ai.module.res.R.string.delete_success.getStr()) {
                sendEvent(Event(EventConstants.EVENT_TASK_LIST_UPDATE, TaskType.AUDIO.category))
                finish()
            }
        }
        // Any download result, success or not, shows its message and then the rate-app dialog.
        viewModel.downloadRes.observe(this) {
            it ?: return@observe
            hideLoading()
            showToast(it)
            RateAppDialog(this).show()
        }

        // A non-null value shows the loading view with that value; null hides it.
        viewModel.showLoading.observe(this) {
            if (it != null) showLoading(it) else hideLoading()
        }

        // Progress is mapped onto the seek bar with formatProgress against the current duration.
        // The elapsed-time label updates even while the user drags.
        audioPlayer.process.observe(this) { process ->
            if (!onStartTrackingTouch) {
                binding.playController.sbPlayAudio.progress =
                    formatProgress(process.toLong(), audioPlayer.duration().toLong())
            }
            binding.playController.tvPlayTime.text = process.toLong().formatMediaTime()
        }
        // Maps player states onto the play button and the gramophone. The button is disabled only
        // while loading and re-enabled on START, PLAY, PAUSE and STOP.
        audioPlayer.playerState.observe(this) {
            when (it) {
                AudioPlayer.State.LOAD -> {
                    binding.playController.ivPlay.setEnabled(false)
                }

                // On START the duration label switches from the metadata value to the player's own
                // duration.
                AudioPlayer.State.START -> {
                    binding.apply {
                        playController.tvDuration.text = audioPlayer.duration().toLong().formatMediaTime()
                        playController.ivPlay.setImageResource(com.fenribex.ai.module.res.R.drawable.rm_icon32_stop)
                        playController.ivPlay.setEnabled(true)
                        audioAdapter?.stopOrPlay(true)
                    }
                }

                AudioPlayer.State.PLAY -> {
                    binding.playController.ivPlay.setImageResource(com.fenribex.ai.module.res.R.drawable.rm_icon32_stop)
                    binding.playController.ivPlay.setEnabled(true)
                    audioAdapter?.stopOrPlay(true)
                }

                AudioPlayer.State.PAUSE -> {
                    binding.playController.ivPlay.setEnabled(true)
                    binding.playController.ivPlay.setImageResource(com.fenribex.ai.module.res.R.drawable.rm_icon32_play)
                    audioAdapter?.stopOrPlay(false)
                }

                // STOP resets the seek bar and elapsed label to zero, so the next play is shown
                // from the start.
                AudioPlayer.State.STOP -> {
                    audioAdapter?.stopOrPlay(false)
                    binding.playController.sbPlayAudio.progress = 0
                    binding.playController.tvPlayTime.text = "00:00"
                    binding.playController.ivPlay.setEnabled(true)
                    binding.playController.ivPlay.setImageResource(com.fenribex.ai.module.res.R.drawable.rm_icon32_play)
                }

                else -> {}
            }
        }

        // Each value pairs the chosen ShareType with its share URL. The branches call the matching
        // platform share, each passing a not-installed message built from the platform's name.
        viewModel.shareUrl.observe(this) {
            if (it != null) {
                when (it.first) {
                    ShareType.FACEBOOK -> {
                        ShareManager.shareLinkToFaceBook(
                            this,
                            "",
                            webUrl = it.second,
                            unInstalledTips = String.format(
                                com.fenribex.ai.module.res.R.string.app_name_not_detected.getStr(),
                                ShareType.FACEBOOK.title.getStr()
                            )
                        )
                    }

                    // The URL is passed as a one-item list, with the promo text as both title and
                    // description and the current item's cover.
                    ShareType.XIAOHONGSHU -> {
                        ShareManager.shareXiaoHongShuVideo(
                            this, listOf(it.second),
                            com.fenribex.ai.module.res.R.string.cydalin_video_promo.getStr(),
                            com.fenribex.ai.module.res.R.string.cydalin_video_promo.getStr(),
                            viewModel.curTaskInfo?.assetInfo?.cover,
                            String.format(
                                com.fenribex.ai.module.res.R.string.app_name_not_detected.getStr(),
                                ShareType.XIAOHONGSHU.title.getStr()
                            )
                        )
                    }

                    ShareType.QQ -> {
                        ShareLinkManager.qqShare(
                            this,
                            title = com.fenribex.ai.module.res.R.string.created_exciting_work.getStr(),
                            url = it.second,
                            cover = viewModel.curTaskInfo?.assetInfo?.cover,
                            defaultCover = com.fenribex.ai.module.res.R.mipmap.ic192_app_logo,
                            desc = taskEntity?.prompt ?: "",
                            unInstalledTips = String.format(
                                com.fenribex.ai.module.res.R.string.app_name_not_detected.getStr(),
                                com.fenribex.ai.module.res.R.string.qq.getStr()
                            )
                        )
                    }

                    // The system share gets the URL wrapped in the same sentence the copy-link
                    // action puts on the clipboard.
                    ShareType.MORE -> {
                        ShareManager.shareUrlToMore(
                            this,
                            "${com.fenribex.ai.module.res.R.string.created_exciting_work.getStr()} ${it.second} ，${com.fenribex.ai.module.res.R.string.click_link_to_view.getStr()}"
                        )
                    }

                    ShareType.WHATS_APP -> {
                        ShareManager.shareTextWhatsApp(
                            this, it.second,
                            unInstalledTips = String.format(
                                com.fenribex.ai.module.res.R.string.app_name_not_detected.getStr(),
                                ShareType.WHATS_APP.title.getStr()
                            )
                        )
                    }

                    // Copying counts as a completed share; see copy.
                    ShareType.COPY_LINK -> {
                        copy(it.second)
                    }

                    // The session branch passes scene 0 and the timeline branch passes scene 1;
                    // otherwise both calls are the same.
                    ShareType.WECHAT_SESSION -> {
                        ShareLinkManager.wechatShare(
                            this,
                            title = com.fenribex.ai.module.res.R.string.created_exciting_work.getStr(),
                            webDesc = taskEntity?.prompt ?: "",
                            url = it.second,
                            cover = viewModel.curTaskInfo?.assetInfo?.cover,
                            defaultCover = com.fenribex.ai.module.res.R.mipmap.ic192_app_logo,
                            scene = 0,
                            unInstalledTips = String.format(
                                com.fenribex.ai.module.res.R.string.app_name_not_detected.getStr(),
                                com.fenribex.ai.module.res.R.string.wechat.getStr()
                            )
                        )
                    }

                    ShareType.WECHAT_TIMELINE -> {
                        ShareLinkManager.wechatShare(
                            this,
                            title = com.fenribex.ai.module.res.R.string.created_exciting_work.getStr(),
                            webDesc = taskEntity?.prompt ?: "",
                            url = it.second,
                            cover = viewModel.curTaskInfo?.assetInfo?.cover,
                            defaultCover = com.fenribex.ai.module.res.R.mipmap.ic192_app_logo,
                            scene = 1,
                            unInstalledTips = String.format(
                                com.fenribex.ai.module.res.R.string.app_name_not_detected.getStr(),
                                com.fenribex.ai.module.res.R.string.wechat.getStr()
                            )
                        )
                    }

                    else -> {}
                }
            }
        }

        // A shared file path is handed to the system share sheet.
        viewModel.shareFilePath.observe(this) {
            if (it != null) {
                ShareManager.shareFilePathToMore(this, it)
            }
        }

        // The dialog reads the current config value. The report targets the current task info's
        // taskId and taskInfoId.
        viewModel.reportConfig.observe(this) {
            viewModel.reportConfig.value?.let { config ->
                ReportDialog.show(supportFragmentManager, config) { content ->
                    viewModel.report(
                        content, viewModel.curTaskInfo?.taskId ?: "",
                        viewModel.curTaskInfo?.taskInfoId ?: ""
                    )
                }
            }
        }
        // A StateFlow hands its current value to each new collector, so clearing it first keeps a
        // result left from another screen from opening the rate dialog here.
        ShareManager.setShareResult(null)
        // Any completed share, including copy link, shows the rate-app dialog. Collection follows
        // lifecycleScope and ends with the activity.
        lifecycleScope.launchSafely {
            ShareManager.shareResultStateFlow.collect {
                if (it == true) {
                    RateAppDialog(this@AudioTaskResultActivity).show()
                }
            }
        }
    }

    /**
     * Blurs the current item's cover into the background. A null or empty cover, or a failed load,
     * shows the bundled TTS background instead. BlurTransformation takes radius 25 and sampling
     * 10.
     */
    private fun blurCover() {
        val assetInfo = viewModel.curTaskInfo?.assetInfo?.cover
        var drawable: Any? = if (assetInfo.isNullOrEmpty()) {
            com.fenribex.ai.module.res.R.drawable.rm_bg_tts_blur
        } else {
            assetInfo
        }
        Glide.with(this)
            .load(drawable).error(com.fenribex.ai.module.res.R.drawable.rm_bg_tts_blur)
            .transform(
                BlurTransformation2(25, 10)
            ).diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivBlurCover)
    }

    /**
     * Treats the seek bar progress as a percentage of the duration: progress 40 with a duration of
     * 150000 seeks to 60000. A paused player is started after the seek.
     */
    private fun seekTo(progress: Int) {
        onStartTrackingTouch = false
        val time = (progress * 1.0 / 100) * audioPlayer.duration()
        audioPlayer.seekTo(time.toInt())
        if (!audioPlayer.isPlaying()) {
            audioPlayer.play()
        }
    }

    /**
     * The pager's page adapter. It draws each result's cover in a gramophone view and keeps a
     * reference to the selected page's view, so player state changes can spin or stop it.
     */
    class AudioAdapter(
        val taskType: String,
        val onPlayChanged: (isPlaying: Boolean) -> Unit
    ) :
        BindAdapter<TaskInfo, ItemAudioTaskDetailsBinding>() {
        /**
         * Points to the gramophone of the page that was last bound while selected, or null before
         * any such bind.
         */
        var curInspirationGramophoneView: InspirationGramophoneView? = null
        /**
         * Starts at -1, meaning no selection. Each change posts a rebind of the old and new pages,
         * so onBindView moves curInspirationGramophoneView onto the new page; negative positions
         * are not rebound.
         */
        var currentPosition: Int = -1
            set(value) {
                val oldPosition = field
                field = value
                if (oldPosition >= 0) {
                    recyclerView?.post { notifyItemChanged(oldPosition) }
                }
                if (value >= 0) {
                    recyclerView?.post { notifyItemChanged(value) }
                }
            }

        /**
         * Supplies the generated inflate function of the item binding for BindAdapter.
         */
        override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAudioTaskDetailsBinding =
            ItemAudioTaskDetailsBinding::inflate

        /**
         * Acts only on the selected page's view; with no selected view bound yet, the call does
         * nothing.
         */
        fun stopOrPlay(isPlaying: Boolean) {
            if (isPlaying) {
                curInspirationGramophoneView?.play()
            } else {
                curInspirationGramophoneView?.stop()
            }
        }

        /**
         * Items without a cover keep the view's default look; the drawable passed to setCover is
         * its fallback. A tap flips the gramophone first and then reports its new playing state to
         * onPlayChanged.
         */
        override fun ItemAudioTaskDetailsBinding.onBindView(
            item: TaskInfo, position: Int
        ) {
            // Holds the item view of the selected page; stopOrPlay acts on that view.
            if (position == currentPosition) {
                curInspirationGramophoneView = flAudio
            }
            val cover = item.assetInfo?.cover
            if (cover != null) {
                flAudio.setCover(cover, com.fenribex.ai.module.res.R.drawable.rm_bg_tts)
            }
            flAudio.onLightClickListener {
                flAudio.playOrStop()
                onPlayChanged(flAudio.playing)
            }
        }
    }

    /**
     * Playback pauses when the screen leaves the foreground; nothing resumes it automatically in
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        audioPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        audioPlayer.pause()
    }

    /**
     * The lazy player is released here; the delegate creates it if it was never accessed before.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlayer.release()
    }

    /**
     * Puts the link on the clipboard wrapped in the created_exciting_work and click_link_to_view
     * texts, then marks the share as done so the collector in initObserve shows the rate dialog.
     */
    private fun copy(link: String) {
        copyToClipboard(
            getString(com.fenribex.ai.module.res.R.string.created_exciting_work) + " " + link + " ，" + getString(
                com.fenribex.ai.module.res.R.string.click_link_to_view
            ), this, getString(com.fenribex.ai.module.res.R.string.copy_success_share)
        )
        ShareManager.setShareResult(true)
    }

    companion object {
        private const val TAG = "AudioTaskResultActivity"
    }
}
