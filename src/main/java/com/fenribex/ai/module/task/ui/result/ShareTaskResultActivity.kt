/*
 * Loads a shared task result by the share id in the intent and shows it as a video, image or audio
 * pager, choosing the layout from the task type once the view model publishes the task details.
 * initData reads the id and starts the load. initObserve then sends the TaskEntity to one of
 * initVideo, initPhotos or initAudios, followed by initBase for the shared info panel. Each
 * layout's page callback writes the selected index into viewModel.curIndex, refreshes the publish
 * button's check state and the blurred background, and for media starts the selected page. Video
 * plays through globalMediaPlay and audio through audioPlayer, which onStop pauses and onDestroy
 * releases.
 */
package com.fenribex.ai.module.task.ui.result

import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransformation2
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenribex.ai.module.common.base.BaseViewModelActivity
import com.fenribex.ai.module.common.entity.isAudioType
import com.fenribex.ai.module.common.entity.isImageType
import com.fenribex.ai.module.common.entity.isVideoType
import com.fenribex.ai.module.common.extensions.offsetNavigationBarPadding
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setMarginBottomForConstraintLayout
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.video.GlobalMediaPlay
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.calculator.getTags
import com.fenribex.ai.module.task.databinding.ActivityShareTaskResultBinding
import com.fenribex.ai.module.task.dialog.PromptDetailsDialog
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.getPrompt
import com.fenribex.ai.module.task.manager.toAudioEdit
import com.fenribex.ai.module.task.manager.toImageEditAgain
import com.fenribex.ai.module.task.manager.toVideoEdit
import com.fenribex.ai.module.task.ui.viewmodel.ShareTaskResultViewModel
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.media.player.AudioPlayer
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

