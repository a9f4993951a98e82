/*
 * Shows a trimmed segment of a local video, loops it between the start and end times, and returns
 * the user's decision to the launching activity as a CustomizeAvatarCropSureInfo under the
 * "crop_sure_info" extra. Callers build the launch Intent with genIntent, whose extras feed the
 * argument delegates. initView reads customizeType before initBgReplaceView, which depends on it.
 * Submitting needs all three answer items selected and goes through CustomizeAvatarSubmitDialog,
 * which is handed confirmOk as its callback. Re-import also returns RESULT_OK, so callers must
 * check isSure and reImportOrRecord; only the back button returns RESULT_CANCELED.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.app.Activity
import android.content.Intent
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.argument
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.customize_avatar.databinding.ActivityCustomizeAvatarCropSureBinding
import com.fenribex.ai.module.online.customize_avatar.entity.CustomizeAvatarCropSureInfo
import com.fenribex.ai.module.res.R
import com.ws.libs.media.player.SimpleListener
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

class CustomizeAvatarCropSureActivity : BaseActivity() {
    /**
     * Registered with the base class in init, so binding must not be touched before the base class
     * has set up the view.
     */
    private val provider = ViewBindingProvider(ActivityCustomizeAvatarCropSureBinding::class.java)
    private val binding: ActivityCustomizeAvatarCropSureBinding by provider
    private val startMs by argument<Long>(ARG_START_MS)
    private val endMs by argument<Long>(ARG_END_MS)
    private val localPath by argument<String>("ARG_PATH")
    /**
     * The delegate is nullable despite the false default, hence the "?: false" wherever it is
     * passed on.
     */
    private val isAlbum by argument<Boolean>("ARG_BOOL", false)

    /**
     * Replaced in initView with the launch extra, or 2 if absent; only the value 1 shows the
     * background-replace option.
     */
    private var customizeType = 5

    init {
        setViewProvider(provider)
    }

    /**
     * Submit is enabled only while all three answers are selected, so deselecting any one disables
     * it again.
     */
    private fun checkSubmitState() {
        binding.tvSubmit.isEnabled =
            binding.tvAnswer1.isSelected && binding.tvAnswer2.isSelected && binding.tvAnswer3.isSelected
    }

    /**
     * Receives the two strings from the submit dialog and stores them as avatarName and email,
     * marking the result as confirmed rather than a re-import.
     */
    private fun confirmOk(title: String, contractDes: String) {
        val data = Intent().apply {
            putExtra(
                "crop_sure_info", CustomizeAvatarCropSureInfo(
                    startMs = startMs,
                    endMs = endMs,
                    isAlbum = isAlbum ?: false,
                    path = localPath,
                    isSure = true,
                    reImportOrRecord = false,
                    avatarName = title,
                    email = contractDes,
                    bgReplace = binding.cbBgReplace.isChecked
                )
            )
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun initAnswer() {
        binding.apply {
            // Each answer toggles its own selected state, mirrors it onto its check indicator,
            // then recomputes the submit state.
            tvAnswer1.setOnClickListener {
                tvAnswer1.isSelected = !tvAnswer1.isSelected
                viewAnswer1Check.isSelected = tvAnswer1.isSelected
                checkSubmitState()
            }

            tvAnswer2.setOnClickListener {
                tvAnswer2.isSelected = !tvAnswer2.isSelected
                viewAnswer2Check.isSelected = tvAnswer2.isSelected
                checkSubmitState()
            }

            tvAnswer3.setOnClickListener {
                tvAnswer3.isSelected = !tvAnswer3.isSelected
                viewAnswer3Check.isSelected = tvAnswer3.isSelected
                checkSubmitState()
            }
        }
    }

    private fun initBgReplaceView() {
        // customizeType must already hold the launch value here, or the option stays hidden.
        val isEnable = customizeType == 1
        binding.apply {
            cbBgReplace.isVisible = isEnable
            tvBgReplace.isVisible = isEnable
            cbBgReplace.setOnClickListener {
                if (cbBgReplace.isChecked) {
                    cbBgReplace.isChecked = false
                } else {
                    // Playback is paused while the dialog is open; the box becomes checked only
                    // from the dialog's yes action.
                    binding.player.pause()
                    //弹窗确认画质要求后再勾选
                    val dialog = CommonDialog.create(
                        this@CustomizeAvatarCropSureActivity,
                        getStr(R.string.refer_friends),
                        topText = getStr(R.string.controlled_image_quality),
                        yesText = getStr(R.string.custom_x)
                    )
                    dialog.setOnYesClickListener {
                        dialog.dismiss()
                        cbBgReplace.isChecked = true
                    }
                    dialog.show()
                }
            }
        }
    }

    private fun initPlayerView() {
        binding.player.corners(12.dpf)

        binding.ivPlay.setOnClickListener { playVideo() }

        // Tapping the video starts it when the play icon is showing, otherwise pauses it if it is
        // playing.
        binding.player.setOnClickListener {
            if (binding.ivPlay.isVisible) {
                playVideo()
            } else {
                if (binding.player.isPlaying) {
                    binding.player.pause()
                }
            }
        }

        // Keeps the play icon in step with the player: shown on pause and stop, hidden on play,
        // with lv hidden in every case.
        binding.player.setPlayListener(object : SimpleListener() {
            override fun onPause() {
                binding.apply {
                    lv.isVisible = false
                    ivPlay.isVisible = true
                }
            }

            override fun onPlay() {
                binding.apply {
                    lv.isVisible = false
                    ivPlay.isVisible = false
                }
            }

            // Confines playback to the chosen segment: with start 2000 and end 5000, current 5000
            // or 1500 both seek back to 2000. A missing end falls back to 10000 and a missing
            // start to 0.
            override fun onProgressChange(current: Long, duration: Long) {
                val targetEndMs = endMs ?: 10000L
                val targetStartMs = startMs ?: 0L
                if (current >= targetEndMs || current < targetStartMs) {
                    binding.player.seekTo(startMs ?: 0L)
                }
            }

            override fun onStop() {
                binding.apply {
                    lv.isVisible = false
                    ivPlay.isVisible = true
                }
            }
        })
    }

    /**
     * Asks the caller to go back to cropping: isSure false, reImportOrRecord true, no name or
     * email, but still RESULT_OK.
     */
    private fun initRetry() {
        binding.tvReimport.onLightClickListener {
            //回到裁剪重新导入
            setResult(
                Activity.RESULT_OK, Intent().apply {
                    putExtra(
                        "crop_sure_info", CustomizeAvatarCropSureInfo(
                            startMs = startMs,
                            endMs = endMs,
                            isAlbum = isAlbum ?: false,
                            path = localPath,
                            isSure = false,
                            reImportOrRecord = true,
                            avatarName = null,
                            email = null,
                            bgReplace = binding.cbBgReplace.isChecked
                        )
                    )
                }
            )
            finish()
        }
        // The label depends on whether the source came from the album.
        binding.tvReimport.text =
            getStr(if (isAlbum == true) R.string.crop_image_first else R.string.cross_platform_buy_tips)
    }

    /**
     * Picks among three cases from the player's state, such as duration 8000 with position 8000
     * restarting from startMs, position 3000 just resuming, and duration 0 loading the path from
     * scratch.
     */
    private fun playVideo() {
        localPath ?: return

        val mediaPlayer = binding.player
        // "duration in 1..currentPosition" means duration is positive and the position has reached
        // or passed it.
        if (mediaPlayer.duration in 1..mediaPlayer.currentPosition) {
            mediaPlayer.seekTo(startMs ?: 0L)
            mediaPlayer.play()
        } else if (mediaPlayer.duration > 0 && mediaPlayer.currentPosition < mediaPlayer.duration) {
            mediaPlayer.play()
        } else {
            // The non-null assertion holds because a null path returned above.
            mediaPlayer.setUri(localPath!!.toUri())
            mediaPlayer.prepare()
            mediaPlayer.play()
        }
    }

    private fun submit() {
        // Guards so the dialog only opens once all three answers are selected.
        if (!binding.tvSubmit.isEnabled) return
        binding.player.pause()
        CustomizeAvatarSubmitDialog(this, ::confirmOk).show()
    }

    override fun initView() {
        binding.apply {
            toImmersive()
            ivBack.offsetStatusBarMargin()

            // Must run before initBgReplaceView, which reads customizeType.
            customizeType = intent.getIntExtra(ARG_CUSTOMIZE_TYPE, 2)
            initAnswer()
            initRetry()
            initPlayerView()
            initBgReplaceView()

            ivBack.onLightClickListener {
                // Back returns no data, unlike the re-import and confirm paths.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            tvSubmit.corners()
            tvSubmit.onLightClickListener { submit() }

            // Pauses playback before showing the tutorial dialog.
            tvRecordTutorial.onLightClickListener {
                binding.player.pause()
                CustomizeAvatarIntroduceDialog(this@CustomizeAvatarCropSureActivity).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The player is released only when the activity is destroyed; onPause merely pauses it.
        binding.player.release()
    }

    override fun onPause() {
        super.onPause()

        binding.player.pause()
    }

    override fun onResume() {
        super.onResume()

        // Resuming goes through playVideo, so the first resume loads the path and later ones
        // continue or restart the segment.
        playVideo()
    }

    /**
     * genIntent's "ARG_PATH" and "ARG_BOOL" keys must stay identical to the literals read by the
     * localPath and isAlbum delegates.
     */
    companion object {
        const val ARG_START_MS = "ARG_START_MS"
        const val ARG_END_MS = "ARG_END_MS"
        private const val ARG_CUSTOMIZE_TYPE = "ARG_CUSTOMIZE_TYPE"

        /**
         * 裁剪确认
         * @param isAlbum 是否相册
         */
        fun genIntent(
            context: Activity,
            path: String,
            startMs: Long,
            endMs: Long,
            isAlbum: Boolean,
            customizeType: Int,
        ): Intent = Intent(context, CustomizeAvatarCropSureActivity::class.java).apply {
            putExtra("ARG_PATH", path)
            putExtra("ARG_BOOL", isAlbum)
            putExtra(ARG_START_MS, startMs)
            putExtra(ARG_END_MS, endMs)
            putExtra(ARG_CUSTOMIZE_TYPE, customizeType)
        }
    }
}
