/*
 * Shows one saved video asset: it plays the video in a PlayerBox with a seek bar counted in
 * seconds, and offers favorite, delete, soundtrack and video-continuation actions. The asset
 * arrives through the ARG_ENTITY route argument. initView wires the toolbar and buttons and sets
 * up the player listener. loadFileInfo then either plays business_id directly or shows loading and
 * asks HistoryDetailsViewModel for file info. Three LiveData observers handle the results: a
 * download URL to play, a favorite toggle and a delete. Both favorite and delete changes are
 * posted on EventBus, and the player is paused in onPause and released in onDestroy.
 */
package com.fenribex.ai.module.task.ui.assets

import ArouterRouterHolder.ArouterRouterHelper
import org.greenrobot.eventbus.EventBus as EventPoster
import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.video.VideoSize
import com.google.gson.Gson
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.AudioGenerateConfigEntity
import com.fenribex.ai.module.common.entity.VideoContinuationConfig
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.feature.AiGenWaterMarkFeat
import com.fenribex.ai.module.common.helper.arouter.forwardCreateAudio
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.ActivityHistoryVideoDetailsBinding
import com.fenribex.ai.module.task.databinding.LayoutToolbarRightMenuBinding
import com.fenribex.ai.module.task.pop.AssetsTopPopup
import com.fenribex.ai.module.task.ui.assets.event.HistoryCollectEvent
import com.fenribex.ai.module.task.ui.assets.event.HistoryDeleteEvent
import com.fenribex.ai.module.task.ui.viewmodel.HistoryDetailsViewModel
import com.cydalin.drive.bean.AssetInfo
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.media.player.PlayerException
import com.ws.libs.media.player.formatErr
import com.ws.libs.media.player.formatMediaTime
import com.ws.libs.media.player.formatSecondsToMmSs
import com.ws.libs.utils.getDp
import kotlin.math.round

@Route(path = "/module_task/history_video_details_activity")
class HistoryVideoDetailsActivity : BaseActivity() {

    /**
     * Stays null when the extra is missing, which is why each use below goes through a null-safe
     * call.
     */
    @JvmField
    @Autowired(name = "ARG_ENTITY")
    var assetInfo: AssetInfo? = null
    /**
     * True from the moment the thumb is grabbed until seekTo runs; while it is set, progress
     * reports leave the thumb alone so they do not overwrite the drag.
     */
    var onStartTrackingTouch = false

    /**
     * The also block hands the provider to the base activity through setViewProvider as soon as
     * the delegate is created.
     */
    private val binding by ViewBindingProvider(ActivityHistoryVideoDetailsBinding::class.java).also {
        setViewProvider(it)
    }

    private val viewModel: HistoryDetailsViewModel by viewModels()

    /**
     * Inflated in initView, and assetIsStar reads it, so assetIsStar must not run before that or
     * the lateinit access throws.
     */
    private lateinit var rightMenuBinding: LayoutToolbarRightMenuBinding

