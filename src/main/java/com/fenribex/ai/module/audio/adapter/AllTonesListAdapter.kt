/*
 * Shows a header cell followed by a grid of tone entries, and previews the selected entry's audio
 * through one shared ExoPlayer. Adapter position 0 is the header, and list entry i sits at
 * position i + 1, so currentSelectedPos holds an adapter position where 0 means no entry. Tapping
 * an unselected entry calls setSelectedPosition. That method may first look up a download URL on
 * the IO dispatcher, then calls playVoice on the main thread, then flips isSelected on the old and
 * new entries and notifies both with a payload. The partial onBindViewHolder uses that payload to
 * redraw only the selection state. Only one Player.Listener is registered at a time, and
 * currentListener tracks it.
 */
package com.fenribex.ai.module.audio.adapter

import DrawableLoader.ColorCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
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
import com.fenribex.ai.module.audio.databinding.ItemTonesGridBinding
import com.fenribex.ai.module.audio.databinding.ItemTonesGridHeadBinding
import com.fenribex.ai.module.audio.dialog.ToneChangeDialog
import com.fenribex.ai.module.audio.entity.TonesEntity
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.fenribex.ai.module.res.R
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.utils.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The fragment supplies the lifecycleScope, the child fragment manager and the Glide context. The
 * player is shared by every cell and is never released here. headClick runs when the header cell
 * is tapped.
 */
