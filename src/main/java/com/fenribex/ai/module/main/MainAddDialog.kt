/*
 * A bottom sheet of shortcut cards, each opening one creation feature (agent, audio, text to
 * speech, video extension, partial redraw, video, image) with a tracking entry and then closing
 * the sheet. onInitialize wires the clicks, asks the server whether to show a tag, and starts
 * initConfig on the IO dispatcher. initConfig reads the cached app config JSON, parses it with
 * Gson and, back on the main thread, attaches looping preview players to the agent and video cards
 * and loads a preview image. onDismiss stops and releases both players and sets a companion flag
 * that initConfig checks before creating players.
 */
package com.fenribex.ai.module.main

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.log.LogFacade
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.video.VideoSize
import com.google.gson.Gson
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.dialog.isDismissed
import com.fenribex.ai.module.common.entity.AppConfig
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.forwardAgent
import com.fenribex.ai.module.common.helper.arouter.forwardCreateAudio
import com.fenribex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.forwardPartialRedraw
import com.fenribex.ai.module.common.helper.arouter.forwardTextToVoice
import com.fenribex.ai.module.common.helper.arouter.forwardVideoExtend
import com.fenribex.ai.module.common.helper.arouter.forwardVideoGenerate
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.main.api.MainApi
import com.fenribex.ai.module.main.databinding.DialogMainAddNewBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.media.player.PlayerException
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * The companion show records each instance in a weak reference before showing it, so isDismissed
 * can look at the last shown sheet.
 */
class MainAddDialog : BaseBottomSheetDialog() {
    private val bindingDelegate = ViewBindingProvider(DialogMainAddNewBinding::class.java)
    private val binding by bindingDelegate

    /**
     * Set by initConfig, and null when the guide URL is empty; onDismiss stops and releases these
     * but leaves the references set.
     */
    var playerVideo: PlayerBox? = null
    var playerAgent: PlayerBox? = null

    init {
        // Hands the binding delegate to the base dialog as its view provider.
        viewProvider = bindingDelegate
    }

    /**
     * Card setup and click wiring run at once on the calling thread, then initConfig starts on the
     * IO dispatcher and this returns that coroutine's Job.
     */
    private fun initClick(): Job {
        binding.apply {

            ivBgAgent.corners(getDpf(12))
            ivBgVideo.corners(getDpf(12))
            ivBgImage.corners(getDpf(12))
            // Visibility follows a feature flag rather than any server data loaded here.
            ivNano.isVisible = MainFeatureFlags.enabledFlag

            cardAgent.onLightClickListener {
                forwardAgent("home plus sign")
                finish()
            }
            cardMusic.onLightClickListener {
                forwardCreateAudio(
                    trackEntry = FunctionTrackEntry(
                        source = "home plus sign",
                        functionTab = "tabbar",
                        functionButton = "fast mode-audio generation",
                        pageName = "home_page"
                    )
                )
                finish()
            }
            cardVoice.onLightClickListener {
                // Only this card goes through forwardLogin; navigation and finish run inside the
                // callback passed to it, so the sheet stays open until that callback runs.
                forwardLogin(requireActivity(), LoginEntrance.HOME_BOTTOM_ADD_TEXT_TO_AUDIO) {
                    forwardTextToVoice(
                        trackEntry = FunctionTrackEntry(
                            source = "home plus sign",
                            functionTab = "tabbar",
                            functionButton = "fast mode-text2speech",
                            pageName = "home_page"
                        )
                    )
                    finish()
                }
            }
            cardVideoContinuation.onLightClickListener {
                forwardVideoExtend(
                    trackData = FunctionTrackEntry(
                        source = "home plus sign",
                        functionTab = "tabbar",
                        functionButton = "fast mode-video_continuation",
                        pageName = "home_page"
                    )
                )
                finish()
            }
            cardHomeRedraw.onLightClickListener {
                forwardPartialRedraw(
                    scene = 1,
                    trackEntry = FunctionTrackEntry(
                        source = "home plus sign",
                        functionTab = "tabbar",
                        functionButton = "fast mode-local_redraw",
                        pageName = "home_page"
                    )
                )
                finish()
            }

            cardVideo.onLightClickListener {
                forwardVideoGenerate(
                    trackEntry = FunctionTrackEntry(
                        source = "home plus sign",
                        functionTab = "tabbar",
                        functionButton = "fast mode-video generation",
                        pageName = "home_page"
                    )
                )
                finish()
            }
            cardImage.onLightClickListener {
                forwardCreatePhoto(
                    trackEntry = FunctionTrackEntry(
                        source = "home plus sign",
                        functionTab = "tabbar",
                        functionButton = "fast mode-image generation",
                        pageName = "home_page"
                    )
                )
                finish()
            }

            cardImage.corners(getDpf(12))
            cardVideo.corners(getDpf(12))

            // Runs in its own coroutine, alongside the config load started below.
            checkAgentFirstTime()

        }
        return lifecycleScope.launchSafely(Dispatchers.IO) {
            initConfig()
        }
    }

    fun checkAgentFirstTime() {
        // Launched without a dispatcher argument, so it runs in lifecycleScope's default context.
        // A null response or null isNewUser leaves the tag as the layout set it; true shows it and
        // false hides it.
        lifecycleScope.launchSafely {
            RetrofitClient.create(MainApi::class.java).createCheck()?.isNewUser?.let {
                binding.tvTag.isVisible = it
            }
        }
    }