    override fun initObserve() {
        // Null emissions are ignored and false only shows a network error. True means the request
        // succeeded, so isStar is flipped locally: 1 becomes 0 and any other value becomes 1. The
        // icon, the toast and the HistoryCollectEvent all use the flipped value.
        viewModel.isCollectLiveData.observe(this) {
            if (it != null) {
                hideLoading()
                if (it) { //收藏或取消收藏成功
                    assetInfo?.apply {
                        if (isStar == 1) isStar = 0
                        else isStar = 1
                    }
                    assetIsStar()
                    if (assetInfo?.isStar == 1) {
                        showToast(getString(R.string.favorited))
                    } else {
                        showToast(getString(R.string.unfavorited))
                    }
                    EventPoster.getDefault().post(HistoryCollectEvent(assetInfo))
                } else showToast(getString(R.string.network_error))
            }
        }
        // An empty URL is ignored. A non-empty one is played and also written into business_id, so
        // an http(s) URL would send this same AssetInfo down loadFileInfo's direct-play branch.
        viewModel.downLoadUrlLiveData.observe(this) {
            if (it.isNotEmpty()) {
                binding.playerView.setUrl(it)
                binding.playerView.prepare()
                assetInfo?.business_id = it
                EventPoster.getDefault().post(HistoryCollectEvent(assetInfo))
            }
        }
        // Loading is hidden for both outcomes; on success the delete event is posted before the
        // activity closes.
        viewModel.isDeleteStatusLiveData.observe(this) {
            hideLoading()
            if (it) {
                EventPoster.getDefault().post(HistoryDeleteEvent(true))
                finish()
            } else showToast(getString(R.string.delete_failed))
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        binding.toolbar.setToolsBarTitle(assetInfo?.name ?: "")
        binding.toolbar.onCloseClick = { finish() }
        binding.toolbar.setToolsBarTitleMaxWidth(getDp(200))

        // Inflated without a parent; addRight attaches it to the toolbar further down.
        val layoutInflater = LayoutInflater.from(baseContext)
        rightMenuBinding = LayoutToolbarRightMenuBinding.inflate(layoutInflater, null, false)
        // The popup is anchored at the more icon with offsets of -45dp and 5dp, and its callback
        // opens the delete confirmation.
        rightMenuBinding.ivMore.onLightClickListener {
            //popupWindow
            AssetsTopPopup(baseContext) {
                showDeletePromptDialog(assetInfo)
            }.show(rightMenuBinding.ivMore, -getDp(45), getDp(5))
        }
        // Asks for the opposite of the current state, so isStar 1 requests unfavorite and anything
        // else requests favorite. With no asset, -1 is sent as the id. The icon only changes once
        // isCollectLiveData reports success.
        rightMenuBinding.ivCollect.onLightClickListener {

            val isStar = assetInfo?.isStar == 1
            showLoading()
            val asset_id = assetInfo?.asset_id ?: -1
            viewModel.starAssetOrNot(!isStar, asset_id)
        }
        assetIsStar()
        binding.toolbar.addRight(rightMenuBinding.root)
        binding.tvSoundtrack.onLightClickListener {
            forwardCreateAudio(
                AudioGenerateConfigEntity(
                    videoFileId = assetInfo?.fileId,
                    cover = assetInfo?.cover,
                    taskType = "video_soundtrack",
                    prompt = ""
                )
            )
        }
        // The config travels as a Gson JSON string under videoContinuation, and a missing fileId
        // becomes "".
        binding.tvVideoContinuation.onLightClickListener {
            val videoUrl = assetInfo?.fileId ?: ""

            val config = VideoContinuationConfig(
                videoFileId = videoUrl,
                prompt = "",
                videoCover = assetInfo?.cover
            )
            val jsonEntity = Gson().toJson(config)
            ArouterRouterHelper.getInstance()
                .build("/module_create_video/video_continuation_activity")
                .withString("videoContinuation", jsonEntity)
                .navigation()
        }
        // initVideo attaches the play listener before loadFileInfo can start preparation, so
        // onPrepared and onPlayerError are able to hide the loading indicator.
        initVideo()
        AiGenWaterMarkFeat.attachWaterMark(binding.playerView, getDp(96), getDp(24), getDp(64))
        loadFileInfo()
    }


    /**
     * The active icon is shown only when isStar is exactly 1; a null asset or any other value
     * shows the normal icon.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun assetIsStar() {
        if (assetInfo?.isStar == 1) {
            rightMenuBinding.ivCollect.setImageDrawable(getDrawable(R.drawable.rm_ic20_collect_active))
        } else {
            rightMenuBinding.ivCollect.setImageDrawable(getDrawable(R.drawable.rm_ic20_collect_normal))
        }
    }

    private fun initVideo() {
        // The seek bar works in whole seconds. Its max and progress come from rounded milliseconds
        // in onProgressChange, and seekTo multiplies by 1000 to get back to milliseconds.
        binding.playController.sbPlayAudio.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                onStartTrackingTouch = true
            }

            override fun onStopTrackingTouch(sk: SeekBar?) {
                if (onStartTrackingTouch && sk != null) {
                    seekTo(sk.progress)
                }
            }

        })
        binding.playerView.onLightClickListener {
            play()
        }

        binding.playController.ivPlay.onLightClickListener {
            play()
        }

        binding.ivPlayerBoxPlay.onLightClickListener {
            play()
        }
        val player = binding.playerView
        player.scaleType = PlayerBox.FIT_WIDTH
        player.setPlayWhenReady(true)

        player.setPlayListener(object : IPlayListener {
            // While buffering, the loader replaces the overlay play icon and the controller button
            // is disabled.
            override fun onBuffing() {
                binding.lv.visibility = View.VISIBLE
                binding.ivPlayerBoxPlay.visibility = View.GONE
                binding.playController.ivPlay.setImageResource(R.drawable.rm_icon32_play)
                binding.playController.ivPlay.isEnabled = false
            }

            override fun onPause() {
                binding.ivPlayerBoxPlay.visibility = View.VISIBLE
                binding.playController.ivPlay.setImageResource(R.drawable.rm_icon32_play)
                binding.playController.ivPlay.isEnabled = true
            }

            override fun onPlay() {
                binding.lv.visibility = View.GONE
                binding.ivPlayerBoxPlay.visibility = View.GONE
                binding.playController.ivPlay.setImageResource(R.drawable.rm_icon32_stop)
                binding.playController.ivPlay.isEnabled = true
            }

            // Errors are only logged. The loader and loading dialog are hidden and the button is
            // re-enabled, so play() can be tried again.
            override fun onPlayerError(error: PlayerException) {
                Log.e("playListener", error.formatErr())
                binding.lv.visibility = View.GONE
                hideLoading()
                binding.playController.ivPlay.setImageResource(R.drawable.rm_icon32_play)
                binding.playController.ivPlay.isEnabled = true
            }

            // Hides the loading that loadFileInfo's lookup branch shows.
            override fun onPrepared() {
                binding.lv.visibility = View.GONE
                hideLoading()
            }

            // The duration label and seek bar max are set only on a report at progress 0. For
            // example, a duration of 125400 ms gives max round(125.4) = 125. A progress of 2600 ms
            // gives currentTime 3, and the thumb moves to 3 unless a drag is in progress.
            override fun onProgressChange(progress: Long, duration: Long) {
                if (progress == 0L) {
                    binding.playController.tvDuration.text = duration.formatMediaTime()
                    binding.playController.sbPlayAudio.max =
                        round(duration / 1000.0F).toInt()
                }
                val currentTime = round(progress / 1000.0F).toLong()
                binding.playController.tvPlayTime.text = currentTime.formatSecondsToMmSs()
                if (!onStartTrackingTouch) {
                    binding.playController.sbPlayAudio.progress = currentTime.toInt()
                }
            }

            // On completion the bar is filled to max and the label shows the full duration rather
            // than the last rounded position.
            override fun onStop() {
                binding.ivPlayerBoxPlay.visibility = View.VISIBLE
                binding.playController.ivPlay.setImageResource(R.drawable.rm_icon32_play)
                binding.playController.ivPlay.isEnabled = true
                binding.playController.sbPlayAudio.progress = binding.playController.sbPlayAudio.max
                binding.playController.tvPlayTime.text = player.duration.formatMediaTime()
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {}

            override fun onVolumeChanged(volume: Float) {}
        })
    }


    private fun loadFileInfo() {
        if (assetInfo?.business_id?.startsWith("http://") == true
            || assetInfo?.business_id?.startsWith("https://") == true) {
            binding.playerView.setUrl(assetInfo?.business_id ?: "")
            binding.playerView.prepare()
        } else {
            showLoading()
            assetInfo?.fileId?.let { fileId ->
                viewModel.driveApiGetFileInfo(fileId)
            }
        }
    }

    private fun play() {
        val player = binding.playerView
        if (player.isPlaying) player.pause() else player.replay()
    }

    /**
     * Clears the drag flag so progress reports move the thumb again. Progress 42 seeks to 42000
     * ms, and a paused player is started after the seek.
     */
    private fun seekTo(progress: Int) {
        onStartTrackingTouch = false
        val ms = progress * 1000.0
        val player = binding.playerView
        player.seekTo(ms.toLong())
        if (!player.isPlaying) {
            player.play()
        }
    }


    /**
     * On Yes it shows loading and requests deletion by asset_id as a Long; nothing is sent if the
     * asset or its id is null. The result comes back through isDeleteStatusLiveData.
     */
    private fun showDeletePromptDialog(assetInfo: AssetInfo?) {
        val title = getString(R.string.confirm_delete)
        val confirm = getStr(R.string.delete)
        val cancel = getStr(R.string.cancel)
        val dialog = CommonDialog.create(this, title, confirm, cancel)
        dialog.setOnYesClickListener {
            showLoading()
            assetInfo?.asset_id?.toLong()?.let { viewModel.deleteAsset(it) }
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // The Yes button is restyled red with white text after show(), and the null-safe call
        // skips styling if no button comes back.
        dialog.getYesBtn()?.apply {
            setBackgroundResource(com.fenribex.ai.module.common.R.drawable.rm_selector_common_button_bg_red)
            setTextColor(context.getColor(R.color.textWhitePrimary))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.playerView.release()
    }


    override fun onPause() {
        super.onPause()
        binding.playerView.pause()
    }
}
