/*
 * Shows a bottom sheet carousel of repaint modes, where each page has a cover image and a preview
 * video, and the chosen mode is passed back to the caller. A single ExoPlayer is shared by all
 * pages: when a page is selected, the player is moved onto that page's player view, and the cover
 * stays visible until the first video frame renders. When a video ends, the pager advances to the
 * next page, which in turn starts that page's video. The player is paused, resumed and released
 * along with the dialog's lifecycle.
 */
package com.fenribex.ai.module.photo.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.entity.RepaintMode
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.optionalWebpTransform
import com.fenribex.ai.module.photo.R
import com.fenribex.ai.module.photo.databinding.DialogRedrawModeDescBinding
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import kotlin.math.abs

class RedrawModeDescDialog : BaseBottomSheetDialog() {

    private val binding: DialogRedrawModeDescBinding get() = bindingProvider.value
    private val bindingProvider = ViewBindingProvider(DialogRedrawModeDescBinding::class.java)
    /**
     * Called only from the Try button, with the mode on the current page, just before the dialog
     * dismisses itself.
     */
    var onModeSelected: ((RepaintMode) -> Unit)? = null
    /**
     * One player shared by all pages; it is null until onInitialize runs and again after
     * releasePlayer.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Holds the most recently added first-frame listener, so a pending one can be removed before
     * another page starts playing.
     */
    private var firstFrameListener: Player.Listener? = null

    init {
        setViewProvider(bindingProvider)
    }

    private lateinit var rvModeVideo: RecyclerView
    private var redrawModes: List<RepaintMode> = emptyList()

