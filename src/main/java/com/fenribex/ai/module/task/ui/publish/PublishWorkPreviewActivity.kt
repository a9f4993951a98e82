/*
 * Shows a full-screen preview of one result of a task. It reads a TaskEntity and an index from the
 * intent into the view model, then draws a blurred backdrop. Exactly one of three panels is shown,
 * chosen by task type: photo, video or audio. The photo panel loads through Glide, with a listener
 * that switches the loading, failed and photo views and sizes the image. The video and audio
 * panels pass their download URL and bound layout to MediaPlayManager. onDestroy clears the shared
 * backdrop bitmap and quits the player, so that static state does not outlive the screen.
 */
package com.fenribex.ai.module.task.ui.publish

import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransformation2
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.isImageType
import com.fenribex.ai.module.common.entity.isVideoType
import com.fenribex.ai.module.common.extensions.getScreenWidth
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.ActivityPublishWorkPreviewBinding
import com.fenribex.ai.module.task.databinding.LayoutAudioPlayerBinding
import com.fenribex.ai.module.task.databinding.LayoutVideoPlayerBinding
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.manager.MediaPlayManager
import com.fenribex.ai.module.task.manager.PushWorkManager

/**
 * 作品预览
 */
@Route(path = "/module_task/publish_work_preview_activity")
class PublishWorkPreviewActivity : BaseActivity() {

    private val viewProvider =
        ViewBindingProvider(ActivityPublishWorkPreviewBinding::class.java)
    private val binding by viewProvider

    private val viewModel: PublishWorkPreviewViewModel by viewModels()

    /**
     * Registering in init attaches the provider at construction, before lifecycle callbacks such
     * as initView read binding.
     */
    init {
        setViewProvider(viewProvider)
    }

    override fun initView() {
        super.initView()

        this.toImmersive(navigationBarColor = R.color.transparent)
        val ARG_INDEX = "ARG_INDEX"
        val ARG_EXTEND_DATA = "ARG_EXTEND_DATA"
        // as? gives null when the extra is missing or of another type; taskInfo then becomes null
        // and the panels fall back to empty strings or a null URL.
        viewModel.taskEntity = intent?.getSerializableExtra(ARG_EXTEND_DATA) as? TaskEntity
        // A missing index means 0, and getOrNull returns null instead of throwing when the index
        // is out of range, e.g. index 5 with 3 infos.
        viewModel.taskInfo =
            viewModel.taskEntity?.taskInfos?.getOrNull(intent?.getIntExtra(ARG_INDEX, 0) ?: 0)

        binding.toolbar.onCloseClick = { this.finish() }
        // Tapping the blurred backdrop closes the preview as well as the toolbar close button.
        binding.ivBlurCover.onLightClickListener {
            this.finish()
        }
        binding.toolbar.offsetStatusBarMargin()

        // The backdrop is only loaded when taskType is non-null.
        viewModel.taskEntity?.taskType?.let { blurCover(it) }
        // Image is tested before video, and any other type, including null, falls through to
        // audio; the early returns keep a second panel from showing.
        if (viewModel.taskEntity?.taskType.isImageType()) {
            initPhoto()
            return
        }
        if (viewModel.taskEntity?.taskType.isVideoType()) {
            initVideo()
            return
        }
        initAudio()


    }


    override fun initObserve() {
        super.initObserve()
    }

    private fun blurCover(taskType: String) {
        // Text-to-speech uses a bundled blurred drawable; every other type blurs whatever bitmap
        // PushWorkManager holds at this moment.
        val cover: Any? = if (taskType == "text_to_speech") {
            R.drawable.rm_bg_tts_blur
        } else {
            PushWorkManager.bkBitmap
        }
        // Blur radius 25 with sampling 2, so the source is downscaled by half before blurring.
        Glide.with(this).load(cover)
            .transform(BlurTransformation2(25, 2))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivBlurCover)
    }

    private fun initPhoto() {
        val layoutImageView = binding.layoutImageView
        layoutImageView.root.visibility = View.VISIBLE
        // A missing fileId becomes an empty string, so the request is still made.
        val fileId = viewModel.taskInfo?.assetInfo?.fileId ?: ""
        layoutImageView.ivLoading.visibility = View.VISIBLE
        Glide.with(this)
            .load(CloudStorageUrl(fileId, false))
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    layoutImageView.ivLoading.visibility = View.GONE
                    layoutImageView.ivPhoto.visibility = View.GONE
                    layoutImageView.ivFailed.visibility = View.VISIBLE
                    // Returning true marks the failure as handled, so Glide does not hand it on to
                    // the target.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    layoutImageView.ivLoading.visibility = View.GONE
                    layoutImageView.ivPhoto.visibility = View.VISIBLE
                    layoutImageView.ivFailed.visibility = View.GONE
                    val width: Int = this@PublishWorkPreviewActivity.getScreenWidth()
                    // Scale the photo to the screen width, keeping its aspect ratio
                    val height =
                        (width.toFloat() / resource.intrinsicWidth * resource.intrinsicHeight).toInt()
                    // Example: a screen width of 1080 and a 2000×1500 drawable give a height of
                    // 1080 / 2000 × 1500 = 810.
                    val layoutParams = layoutImageView.ivPhoto.layoutParams
                    layoutParams.height = height
                    layoutImageView.ivPhoto.layoutParams = layoutParams
                    // Returning false lets Glide go on and put the drawable into ivPhoto.
                    return false
                }
            })
            .into(layoutImageView.ivPhoto)
    }

    private fun initVideo() {
        val layoutVideoPlayer = binding.layoutVideoPlayer
        layoutVideoPlayer.root.visibility = View.VISIBLE
        val cover = viewModel.taskInfo?.assetInfo?.cover ?: ""
        Glide.with(this).load(cover)
            .placeholder(R.drawable.rm_ic_video)
            .fitCenter()
            .into(layoutVideoPlayer.ivCover)
        val downloadUrl = viewModel.taskInfo?.assetInfo?.downloadUrl
        // The panel root is bound again as the player binding type that MediaPlayManager takes;
        // playback is released in onDestroy.
        MediaPlayManager.startPlay(downloadUrl, LayoutVideoPlayerBinding.bind(layoutVideoPlayer.root))
    }

    private fun initAudio() {
        val layoutAudio = binding.layoutAudio
        layoutAudio.root.visibility = View.VISIBLE
        val cover = viewModel.taskInfo?.assetInfo?.cover ?: ""
        layoutAudio.flAudio.setCover(cover)
        val downloadUrl = viewModel.taskInfo?.assetInfo?.downloadUrl
        // The audio layout is handed to the same player manager as video, so the onDestroy cleanup
        // covers both.
        MediaPlayManager.startPlay(downloadUrl, LayoutAudioPlayerBinding.bind(layoutAudio.root))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static bitmap so it is not held after this screen closes.
        PushWorkManager.bkBitmap = null
        MediaPlayManager.onQUit()
    }
}
