/*
 * Recording screen where the user reads a text aloud in a chosen language and records it, then
 * passes the recording on. initView reads the intent extras, wires the recording view and loads
 * the language list. At start, the first entry in the language config is selected; the selector
 * can replace it later, but not during a recording. selectedLangCode is shared by the selector and
 * the apply path. The apply path either routes to the next audio screen or returns the file URI as
 * the activity result, then finishes.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.app.Activity
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.dialog.CommonWheelDialog
import com.fenribex.ai.module.customize_avatar.CustomizeConfigUtils
import com.fenribex.ai.module.customize_avatar.databinding.ActivityCustomizeAvatarAudioRecordBinding
import com.fenribex.ai.module.res.R
import kotlinx.coroutines.delay

/**
 * 声音复刻录音页面
 */
@Route(path = "/module_customize_avatar/customize_audio_record_activity")
class CustomizeAvatarAudioRecordActivity : BaseActivity() {

    companion object {
        /**
         * Extra key used both when routing forward and in the result intent; its value is
         * selectedLangCode.
         */
        const val PARAMS_SELECTED_LANG_CODE = "selected_lang_code"
    }

    /**
     * Null until the config loads, and stays null if the config is empty; null is then passed on
     * as is.
     */
    private var selectedLangCode: String? = null

    private val viewProvider = ViewBindingProvider(ActivityCustomizeAvatarAudioRecordBinding::class.java)
    private val binding by viewProvider

    /**
     * Hands the binding provider to the base activity when the object is constructed.
     */
    init {
        setViewProvider(viewProvider)
    }

    /**
     * Forwarded as ARG_ENTRY when routing to the next screen.
     */
    private var entrance = "unknown"

    override fun initView() {
        toImmersive()
        // Keeps the display on while this screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        entrance = intent.getStringExtra("ARG_ENTRY") ?: "unknown"
        val type = intent.getIntExtra("ARG_ENTER_TYPE", 1)
        val source = intent.getIntExtra("ARG_SOURCE", 5)
        // Defaults to true, so without ARG_BOOL the screen routes forward instead of returning a
        // result.
        val isNext2Audio = intent.getBooleanExtra("ARG_BOOL", true)
        binding.vHeader.offsetStatusBarMargin()
        // Lets long read-aloud text scroll inside the TextView.
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.audioRecordView.enterType = type
        binding.audioRecordView.sourcePage = source
        // Apply flow: show loading, wait 500 ms, write the recording to a file, then hand its URI
        // on.
        binding.audioRecordView.onApplyBtnClick = {
            lifecycleScope.launchSafely {
                showLoading()
                delay(500L)
                val uri = binding.audioRecordView.writeAudioFile(this@CustomizeAvatarAudioRecordActivity)
                // True routes to the next screen with the entry, URI and language code. False sets
                // RESULT_OK with the URI as data. Both branches then finish.
                if (isNext2Audio) {
                    ARouter.getInstance().build("/module_customize_avatar/customize_audio_activity")
                        .withString("ARG_ENTRY", entrance)
                        .withString("ARG_ENTITY", uri.toString())
                        .withString(PARAMS_SELECTED_LANG_CODE, selectedLangCode)
                        .navigation()
                } else {
                    val intent = Intent()
                    intent.data = uri
                    intent.putExtra(PARAMS_SELECTED_LANG_CODE, selectedLangCode)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }.invokeOnCompletion { t ->
                hideLoading()
                // Runs after success or failure and always hides loading. If writing throws,
                // finish is never reached, so the screen stays open and shows a retry toast.
                if (t != null) {
                    t.printStackTrace()
                    showToast(R.string.error_message_retry)
                }
            }
        }
        binding.btnLookTutorial.setOnClickListener {
            RecordTutorialDialog(this).show()
        }
        binding.tvLangCodeSelector.setOnClickListener { showVoiceCloneLangCodeSelector() }
        showReadAloudCopyWritingConfig()
    }

    /**
     * Updates the selected code, the read-aloud text for that code and the selector label. A null
     * content gives an empty label.
     */
    private suspend fun languageCodeSelected(langCode: String?, content: String?) {
        selectedLangCode = langCode
        binding.tvContent.text = CustomizeConfigUtils.loadReadAloudCopyWritingConfig(langCode).orEmpty()
        binding.tvLangCodeSelector.text = content.orEmpty()
    }

    private fun showReadAloudCopyWritingConfig() {
        lifecycleScope.launchSafely {
            showLoading()
            val config = CustomizeConfigUtils.loadVoiceCloneLanguageCodeConfig()
            // With an empty config, pair is null, so the code becomes null and the label is
            // cleared.
            val pair = config.firstOrNull()
            languageCodeSelected(pair?.first, pair?.second)
        }.invokeOnCompletion { hideLoading() }
    }

    private fun showVoiceCloneLangCodeSelector() {
        // The selector does nothing while a recording is in progress.
        if (binding.audioRecordView.isRecording()) {
            return
        }
        lifecycleScope.launchSafely {
            val config = CustomizeConfigUtils.loadVoiceCloneLanguageCodeConfig()
            val items = config.map {
                it.second
            }
            // With no languages, no dialog is shown.
            if (items.isEmpty()) {
                return@launchSafely
            }
            // The wheel starts at index 0. The first callback applies the picked index, and the
            // trailing one applies entry 0 again.
            CommonWheelDialog.show(
                this@CustomizeAvatarAudioRecordActivity, R.string.language, items, 0, { i ->
                    lifecycleScope.launchSafely {
                        languageCodeSelected(config[i].first, config[i].second)
                    }
                }
            ) {
                lifecycleScope.launchSafely {
                    languageCodeSelected(config[0].first, config[0].second)
                }
            }
        }
    }

    override fun onBackPressed() {
        // A confirmation is asked only when recorded audio exists. Yes dismisses the dialog and
        // does the default back action; No only dismisses it.
        if (binding.audioRecordView.hasRecordAudio()) {
            val dialog = CommonDialog.create(
                this, getStr(R.string.debug_page_title),
                getStr(R.string.leisure_time_task), getStr(R.string.cancel)
            )
            dialog.onYesClickListener = {
                dialog.dismiss()
                super.onBackPressed()
            }
            dialog.onNoClickListener = {
                dialog.dismiss()
            }
            dialog.show()
            // Returning here stops the default back action until the user confirms.
            return
        }
        super.onBackPressed()
    }

}
