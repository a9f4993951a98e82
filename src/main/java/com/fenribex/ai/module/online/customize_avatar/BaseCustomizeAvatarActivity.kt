/*
 * Runs the shared screen where a user picks an authorization video, an optional voice recording
 * and agreement consent, then submits a custom-avatar request. A subclass supplies customizeType
 * and may override bizType and onUserAuth, and all chosen values sit in the view model's LiveData.
 * The camera and voice-record activities report back through the two result launchers, which write
 * into that LiveData, and initObserve mirrors it onto the item views. On submit, a coroutine
 * uploads the files through CloudHelper and posts one form through CustomizeAvatarApi; the four
 * nullable hook properties let a subclass act before, after, on failure and on success.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.animation.BounceInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import android.provider.MediaStore
import com.ws.libs.utils.UriUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.driver.CloudHelper
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.dialog.CommonWheelDialog
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.customize_avatar.CustomizeConfigUtils
import com.fenribex.ai.module.customize_avatar.api.CustomizeAvatarApi
import com.fenribex.ai.module.customize_avatar.api.CustomizeAvatarFormBody
import com.fenribex.ai.module.customize_avatar.databinding.ActivityCustomizeAvatarV2Binding
import com.fenribex.ai.module.online.customize_avatar.utils.RecordPermissionHelper
import com.fenribex.ai.module.online.customize_avatar.viewmodel.CustomizeAvatarViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Subclasses provide the variant through customizeType and bizType; everything else, including
 * submission, lives here.
 */
abstract class BaseCustomizeAvatarActivity : BaseActivity() {

    /**
     * Read on every submit: the value 1 makes only the training video required, and any other
     * value also requires name, email and authorization video.
     */
    abstract fun customizeType(): Int

    /**
     * Sent as the form's task_type, converted to a string, so the default sends "0".
     */
    open fun bizType(): Int = 0

    /**
     * The same provider object is also handed to setViewProvider while the property initializer
     * runs, which is during construction, before onCreate.
     */
    val binding: ActivityCustomizeAvatarV2Binding by ViewBindingProvider(ActivityCustomizeAvatarV2Binding::class.java).also {
        setViewProvider(it)
    }
    val viewModel by viewModels<CustomizeAvatarViewModel>()

    /**
     * Registered as a field because Android requires registerForActivityResult before the activity
     * reaches STARTED. A cancelled capture, or a result without a data URI, leaves the view model
     * untouched.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

        if (it.resultCode != RESULT_OK) {
            return@registerForActivityResult
        }
        val uri = it.data?.data ?: return@registerForActivityResult

        // A camera app answers with a "content" URI as a rule, which toFile() can't take.
        val file = UriUtils.uri2File(this, uri) ?: return@registerForActivityResult
        // The path is stored only from inside the callback, so authorizeVideoUri changes only
        // after detectNonCompliance's coroutine runs the callback without failing.
        detectNonCompliance(file.toString(), file.name, file.length()) {
            viewModel.authorizeVideoUri.value = file.toString()
        }

    }

    /**
     * Receives the result of CustomizeAvatarAudioRecordActivity started by
     * startAudioRecordActivity.
     */
    private val audioLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

