/*
 * Resolves a video's playable URL and cover from intent extras, then shows it over a blurred
 * background. initView reads the cover id and optional share id, picks one of three lookups on the
 * IO dispatcher, then calls initBase on the main thread. initBase sizes adaptSizeLayout from the
 * intent's width and height, or from the decoded cover bitmap, before initVideo passes the URL to
 * MediaPlayManager. onDestroy clears PushWorkManager.bkBitmap and quits the player.
 */
package com.fenribex.ai.module.task.ui.video

import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransformation2
import android.graphics.Bitmap
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenribex.ai.module.common.api.ComplianceApi
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.BkBitMap
import com.fenribex.ai.module.common.constants.GlobalConstants.ARG_COVER
import com.fenribex.ai.module.common.constants.GlobalConstants.ARG_HEIGHT
import com.fenribex.ai.module.common.constants.GlobalConstants.ARG_SHARE_ID
import com.fenribex.ai.module.common.constants.GlobalConstants.ARG_WIDTH
import com.fenribex.ai.module.common.entity.ShareBatchDownloadReq
import com.fenribex.ai.module.common.entity.TranAVaiUrlBody
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.glide.utils.ImageLoadUtil
import com.fenribex.ai.module.common.glide.utils.listener.OnDownloadPicListener
import com.fenribex.ai.module.task.calculator.VideoFillWidthSizeCalculator
import com.fenribex.ai.module.task.databinding.ActivityVideoPreviewBinding
import com.fenribex.ai.module.task.databinding.LayoutVideoPlayerBinding
import com.fenribex.ai.module.task.manager.MediaPlayManager
import com.fenribex.ai.module.task.manager.PushWorkManager
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.app.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Route(path = "/module_task/video_preview_activity")
class VideoPreviewActivity: BaseActivity() {
    /**
     * Created lazily on first use inside the IO block, used only by the "pcloud/" and share
     * lookups.
     */
    val api: ComplianceApi by lazy {
        ComplianceApi.create()
    }
    private val provider = ViewBindingProvider(ActivityVideoPreviewBinding::class.java)
    /**
     * Reads through the same provider that init hands to BaseActivity, so the binding comes from
     * that registration.
     */
    private val binding: ActivityVideoPreviewBinding by provider

    private val viewModel by viewModels<VideoPreviewViewModel>()

    init {
        setViewProvider(provider)
    }

    /**
     * Loads BkBitMap.bkBitmap with a blur of radius 25 and sampling 2 into ivBlurCover.
     */
    private fun blurCover(){
        Glide.with(this)
            .load(BkBitMap.bkBitmap)
            .transform(
                BlurTransformation2(
                    25,
                    2
                ))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivBlurCover)
    }


    /**
     * Assigned to adaptSizeLayout in initBase before any update call, so it governs each size
     * update.
     */
    private val calculator = VideoFillWidthSizeCalculator()

    override fun initView() {
        super.initView()
        toImmersive(navigationBarColor = com.fenribex.ai.module.res.R.color.transparent)
        binding.toolbar.onCloseClick = {
            finish()
        }
        binding.toolbar.offsetStatusBarMargin()
        binding.adaptSizeLayout.offsetStatusBarMargin()
        // Starts as a file or share id and is overwritten with the resolved cover URL; missing
        // extras give an empty string.
        var cover = intent?.getStringExtra(ARG_COVER) ?: ""
        val shareId = intent?.getStringExtra(ARG_SHARE_ID)
        lifecycleScope.launchSafely (block = {
            var videoUrl = ""
            withContext(Dispatchers.IO) {
                // No share id and no "pcloud/" prefix queries drive file info; no share id with
                // the prefix fetches a signed URL; a share id runs a batch download for this
                // single id.
                if (shareId.isNullOrEmpty()){
                    if (!isShortUrl(cover)) {
                        cover.let {
                            val resp = CydalinDriveApi.getFileInfo(it).data
                            videoUrl = resp?.download_url ?: ""
                            cover = resp?.thumbnail ?: ""
                        }
                    } else {
                        cover.let {
                            val resp = api.getAvaiUrl(TranAVaiUrlBody(it))
                            videoUrl = resp.signUrl ?: ""
                            // The signed URL serves as both video and cover, so the cover loaders
                            // receive the video link.
                            cover = videoUrl
                        }
                    }
                }else {
                    val list = listOf(cover)
                    val req = ShareBatchDownloadReq(shareFileIds = list)
                    val shareBatchDownloadList = api.shareBatchDownload(shareId, req)
                    // An empty result list leaves both videoUrl and cover empty.
                    val resp = shareBatchDownloadList.firstOrNull()
                    videoUrl = resp?.downloadUrl ?: ""
                    cover = resp?.cover ?: ""
                }
            }
            withContext(Dispatchers.Main.immediate){
                initBase(cover, videoUrl)
            }
        })
    }

    internal fun initBase(cover: String, videoUrl: String) {
        //高斯模糊背景
        blurCover()
        binding.adaptSizeLayout.calculator = calculator
        val width = intent?.getIntExtra(ARG_WIDTH, 0) ?: 0
        val height = intent?.getIntExtra(ARG_HEIGHT, 0) ?: 0
        val originBinding = binding.layoutVideoPlayer
        val videoRoot = originBinding.root
        videoRoot.visibility = View.VISIBLE
        // With extras 1080 and 1920 the layout is sized at once; a 0 in either falls back to
        // decoding the cover to learn its size.
        if (width > 0 && height > 0) {
            binding.adaptSizeLayout.update(width, height, 1)
            ImageLoadUtil.loadRoundCornerImage(this@VideoPreviewActivity, cover, originBinding.ivCover)
            initVideo(videoUrl)
        } else {
            ImageLoadUtil.getBitmap(this, cover, object : OnDownloadPicListener {
                override fun onSuccess(bitmap: Bitmap) {
                    // The cover's own pixel size stands in for the missing video size, so the
                    // player area takes its aspect ratio.
                    binding.adaptSizeLayout.update(bitmap.width, bitmap.height, 1)
                    ImageLoadUtil.loadRoundCornerImage(this@VideoPreviewActivity, cover, originBinding.ivCover)
                    initVideo(videoUrl)
                }

                // On failure the layout takes 720x1080, as a video card without a cover size
                // does, and playback still starts.
                override fun onFail() {
                    binding.adaptSizeLayout.update(720, 1080, 1)
                    initVideo(videoUrl)
                }

            })
        }

    }

    private fun initVideo(videoUrl: String) {
        val originBinding = binding.layoutVideoPlayer
        val adaptSizeLayout = binding.adaptSizeLayout
        // Rounds the player container's corners by 16dp before playback starts.
        adaptSizeLayout.corners(16.getDpf())
        // Rebinds the included layout's root so MediaPlayManager receives a
        // LayoutVideoPlayerBinding.
        val bindPlayer = LayoutVideoPlayerBinding.bind(originBinding.root)
        MediaPlayManager.startPlay(videoUrl, bindPlayer)
    }


    fun isShortUrl(fileId: String): Boolean {
        // Returns true only for ids with the "pcloud/" prefix: "pcloud/a.mp4" is true, "a.mp4" and
        // "" are false.
        return fileId.isNotEmpty() && fileId.startsWith("pcloud/")
    }

    override fun initObserve() {
        super.initObserve()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared bitmap and quits the player, so neither outlives this screen.
        PushWorkManager.bkBitmap = null
        MediaPlayManager.onQUit()
    }

    override fun finish() {
        super.finish()
        // Applies the fade animations once super.finish has run.
        overridePendingTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
    }
}
