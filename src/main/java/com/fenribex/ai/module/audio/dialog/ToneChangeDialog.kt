/*
 * Shows a bottom sheet for editing a TonesEntity's pitch key, speed and emotion, and for
 * previewing the resulting voice. onInitialize seeds the two seek bars from the entity, wires
 * reset, save and preview, and observes the activity-scoped view model's listen-URL LiveData. A
 * preview click asks the view model for a URL; the observer then attaches one Player.Listener to
 * the shared ExoPlayer, loads the URL and starts playback once it is ready. Emotion changes are
 * written to the entity on click, while key and speed are written only on save, and dismissal
 * removes the observer and the listener.
 */
package com.fenribex.ai.module.audio.dialog

import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.fenribex.ai.module.audio.R
import com.fenribex.ai.module.audio.databinding.DialogToneChangeBinding
import com.fenribex.ai.module.audio.entity.TonesEntity
import com.fenribex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.getColor
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.widget.SimpleGridView
import com.fenribex.ai.module.res.R as ResR
import config.FeatureFlags

/**
 * When tonesEntity is null, every write to it is skipped by the safe calls and the seek bars start
 * at 0; saveCallBack runs only after the seek bar values have been copied into the entity.
 */
class ToneChangeDialog(val tonesEntity: TonesEntity? = null, val saveCallBack: () -> Unit = {}) : BaseBottomSheetDialog() {

    private val bindingProvider = ViewBindingProvider(DialogToneChangeBinding::class.java)
    private val binding get() = bindingProvider.value
    private val seekbarVolumeDefaultValue = 50
    // Reset targets; with speedToServerParam, speed position 2 maps to a server value of 0.
    private val seekbarKeyDefaultValue = 5
    private val seekbarSpeedDefaultValue = 2

    // Scoped to the hosting activity, so the voice list, URL LiveData and ExoPlayer outlive this
    // dialog, which is why dismissal detaches from them.
    private val voiceViewModel: CreateVoiceViewModel by activityViewModels()
    private var simpleGridView: SimpleGridView? = null
    // Holds the one listener this dialog added, so each new preview replaces it instead of
    // stacking listeners that would each call play.
    private var currentListener: Player.Listener? = null // 保存当前监听器的引用

    init {
        setViewProvider(bindingProvider)
    }

