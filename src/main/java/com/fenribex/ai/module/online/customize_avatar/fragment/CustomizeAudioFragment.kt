/*
 * Drives a screen where the user attaches a recorded audio clip, names it, accepts the agreement
 * and submits. The audio uri and language code live in the activity-scoped view model. initView
 * seeds them from fragment arguments and the record activity's result replaces them; each audioUri
 * change re-runs showUnSelectOrSelectView, which swaps the two view groups and re-prepares the
 * single MediaPlayer. Two main-thread runnables reschedule themselves to move the seek bar and
 * spin the player icon, until pause, completion or onStop removes them. Agreement clicks write
 * agreementIsSelected, and an observer copies it back onto the checkbox's selected flag.
 */
package com.fenribex.ai.module.online.customize_avatar.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.utils.EmojiFilter
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.customize_avatar.databinding.FragmentCustomizeAudioBinding
import com.fenribex.ai.module.online.customize_avatar.CustomizeAvatarAudioRecordActivity
import com.fenribex.ai.module.online.customize_avatar.viewmodel.CustomizeAvatarViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf
import java.util.concurrent.CancellationException

class CustomizeAudioFragment : BaseFragment() {

    private val provider = ViewBindingProvider(FragmentCustomizeAudioBinding::class.java)

    init {
        // Runs at construction, so the base class holds the provider before any lifecycle
        // callback.
        setViewProvider(provider)
    }

    private val binding by provider

