/*
 * Shows an upgrade prompt for an UpdateEntity and drives downloading or installing the APK through
 * AppUpgradeManager, switching between a description panel and a download-progress panel. initView
 * wires the buttons, the window size, the back-key block and the dismiss hook. Every show() then
 * calls updateView to pick which panel is visible. Download progress comes back through
 * onDownloadListener into updateProgress. A forced update hides the close button and keeps the
 * dialog open after the upgrade tap, and any dismissal records the version in MMKVManager.
 */
package com.fenribex.ai.module.common.upgrade

import router.AppRouter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.databinding.DialogUpgradeBinding
import com.fenribex.ai.module.common.entity.UpdateEntity
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.ClickUtils.isFastClick

class UpgradeDialog(context: Context, val data: UpdateEntity, private val isDownloadNow: Boolean) :
    BaseDialog(context) {


    /**
     * Becomes true only inside isBinding, the first time the binding resolves; updateProgress
     * draws nothing until then.
     */
    private var hasCreate = false
    /**
     * The provider is registered with the base dialog while the property is being constructed, so
     * the binding can resolve once the dialog builds its view.
     */
    private val binding: DialogUpgradeBinding by ViewBindingProvider(DialogUpgradeBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * 退出应用
     */
    private fun exitApp() {
        try {
            // Opens the main activity route and then broadcasts UPGRADE_EXIT_ACTION; any exception
            // is only printed, so the dialog stays as it is.
            AppRouter.getInstance().build("/module_main/main_activity").navigation()
            val intent = Intent()
            intent.action = "UPGRADE_EXIT_ACTION"
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView() {
        super.initView()
        setCanceledOnTouchOutside(false)
        val isForceUpdate = data.forceUpdate
        // INVISIBLE rather than GONE, so the close icon still keeps its layout space on forced
        // updates.
        binding.imgClose.visibility = if (isForceUpdate) View.INVISIBLE else View.VISIBLE
        binding.tvContent.text = data.upgradeContentI18n.getText()
        binding.tvUpdateVersion.text = getStr(R.string.new_version_detected) + ":" + data.version

        // One-shot layout check: after the first layout, a scroll view at least 75dp tall gets
        // 18dp of bottom padding on the text, and the listener then removes itself so this runs
        // only once.
        binding.svContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.svContent.height >= getDp(75)) { //文字比较多，需要留出滚动条的空间
                    binding.tvContent.setPadding(0, 0, 0, getDp(18))
                }
                binding.svContent.viewTreeObserver.removeGlobalOnLayoutListener(this);
            }
        })
        // Each button ignores repeated taps that isFastClick reports as too quick.
        binding.btnUpgrade.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            upgradeApp(isForceUpdate)
        }
        binding.imgClose.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            this.dismiss()
        }
        binding.btnExit.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            exitApp()
        }
        binding.btnInstall.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            installPackage()
        }

        // Fixed 280dp width, with height following the content.
        window?.setLayout(getDp(280), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)

        setOnDismissListener {
            // Runs on every dismissal, including the automatic ones after an upgrade tap or a
            // failed download start.
            MMKVManager.markUpgradeVersion(data.version)
        }

        //屏蔽back键
        setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }


        // Starts the upgrade 100 ms after setup through baseHandler instead of waiting for a tap.
        if (isDownloadNow) {
            baseHandler.postDelayed({
                upgradeApp(isForceUpdate)
            }, 100)
        }
    }

    /**
     * Without a network it only shows a toast and the dialog stays open. If a download is already
     * running, it shows a toast, and a forced update switches to the progress panel. Otherwise
     * installPackage installs or downloads. A non-forced dialog then closes in either case.
     */
    private fun upgradeApp(isForceUpdate: Boolean) {
        if (!hasNetwork()) {
            showToast(R.string.network_unavailable)
        } else {
            if (AppUpgradeManager.isDownloading()) {
                showToast(R.string.str_app_upgrading)
                if (isForceUpdate) {
                    showDownload()
                }
            } else {
                installPackage()
            }
            //非强制性升级，点击以后关闭
            if (!isForceUpdate) {
                this.dismiss()
            }
        }
    }

    override fun show() {
        super.show()
        // Runs after super.show() so the panel choice is made on every show, not only on the first
        // one.
        updateView()
    }

    private fun updateView() {
        try {
            if (isBinding()) {
                // Example: a forced update whose download is still running, or any dialog created
                // with isDownloadNow = true, opens on the progress panel; everything else opens on
                // the description.
                if ((AppUpgradeManager.isDownloading() && data.forceUpdate) || isDownloadNow) {
                    showDownload()
                } else {
                    showContent()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reading binding throws while the view is not yet available; runCatching turns that into
     * false, and success also sets hasCreate.
     */
    private fun isBinding(): Boolean {
        return runCatching {
            binding
            hasCreate = true
        }.fold(
            onSuccess = {
                true
            },
            onFailure = {
                false
            }
        )
    }

    private fun showContent() {
        binding.contentContain.visibility = View.VISIBLE
        binding.downloadContainer.visibility = View.GONE
    }

    private fun showDownload() {
        binding.contentContain.visibility = View.INVISIBLE
        binding.downloadContainer.visibility = View.VISIBLE
    }

    /**
     * Passed to downloadApkToAndroid so that byte counts reach updateProgress.
     */
    private val onDownloadListener = object : AppUpgradeManager.OnDownloadListener {

        override fun onProgressChange(id: Long, soFarBytes: Long, totalBytes: Long) {
            updateProgress(id, soFarBytes, totalBytes)
        }

    }

    private fun updateProgress(id: Long, soFarBytes: Long, totalBytes: Long) {
        try {
            if (isBinding()) {
                val isDownloading = AppUpgradeManager.isDownloading()
                if (hasCreate) {
                    // Example: 5,000,000 of 20,000,000 bytes gives 25.0, shown as "25%". With
                    // totalBytes 0 the float division yields Infinity or NaN instead of throwing.
                    val value = soFarBytes * 100f / totalBytes
                    binding.progress.setProgress(value)
                    binding.tvProgress.text = "${value.toInt()}%"
                    if (isDownloading) {
                        binding.downloadContainer.visibility = View.VISIBLE
                    } else {
                        // Once AppUpgradeManager reports no download running, the dialog returns
                        // to the description panel.
                        showContent()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun installPackage() {
        try {
            // If an APK for this entity already exists, the bar is filled to 100% and the
            // description is shown. Parsing is posted to the progress view, so it runs after the
            // current UI pass.
            AppUpgradeManager.judgeApkExists(data)?.let { file ->
                binding.progress.setProgress(100F)
                showContent()
                binding.progress.post {
                    AppUpgradeManager.parsePackage(file)
                }
            } ?: run {
                // If the download cannot start, a failure toast is shown and the dialog is
                // dismissed, which also marks the version.
                if (AppUpgradeManager.downloadApkToAndroid(data, onDownloadListener)) {
                    showToast(R.string.str_app_upgrading)
                    if (data.forceUpdate) {
                        showDownload()
                    }
                } else {
                    showToast(R.string.project_download_failure)
                    this@UpgradeDialog.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * Builds the dialog directly; isDownloadNow defaults to false.
         */
        fun create(
            context: Context,
            data: UpdateEntity,
            isDownloadNow: Boolean = false,
            entrance: String
        ): UpgradeDialog = UpgradeDialog(context, data, isDownloadNow)
    }

}