    override fun onInitialize() {
        // Changing progress fires seekBarChangeListener, so the labels refresh; the emotion is
        // reset in the entity at once rather than on save.
        binding.tvDialogReset.onLightClickListener {
            binding.seekbarKey.progress = seekbarKeyDefaultValue
            binding.seekbarSpeed.progress = seekbarSpeedDefaultValue
            tonesEntity?.toneEmotion = 0
            simpleGridView?.setSelectedPosition(0)
        }
        // Values are copied into the entity before the callback so the caller reads the new key
        // and speed.
        binding.btnSave.onLightClickListener {
            saveToneData()
            saveCallBack.invoke()
            dismiss()
        }
        binding.btnPreview.onLightClickListener {
            // Task type 2 cannot be previewed, so the request and spinner are skipped.
            if (tonesEntity?.taskType == 2) {
                val alertAudioNotPreview = getString(ResR.string.custom_voice_preview_not_supported)
                showToast(alertAudioNotPreview)
                return@onLightClickListener
            }
            // With the flag on, the entity's tplId is sent with no emotion; otherwise the speaker
            // id is found by matching voiceId to showName in the loaded list, falling back to 0.
            if (FeatureFlags.isTtRewriteEnabled) {
                getVoiceListenUrl(tonesEntity?.tplId ?: 0, "")
            } else {
                val voiceList = voiceViewModel.voiceListLiveData.value
                if (voiceList != null) {
                    val speakerId = voiceList.firstOrNull {
                        tonesEntity?.voiceId == it.showName
                    }?.tplId ?: 0
                    // toneEmotion is the grid position (0 to 4), used as an index into the view
                    // model's emotion names.
                    val emotionName = voiceViewModel.emotionArray[tonesEntity?.toneEmotion ?: 0]
                    getVoiceListenUrl(speakerId, emotionName)
                } else {
                    // If the voice list is not loaded yet, nothing is requested and the spinner
                    // stays hidden.
                    return@onLightClickListener
                }
            }
            // Hidden again by the observer on an empty URL or when the player reaches STATE_READY.
            binding.lvLoadingVoice.visibility = View.VISIBLE
        }
        binding.seekbarKey.setOnSeekBarChangeListener(seekBarChangeListener)
        binding.seekbarSpeed.setOnSeekBarChangeListener(seekBarChangeListener)

        // Labels are filled from the layout's progress first; setting progress from the entity
        // fires the listener only if the value changes, so the labels match either way.
        binding.tvPitchNum.text = voiceViewModel.keyToServerParam(binding.seekbarKey.progress).toString()
        binding.tvSpeedNum.text = "${voiceViewModel.mapVoiceSpeedToRange(binding.seekbarSpeed.progress)}x"
        binding.seekbarKey.progress = tonesEntity?.toneKey?:0
        binding.seekbarSpeed.progress = tonesEntity?.toneSpeed?:0
        // With the flag on, the pitch group is hidden; the emotion grid is built only for task
        // type 1 when the flag is off.
        if (FeatureFlags.isTtRewriteEnabled) {
            binding.groupPitch.isVisible = false
        } else {
            if (tonesEntity?.taskType == 1) {
                simpleGridView = binding.emotionGridView
                initEmotionGridView(simpleGridView!!, tonesEntity.toneEmotion)
            }
        }

        // Task type 1 gets the active play icon and brighter text; others get the gray icon,
        // though only type 2 is blocked on click.
        if (tonesEntity?.taskType == 1) {
            binding.ivListener.setImageDrawable(
                DrawableLoader.ColorCompat.getDrawable(
                    requireContext(),
                    ResR.drawable.rm_ic20_play
                )
            )
            binding.tvPreview.setTextColor(getColor(ResR.color.textWhiteSecondary))
        } else {
            binding.ivListener.setImageDrawable(
                DrawableLoader.ColorCompat.getDrawable(
                    requireContext(),
                    ResR.drawable.rm_ic20_play_gray
                )
            )
            binding.tvPreview.setTextColor(getColor(ResR.color.textWhiteQuinary))
        }
        binding.tvEmotionLabel.isVisible = tonesEntity?.taskType == 1 && !FeatureFlags.isTtRewriteEnabled
        binding.emotionGridView.isVisible = tonesEntity?.taskType == 1 && !FeatureFlags.isTtRewriteEnabled

        // Null is ignored, an empty string means the request failed, and only a value containing
        // "http" is played; any other value is ignored.
        voiceViewModel.voiceListenUrlLiveData.observe(this) { url ->
            if (url == null) return@observe
            if (url.isEmpty()) {
                val listenError = getString(ResR.string.listener_error)
                showToast(listenError)
                binding.lvLoadingVoice.visibility = View.GONE
            } else {
                if (url.contains("http") || url.contains("https")) {
                    // 移除之前添加的监听器
                    currentListener?.let { listener ->
                        voiceViewModel.exoPlayer?.removeListener(listener)
                    }
                    
                    val listener = object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            // Playback starts by calling play on STATE_READY instead of relying on
                            // playWhenReady; other states are not handled.
                            when(playbackState) {
                                Player.STATE_BUFFERING -> {
                                    binding.lvLoadingVoice.visibility = View.VISIBLE
                                }
                                Player.STATE_READY -> {
                                    binding.lvLoadingVoice.visibility = View.GONE
                                    voiceViewModel.exoPlayer?.play()
                                }
                            }
                        }
                        
                        // On a source error with HTTP 400 or 403, the current item is retried once
                        // with its scheme switched to https.
                        override fun onPlayerError(error: PlaybackException) {
                            super.onPlayerError(error)
                            Log.e("jdoe", "onPlayerError:${error.message} ,errorCode:${error.errorCode} ,cause:${error.cause}")
                            // 检查是否是HTTP 403/400错误，尝试将HTTP的URL改为HTTPS
                            if (error is ExoPlaybackException && 
                                error.type == ExoPlaybackException.TYPE_SOURCE && 
                                error.sourceException is HttpDataSource.InvalidResponseCodeException) {
                                val responseCode = (error.sourceException as HttpDataSource.InvalidResponseCodeException).responseCode
                                if (responseCode == 403 || responseCode == 400) {
                                    // 获取当前正在播放的媒体URI
                                    val currentUri = voiceViewModel.exoPlayer?.currentMediaItem?.localConfiguration?.uri
                                    currentUri?.let { oldUri ->
                                        Log.e("jdoe", "onPlayerError old url scheme:${oldUri.scheme} ,host:${oldUri.host} ,path:${oldUri.path}")
                                        // 只处理HTTP状态的URL
                                        if (oldUri.scheme == "http") {
                                            // 将HTTP改为HTTPS
                                            val newUri = oldUri.buildUpon().scheme("https").build()
                                            Log.e("jdoe", "onPlayerError new url scheme:${newUri.scheme} ,host:${newUri.host} ,path:${newUri.path}")
                                            // The listener stays attached, so the retried item
                                            // also starts playing on STATE_READY.
                                            voiceViewModel.exoPlayer?.setMediaItem(MediaItem.fromUri(newUri))
                                            voiceViewModel.exoPlayer?.prepare()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    
                    // The listener is added before setMediaItem and prepare so it sees the first
                    // buffering and ready states.
                    voiceViewModel.exoPlayer?.addListener(listener)
                    currentListener = listener // 保存引用
                    
                    voiceViewModel.exoPlayer?.setMediaItem(MediaItem.fromUri(url))
                    voiceViewModel.exoPlayer?.prepare()
                }
            }
        }

        // The observer is removed and the view model is asked to drop the URL; the shared player
        // keeps running otherwise, so its listener is removed too.
        onDismissListener = DialogInterface.OnDismissListener {
            voiceViewModel.voiceListenUrlLiveData.removeObservers(this)
            voiceViewModel.removeVoiceListenUrl()
            // 移除 ExoPlayer 监听器
            currentListener?.let { listener ->
                voiceViewModel.exoPlayer?.removeListener(listener)
            }
        }
    }

    // Only key and speed are stored here; emotion was already written when a grid item was
    // clicked.
    private fun saveToneData() {
        tonesEntity?.toneKey = binding.seekbarKey.progress
        tonesEntity?.toneSpeed = binding.seekbarSpeed.progress
    }

    // Serves both seek bars by view id and ignores fromUser, so reset and initial seeding update
    // the labels just as dragging does.
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            when (seekBar?.id) {
                R.id.seekbarKey -> {
                    binding.tvPitchNum.text = voiceViewModel.keyToServerParam(progress).toString()
                }
                R.id.seekbarSpeed -> {
                    binding.tvSpeedNum.text = "${voiceViewModel.mapVoiceSpeedToRange(progress)}x"
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            //开始拖动
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            //结束拖动
        }

    }

    // Offers five fixed emotion labels whose positions are stored as toneEmotion and match the
    // emotion-name indices used for preview.
    private fun initEmotionGridView(gridView: SimpleGridView, selectedPosition: Int = 0): SimpleGridView {
        val emotionList = listOf(
            getString(ResR.string.neutral),
            getString(ResR.string.cheerful),
            getString(ResR.string.sad),
            getString(ResR.string.surprised),
            getString(ResR.string.angry)
        )

        gridView.bind(object : SimpleGridView.Adapter<String>(R.layout.item_emotion, emotionList) {
            // selectedPosition here comes from the grid and shadows the method parameter; the
            // matching name view is marked selected.
            override fun bindView(item: String, position: Int, selectedPosition: Int, holder: SimpleGridView.ViewHolder) {
                holder.setText(R.id.tvName, item)
                // 设置选中状态
                val nameView = holder.getView(R.id.tvName) as TextView?
                nameView?.isSelected = position == selectedPosition
            }
        }, selectedPosition, object : SimpleGridView.OnItemClickListener<String> {
            override fun onItemClick(item: String, position: Int) {
                tonesEntity?.toneEmotion = position
            }
        })
        return gridView
    }

    /**
     * 获取Tts的试听链接
     */
    private fun getVoiceListenUrl(tplId: Int, emotion: String) {
        // Uses the current seek bar positions, not the saved ones, so a preview reflects unsaved
        // edits; every argument is sent as a string.
        voiceViewModel.getVoiceListenUrl(tplId.toString(), speedToServerParam(binding.seekbarSpeed.progress).toString(), voiceViewModel.keyToServerParam(binding.seekbarKey.progress).toString(), emotion)
    }

    /**
     * SeekBar到统一速度区间映射 :-2 ~ 4
     */
    private fun speedToServerParam(position: Int): Int {
        // Maps positions 0 to 6 onto -2 to 4, for example position 5 maps to 3; any other position
        // maps to 0, the same as the default.
        return when (position) {
            0 -> -2
            1 -> -1
            2 -> 0
            3 -> 1
            4 -> 2
            5 -> 3
            6 -> 4
            else -> 0
        }
    }

}