    /**
     * Every card calls this after navigating; any exception thrown by dismiss is swallowed by
     * runCatching.
     */
    fun finish() {
        runCatching {
            dismiss()
        }
    }

    /**
     * Runs on the IO dispatcher from initClick. If parsing yields no config, homeGuide is null and
     * each URL comes from getText on a null value; an empty result makes play return null or
     * showPic do nothing.
     */
    suspend fun initConfig() {
        val mainViewModel = MMKVManager.getConfigByKey(
            "fenribex_app_config", lang = LanguageInstance.defaultConfigLang()
        )
        val configBean: AppConfig? = Gson().fromJson(mainViewModel, AppConfig::class.java)
        val homeGuide = configBean?.homeAdddGuide
        withContext(Dispatchers.Main) {
            // The config read happens off the main thread, so the sheet may already be dismissed;
            // players created now would never be released, because onDismiss has already run.
            if (dismissed) return@withContext
            // onPlay hides the static background once video is showing, and onError brings it
            // back.
            playerAgent = play(binding.cardAgent, homeGuide?.guideAgentUrlI18n.getText(), true, {
                if (binding.ivBgAgent.isVisible) binding.ivBgAgent.isGone = true
            }, {
                binding.ivBgAgent.isGone = false
            })
            playerVideo = play(binding.cardVideo, homeGuide?.guideVideoUrlI18n.getText(), true, {
                if (binding.ivBgVideo.isVisible) binding.ivBgVideo.isGone = true
            }, {
                binding.ivBgVideo.isGone = false
            })
            showPic(homeGuide?.guideImageUrlI18n.getText())
        }
    }

    /**
     * A non-empty URL yields a prepared, looping, autoplaying player added to the container; an
     * empty URL adds nothing and returns null.
     */
    fun play(container: ViewGroup, url: String, retry: Boolean, onPlay: () -> Unit, onError: () -> Unit): PlayerBox? {
        if (url.isNotEmpty()) {
            val player = PlayerBox(getApp())
            // MATCH_PARENT both ways, so the player fills the card.
            player.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            player.scaleType = PlayerBox.CENTER_CROP
            // Inserted at index 0, so it is drawn beneath the card's existing children.
            container.addView(player, 0)
            player.corners(getDpf(12))
            player.setUrl(url)
            player.setRepeatMode()
            player.setPlayWhenReady(true)

            // One Runnable instance is kept so that onPlayerError can cancel exactly the pending
            // hide it posted.
            val runable = Runnable {onPlay() }
            player.setPlayListener(object : IPlayListener {
                override fun onPrepared() {
                    LogFacade.debug("PlayerBox", "onPrepared")

                }

                override fun onPlay() {
                    LogFacade.debug("PlayerBox", "onPlay")
                    // The background is hidden 200 ms after playback starts rather than at once.
                    player.postDelayed(runable, 200)
                }

                override fun onPause() {

                }

                override fun onStop() {

                }

                override fun onBuffing() {

                }

                override fun onPlayerError(error: PlayerException) {
                    LogFacade.debug("PlayerBox", "onPlayerError")
                    // This cancels a pending hide, so it cannot fire after onError has shown the
                    // background again.
                    player.removeCallbacks(runable)
                    player.isVisible = false
                    onError()
                }

                override fun onProgressChange(current: Long, duration: Long) {

                }

                override fun onVolumeChanged(volume: Float) {

                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {

                }
            })
            player.prepare()
            return player

        }
        return null
    }

    /**
     * Glide is tied to this fragment, and the placeholder shows in ivBgImage until the load
     * finishes; an empty URL keeps the layout's image.
     */
    fun showPic(picUrl: String) {
        if (picUrl.isNotEmpty()) {
            Glide.with(this).load(picUrl)
                .placeholder(R.drawable.add_image1106).into(binding.ivBgImage)
        }
    }

    override fun onInitialize() {
        // The flag is shared by all instances in the companion, and an earlier sheet's dismissal
        // left it true, so it is cleared before initConfig checks it.
        dismissed = false
        initClick()
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LogFacade.debug("onDismiss", "onDismiss")
        // Both players are stopped and released on every dismissal path, since card clicks and
        // other closes all end here.
        playerAgent?.stop()
        playerAgent?.release()
        playerVideo?.stop()
        playerVideo?.release()
        // Set last, after the players are released; initConfig reads it before it creates new
        // players.
        dismissed = true
    }


    companion object {
        var mainAddDialog: WeakReference<MainAddDialog>? = null
        /**
         * Shared across all instances, not per dialog.
         */
        var dismissed = false

        fun show(childFragmentManager: FragmentManager) {
            val dialog = MainAddDialog()
            mainAddDialog = WeakReference(dialog)
            dialog.show(childFragmentManager, "MainAddDialog")
        }

        fun isDismissed(): Boolean {
            // True only when the last shown instance is still reachable, its own isDismissed
            // extension reports true, and the shared flag is set; if the weak reference was
            // cleared, this returns false.
            return mainAddDialog?.get()?.isDismissed() == true && dismissed


        }
    }

}