class AllTonesListAdapter(
    private val context: Fragment,
    private val exoPlayer: ExoPlayer,
    val headClick: () -> Unit
) :
    ListAdapter<TonesEntity, RecyclerView.ViewHolder>() {
    /**
     * Holds the most recent URL lookup. It is cancelled before each new selection so that a slow
     * lookup for an earlier entry cannot start playback after the user has picked another entry.
     */
    private var audioFetchJob: Job? = null
    /**
     * Stored as an adapter position, not a list index. For example, selecting the third entry
     * stores 3, which maps to currentList[2]. The starting value 1 is the first entry.
     */
    private var currentSelectedPos = 1
    /**
     * Binds a fresh listener to the tapped cell's own views, so buffering and ready updates only
     * touch that cell. The listener is swapped even when audioUri is empty, but in that case the
     * player keeps its previous media item.
     */
    private fun playVoice(
        loadingView: View,
        ivTonesSetting: ImageView,
        ivFrame: BLFrameLayout,
        ivToneImg: ImageView,
        audioUri: String
    ) {
        val mediaItem = MediaItem.fromUri(audioUri)
        val playStateListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {}
                    // While buffering, the settings icon is hidden and the spinner shown. The
                    // payload bind later relies on a visible spinner to keep the icon hidden.
                    Player.STATE_BUFFERING -> {
                        ivTonesSetting.isVisible = false
                        loadingView.isVisible = true
                    }

                    Player.STATE_ENDED -> {}
                    // The icon comes back only if the frame is still selected, because the user
                    // may have chosen another entry while this one was loading.
                    Player.STATE_READY -> {
                        loadingView.isVisible = false
                        if (ivFrame.isSelected) {
                            ivTonesSetting.isVisible = true
                        }
                        exoPlayer.play()
                    }
                }
            }

            // Hides the spinner on any error. Only a source error carrying HTTP 400 or 403 on an
            // http URI is retried, with the same host and path over https. An https URI never
            // matches, so a failed retry is not attempted again.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // 处理播放错误
                Log.e(
                    "devuser",
                    "onPlayerError:${error.message} ,errorCode:${error.errorCode} ,cause:${error.cause}"
                )
                loadingView.isVisible = false
                // 处理 403/400 错误并重试
                if (error is ExoPlaybackException) {
                    if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                        if (error.sourceException is HttpDataSource.InvalidResponseCodeException) {
                            val exception =
                                error.sourceException as HttpDataSource.InvalidResponseCodeException
                            if (exception.responseCode == 403 || exception.responseCode == 400) {
                                // Reads the URI from the player's current item rather than from
                                // audioUri, so the retry targets whatever the player actually
                                // loaded.
                                val currentItem = exoPlayer.currentMediaItem
                                val uri = currentItem?.localConfiguration?.uri
                                if (uri != null) {
                                    Log.e(
                                        "TonesListAdapter",
                                        "onPlayerError old url scheme:${uri.scheme} ,host:${uri.host} ,path:${uri.path}"
                                    )
                                    // 替换为https协议的URI
                                    if (uri.scheme == "http") {
                                        val readyUrl =
                                            uri.buildUpon().scheme("https")
                                                .build()
                                        Log.e(
                                            "devuser",
                                            "onPlayerError new url scheme:${readyUrl.scheme} ,host:${readyUrl.host} ,path:${readyUrl.path}"
                                        )
                                        // playWhenReady is already true and this listener stays
                                        // registered, so reaching READY after this prepare starts
                                        // playback again.
                                        exoPlayer.setMediaItem(MediaItem.fromUri(readyUrl))
                                        exoPlayer.prepare()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 清理旧的监听器
        currentListener?.let {
            exoPlayer.removeListener(it)
        }
        exoPlayer.addListener(playStateListener)
        currentListener = playStateListener
        if (audioUri.isNotEmpty()) {
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.playWhenReady = true
            exoPlayer.prepare()
        }
    }

    /**
     * Shared by playVoice, which installs the listener, and setSelectedPosition, which detaches it
     * before any async lookup.
     */
    private var currentListener: Player.Listener? = null // 当前监听器

    companion object {
        private const val TYPE_HEADER = 0      // 头部类型
        private const val TYPE_NORMAL = 1      // 普通类型
    }

    /**
     * 获取列表总数量
     * @return Int 列表项总数，包括普通项和头部项
     */
    override fun getItemCount(): Int {
        // One extra slot for the header at position 0.
        return currentList.size + 1
    }

    /**
     * 获取当前选中的项
     * @return TonesEntity? 当前选中的数据对象
     */
    fun getSelectedItem(): TonesEntity? {
        // 如果没有选中项或列表为空，返回null
        return if (currentSelectedPos == 0 || currentList.isEmpty()) null else currentList[currentSelectedPos - 1]
    }


    /**
     * 创建ViewHolder
     * @param parent ViewGroup 父容器
     * @param viewType Int 视图类型
     * @return RecyclerView.ViewHolder 返回对应的ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bindingHeaderItem = ItemTonesGridHeadBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val bindingNormalItem = ItemTonesGridBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // viewType comes from getItemViewType, so only position 0 gets the header holder.
        return if (viewType == TYPE_HEADER) HeaderViewHolder(bindingHeaderItem) else NormalViewHolder(
            bindingNormalItem
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bindHeader()
            }

            is NormalViewHolder -> {
                // Subtracting 1 skips the header to reach the list index.
                holder.bindData(currentList[position - 1])
            }
        }
    }

    /**
     * With no payload this falls back to the full bind. With any payload, such as the one sent by
     * setSelectedPosition, it redraws only the icons, alpha, frame state and name, and skips the
     * Glide image load.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        if (holder is NormalViewHolder) {
            val binding = holder.binding
            val item = currentList[position - 1]
            val isSelected = currentList[position - 1].isSelected
            // For taskType 2, taskStatus 1 or 2 shows the spinner, 3 means ready and 4 means
            // failed. Any other taskType is treated as ready. The settings icon appears only when
            // no spinner is showing, because a spinner means this cell is still buffering.
            if (isSelected) {
                if (item.taskType == 2) {
                    when (item.taskStatus) {
                        1, 2 -> {
                            //上传中|文件处理中
                            binding.loadingView.isVisible = true
                        }

                        3 -> {
                            if (!binding.loadingView.isVisible) {
                                binding.ivTonesSetting.isVisible = true
                            }
                            binding.ivTonesError.isVisible = false
                        }

                        4 -> {
                            //上传失败/文件处理失败
                            binding.ivTonesError.isVisible = true
                        }
                    }
                } else {
                    if (!binding.loadingView.isVisible) {
                        binding.ivTonesSetting.isVisible = true
                    }
                    binding.ivTonesError.isVisible = false
                }
                // Dims the picture so the settings icon stands out over a selected entry.
                binding.ivToneImg.alpha = 0.3f
                binding.ivFrame.isSelected = true
            } else {
                // Deselected cells hide the settings icon. Ready entries also hide the spinner,
                // which clears one left behind when a cell loses selection mid-buffer.
                if (item.taskType == 2) {
                    when (item.taskStatus) {
                        1, 2 -> {
                            //上传中|文件处理中
                            binding.loadingView.isVisible = true
                        }

                        3 -> {
                            //上传成功
                            binding.ivTonesSetting.isVisible = false
                            binding.ivTonesError.isVisible = false
                            binding.loadingView.isVisible = false
                        }

                        4 -> {
                            //上传失败/文件处理失败
                            binding.ivTonesError.isVisible = true
                            binding.ivTonesSetting.isVisible = false
                        }
                    }
                } else {
                    binding.ivTonesError.isVisible = false
                    binding.ivTonesSetting.isVisible = false
                    binding.loadingView.isVisible = false
                }

                binding.ivToneImg.alpha = 1f
                binding.ivFrame.isSelected = false
            }
            binding.tvToneName.text = item.name
        }
    }

    /**
     * 设置当前选中位置
     * @param currentSelectedPos Int 新的选中位置
     */
    fun setCurrentSelectedPos(currentSelectedPos: Int) {
        // Only stores the value. It does not touch any entry's isSelected flag or notify the view,
        // so the caller must keep those flags consistent with it.
        this.currentSelectedPos = currentSelectedPos
    }


    /**
     * 设置选中项的位置
     * @param position Int 选中项的位置
     */
    fun setSelectedPosition(
        loadingView: View,
        ivTonesSetting: ImageView,
        ivFrame: BLFrameLayout,
        ivToneImg: ImageView,
        position: Int,
        item: TonesEntity
    ) {
        /**上传中或处理中,上传失败或处理失败暂不支持播放**/
        if ((item.taskType == 2 && item.taskStatus == 3) || item.taskType == 1) {
            // Only taskType 1 entries, or taskType 2 entries with status 3, are played. Detaching
            // the listener here stops the previous cell from receiving state changes while a
            // lookup is pending.
            currentListener?.let {
                exoPlayer.removeListener(it)
            }
            var audioUri = item.audioUrl
            // The download URL is fetched by fileId only when the entry has none yet. It is cached
            // in item.audioUrl so a later selection of the same entry skips the lookup. A response
            // without data leaves the URI empty, and playVoice then loads nothing.
            if (audioUri.isEmpty() && item.taskType == 2) {
                audioFetchJob?.cancel()
                // Launched from the fragment's lifecycleScope and kept in audioFetchJob so the
                // next selection can cancel it.
                audioFetchJob = context.lifecycleScope.launchSafely {
                    withContext(Dispatchers.IO) {
                        // 在 IO 线程执行网络请求
                        val apiResponse = CydalinDriveApi.getFileInfo(item.fileId)
                        // 处理返回结果
                        audioUri = apiResponse.data?.download_url ?: ""
                        item.audioUrl = audioUri
                        Log.d("devuser","222-->position:$position ,audioUri:${audioUri.toString()}")
                    }
                    // Playback and view changes are made back on the main thread after the network
                    // call finishes.
                    withContext(Dispatchers.Main) {
                        audioUri.toString()
                        playVoice(loadingView, ivTonesSetting, ivFrame, ivToneImg, audioUri)
                    }
                }
            } else {
                // Cancels any pending lookup so it cannot replace this entry's playback once it
                // returns.
                audioFetchJob?.cancel()
                playVoice(loadingView, ivTonesSetting, ivFrame, ivToneImg, audioUri)
            }
        } else {
            // An entry that cannot be played stops any running preview, but the selection below
            // still moves to it.
            if (exoPlayer.isPlaying) {
                exoPlayer.pause()
            }
        }
        //更新勾选状态
        val oldPos = currentSelectedPos
        // Runs whether or not playback started. For example, moving from 2 to 5 clears
        // currentList[1] and notifies position 2, then marks currentList[4] and notifies position
        // 5, both through the payload path. Position 0 on either side skips that half.
        currentSelectedPos = position
        // 取消之前选中项的选中状态
        if (oldPos != 0) {
            currentList[oldPos - 1].isSelected = false
            notifyItemChanged(oldPos, "updateSelected")
        }
        if (currentSelectedPos != 0) {
            // 设置当前项为选中状态
            currentList[currentSelectedPos - 1].isSelected = true
            notifyItemChanged(position, "updateSelected")
        }
    }

    /**
     * 头部项的ViewHolder
     */
    inner class HeaderViewHolder(val binding: ItemTonesGridHeadBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Attaches the header's click handler on each bind, so the current headClick is always the
         * one used.
         */
        fun bindHeader() {
            binding.root.onLightClickListener {
                headClick.invoke()
            }
        }
    }

    /**
     * 普通项的ViewHolder
     */
    inner class NormalViewHolder(val binding: ItemTonesGridBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The full bind loads the picture and then applies the same selection rules as the payload
         * path. taskType 2 entries pick their picture by status, and status 3 uses a fixed
         * drawable. Every other entry loads thumbnailUrl.
         */
        fun bindData(item: TonesEntity) {
            binding.tvToneName.text = item.name
            if (item.taskType == 2) {
                if (item.taskStatus == 2) {
                    binding.loadingView.isVisible = true
                    binding.ivTonesError.isVisible = false
                    Glide.with(context)
                        .load("")
                        .transform(CenterCrop(), RoundedCorners(8.dp))
                        .into(binding.ivToneImg)
                } else if (item.taskStatus == 3) {
                    binding.loadingView.isVisible = false
                    binding.ivTonesError.isVisible = false
                    Glide.with(context)
                        .load(ColorCompat.loadDrawable(context.requireContext(), R.drawable.rm_bg_clone))
                        .transform(CenterCrop(), RoundedCorners(8.dp))
                        .into(binding.ivToneImg)
                } else if (item.taskStatus == 4) {
                    binding.ivTonesError.isVisible = true
                    binding.loadingView.isVisible = false
                    Glide.with(context)
                        .load("")
                        .transform(CenterCrop(), RoundedCorners(8.dp))
                        .into(binding.ivToneImg)
                }
            } else {
                binding.ivTonesError.isVisible = false
                binding.loadingView.isVisible = false
                Glide.with(context)
                    .load(item.thumbnailUrl)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(8.dp)
                    )
                    .into(binding.ivToneImg)
            }
            // The badge shows when type equals "vip", ignoring case.
            binding.ivVipImg.isVisible = item.type.contentEquals("vip",true)//是否是会员声音
            if (item.isSelected) {
                if (item.taskType == 2) {
                    when (item.taskStatus) {
                        1, 2 -> {
                            //上传中|文件处理中
                            binding.loadingView.isVisible = true
                        }

                        3 -> {
                            if (!binding.loadingView.isVisible) {
                                binding.ivTonesSetting.isVisible = true
                            }
                            binding.ivTonesError.isVisible = false
                        }

                        4 -> {
                            //上传失败/文件处理失败
                            binding.ivTonesError.isVisible = true
                        }
                    }
                } else {
                    if (!binding.loadingView.isVisible) {
                        binding.ivTonesSetting.isVisible = true
                    }
                    binding.ivTonesError.isVisible = false
                }
                binding.ivToneImg.alpha = 0.3f
                binding.ivFrame.isSelected = true
            } else {
                if (item.taskType == 2) {
                    when (item.taskStatus) {
                        1, 2 -> {
                            //上传中|文件处理中
                            binding.loadingView.isVisible = true
                        }

                        3 -> {
                            //上传成功
                            binding.ivTonesSetting.isVisible = false
                            binding.ivTonesError.isVisible = false
                        }

                        4 -> {
                            //上传失败/文件处理失败
                            binding.ivTonesError.isVisible = true
                            binding.ivTonesSetting.isVisible = false
                        }
                    }
                } else {
                    binding.ivTonesSetting.isVisible = false
                    binding.ivTonesError.isVisible = false
                }
                binding.ivToneImg.alpha = 1f
                binding.ivFrame.isSelected = false
            }
            // Taps are ignored while the spinner is showing. Tapping the selected entry opens
            // ToneChangeDialog, unless it is a taskType 2 entry that is not yet ready. The
            // dialog's callback saves the entire current list as JSON through MMKVManager, not
            // just the edited entry.
            binding.root.onLightClickListener {
                if (binding.loadingView.isVisible) return@onLightClickListener
                if (item.isSelected) {
                    if (item.taskType == 2 && item.taskStatus != 3) return@onLightClickListener
                    ToneChangeDialog(item) {
                        val json = Gson().toJson(currentList)
                        MMKVManager.setToneListData(json)
                    }.show(
                        context.childFragmentManager,
                        "ToneChangeDialog"
                    )
                } else {
                    // Passes this holder's own views so that playVoice updates this cell while it
                    // buffers and plays.
                    setSelectedPosition(
                        binding.loadingView,
                        binding.ivTonesSetting,
                        binding.ivFrame,
                        binding.ivToneImg,
                        adapterPosition,
                        item
                    ) //位置可能会随着集合变化而变化
                }
            }
        }
    }

    /**
     * 根据位置获取项的类型
     * @param position Int 项的位置
     * @return Int 返回项的类型
     */
    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header. Every other position is an entry.
        return when (position) {
            0 -> TYPE_HEADER
            else -> TYPE_NORMAL
        }
    }
}
