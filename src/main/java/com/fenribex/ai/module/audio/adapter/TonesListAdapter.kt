/*
 * Shows a list of voice tones, plays a preview of the selected one through a shared ExoPlayer, and
 * polls clone tasks until they end. A tap goes to setSelectedPosition, which resolves the audio
 * URL and hands it to playVoice. For cloned tones with no URL yet, it first fetches one from
 * CydalinDriveApi. playVoice swaps the single registered player listener, so only the latest row's
 * views react to buffering and readiness. Selection changes are redrawn with a "SELECTION" payload
 * that restyles only selection state, while full binds also start one polling job per unfinished
 * clone task; those jobs run in viewModelScope, are tracked in updateJobs and stop in cleanUp.
 */
package com.fenribex.ai.module.audio.adapter

import DrawableLoader.ColorCompat
import config.FeatureFlags
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.gson.Gson
import com.noober.background.view.BLFrameLayout
import com.fenribex.ai.module.audio.databinding.ItemTonesBinding
import com.fenribex.ai.module.audio.entity.TonesEntity
import com.fenribex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.fenribex.ai.module.common.extensions.getColor
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.res.R
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.utils.getDp
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * The player and view model are shared with the caller, so playback and polling jobs outlive any
 * single row binding.
 */
class TonesListAdapter(
    private val context: Context,
    private val exoPlayer: ExoPlayer,
    private val viewModel: CreateVoiceViewModel,
) : BindAdapter<TonesEntity, ItemTonesBinding>() {
    /**
     * Supplies the generated binding's inflate function so the base adapter can create each row's
     * views.
     */
    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemTonesBinding {
        return ItemTonesBinding::inflate
    }

    /**
     * Index into currentList of the highlighted row. It starts at 0, so the first row counts as
     * selected before any tap; -1 is treated as no previous selection.
     */
    var currentSelectedPos = 0

    /**
     * Polling jobs keyed by taskId. A bind only starts a job when no entry exists, so rebinding a
     * row never starts a second poller for the same task.
     */
    private val updateJobs = mutableMapOf<String, Job>()
    /**
     * The one listener currently attached to exoPlayer, kept so it can be removed before another
     * is added.
     */
    var currentListener: Player.Listener? = null

    /**
     * Pending download-URL lookup for a cloned tone; a newer tap on such a tone cancels it, so an
     * older lookup cannot start playback after the newer one.
     */
    private var audioFetchJob: Job? = null

    /**
     * Plays audioUrl and ties the player's state changes to the given row views. An empty URL
     * still swaps the listener but loads nothing.
     */
    private fun playVoice(
        loadingView: View,
        ivTonesSetting: View,
        ivFrame: BLFrameLayout,
        ivToneImg: ImageView,
        audioUrl: String
    ) {
        // Captures this row's views, so buffering and ready states toggle the spinner and settings
        // icon of the row that started playback.
        val localListener = object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        //播放停止
                    }

                    Player.STATE_BUFFERING -> {
                        //缓冲中
                        ivTonesSetting.isVisible = false
                        loadingView.isVisible = true
                    }

                    // The settings icon is only shown again if the row is still selected when
                    // buffering ends.
                    Player.STATE_READY -> {
                        // 可以开始播放
                        loadingView.isVisible = false
                        if (ivFrame.isSelected) {
                            ivTonesSetting.isVisible = true
                        }
                        exoPlayer.play()
                    }

                    Player.STATE_ENDED -> {
                        // 播放结束
                    }
                }
            }

            // For HTTP 400 or 403 source errors on an http URI, reloads the same path over https.
            // For example, a 403 on an http URI is retried once as the same host and path over
            // https. An https URI that fails is left alone, so this cannot loop.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Log.e("ToneDebug", "onPlayerError:${error.message} ,errorCode:${error.errorCode} ,cause:${error.cause}")
                if(error is ExoPlaybackException)
                {
                    if(error.type == ExoPlaybackException.TYPE_SOURCE)
                    {
                        if(error.sourceException is HttpDataSource.InvalidResponseCodeException)
                        {
                            val exception = error.sourceException as HttpDataSource.InvalidResponseCodeException
                            when(exception.responseCode)
                            {
                                400,403 -> {
                                    // Retry the same media over https
                                    exoPlayer.currentMediaItem?.localConfiguration?.uri?.let { uri ->
                                        Log.e(
                                            "TonesListAdapter", "onPlayerError old url " +
                                                    "scheme:${uri.scheme} ,host:${uri.host} ,path:${uri.path}"
                                        )
                                        if(uri.scheme == "http")
                                        {
                                            val mediaItem = MediaItem.fromUri(uri.buildUpon().scheme("https").build())
                                            Log.e(
                                                "ToneDebug", "onPlayerError new url " +
                                                        "scheme:${mediaItem.localConfiguration?.uri?.scheme} ,host:${mediaItem.localConfiguration?.uri?.host} ,path:${mediaItem.localConfiguration?.uri?.path}"
                                            )
                                            exoPlayer.setMediaItem(mediaItem)
                                            // playWhenReady stays true from the first load, and
                                            // STATE_READY also calls play(), so the retried item
                                            // starts on its own.
                                            exoPlayer.prepare()
                                        }
                                    }

                                }else->{
                                }
                            }
                        }
                    }
                }
            }
        }

        val mediaItem = MediaItem.fromUri(audioUrl)
        // Detaches the previous row's listener first, so its views no longer change with playback.
        currentListener.also {
            if (it != null) {
                exoPlayer.removeListener(it)
            }
        }
        exoPlayer.addListener(localListener)
        currentListener = localListener
        if (audioUrl.isNotEmpty()) {
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.playWhenReady = true
            exoPlayer.prepare()
        }
    }

    /**
     * Starts or stops preview playback for the tapped row and moves the selection highlight;
     * position must be a valid index into currentList.
     */
    fun setSelectedPosition(
        loadingView: View,
        ivTonesSetting: View,
        ivFrame: BLFrameLayout,
        ivToneImg: ImageView,
        position: Int,
    ) {
        val item = currentList[position]
        // Only regular tones (taskType 1) and cloned tones whose task finished (status 3) can
        // play; tapping any other row pauses playback but still selects it.
        if ((item.taskType == 2 && item.taskStatus == 3) || item.taskType == 1) {
            // Removing the listener here, before any network lookup, stops the previous row's
            // views from reacting while the new URL is fetched.
            currentListener.also {
                if (it != null) {
                    exoPlayer.removeListener(it)
                }
            }
            var audioUrl:String = item.audioUrl
            // A finished clone may not have its URL yet. It is looked up by fileId on the IO
            // dispatcher and stored on the item, so later taps play it directly. If no info comes
            // back it becomes empty, and playVoice then loads nothing.
            if(audioUrl.isEmpty() && item.taskType == 2) {

                audioFetchJob?.cancel()

                audioFetchJob = viewModel.viewModelScope.launchSafely {
                    withContext(Dispatchers.IO) {
                        val fileInfo =
                            CydalinDriveApi.getFileInfo(item.fileId).data
                        audioUrl = fileInfo?.download_url ?: ""
                        item.audioUrl = audioUrl
                        Log.d(
                            "ToneDebug",
                            "222-->position:$position ,audioUri:$audioUrl"
                        )
                    }
                    // Player calls and view changes happen back on the main thread.
                    withContext(Dispatchers.Main) {
                        playVoice(loadingView, ivTonesSetting, ivFrame, ivToneImg, audioUrl)
                    }
                }
            }else
            {
                playVoice(loadingView, ivTonesSetting, ivFrame, ivToneImg, audioUrl)
            }
        } else {
            if (exoPlayer.isPlaying) {
                exoPlayer.pause()
            }
        }

        // The old row is redrawn unselected and the new one selected; both use the payload, so
        // only selection styling is rebound.
        val oldSelectedPosition = currentSelectedPos
        currentSelectedPos = position

        if (oldSelectedPosition != -1) {
            currentList[oldSelectedPosition].isSelected = false
            notifyItemChanged(oldSelectedPosition, "SELECTION")
        }

        currentList[position].isSelected = true
        notifyItemChanged(position, "SELECTION")
    }

    /**
     * Payload bind: with no payload, a full bind runs first; either way the selection styling
     * below is reapplied from item.isSelected and taskStatus.
     */
    override fun ItemTonesBinding.onBindView(
        item: TonesEntity,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindView(item, position)
        }
        if (item.isSelected) {
            if (item.taskType == 2) {
                when (item.taskStatus) {
                    1, 2 -> {
                        loadingView.isVisible = true
                    }
                    3 -> {
                        // The settings icon stays hidden while the spinner is up, so it does not
                        // appear until playback reaches the ready state.
                        if (loadingView.isVisible != true) {
                            ivTonesSetting.isVisible = true
                        }
                        ivTonesError.isVisible = false
                    }
                    4 -> {
                        ivTonesSetting.isVisible = false
                        ivTonesError.isVisible = true
                    }
                }
            } else {
                if (loadingView.isVisible != true) {
                    ivTonesSetting.isVisible = true
                }
            }
            // A selected row dims its image to 0.3 alpha, so the overlaid settings icon shows over
            // it.
            ivToneImg.alpha = 0.3f
            ivFrame.isSelected = true
            tvToneName.setTextColor(getColor(R.color.textWhitePrimary))
        } else {
            if (item.taskType == 2) {
                when (item.taskStatus) {
                    1, 2 -> {
                        loadingView.isVisible = true
                    }
                    3 -> {
                        ivTonesSetting.isVisible = false
                        ivTonesError.isVisible = false
                        loadingView.isVisible = false
                    }
                    4 -> {
                        ivTonesError.isVisible = true
                        ivTonesSetting.isVisible = false
                    }
                }
            } else {
                ivTonesSetting.isVisible = false
                loadingView.isVisible = false
            }
            ivToneImg.alpha = 1f
            ivFrame.isSelected = false
            tvToneName.setTextColor(getColor(R.color.textWhiteTertiary))
        }
        tvToneName.text = item.name
    }

    /**
     * Full bind: sets the image and status views from taskType and taskStatus, then applies the
     * same selection styling as the payload bind. Status 1 or 2 shows a spinner and starts
     * polling, 3 shows a fixed clone background, and 4 shows the error icon.
     */
    override fun ItemTonesBinding.onBindView(item: TonesEntity, position: Int) {
        tvToneName.text = item.name
        if (item.taskType == 2) {
            when (item.taskStatus) {
                1, 2 -> {
                    // Pending tasks start polling here, so a poller begins only once some row with
                    // that task is bound.
                    if (!updateJobs.containsKey(item.taskId)) {
                        startUpdateJob(item)
                    }
                    loadingView.isVisible = true
                    ivTonesError.isVisible = false
                    ivToneImg.setImageBitmap(null)
                    ivTonesSetting.isVisible = false
                }
                3 -> {
                    // A finished or failed task needs no more polling; cancelling makes its
                    // coroutine drop the map entry in the CancellationException branch.
                    updateJobs[item.taskId]?.cancel()
                    loadingView.isVisible = false
                    ivTonesError.isVisible = false
                    Glide.with(context)
                        .load(ColorCompat.getDrawable(context, R.drawable.rm_bg_clone))
                        .transform(CenterCrop(), RoundedCorners(8.getDp()))
                        .into(ivToneImg)
                }
                4 -> {
                    updateJobs[item.taskId]?.cancel()
                    ivToneImg.setImageBitmap(null)
                    loadingView.isVisible = false
                    ivTonesError.isVisible = true
                    ivTonesSetting.isVisible = false
                }
            }
        } else {
            loadingView.isVisible = false
            ivTonesError.isVisible = false
            Glide.with(context)
                .load(item.thumbnailUrl)
                .transform(CenterCrop(), RoundedCorners(8.getDp()))
                .into(ivToneImg)
        }
        // The VIP badge is shown when type equals "vip" in any letter case.
        ivVipImg.isVisible = item.type.contentEquals("vip", true)
        if (item.isSelected) {
            if (item.taskType == 2) {
                when (item.taskStatus) {
                    1, 2 -> {
                        loadingView.isVisible = true
                    }
                    3 -> {
                        if (loadingView.isVisible != true) {
                            ivTonesSetting.isVisible = true
                        }
                        ivTonesError.isVisible = false
                    }
                    4 -> {
                        ivTonesSetting.isVisible = false
                        ivTonesError.isVisible = true
                    }
                }
            } else {
                if (loadingView.isVisible != true) {
                    ivTonesSetting.isVisible = true
                }
            }
            ivToneImg.alpha = 0.3f
            ivFrame.isSelected = true
            tvToneName.setTextColor(getColor(R.color.textWhitePrimary))
        } else {
            if (item.taskType == 2) {
                when (item.taskStatus) {
                    1, 2 -> {
                        loadingView.isVisible = true
                    }
                    3 -> {
                        ivTonesSetting.isVisible = false
                        ivTonesError.isVisible = false
                        loadingView.isVisible = false
                    }
                    4 -> {
                        ivTonesError.isVisible = true
                        ivTonesSetting.isVisible = false
                    }
                }
            } else {
                ivTonesSetting.isVisible = false
                loadingView.isVisible = false
            }
            ivToneImg.alpha = 1f
            ivFrame.isSelected = false
            tvToneName.setTextColor(getColor(R.color.textWhiteTertiary))
        }
    }

    // Polls the clone task until it has finished or failed
    private fun startUpdateJob(item: TonesEntity) {
        // The loop re-reads item.taskStatus, which the details callback updates, and keeps going
        // while it is 1 or 2. A normal round takes about four seconds: one second inside the IO
        // block, then three after refreshing the row.
        updateJobs[item.taskId] = viewModel.viewModelScope.launchSafely {
            while (isActive && (item.taskStatus == 1 || item.taskStatus == 2)) {
                try {
                    withContext(Dispatchers.IO) {
                        viewModel.getCloneVoiceDetails(item.taskId) { data ->
                            item.taskStatus = data.taskStatus
                            if (data.taskStatus == 3) {
                                // On completion the item takes the cloned voice file id. With
                                // voiceTrialEnabled, it also takes the trial file id as its audio
                                // URL and the task title as its name.
                                item.voiceId = data.voiceCloneFileId
                                if (FeatureFlags.voiceTrialEnabled) {
                                    item.audioUrl = data.voiceTrialFileId
                                    item.name = data.title
                                } else {
                                    // Otherwise the new tone is named with the custom_x prefix and
                                    // the next free number. Each existing name with that prefix
                                    // gives its suffix as an Int, or 0 if the suffix is not a
                                    // number. For example, suffixes "3" and "abc" give [3, 0], so
                                    // the new name ends in 4; with no such names it ends in 1.
                                    val usedTagNameList =
                                        viewModel.tonesListLiveData.value
                                            .let { list ->
                                                list?.filter {
                                                    (it.name.startsWith(getStr(R.string.custom_x)))
                                                }
                                            }?.map {
                                                val name = it.name
                                                val strings =
                                                    name.substringAfter(getStr(R.string.custom_x))
                                                val i = strings.toIntOrNull()
                                                i ?: 0
                                            }
                                    val json = Gson().toJson(usedTagNameList, List::class.java)
                                    val maxValue = if (!usedTagNameList.isNullOrEmpty()) {
                                        usedTagNameList.max() + 1
                                    } else 1
                                    item.name = getStr(R.string.custom_x) + maxValue
                                    // The chosen name is written back to the drive file, and the
                                    // trial file's download URL becomes the audio to play.
                                    CydalinDriveApi.renameFile(item.voiceId, item.name)
                                    val fileInfo = CydalinDriveApi.getFileInfo(data.voiceTrialFileId).data
                                    item.audioUrl = fileInfo?.download_url ?: ""
                                }
                                viewModel.updateCloneTone(item)
                            } else if (data.taskStatus == 4) {
                                item.name = getStr(R.string.clone_failed)
                            }
                        }
                        delay(1000)
                    }
                    // Redraws the row holding this item, so new status, name or URL show up after
                    // each round.
                    currentList.indexOf(item).let {
                        setItem(it, item)
                    }
                    // Status 3 or 4 ends the loop and removes the job from the map; any other
                    // status waits three more seconds before the next request.
                    if (item.taskStatus == 3 || item.taskStatus == 4) {
                        updateJobs.remove(item.taskId)
                        break
                    } else {
                        delay(3000)
                    }
                } catch (e: CancellationException) {
                    // After cancellation isActive is false, so the loop exits once the entry is
                    // removed.
                    updateJobs.remove(item.taskId)
                } catch (e: Exception) {
                    // Any other error is followed by a three-second wait, and the loop then polls
                    // again while the status is still 1 or 2.
                    delay(3000)
                }
            }
        }
    }

    /**
     * Cancels every polling job and empties updateJobs; later full binds of pending tasks start
     * fresh pollers.
     */
    fun cleanUp() {
        try {
            val iterator = updateJobs.values.iterator()
            while (iterator.hasNext()) {
                iterator.next().cancel()
                iterator.remove()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateJobs.clear()
    }
}
