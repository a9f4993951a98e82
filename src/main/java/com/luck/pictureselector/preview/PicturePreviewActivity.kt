/*
 * Shows the passed media in a player view with play and pause buttons, a seek bar and mm:ss time
 * labels. playVideo chooses whether to restart, resume or load the URL. Player callbacks switch
 * the loading view and the play and pause icons, and progress callbacks move the seek bar unless a
 * drag has set isSeek. The action button hands the media to the global result listener. Playback
 * pauses in onPause, restarts in onResume and is released in onDestroy.
 */
package com.luck.pictureselector.preview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.video.VideoSize
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.pictureselector.databinding.ActivityPicturePreviewBinding
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.argument
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerException
import java.text.DecimalFormat
import java.text.NumberFormat

class PicturePreviewActivity : BaseActivity() {

    private val binding: ActivityPicturePreviewBinding by ViewBindingProvider(ActivityPicturePreviewBinding::class.java)
        .also { setViewProvider(it) }

    /**
     * Both default to null, so a missing extra gives no media and leaves the layout's own action
     * text in place.
     */
    private val localMedia: LocalMedia? by argument(LOCAL_MEDIA, null)
    private val actionText: String? by argument(ACTION_TEXT, null)

    /**
     * True while the user drags the seek bar, so progress callbacks do not pull the thumb back
     * mid-drag.
     */
    private var isSeek = false

    /**
     * realPath is preferred, and availablePath is used only when it is null. The result is null
     * when no media was passed.
     */
    private fun getUrl(): String? {
        return localMedia?.realPath ?: localMedia?.availablePath
    }

    /**
     * Chooses a path from the player's position and duration. At the end (duration 10000, position
     * 10000) it seeks to 0 and plays. Mid-way (position 4000) it only resumes. With no known
     * duration (0) it parses the URL, sets it as the source, prepares and plays. It returns at
     * once when there is no URL.
     */
    private fun playVideo() {
        val url = getUrl() ?: return
        val currentPosition = binding.player.currentPosition
        val duration = binding.player.duration
        if (duration >= 1L && (duration <= currentPosition)) {
            binding.player.seekTo(0)
            binding.player.play()
        } else {
            if (binding.player.duration > 0 && binding.player.currentPosition < binding.player.duration) {
                binding.player.play()
            } else {
                val uri = Uri.parse(url)
                binding.player.setUri(uri)
                binding.player.prepare()
                binding.player.play()
            }
        }
    }

    override fun initView() {
        super.initView()
        actionText?.let { binding.tvAction.text = it }
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.ivPlay.setOnClickListener {
            playVideo()
        }
        binding.ivBottomPlay.setOnClickListener {
            playVideo()
        }
        binding.ivBottomPause.setOnClickListener {
            binding.player.pause()
        }
        // An empty listener makes the bottom bar clickable, so it takes taps instead of passing
        // them to views behind it.
        binding.vBottom.setOnClickListener {}
        // A tap on the video starts playback while the large play icon shows, and otherwise only
        // pauses.
        binding.player.setOnClickListener {
            if (binding.ivPlay.isVisible) {
                playVideo()
            } else {
                if (binding.player.isPlaying) {
                    binding.player.pause()
                }
            }
        }
        binding.player.setPlayListener(object : IPlayListener {
            override fun onBuffing() {
                binding.ivPlay.visibility = View.GONE
                binding.lv.visibility = View.VISIBLE
            }

            override fun onPrepared() {}

            override fun onPlayerError(error: PlayerException) {}

            override fun onPlay() {
                binding.lv.visibility = View.GONE
                binding.ivPlay.visibility = View.GONE
                binding.ivBottomPause.visibility = View.VISIBLE
                binding.ivBottomPlay.visibility = View.INVISIBLE
            }

            override fun onPause() {
                binding.lv.visibility = View.GONE
                binding.ivPlay.visibility = View.VISIBLE
                binding.ivBottomPause.visibility = View.INVISIBLE
                binding.ivBottomPlay.visibility = View.VISIBLE
            }

            override fun onStop() {
                binding.lv.visibility = View.GONE
                binding.ivPlay.visibility = View.VISIBLE
                binding.ivBottomPause.visibility = View.INVISIBLE
                binding.ivBottomPlay.visibility = View.VISIBLE
            }

            override fun onVolumeChanged(volume: Float) {}
            override fun onVideoSizeChanged(videoSize: VideoSize) {}
            override fun onProgressChange(currCount: Long, totalCount: Long) {
                if (!isSeek) {
                    // The progress is a percentage from 0 to 100, so 30000 ms of 120000 ms gives
                    // 25.
                    binding.seekBar.progress = (currCount * 1.0 / totalCount * 100).toInt()
                    val df: NumberFormat = DecimalFormat("00")
                    val df1: NumberFormat = DecimalFormat("00")
                    // Milliseconds become whole seconds and then zero-padded mm:ss, so 125400 ms
                    // shows as 02:05. Minutes are not capped at 59, so 3725000 ms shows as 62:05.
                    val currSecond = currCount / 1000
                    val currSecondStr = df.format(currSecond % 60)
                    val currMinStr = df1.format(currSecond / 60)
                    binding.tvCurrent.text = "$currMinStr:$currSecondStr"
                    val totalSecond = totalCount / 1000
                    val totalSecondStr = df.format(totalSecond % 60)
                    val totalMinStr = df1.format(totalSecond / 60)
                    binding.tvDuration.text = "$totalMinStr:$totalSecondStr"
                }
            }
        })
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeek = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The 0 to 100 bar is mapped back to milliseconds, so progress 40 of 90000 ms
                // seeks to 36000. isSeek is cleared only after the seek is issued.
                binding.player.seekTo((binding.seekBar.progress * 1.0 / 100 * binding.player.duration).toLong())
                isSeek = false
            }
        })
        binding.tvAction.setOnClickListener {
            // Without onResultCallListener set, the button does nothing. The list can hold a null item
            // when no media was passed, and the result carries CLOSE = true.
            PictureSelectionConfig.getInstance().onResultCallListener?.let {
                it.onResult(arrayListOf(localMedia))
                val data = Intent()
                data.putExtra("CLOSE", true)
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.player.release()
    }

    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including the first one after creation, calls playVideo, so the preview
        // plays on open and again after returning from the background.
        playVideo()
    }

    companion object {

        private const val LOCAL_MEDIA = "LOCAL_MEDIA"
        private const val ACTION_TEXT = "ACTION_TEXT"

        /**
         * 预览当前图片视频
         *
         * @param localMedia 需要预览的媒体
         */
        fun start(
            context: FragmentActivity, localMedia: LocalMedia, actionText: String? = null
        ) {
            // The result returns to the calling activity under request code 10, and CLOSE is set
            // only when the action button finished the screen.
            val intent = Intent(context, PicturePreviewActivity::class.java)
            intent.putExtra(LOCAL_MEDIA, localMedia)
            intent.putExtra(ACTION_TEXT, actionText)
            context.startActivityForResult(intent, 10)
        }
    }


}
