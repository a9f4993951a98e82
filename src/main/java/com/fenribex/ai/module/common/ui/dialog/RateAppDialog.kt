/*
 * Shows a rating prompt whose buttons open the app store, open feedback or cancel; each logs a
 * click and dismisses the dialog. show() does nothing unless the stored rate log is blank, and
 * initView writes the app version into that log. onStart sizes the window to the screen width
 * minus side margins.
 */
package com.fenribex.ai.module.common.ui.dialog

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.databinding.DialogRateAppBinding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.forwardFeedback
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.Defaults

class RateAppDialog(context: Context) : BaseDialog(context) {

    /**
     * The provider is also passed to setViewProvider, so the dialog and the binding use the same
     * instance.
     */
    private val binding: DialogRateAppBinding by ViewBindingProvider(DialogRateAppBinding::class.java).also {
        setViewProvider(it)
    }

    private val version by lazy {
        AppUtils.getAppVersion(BaseApplication.getInstance()) ?: "1.0.0"
    }

    fun trackExpose() {
        CommonTrackManager.apply {
            TrackQTManager.track("page_expose", pageMap("task page", "bottom", "grading_guidelines", null))
        }
    }

    fun trackClick(button: String) {
        CommonTrackManager.apply {
            pageClick("task page", "bottom", "grading_guidelines", button)
        }
    }

    private fun goToAppStoreDetail() {
        // When googlePlay is true, the Play Store package is targeted, and a failed launch is
        // retried with no store package. When it is false, an empty store string is passed and
        // there is no retry.
        val googlePlay = Defaults.DISABLED
        val appStore = if (googlePlay) "com.android.vending" else ""
        val success = AppUtils.launchAppDetail(context, context.packageName, appStore)
        if (googlePlay && !success) {
            AppUtils.launchAppDetail(context, context.packageName)
        }
    }

    override fun initView() {
        super.initView()

        trackExpose()
        MMKVManager.setRateLog(version)
        // Outside taps do not cancel the dialog, so one of the buttons must close it.
        setCanceledOnTouchOutside(false)

        binding.btnToRate.onLightClickListener {
            trackClick("good review")
            goToAppStoreDetail()
            dismiss()
        }

        binding.btnToFeedback.onLightClickListener {
            trackClick("go complain")
            forwardFeedback(context)
            dismiss()
        }

        binding.btnCancel.onLightClickListener {
            trackClick("cancel")
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        val window = window
        window?.let { window ->
            context?.let { ctx ->
                val dm: DisplayMetrics = ctx.resources.displayMetrics
                // The margin is 24dp per side. At density 3.0 that is 72px each, so a 1080px
                // screen gives a 936px window.
                val margin = (24 * dm.density).toInt() * 2
                window.setLayout(dm.widthPixels - margin, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun show() {
        if (MMKVManager.getRateLog().isBlank()) {
            super.show()
        }
    }
}