@Route(path = "/module_task/share_result_activity")
class ShareTaskResultActivity :
    BaseViewModelActivity<ActivityShareTaskResultBinding, ShareTaskResultViewModel>() {
    companion object {
        const val TAG = "ShareTaskResultActivity"
    }

    /**
     * Created on first access; init() runs once at that point, so every later call reuses the same
     * prepared player.
     */
    private val audioPlayer by lazy {
        AudioPlayer().apply { init() }
    }

    /**
     * Index of the video page last handed to globalMediaPlay; -1 until a play succeeds, so
     * playVideo ignores a repeat selection of the page already playing.
     */
    private var currentPlayingPosition = -1

    /**
     * -1 means no track has been loaded yet, so the first playMusic call is not skipped.
     */
    private var currentMusicPosition = -1
    private val globalMediaPlay: GlobalMediaPlay by lazy {
        GlobalMediaPlay()
    }

    /**
     * Holds the "ARG_ID" extra; it is also passed to toVideoEdit so the recreate flow knows which
     * share it came from.
     */
    var shareId:String?=null

    override fun initData() {
        toImmersive(navigationBarColor = R.color.transparent)
        shareId = intent?.getStringExtra("ARG_ID")
        // A null or empty id ends the activity, as no details can be requested without it.
        if (shareId.isNullOrEmpty()) finish()
        binding.ivBack.offsetStatusBarMargin()
        binding.bottomMenu.offsetNavigationBarPadding()
        binding.ivBack.setOnClickListener {
            TrackQTManager.track(
                eventName = "task_share_page_click",
                data = mapOf(
                    "button_name" to "返回"
                )
            )
            finish()
        }
        // The result arrives later through taskDetailsLiveData, handled in initObserve.
        viewModel.taskResultShareDetails(shareId?:"")

    }

    override fun initObserve() {
        super.initObserve()
        // Null values are skipped. The type checks run in the order video, image, audio; an
        // unmatched type calls finish(), and initBase still runs on that entity afterwards.
        viewModel.taskDetailsLiveData.observe(this){
            it?.apply {
                if (this.taskType.isVideoType()){
                    initVideo(this)
                }else if (this.taskType.isImageType()){
                    initPhotos(this)
                }else if (this.taskType.isAudioType()){
                    initAudios(this)
                }else{
                    finish()
                }
                initBase(this)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayer.release()
    }

    override fun onStop() {
        super.onStop()
        // Pausing here stops audio while the page is not visible; release in onDestroy frees the
        // player for good.
        audioPlayer.pause()
    }

    private var videoAdapter: VideoTaskResultActivity.VideoAdapter? = null
    private fun initVideo(taskEntity: TaskEntity) {
        binding.playController.isVisible = true
        videoAdapter = VideoTaskResultActivity.VideoAdapter(
            globalMediaPlay, this@ShareTaskResultActivity, binding.playController,
            binding.ivPlayerButton
        )
        // Keeps two pages on each side of the current one created, so neighbouring page views
        // exist when playVideo looks them up.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                // Any drag or settle pauses the video, so playback only resumes through
                // onPageSelected once a page is chosen.
                if (state != ViewPager2.SCROLL_STATE_IDLE) {
                    globalMediaPlay.pause()
                }
            }

            override fun onPageSelected(position: Int) {
                // curIndex is written first; the check state and blurCover then read
                // viewModel.curTaskInfo. The button is checked only when that info's publishedTime
                // is exactly 0L.
                this@ShareTaskResultActivity.viewModel.curIndex.value = position
                binding.bottomMenu.btnPublish.isChecked =
                    this@ShareTaskResultActivity.viewModel.curTaskInfo?.publishedTime == 0L
                blurCover()
                // Posted so the pager has laid out the selected page before playVideo searches its
                // views; run directly, findViewByPosition can still return null.
                binding.viewPager.post {
                    playVideo(position)
                }
            }
        })
        binding.viewPager.adapter = videoAdapter
        this.videoAdapter?.submitList(taskEntity.taskInfos?:emptyList())

        // With fewer than two results the indicator sits at the bottom edge; for example three
        // results give a 12dp bottom margin.
        binding.infoMenu.indicator.setMarginBottomForConstraintLayout(
            if ((taskEntity.taskInfos?.size?:0) < 2) 0 else ScreenUtils.dp2px(this@ShareTaskResultActivity, 12)
        )

        binding.infoMenu.indicator.isVisible = (taskEntity.taskInfos?.size?:0) > 1
        // Selected dot is 13x4dp, others 6x4dp with 4dp spacing; looping is off and the dot count
        // is the number of task infos, 0 when the list is null.
        binding.infoMenu.indicator
            .setSelectedWidth(13.dp)
            .setSelectedHeight(4.dp)
            .setNormalWidth(6.dp)
            .setNormalHeight(4.dp)
            .setNormalColor(getColor(R.color.textWhiteQuinary))
            .setSelectedColor(getColor(R.color.white))
            .setRadius(4.dpf)
            .setSpace(4.dp)
            .setLoop(false)
            .attach(binding.viewPager, taskEntity.taskInfos?.size?:0)

        binding.bottomMenu.btnPublish.onLightClickListener {
            TrackQTManager.track(
                eventName = "task_share_page_click",
                data = mapOf(
                    "button_name" to "做同款"
                )
            )
            // Everything that starts the recreate flow sits in the block given to forwardLogin.
            // For unsupported types the block returns early, even though initBase also hides the
            // button.
            forwardLogin(this@ShareTaskResultActivity, LoginEntrance.OTHER) {
                if (!supportPublish(taskEntity)){
                    return@forwardLogin
                }
                taskEntity.toVideoEdit(
                    taskEntrySource = "task_share_recreate",
                    shareId = shareId,
                    pageName = "task_detail_page"
                )
            }
        }
    }

    // These task types cannot be recreated from a shared result
    fun supportPublish(taskEntity: TaskEntity): Boolean {
        // False for exactly these three task types; for example "video_super_resolution" gives
        // false, which hides btnPublish in initBase.
        return taskEntity.taskType != "video_super_resolution" && taskEntity.taskType != "refer_feature_video_to_video" && taskEntity.taskType != "refer_edit_video_to_video"
    }

    /**
     * Looks up the page view for position, then finds the cover ImageView tagged with the item's
     * taskInfoId and the PlayerBox tagged with its download URL. If the page view or PlayerBox is
     * not found, nothing plays and currentPlayingPosition stays unchanged, so a later call for the
     * same position tries again.
     */
    fun playVideo(position: Int) {
        if (position == currentPlayingPosition) return
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, which is why
        // child 0 is cast here.
        val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
        val layoutManager = recyclerView.layoutManager
        val holder = layoutManager?.findViewByPosition(position)
        val item= viewModel.taskDetailsLiveData.value?.taskInfos?.getOrNull(position)
        val url = item?.assetInfo?.downloadUrl ?: ""
        val tag= item?.taskInfoId ?: ""
        if (holder != null) {
            val playerContainer = holder.findViewWithTag<ImageView?>(tag)
            if (playerContainer != null) {
                // The cover view is registered before play so globalMediaPlay has it when playback
                // starts.
                globalMediaPlay.setCoverView(playerContainer)
            }
        }
        if (holder != null) {
            val mediaBox = holder.findViewWithTag<PlayerBox?>(url)
            if (mediaBox != null) {
                globalMediaPlay.play(url, mediaBox)
                currentPlayingPosition = position // 更新当前播放位置
            }
        }
    }

    /**
     * Image results have no playback; the page callback only updates curIndex, the publish check
     * state and the blurred background.
     */
    private fun initPhotos(taskEntity: TaskEntity) {
        photoAdapter = PhotoTaskResultActivity.PhotoAdapter(this@ShareTaskResultActivity)
        binding.viewPager.adapter = photoAdapter
        photoAdapter?.submitList(taskEntity.taskInfos ?: emptyList())
        binding.infoMenu.indicator.isVisible = (taskEntity.taskInfos?.size?:0) > 1
        binding.infoMenu.indicator
            .setSelectedWidth(13.dp)
            .setSelectedHeight(4.dp)
            .setNormalWidth(6.dp)
            .setNormalHeight(4.dp)
            .setNormalColor(getColor(R.color.textWhiteQuinary))
            .setSelectedColor(getColor(R.color.white))
            .setRadius(4.dpf)
            .setSpace(4.dp)
            .setLoop(false)
            .attach(binding.viewPager, taskEntity.taskInfos?.size?:0)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@ShareTaskResultActivity.viewModel.curIndex.value = position
                binding.bottomMenu.btnPublish.isChecked =
                    this@ShareTaskResultActivity.viewModel.curTaskInfo?.publishedTime == 0L
                blurCover()
            }
        })
        // Jumps without animation to the index kept in the view model, or 0, with the page
        // callback already registered.
        binding.viewPager.setCurrentItem(this.viewModel.curIndex.value ?: 0, false)
        binding.bottomMenu.btnPublish.onLightClickListener {
            TrackQTManager.track(
                eventName = "task_share_page_click",
                data = mapOf(
                    "button_name" to "做同款"
                )
            )
            forwardLogin(this@ShareTaskResultActivity, LoginEntrance.OTHER) {
                // Image recreate has no supportPublish check inside the login block, unlike the
                // video flow.
                taskEntity.toImageEditAgain(
                    taskEntrySource = "task_share_recreate",
                    pageName = "task_detail_page"
                )
            }
        }
    }

    /**
     * Does nothing when the current info or its cover is null, so the previous blurred image stays
     * in place. Radius 20, with all disk cache variants kept.
     */
    private fun blurCover() {
        viewModel.curTaskInfo?.assetInfo?.cover?.apply {
            Glide.with(this@ShareTaskResultActivity).load(this)
                .transform(BlurTransformation2(20))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivBlurCover)
        }
    }
    private var audioAdapter: AudioTaskResultActivity.AudioAdapter? = null
    private var photoAdapter: PhotoTaskResultActivity.PhotoAdapter? = null
    private fun initAudios(taskEntity: TaskEntity) {
        // Clicks from the adapter's item callback toggle the same audioPlayer that the play
        // controller drives.
        binding.playController.isVisible = true
        audioAdapter = AudioTaskResultActivity.AudioAdapter(taskEntity.taskType) {
            audioPlayer.playOrPause()
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@ShareTaskResultActivity.viewModel.curIndex.value = position
                binding.bottomMenu.btnPublish.isChecked =
                    this@ShareTaskResultActivity.viewModel.curTaskInfo?.publishedTime == 0L
                // The adapter is told the new position before the track changes, and the redraw of
                // that item is posted so it runs after the page settles.
                audioAdapter?.currentPosition = position
                playMusic(position)
                blurAudioCover()
                binding.viewPager.post {
                    audioAdapter?.notifyItemChanged(position)
                }
            }
        })

        binding.viewPager.adapter = audioAdapter
        // submitList sets the item count that the indicator's attach call below reads.
        audioAdapter?.submitList(taskEntity.taskInfos ?: emptyList())

        binding.infoMenu.indicator.setMarginBottomForConstraintLayout(
            if ((taskEntity.taskInfos?.size?:0) < 2) 0 else ScreenUtils.dp2px(
                this@ShareTaskResultActivity,
                12
            )
        )

        binding.infoMenu.indicator.isVisible = (taskEntity.taskInfos?.size?:0) > 1

        binding.infoMenu.indicator
            .setSelectedWidth(13.dp)
            .setSelectedHeight(4.dp)
            .setNormalWidth(6.dp)
            .setNormalHeight(4.dp)
            .setNormalColor(getColor(R.color.textWhiteQuinary))
            .setSelectedColor(getColor(R.color.white))
            .setRadius(4.dpf)
            .setSpace(4.dp)
            .setLoop(false)
            .attach(binding.viewPager, taskEntity.taskInfos?.size?:0)

        binding.viewPager.setCurrentItem(this.viewModel.curIndex.value ?: 0, false)
        // Called explicitly after restoring the index; the duplicate check in playMusic keeps a
        // page callback for the same index from reloading the track.
        playMusic(binding.viewPager.currentItem)
        // The bottom margin is 8dp plus the play controller's measuredHeight at this moment.
        WatermarkUtils.addWatermark(
            binding.viewPager,
            binding.root.context,
            watermarkResId = R.drawable.rm_watermark160,
            width = 96.dp,
            height = 24.dp,
            marginBottom = 8.dp + binding.playController.measuredHeight
        )
        binding.bottomMenu.btnPublish.onLightClickListener {
            TrackQTManager.track(
                eventName = "task_share_page_click",
                data = mapOf(
                    "button_name" to "做同款"
                )
            )
            forwardLogin(this@ShareTaskResultActivity, LoginEntrance.OTHER) {
                taskEntity.toAudioEdit(taskEntrySource = "task_share_recreate", pageName = "task_detail_page")
            }
        }
    }


    /**
     * Loads the current cover, falling back to rm_bg_tts_blur when the cover is null or empty and
     * again when loading fails. The two arguments are blur radius 25 and sampling 10.
     */
    private fun blurAudioCover() {

        Glide.with(this).load(
            viewModel.curTaskInfo?.assetInfo?.cover?.takeIf { it.isNotEmpty() }
                ?: R.drawable.rm_bg_tts_blur
        )
            .error(R.drawable.rm_bg_tts_blur)
            .transform(BlurTransformation2(25, 10))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivBlurCover)
    }

    private fun playMusic(position: Int) {
        // Skips a reload of the track already set, and records the new position before loading
        // starts.
        if (position == currentMusicPosition) return
        currentMusicPosition = position
        val item = viewModel.taskDetailsLiveData.value?.taskInfos?.getOrNull(position)?.assetInfo
        var url = item?.downloadUrl ?: ""
        if (url.isEmpty()) {
            // When the asset has no downloadUrl, the URL is fetched from CydalinDriveApi using the
            // fileId. An empty string is used when neither source gives one.
            url = CydalinDriveApi.getFileInfo(item?.fileId ?: "").data?.download_url ?: ""
        }
        // Starts with the metadata duration, 0 when missing; each player state change below
        // replaces it with audioPlayer.duration().
        val duration = item?.videoMediaMetadata?.duration ?: 0L
        binding.playController.setDuration(duration.toLong())
        audioPlayer.setUrl(url, play = true)
        // Observers are removed before adding new ones, so repeated track changes do not stack
        // progress or state updates on this activity.
        audioPlayer.process.removeObservers(this)
        audioPlayer.process.observe(this) {
            binding.playController.updateProgress(it.toLong())
        }

        audioPlayer.playerState.removeObservers(this)
        audioPlayer.playerState.observe(this) { state ->
            binding.playController.setDuration(audioPlayer.duration().toLong())
            // The controller and adapter show the playing state only for START and PLAY; every
            // other state shows paused.
            val show =
                state == AudioPlayer.State.START || state == AudioPlayer.State.PLAY
            binding.playController.updatePlayState(show)
            audioAdapter?.stopOrPlay(show)


            // Marked prepared on every state change, including the first one after setUrl.
            binding.playController.setPrepared(true)
        }
        // Replaces any previous listener on each call, so one tap toggles the player once.
        binding.playController.setOnPlayStateChangeListener {
            audioPlayer.playOrPause()
        }

    }

    /**
     * Runs for every loaded entity after the type-specific setup. It logs the visit with the task
     * type and fills the info panel, prompt, labels and publish button visibility.
     */
    fun initBase(taskEntity: TaskEntity) {
        TrackQTManager.track(
            eventName = "task_share_page_visit",
            data = mapOf(
                "task_type" to taskEntity.taskType
            )
        )
        binding.infoMenu.taskFrameInfoView.setData(
            taskEntity,
            this@ShareTaskResultActivity
        )

        binding.infoMenu.taskFrameInfoView.setPrompt(
            this@ShareTaskResultActivity,
            taskEntity.getPrompt(),
            false,
            onClickListener = {
                this.viewModel.taskDetailsLiveData.value?.let {
                    PromptDetailsDialog.show(
                        supportFragmentManager,
                        data = it
                    )
                }
            }
        )

        val tags = taskEntity.getTags()
        // Labels are hidden when getTags returns null or an empty list, and an empty list is still
        // passed so the layout is cleared.
        binding.infoMenu.labelsLayout.isVisible = !tags.isNullOrEmpty()
        binding.infoMenu.labelsLayout.setLabels(tags ?: emptyList())

        binding.bottomMenu.btnPublish.isVisible = supportPublish(taskEntity)

    }
}