        if (it.resultCode != RESULT_OK) {
            return@registerForActivityResult
        }
        val uri = it.data?.data ?: return@registerForActivityResult
        // Both the data URI and the "selected_lang_code" extra are required; if either is missing
        // the whole result is dropped, so the three values are never written partially.
        val langCode = it.data?.getStringExtra("selected_lang_code") ?: return@registerForActivityResult
        viewModel.audioUri.value = uri.toString()
        // The shown name comes from a fixed string resource, not from the returned result.
        viewModel.audioName.value = getStr(R.string.voice_list)
        viewModel.langCode.value = langCode

    }

    override fun initObserve() {

        // The agreement icon's selected state is driven only from LiveData; the click handler at
        // 322 flips the LiveData, not the view.
        viewModel.agreementIsSelected.observe(this) {
            binding.ivAgreement.isSelected = it
        }

        viewModel.authorizeVideoUri.observe(this) {
            binding.itemAuthorizeVideo.showUnSelectOrSelectView(it)
        }

        viewModel.audioUri.observe(this) {
            binding.itemAudioView.showUnSelectOrSelectView(it)
        }
        viewModel.audioName.observe(this) {
            // The observer asserts non-null, so audioName must never be set to null while this
            // activity observes it.
            binding.itemAudioView.updateAudioName(it!!)
        }

    }

    override fun initView() {

        toImmersive()

        // This line and the next read values without using them further in this method.
        val entry = intent.getStringExtra("ARG_ENTRY")

        val type = customizeType()

        binding.vHeader.offsetStatusBarMargin()

        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.itemAuthorizeVideo.onVideoPreviewItemClick = setOnVideoPreviewItemClick@{
            viewModel.authorizeVideoUri.value ?: return@setOnVideoPreviewItemClick
        }

        // Both the switch button and the add item open the same capture flow, so retaking a video
        // simply overwrites authorizeVideoUri.
        binding.itemAuthorizeVideo.onSwitchBtnClick = {
            startCamera()
        }

        binding.itemAuthorizeVideo.onVideoAddItemClick = {
            startCamera()
        }

        // Called with no argument to draw the initial, unselected state before any LiveData value
        // arrives.
        binding.itemAuthorizeVideo.showUnSelectOrSelectView()

        binding.itemAudioView.onAudioAddClick = {
            checkAudioAuth {
                startAudioRecordActivity()
            }
        }
        // Clearing the URI lets the audioUri observer redraw the item as unselected; audioName and
        // langCode keep their old values.
        binding.itemAudioView.onDeleteBtnClick = {
            viewModel.audioUri.value = null
        }

        // This handler and the one at 146 pause each other's player, so the voice sample and the
        // intro video never play together.
        binding.itemAudioView.onPlayBtnClick = {
            binding.itemIntro.pauseVideo()
        }
        binding.itemAudioView.showUnSelectOrSelectView()

        binding.itemIntro.onPlayBtnClick = {
            binding.itemAudioView.pauseAudio()
        }

        // 设置协议高亮
        initAgreementSpan()

        binding.btnSubmitMaterial.corners()

        // Validation runs in order: agreement first, then required fields, and only then the hooks
        // and upload.
        binding.btnSubmitMaterial.setOnClickListener {
            // An unticked agreement shows the reading tip with a shake animation instead of
            // submitting.
            if (!binding.ivAgreement.isSelected) {
                showReadTeamsView()
                return@setOnClickListener
            }

            // Nulls become "" so that one isEmpty check covers both an unset and an empty value.
            val avatarName = viewModel.avatarName.value ?: ""

            val mail = viewModel.email.value ?: ""
            val videoUri = viewModel.authorizeVideoUri.value ?: ""
            val mediaUri = viewModel.videoUri.value ?: ""

            // The quick version takes the training video alone; the others also a name, an email and the
            // authorization video.
            val quick = customizeType() == 1
            if (quick) {
                if (mediaUri.isEmpty()) {
                    showToast(R.string.privacy_policy)
                    return@setOnClickListener
                }
            } else {
                if (avatarName.isEmpty() || mail.isEmpty() || videoUri.isEmpty() || mediaUri.isEmpty()) {
                    showToast(R.string.user_feedback)
                    return@setOnClickListener
                }
            }

            // Runs synchronously on the click, before the coroutine starts and before
            // onAfterCommitAvatar.
            onBeforeCommitAvatar?.invoke()

            lifecycleScope.launchSafely {
                val audioUri = viewModel.audioUri.value
                val audioName = viewModel.audioName.value
                val langCode = viewModel.langCode.value

                // The chosen videos (and a recorded voice) go to the cloud drive; the form names their file ids.
                val video = CloudHelper.upload(mediaUri, CloudHelper.Type.Upload, File(mediaUri).name)
                // In the quick variant the authorization video may be empty; the upload is then
                // skipped and the map holds null for it.
                val authorizeVideo = videoUri.takeIf { it.isNotEmpty() }?.let {
                    CloudHelper.upload(it, CloudHelper.Type.Upload, File(it).name)
                }
                val audio = audioUri?.takeIf { File(it).exists() }?.let {
                    CloudHelper.upload(it, CloudHelper.Type.Upload, File(it).name)
                }
                // Gson with default settings leaves out map entries whose value is null, so
                // skipped uploads and unset view-model values are absent from download_info.
                val downloadInfo = mapOf(
                    "video" to video,
                    "start_ms" to viewModel.startMs.value,
                    "end_ms" to viewModel.endMs.value,
                    "bg_replace" to viewModel.bgReplace.value,
                    "authorize_video" to authorizeVideo,
                    "audio" to audio,
                    "audio_name" to audioName,
                    "lang_code" to langCode
                )
                // The email entered by the user is sent in the mobile field; this call runs only
                // after every upload above has returned.
                RetrofitClient.create(CustomizeAvatarApi::class.java).postCustomizeAvatarForm(
                    CustomizeAvatarFormBody(
                        task_type = bizType().toString(),
                        avatar_name = avatarName,
                        mobile = mail,
                        download_info = Gson().toJson(downloadInfo)
                    )
                )
                // Reached only when uploads and post complete without throwing; a failure skips
                // this and goes to invokeOnCompletion.
                hideLoading()
                // Without a success handler the screen closes with RESULT_OK.
                onSuccessAvatarSubmit?.invoke() ?: run {
                    // 返回结果码
                    setResult(RESULT_OK)
                    finish()
                }
            }.invokeOnCompletion {
                // A failure is offered to the subclass first; what it leaves gets the network error.
                if (it != null && it !is CancellationException) {
                    it.printStackTrace()
                    hideLoading()
                    // A Throwable that is not an Exception is wrapped so the hook always gets an
                    // Exception; the toast shows when there is no hook or it returns false.
                    if (onInterceptAvatarSubmit?.invoke(it as? Exception ?: Exception(it)) != true) {
                        showToast(R.string.network_error)
                    }
                }
            }

            // This does not wait for the launched coroutine.
            onAfterCommitAvatar?.invoke()
        }

        // 预加载配置文件
        preload()

    }


    /**
     * Leaving needs confirmation only once a training video is set; without one the back press
     * goes through at once.
     */
    override fun onBackPressed() {
        if (viewModel.videoUri.value == null) {
            super.onBackPressed()
            return
        }

        val dialog = CommonDialog.create(
            context = this,
            title = getStr(R.string.debug_page_title),
            topText = getStr(R.string.yearly_subscription),
            noText = getStr(R.string.notifications)
        )
        dialog.setOnYesClickListener {
            dialog.dismiss()
            // Calls the activity's inherited onBackPressed, skipping this override, so the dialog
            // does not reopen.
            super.onBackPressed()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        // Stops both players so nothing keeps playing after the screen leaves the foreground.
        pauseVideo()
    }

    fun pauseVideo() {
        binding.itemIntro.pauseVideo()
        binding.itemAudioView.pauseAudio()
    }


    /**
     * Called from showAuthDialog inside a coroutine; the default reports success without doing any
     * work.
     */
    open suspend fun onUserAuth(): Boolean = true

    /**
     * Holds the running shake so a repeated call cancels it before starting another; cleared when
     * the animation ends.
     */
    private var animator: ObjectAnimator? = null




    var onBeforeCommitAvatar: (() -> Unit)? = null
    var onAfterCommitAvatar: (() -> Unit)? = null
    /**
     * Return true to mark a submit failure as handled and suppress the network-error toast.
     */
    var onInterceptAvatarSubmit: ((e: Exception) -> Boolean)? = null
    /**
     * When set, replaces the default setResult(RESULT_OK) and finish() after a successful submit.
     */
    var onSuccessAvatarSubmit: (() -> Unit)? = null

    /**
     * Runs the callback only when a network is available; otherwise it shows the network-error
     * toast and drops the callback.
     */
    private fun checkAudioAuth(callback: () -> Unit) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_error)
            return
        }
        callback()
    }

    private fun initAgreementSpan() {
        val textAgreement = getString(R.string.read_agree_terms_policy)
        val spanString = MySpannableString(textAgreement)
        // Any exception while building the two link spans is printed, and the text is still
        // assigned at 326 with whatever spans were added.
        try {
            spanString.first(
                getString(R.string.user_agreement)
            ).onClick(binding.tvAgreement) {
                WebViewActivity.start(
                    this@BaseCustomizeAvatarActivity,
                    UrlInstance.USER_AGREEMENT,
                    getStr(R.string.user_agreement)
                )
            }.textColor(R.color.white)

            spanString.first(
                getString(R.string.privacy_policy)
            ).onClick(binding.tvAgreement) {
                WebViewActivity.start(
                    this@BaseCustomizeAvatarActivity,
                    UrlInstance.PRIVACY_POLICY,
                    getStr(R.string.privacy_policy)
                )
            }.textColor(R.color.white)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Tapping the box hides the reading tip and flips the agreement; the observer at 89 then
        // updates the icon.
        binding.ivAgreement.setOnClickListener {
            binding.groupReadTeams.isGone = true
            viewModel.agreementIsSelected.value = !binding.ivAgreement.isSelected
        }
        binding.tvAgreement.text = spanString
    }

    /**
     * Extracts audio under the given name through the view model, showing a non-cancelable loading
     * while it runs; success opens the language picker.
     */
    fun extractAudio(audioName: String) {
        val createVideoTask: () -> Unit = {
            viewModel.extractAudio(audioName, {
                showLoading(isCancelAble = false)
            }) {
                hideLoading()
                if (it) {
                    showVoiceCloneLangCodeSelector()
                } else {
                    showToast(
                        R.string.task_failed
                    )
                }
            }
        }

        // With no audio chosen yet the task runs directly; otherwise a confirmation dialog must be
        // accepted first.
        if (viewModel.audioUri.value.isNullOrEmpty()) {
            checkAudioAuth(createVideoTask)
            return
        }

        val dialog = CommonDialog.create(
            context = this,
            title = getStr(R.string.debug_page_title),
            topText = getStr(R.string.surprised),
            noText = getStr(R.string.cancel),
            yesText = getStr(R.string.describe_image)
        )
        dialog.setOnYesClickListener {
            dialog.dismiss()
            checkAudioAuth(createVideoTask)
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Loads the three configs one after another in one coroutine; a failure stops the remaining
     * loads and is only printed.
     */
    private fun preload() {
        lifecycleScope.launchSafely {
            CustomizeConfigUtils.loadTeleprompterTextConfig()
            CustomizeConfigUtils.loadRecordCountDownTipsConfig()
            CustomizeConfigUtils.loadVoiceCloneLanguageCodeConfig()
        }.invokeOnCompletion {
            it?.printStackTrace()
        }
    }

    /**
     * Also wires the tip text so tapping it accepts the agreement and hides the tip.
     */
    private fun showReadTeamsView() {
        binding.groupReadTeams.isVisible = true
        binding.tvReadTeamsTips.setOnClickListener {
            viewModel.agreementIsSelected.value = true
            binding.groupReadTeams.isGone = true
        }

        animator?.cancel()
        // Shakes the agreement text 0 → 10 dp → 0 along X over 400 ms with a bounce.
        animator = ObjectAnimator.ofFloat(
            binding.tvAgreement, "translationX", 0f, 10.getDpf(), 0f
        )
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

    /**
     * Reloads the language config; each pair's second is shown in the wheel and the first is
     * stored as langCode.
     */
    private fun showVoiceCloneLangCodeSelector() {
        lifecycleScope.launchSafely {
            val data = CustomizeConfigUtils.loadVoiceCloneLanguageCodeConfig()
            val contents = data.map { it.second }
            // An empty config means no picker is shown and langCode keeps its previous value.
            if (contents.isEmpty()) {
                return@launchSafely
            }
            CommonWheelDialog.show(
                this@BaseCustomizeAvatarActivity,
                R.string.language,
                contents,
                0,
                {
                    // The wheel index maps straight back into data, so labels and codes keep the
                    // config's order.
                    viewModel.langCode.value = data[it].first
                },
                {}
            )
        }
    }

    private fun startAudioRecordActivity() {
        val intent = Intent(this, CustomizeAvatarAudioRecordActivity::class.java)
        intent.putExtra("ARG_BOOL", false)
        intent.putExtra("ARG_ENTRY", "quick customization")
        // Going through audioLauncher routes the recorded voice and its language code back into
        // the view model.
        audioLauncher.launch(intent)
    }

    private fun startCamera() {
        // The system video-capture intent is launched only after the record permission check calls
        // back; its result goes to cameraLauncher.
        RecordPermissionHelper.checkRecordPermission(this) {
            val tips = ArrayList<String>()
            tips.add(getStr(R.string.tip_saving))
            getStr(R.string.tip_saving)
            tips.toString()
            cameraLauncher.launch(Intent(MediaStore.ACTION_VIDEO_CAPTURE))
        }
    }

    fun showAuthDialog() {
        val dialog = CommonDialog.create(
            context = this,
            title = getStr(R.string.debug_page_title),
            topText = getStr(R.string.surprised),
            noText = getStr(R.string.cancel),
            yesText = getStr(R.string.user_feedback)
        )
        dialog.setOnYesClickListener {
            dialog.dismiss()
            // Runs the subclass's onUserAuth in a coroutine and toasts success or failure from its
            // Boolean result.
            lifecycleScope.launchSafely {
                if (onUserAuth()) {
                    showToast(R.string.successful_referral_reward)
                } else {
                    showToast(R.string.task_failed)
                }
            }

        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    fun detectNonCompliance(
        filePath: String,
        fileName: String?,
        fileSize: Long,
        callback: suspend () -> Unit
    ) {

        // Loading is shown before launching and hidden as the coroutine begins, so the callback
        // itself runs without the loading view.
        showLoading()
        lifecycleScope.launchSafely {
            hideLoading()
            callback.invoke()
        }.invokeOnCompletion {
            // Cancellation is ignored; any other failure in the callback is printed and shown as a
            // network-error toast.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                hideLoading()
                showToast(R.string.network_error)
            }
        }
    }

    fun showCustomizeLimitDialog() {
        // Uses the account's uid as the format argument, falling back to 10 when no user info is
        // loaded.
        val budget = getAccount().userInfo.value?.uid ?: 10
        val dialog = CommonDialog.create(
            context = this,
            title = "",
            topText = getStr(R.string.acknowledged),
            yesText = getStr(R.string.limit_time_offer, budget)
        )
        // The dialog has only a confirm button, which just closes it.
        dialog.setOnYesClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

}