    /**
     * Scoped to the host activity, so the audio uri, language code and agreement flag are shared
     * with that activity and its other fragments.
     */
    private val viewModel by activityViewModels<CustomizeAvatarViewModel>()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches STARTED.
     */
    private val audioLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val uri = data?.data
            val lastCode = data?.getStringExtra("selected_lang_code")
            // Only accept results that carry both the recorded audio and its language
            if (uri != null && lastCode != null) {
                // Assigning here fires the audioUri observer, which shows the selected group and
                // prepares the new clip.
                viewModel.audioUri.value = uri.toString()
                viewModel.langCode.value = lastCode
            }
        }
    }


    /**
     * One player serves the fragment's whole life: initAudioPlayView resets it for each new uri,
     * onStop pauses it and onDestroy releases it.
     */
    private val mediaPlayer = MediaPlayer()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Shared tick for both runnables: every 64 ms, so at 5 degrees per tick the icon turns 360
     * degrees in 72 ticks, about 4.6 s.
     */
    private val delayMs = 64L

    override fun initView() {
        binding.btnAddAudio.setOnClickListener {
            checkAuth()
        }
        binding.btnReplace.setOnClickListener {
            checkAuth()
        }
        binding.btnSubmit.corners()
        initAgreementSpan()
        binding.btnSubmit.setOnClickListener {
            onSubmitBtnClick()
        }
        binding.etNicknameInput.filters = arrayOf<InputFilter>(EmojiFilter(20))
        val arguments = arguments
        val langCode = arguments?.getString("selected_lang_code")
        // The audio uri is passed in under the entity argument key
        val audioUri = arguments?.getString("ARG_ENTITY")
        // Assigned even when the argument is missing, which sets the value to null and shows the
        // unselected group.
        viewModel.audioUri.value = audioUri
        viewModel.langCode.value = langCode
        // Also called from the audioUri observer, so the player may be reset and prepared more
        // than once for the same uri.
        showUnSelectOrSelectView()
    }

    private var rotation = 0f
    /**
     * Keeps reposting itself, so it stops only when removeCallbacks is called for it.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            val position = mediaPlayer.currentPosition
            updateProgress(position)
            mainHandler.postDelayed(this, delayMs)
        }
    }

    private val rotateRunnable = object : Runnable {
        override fun run() {
            // The wrap happens before the value is applied, so the view only ever gets 0 to 355;
            // after 355 the counter reaches 360 and the next tick restarts at 0.
            if (rotation >= 360f) {
                rotation = 0f
            }
            binding.ivPlayer.rotation = rotation
            rotation += 5
            mainHandler.postDelayed(this, delayMs)
        }
    }



    /**
     * Returns at once for a null or empty uri and leaves the player alone; otherwise it replaces
     * all listeners, then reset, setDataSource and prepareAsync return the player to idle and load
     * the clip in the background.
     */
    private fun initAudioPlayView() {
        val uri = viewModel.audioUri.value
        if (uri.isNullOrEmpty()) {
            return
        }
        binding.ivAudioPlayOrPause.setImageResource(R.drawable.ic24_image)
        binding.ivAudioPlayOrPause.setOnClickListener {
            // The icon and both runnables follow isPlaying, so each tap flips between paused with
            // ticks removed and playing with ticks posted.
            if (mediaPlayer.isPlaying) {
                binding.ivAudioPlayOrPause.setImageResource(R.drawable.rm_ic20_play)
                mediaPlayer.pause()
                mainHandler.removeCallbacks(progressRunnable)
                mainHandler.removeCallbacks(rotateRunnable)
            } else {
                binding.ivAudioPlayOrPause.setImageResource(R.drawable.rm_ic24_edit_stop)
                mediaPlayer.start()
                mainHandler.post(progressRunnable)
                mainHandler.post(rotateRunnable)
            }
        }

        mediaPlayer.setOnPreparedListener {
            // The seek bar's range is in milliseconds, so any progress value can be passed
            // directly to seekTo.
            binding.seekBar.max = it.duration
            updateProgress(0)
            binding.tvDuration.text = formatTime(it.duration)
        }

        // On completion the bar is pinned to the full duration and both runnables stop, leaving
        // the icon at its last angle.
        mediaPlayer.setOnCompletionListener {
            updateProgress(it.duration)
            binding.ivAudioPlayOrPause.setImageResource(R.drawable.rm_ic48_play)
            mainHandler.removeCallbacks(progressRunnable)
            mainHandler.removeCallbacks(rotateRunnable)
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // updateProgress also sets seekBar.progress, which calls back here with fromUser
                // false, so this check keeps each playback tick from seeking the player.
                if (fromUser) {
                    mediaPlayer.seekTo(progress)
                    updateProgress(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        mediaPlayer.reset()
        mediaPlayer.setDataSource(uri)
        mediaPlayer.prepareAsync()
    }

    /**
     * Checks the network, shows loading and fetches the user in a coroutine. A positive uid opens
     * the recorder; otherwise a dialog is shown.
     */
    private fun checkAuth() {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showToast(R.string.network_error)
            return
        }
        showLoading()
        lifecycleScope.launchSafely {
            val userInfo = getAccount().getUserInfo()
            hideLoading()
            if (userInfo.uid > 0) {
                val intent = Intent(context, CustomizeAvatarAudioRecordActivity::class.java)
                audioLauncher.launch(intent)
            } else {
                val dialog = CommonDialog.create(
                    requireActivity(),
                    "",
                    getStr(R.string.upscale_option),
                    getStr(R.string.cancel),
                    getStr(R.string.voice_list)
                )
                dialog.setOnYesClickListener {
                    dialog.dismiss()
                    showVoiceCloneAuthDialog()
                }
                dialog.setOnNoClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }.invokeOnCompletion {
            // Cancellation is ignored. Any other failure skips the hideLoading call above, so it
            // is repeated here before the toast.
            it?.let {
                if (it is CancellationException) {
                    return@invokeOnCompletion
                }
                it.printStackTrace()
                hideLoading()
                showToast(com.fenribex.ai.module.res.R.string.auth_description)
            }
        }
    }

    /**
     * Integer division drops partial seconds, and minutes are not capped at 59: 125300 ms gives
     * 125 s, "02:05", and 3725000 ms gives "62:05".
     */
    private fun formatTime(milliseconds: Int): String {
        val totalSeconds = milliseconds / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Without a context nothing is set up, and tvAgreement keeps its layout text.
     */
    private fun initAgreementSpan() {
        val context = context ?: return
        val content = MySpannableString(getStr(R.string.read_agree_terms_policy))
        // If either link setup throws, the exception is only logged, and the text is still
        // assigned below without that link.
        try {
            content.first(getString(R.string.user_agreement)).onClick(binding.tvAgreement) {
                WebViewActivity.start(
                    context,
                    UrlInstance.USER_AGREEMENT,
                    getStr(R.string.user_agreement)
                )
            }
                .textColor(R.color.white)
            content.first(getString(R.string.privacy_policy)).onClick(binding.tvAgreement) {
                WebViewActivity.start(
                    context,
                    UrlInstance.PRIVACY_POLICY,
                    getStr(R.string.privacy_policy)
                )
            }
                .textColor(R.color.white)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.ivAgreement.setOnClickListener {
            binding.groupReadTeams.visibility = View.GONE
            // Writes the negation of the current flag; the view only changes when the
            // agreementIsSelected observer sets isSelected from it.
            viewModel.agreementIsSelected.value = !binding.ivAgreement.isSelected
        }
        binding.tvAgreement.text = content
    }

    /**
     * Submission needs, in order, the agreement flag, a non-empty audio uri and a non-empty
     * nickname; if all pass, the host activity is finished.
     */
    private fun onSubmitBtnClick() {
        if (!binding.ivAgreement.isSelected) {
            showReadTeamsView()
            return
        }
        val uri = viewModel.audioUri.value
        val name = binding.etNicknameInput.text?.toString() ?: ""
        if (uri.isNullOrEmpty() || name.isEmpty()) {
            showToast(R.string.audio)
            return
        }
        val langCode = viewModel.langCode.value
        activity?.finish()
    }

    private fun showReadTeamsView() {
        binding.groupReadTeams.visibility = View.VISIBLE
        binding.tvReadTeamsTips.setOnClickListener {
            viewModel.agreementIsSelected.value = true
            binding.groupReadTeams.visibility = View.GONE
        }
        // A running shake is cancelled before a new one starts, so two animators never both drive
        // translationX; cancelling also fires the old listener's onAnimationEnd, which nulls the
        // field before it is reassigned.
        animator?.cancel()
        // Shakes the agreement text to 10 dp to the right and back over 400 ms with a bounce.
        animator = ObjectAnimator.ofFloat(binding.tvAgreement, "translationX", 0f, getDpf(10), 0f)
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animator = null
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator?.duration = 400
        animator?.interpolator = BounceInterpolator()
        animator?.start()
    }

    override fun initObserve() {
        viewModel.agreementIsSelected.observe(this) {
            binding.ivAgreement.isSelected = it
        }

        viewModel.audioUri.observe(this) {
            showUnSelectOrSelectView()
        }
    }

    /**
     * The groups are switched first; initAudioPlayView then does nothing if there is no uri.
     */
    private fun showUnSelectOrSelectView() {
        val uri = viewModel.audioUri.value
        val empty = uri.isNullOrEmpty()
        binding.selectedGroup.visibility = if (empty) View.GONE else View.VISIBLE
        binding.unSelectedGroup.visibility = if (empty) View.VISIBLE else View.GONE
        initAudioPlayView()
    }

    /**
     * Used for playback ticks, preparation (0), completion (duration) and user seeks, so the bar
     * and the time label always change together.
     */
    private fun updateProgress(progress: Int) {
        binding.seekBar.progress = progress
        binding.tvCurrent.text = formatTime(progress)
    }

    private fun showVoiceCloneAuthDialog() {
        requireContext()
    }

    private var animator: ObjectAnimator? = null

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    /**
     * Pausing and removing both runnables here means no ticks touch the views while the fragment
     * is stopped.
     */
    override fun onStop() {
        super.onStop()
        binding.ivAudioPlayOrPause.setImageResource(R.drawable.rm_ic20_audio)
        mediaPlayer.pause()
        mainHandler.removeCallbacks(progressRunnable)
        mainHandler.removeCallbacks(rotateRunnable)
    }
}
