/*
 * Shows one video full screen, resolving its cover image and play URL from intent extras and then
 * handing them to a shared player. loadVideo reads the extras and runs resolveVideoSource off the
 * main thread, then initPlayer loads the cover and starts playback. initView shows the loading
 * view, binds the player to the controller, play button and cover, and then starts loadVideo.
 * onDestroy stops the player, and finish applies a fade animation on exit.
 */
package com.fenribex.ai.module.task.ui.video

import android.graphics.Bitmap
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.api.ComplianceApi
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.ShareBatchDownloadReq
import com.fenribex.ai.module.common.entity.TranAVaiUrlBody
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.glide.utils.ImageLoadUtil
import com.fenribex.ai.module.common.glide.utils.listener.OnDownloadPicListener
import com.fenribex.ai.module.common.video.GlobalMediaPlay
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.ActivityVideoFullscreenPlayerBinding
import com.cydalin.drive.CydalinDriveApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 全屏视频播放
 */
@Route(path = "/module_task/video_full_player_activity")
class VideoFullPlayerActivity : BaseActivity() {
    /**
     * The binding is registered as the view provider with the base activity while the property
     * initializes.
     */
    private val binding: ActivityVideoFullscreenPlayerBinding by
        ViewBindingProvider(ActivityVideoFullscreenPlayerBinding::class.java).also { setViewProvider(it) }

    private val globalMediaPlay: GlobalMediaPlay by lazy { GlobalMediaPlay() }

    private val complianceApi: ComplianceApi by lazy { ComplianceApi.create() }

    /**
     * An empty cover clears the image and hides loading, and an empty video URL stops here without
     * playing, so a failed lookup leaves a blank, idle player.
     */
    private fun initPlayer(cover: String, videoUrl: String) {
        if (cover.isNotEmpty()) {
            loadCover(cover)
        } else {
            binding.layoutVideoPlayer.loadingView.isVisible = false
            binding.layoutVideoPlayer.ivPlayerCover.setImageDrawable(null)
        }
        if (videoUrl.isEmpty()) {
            binding.layoutVideoPlayer.loadingView.isVisible = false
            return
        }
        binding.layoutVideoPlayer.ivPlayerButton.isVisible = true
        binding.layoutVideoPlayer.loadingView.isVisible = false
        globalMediaPlay.play(videoUrl, binding.layoutVideoPlayer.playerView)
    }

    /**
     * Short urls start with "pcloud/".
     */
    private fun isShortUrl(videoUrl: String): Boolean =
        videoUrl.isNotEmpty() && videoUrl.startsWith("pcloud/")


    /**
     * Loading stays visible until the bitmap request succeeds or fails.
     */
    private fun loadCover(cover: String) {
        binding.layoutVideoPlayer.loadingView.isVisible = true
        ImageLoadUtil.getBitmap(this, cover, object : OnDownloadPicListener {
            override fun onFail() {
                // runOnUiThread keeps these view changes on the main thread, whichever thread the
                // listener is called on.
                runOnUiThread {
                    binding.layoutVideoPlayer.loadingView.isVisible = false
                    binding.layoutVideoPlayer.ivPlayerCover.setImageDrawable(null)
                }
            }

            override fun onSuccess(bitmap: Bitmap) {
                runOnUiThread {
                    binding.layoutVideoPlayer.loadingView.isVisible = false
                    binding.layoutVideoPlayer.ivPlayerCover.setImageBitmap(bitmap)
                }

            }
        })
    }

    private fun loadVideo() {
        val initialCover = intent?.getStringExtra("ARG_COVER") ?: ""
        val shareId = intent?.getStringExtra("ARG_SHARE_ID")

        lifecycleScope.launchSafely {
            // The lookups below are network calls, so they run on the IO dispatcher, and
            // initPlayer then touches views back in the lifecycle scope.
            val (cover, videoUrl) = withContext(Dispatchers.IO) {
                resolveVideoSource(initialCover, shareId)
            }
            initPlayer(cover, videoUrl)
        }
    }

    /**
     * Returns the cover url and the video url.
     */
    suspend fun resolveVideoSource(initialCover: String, shareId: String?): Pair<String, String> {
        var cover = initialCover
        // With no share id, the cover extra is treated as a file reference rather than a share
        // item.
        if (shareId.isNullOrEmpty()) {
            // For a value like "pcloud/abc", a signed URL is requested and used as both the cover
            // and the video URL.
            if (isShortUrl(cover)) {
                val body = TranAVaiUrlBody(cover)
                val result = complianceApi.getAvaiUrl(body)
                val url = result.signUrl.orEmpty()
                cover = url
                return Pair(cover, url)
            }
            // Any failure here is swallowed, so both returned strings become empty.
            val fileInfo = runCatching {
                CydalinDriveApi.getFileInfo(cover).data
            }.getOrNull()
            val url = fileInfo?.download_url.orEmpty()
            cover = fileInfo?.thumbnail.orEmpty()
            return Pair(cover, url)
        }

        // The cover value is sent as the only item of the share request, and only the first result
        // is read, so an empty result yields two empty strings.
        val req = ShareBatchDownloadReq(listOf(cover))
        val result = complianceApi.shareBatchDownload(shareId, req)
        val url = result.firstOrNull()?.downloadUrl.orEmpty()
        cover = result.firstOrNull()?.cover.orEmpty()
        return Pair(cover, url)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the fade replaces the default close transition.
        overridePendingTransition(
            com.ws.libs.app.R.anim.anim_center_fade_in,
            com.ws.libs.app.R.anim.anim_center_fade_out
        )
    }


    override fun initView() {
        super.initView()
        toImmersive(navigationBarColor = R.color.transparent)
        binding.layoutVideoPlayer.loadingView.isVisible = true
        // The player is bound to the controls before loadVideo can call play.
        globalMediaPlay.bindPlayer(
            this,
            binding.layoutVideoPlayer.playController,
            binding.layoutVideoPlayer.ivPlayerButton,
            binding.layoutVideoPlayer.ivPlayerCover
        )
        binding.layoutVideoPlayer.playController.run {
            // 关闭按钮
            showZoomOut()
            setOnZoomOutClickListener {
                finish()
            }
        }
        loadVideo()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops playback so the shared player does not keep playing after the screen is gone.
        globalMediaPlay.stop()
    }
}
