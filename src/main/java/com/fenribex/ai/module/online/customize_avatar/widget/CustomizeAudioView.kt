/*
 * Shows one audio slot as either an add button or a row with the audio name and a play control,
 * playing the audio through one reused MediaPlayer. showUnSelectOrSelectView picks the state and,
 * for a non-empty URI, loads and prepares the source asynchronously; playback can start only after
 * preparation sets isPrepared. Taps reach the host through the callback properties.
 */
package com.fenribex.ai.module.online.customize_avatar.widget

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.customize_avatar.databinding.ItemCustomizeAudioBinding
import com.fenribex.ai.module.res.R

class CustomizeAudioView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding = ItemCustomizeAudioBinding.inflate(LayoutInflater.from(context), this)

    private val mediaPlayer = MediaPlayer()

    /**
     * Cleared before each reset and set by the prepared listener, so a tap during asynchronous
     * preparation does nothing.
     */
    private var isPrepared = false

    init {
        binding.btnAdd.setOnClickListener {
            onAudioAddClick.invoke()
        }

        binding.btnDelete.setOnClickListener {
            val dialog = CommonDialog.create(
                context,
                0,
                R.string.subject,
                R.string.cancel,
                R.string.tip_saving
            )
            // Only the yes button runs onDeleteBtnClick; both buttons dismiss the dialog.
            dialog.onYesClickListener = {
                dialog.dismiss()
                onDeleteBtnClick.invoke()
            }
            dialog.onNoClickListener = {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    var onAudioAddClick: () -> Unit = { }
    var onDeleteBtnClick: () -> Unit = { }
    var onPlayBtnClick: () -> Unit = { }

    fun updateAudioName(audioName: String) {
        binding.tvAudioName.text = audioName
    }

    //开启音频播放器
    private fun initAudioPlayView(audioUri: String?) {
        // A null or empty URI leaves the player, its source and the tap listener unchanged.
        if (audioUri?.isNotEmpty() == true) {
            binding.ivAudioPlay.setImageResource(R.drawable.rm_ic48_play)

            binding.bgAudioPlayer.setOnClickListener {
                onPlayBtnClick.invoke()
                if (mediaPlayer.isPlaying) {
                    binding.ivAudioPlay.setImageResource(R.drawable.rm_ic48_play)
                    mediaPlayer.pause()
                } else if (isPrepared) {
                    binding.ivAudioPlay.setImageResource(R.drawable.rm_ic24_edit_stop)
                    // Because of seekTo(0), a tap after pausing restarts the audio from its start
                    // instead of resuming it.
                    mediaPlayer.seekTo(0)
                    mediaPlayer.start()
                }
            }

            mediaPlayer.setOnCompletionListener {
                binding.ivAudioPlay.setImageResource(R.drawable.rm_ic48_play)
            }

            isPrepared = false
            // reset returns the reused player to idle, which setDataSource requires when a source
            // was loaded before.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(audioUri)
            mediaPlayer.setOnPreparedListener {
                isPrepared = true
            }
            mediaPlayer.prepareAsync()
        }
    }

    fun hasContent(): Boolean {
        // True after showUnSelectOrSelectView has been given a non-empty URI.
        return binding.llAudio.visibility == View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pauseAudio()
        mediaPlayer.release()
    }

    fun pauseAudio() {
        if (mediaPlayer.isPlaying) {
            binding.ivAudioPlay.setImageResource(R.drawable.rm_ic48_play)
            mediaPlayer.pause()
        }
    }

    fun showUnSelectOrSelectView(audioUri: String? = "") {
        // With the default "", the add button shows, the audio row hides and no audio loads.
        binding.btnAdd.visibility = if (audioUri.isNullOrEmpty()) VISIBLE else GONE
        binding.llAudio.visibility = if (audioUri.isNullOrEmpty()) GONE else VISIBLE
        initAudioPlayView(audioUri)
    }
}