    private fun initializePlayer() {
        exoPlayer =
            ExoPlayer.Builder(requireContext()).build().apply {
                // With repeat off, each video reaches STATE_ENDED, which drives the auto-advance
                // in playNext.
                repeatMode = Player.REPEAT_MODE_OFF
                playWhenReady = true
                addListener(
                    object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            if (playbackState == Player.STATE_ENDED) playNext()
                        }
                    },
                )
            }
        // Each onInitialize call adds a new observer. Pause and resume follow the dialog's
        // lifecycle, and destroy frees the player.
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    exoPlayer?.pause()
                }

                override fun onResume(owner: LifecycleOwner) {
                    exoPlayer?.play()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    releasePlayer()
                }
            },
        )
    }

    class RedrawModeDescViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        val playerView: StyledPlayerView = itemView.findViewById(R.id.playerView)
    }

    /**
     * ViewPager2 clamps the index to the last item, so on the final page no new page is selected
     * and playback simply stays ended.
     */
    private fun playNext() {
        val adapter = binding.vpMode.adapter ?: return
        if (adapter.itemCount == 0) return
        binding.vpMode.setCurrentItem(binding.vpMode.currentItem + 1, true)
    }

    private fun playVideoAtPosition(position: Int) {
        // Returns without playing when the page has not been laid out yet. This is why onStart
        // posts its first call.
        val holder = rvModeVideo.findViewHolderForAdapterPosition(position) as? RedrawModeDescViewHolder ?: return
        val mode = redrawModes.getOrNull(position)
        if (mode == null) return

        // The cover hides the player view's stale or empty frame until the new video renders.
        holder.ivCover.visibility = View.VISIBLE

        // 停止之前的播放
        exoPlayer?.stop()
        holder.playerView.player = null

        // 准备新的视频
        val mediaItem = MediaItem.fromUri(mode.videoUrl!!)
        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer?.prepare()
        holder.playerView.player = exoPlayer

        // 添加监听器，在第一帧渲染后隐藏封面
        firstFrameListener?.let { exoPlayer?.removeListener(it) }
        val listener =
            object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    holder.ivCover.visibility = View.GONE
                    // Removes itself, so it hides the cover only once per prepared video.
                    exoPlayer?.removeListener(this)
                }
            }
        firstFrameListener = listener
        exoPlayer?.addListener(listener)
    }

    private fun releasePlayer() {
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onDestroyView() {
        binding.vpMode.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroyView()
    }

    override fun onInitialize() {
        // A missing argument, or one that is not an Array<RepaintMode>, gives an empty carousel:
        // the indicator gets 0 items and the Try button does nothing.
        redrawModes = (arguments?.getSerializable("ARG_ENTITY") as? Array<RepaintMode>)?.toMutableList() ?: emptyList()
        binding.ivClose.onLightClickListener { dismissAllowingStateLoss() }

        // Turning clipping off lets the neighbouring pages draw into the RecyclerView padding, so
        // they show beside the centred page.
        binding.vpMode.setOffscreenPageLimit(3)
        binding.vpMode.setClipToPadding(false)
        binding.vpMode.setClipChildren(false)

        val pageMargin = getDp(24)
        val offset = getDp(85)

        // The first child of ViewPager2 is its internal RecyclerView. Padding of 85dp on each side
        // narrows every page so that its neighbours peek in.
        rvModeVideo = binding.vpMode.getChildAt(0) as RecyclerView
        rvModeVideo.setPadding(offset, 0, offset, 0)

        CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(pageMargin))
            addTransformer { page, position ->
                val scale = 0.95f + (1 - abs(position)) * (1 - 0.95f)
                page.scaleY = scale
                page.scaleX = scale
                // Alpha is 1.0 for the centred page and 0.24 one page away, for example 0.62 at
                // position ±0.5.
                page.alpha = 0.24f + (1 - abs(position)) * (1 - 0.24f)
            }
        }.also { binding.vpMode.setPageTransformer(it) }

        (binding.vpMode.getChildAt(0) as RecyclerView).apply {
            setClipToPadding(false)
            setPadding(offset, 0, offset, 0)
            setClipToPadding(false)
        }

        // 初始化adapter
        adapter = RedrawModeDescAdapter(requireActivity(), redrawModes)
        binding.vpMode.adapter = adapter

        binding.vpMode.registerOnPageChangeCallback(onPageChangeCallback)

        // 设置初始显示第一个项
        binding.vpMode.currentItem = 0
        // Sets the texts for the first page here, because setting currentItem to 0 while it is
        // already 0 is not a page change.
        val currentMode = adapter.getItem(0)
        binding.tvModeName.text = currentMode?.titleI18n.getText()
        binding.tvModeDesc.text = currentMode?.descI18n.getText()

        val mNormalColor = Color.parseColor("#52C2CCF1")
        val mSelectedColor = Color.parseColor("#FFFFFF")
        binding.indicator
            .setNormalColor(mNormalColor)
            .setSelectedColor(mSelectedColor)
            .setNormalWidth(getDp(6))
            .setSelectedWidth(getDp(13))
            .setNormalHeight(getDp(4))
            .setSelectedHeight(getDp(4))
            .setRadius(getDpf(4))
            .setSpace(getDp(4))
            .setLoop(false)
            .attach(binding.vpMode, redrawModes.size)

        binding.btnTry.onLightClickListener {
            // Returns null for an empty list, in which case the click is ignored.
            val currentMode = adapter.getItem(binding.vpMode.currentItem) ?: return@onLightClickListener
            onModeSelected?.invoke(currentMode)
            dismissAllowingStateLoss()
        }

        // The player is created here, but the first video starts only in onStart.
        initializePlayer()
    }

    override fun onStart() {
        super.onStart()
        // Posting waits until the pager has laid out its pages, so
        // findViewHolderForAdapterPosition can return the current holder.
        binding.vpMode.post {
            playVideoAtPosition(binding.vpMode.currentItem)
        }
    }

    // ViewPager页面变化回调
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            adapter.getItem(position)?.let {
                binding.tvModeName.text = it.titleI18n.getText()
                binding.tvModeDesc.text = it.descI18n.getText()
                playVideoAtPosition(position)
                // Only holders currently attached are found; other positions return null and are
                // skipped. Each attached holder is detached from the shared player and gets its
                // cover back.
                for (i in 0 until adapter.itemCount) {
                    if (i != position) {
                        (rvModeVideo.findViewHolderForAdapterPosition(i) as? RedrawModeDescViewHolder)
                            ?.let { holder ->
                                holder.playerView.player = null
                                holder.ivCover.visibility = View.VISIBLE
                                // 0.24 matches the transformer's alpha for a page one position
                                // away. The transformer sets alpha again on the next scroll.
                                holder.itemView.alpha = 0.24f // 重置非当前项的透明度
                            }
                    }
                }
            }
        }
    }

    /**
     * Assigned in onInitialize before the page callback is registered, because that callback reads
     * it.
     */
    private lateinit var adapter: RedrawModeDescAdapter

    /**
     * ViewPager适配器
     */
    class RedrawModeDescAdapter(
        private val context: Context,
        private val dataList: List<RepaintMode>,
    ) : RecyclerView.Adapter<RedrawModeDescViewHolder>() {
        // 获取指定位置的数据项
        fun getItem(position: Int): RepaintMode? = dataList.getOrNull(position)

        override fun getItemCount(): Int = dataList.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RedrawModeDescViewHolder {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_redraw_mode_desc, parent, false)
            return RedrawModeDescViewHolder(view)
        }

        @SuppressLint("CheckResult")
        override fun onBindViewHolder(
            holder: RedrawModeDescViewHolder,
            position: Int,
        ) {
            // Every bind resets the cover and the player view, because recycled holders may still
            // carry the previous page's state.
            val item = dataList.getOrNull(position) ?: return
            // 确保默认可见
            holder.ivCover.visibility = View.VISIBLE
            val resourceId = item.coverUrl
            val switch = Glide.with(context).load(resourceId)
            // A low-resolution thumbnail, with its own placeholder drawable, is requested only
            // when placeholderUrl is non-empty.
            if (item.placeholderUrl.isNullOrEmpty().not()) {
                switch.thumbnail(Glide.with(context).load(item.placeholderUrl).placeholder(R.drawable.rm_bg_repaint_mode_placeholder))
            }
            switch.optionalWebpTransform(CenterCrop()).into(holder.ivCover)
            // 确保播放器视图被重置
            holder.playerView.player = null
        }

        /**
         * Detached holders drop the shared player, so a recycled view never keeps rendering
         * another page's video.
         */
        override fun onViewDetachedFromWindow(holder: RedrawModeDescViewHolder) {
            super.onViewDetachedFromWindow(holder)
            // 确保在视图分离时重置状态
            holder.ivCover.visibility = View.VISIBLE
            holder.playerView.player = null
        }
    }
}
