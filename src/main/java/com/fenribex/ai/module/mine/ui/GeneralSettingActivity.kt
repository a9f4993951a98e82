/*
 * Builds the general settings screen. It binds the layout, wires rows that open web pages, routes
 * or dialogs, and fills in the version text, cache size and region- or login-dependent visibility.
 * initView drives everything in order: click handlers, version text, an async cache-size read,
 * layout changes for login and overseas state, then a loading state while the view model fetches
 * upgrade info. The cache row text is written both by setCacheSize and after clearing, and both
 * paths go through showCacheSize. The hotline row is shown only when not overseas and dials the
 * number read from its own label.
 */
package com.fenribex.ai.module.mine.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarPadding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setGradientColor
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.debug.DebugHelper
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.upgrade.AppUpgradeHelper
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.mine.databinding.ActivityGeneralSettingBinding
import com.fenribex.ai.module.mine.wm.SettingViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.getDp
import config.LocaleFlags
import router.Router

/**
 * 通用设置
 */
@Route(path = "/module_mine/general_setting_activity")
class GeneralSettingActivity : BaseActivity() {

    /**
     * The same provider instance is given to the base class in init and backs the binding
     * delegate, so the content view and binding come from one source.
     */
    private val viewBindingProvider = ViewBindingProvider(ActivityGeneralSettingBinding::class.java)

    init {
        // Registered at construction, so it is set before any lifecycle callback reaches initView.
        setViewProvider(viewBindingProvider)
    }

    private val binding: ActivityGeneralSettingBinding by viewBindingProvider

    private val viewModel: SettingViewModel by viewModels()

    override fun initView() {
        super.initView()
        toImmersive()
        binding.offsetStatusBarPadding()
        binding.ivBack.setOnClickListener {
            // Dims the back icon as press feedback before the activity closes.
            binding.ivBack.alpha = 0.5f
            finish()
        }

        // 设置渐变色的客服热线选项
        binding.customerService.tvHotlineLabel.setGradientColor(
            arrayOf("#9A8DFF", "#FFFFFF"),
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
        )
        binding.customerService.tvHotlineNumber.setGradientColor(
            arrayOf("#9A8DFF", "#FFFFFF"),
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
        )

        binding.settingPolicySquareContainer.onLightClickListener {
            WebViewActivity.start(
                this,
                UrlInstance.POLICY_SQUARE,
                getStr(R.string.policy_center)
            )
        }

        binding.settingThirdShareList.onLightClickListener {
            WebViewActivity.start(
                this,
                UrlInstance.THIRD_PARTY_INFO_SHARING_LIST,
                getStr(R.string.my_thirdMySet)
            )
        }

        binding.settingPersonalInfoCollection.onLightClickListener {
            WebViewActivity.start(
                this,
                UrlInstance.PERSONAL_INFO_COLLECTION_LIST,
                getStr(R.string.my_infoMySet)
            )
        }

        // 推荐设置
        binding.recommendedSettings.onLightClickListener {
            // Navigates by path string, so it must match the target activity's route path exactly.
            Router.getInstance().build("/module_mine/recommended_settings_activity")
                .navigation()
        }

        // 清除缓存
        binding.settingClearCache.onLightClickListener {
            clearCacheListener()
        }

        // Writes the plain version text first; the upgrade observer below may later replace it
        // with the new-version notice.
        setVersionInfo()
        setCacheSize()
        setOverSeasDisplayInfo()

        // 个性化推荐显示
        personalRecommendationDisplay()

        // The observer calls hideLoading for every emitted value, including null, so loading ends
        // whether or not update info exists.
        showLoading()
        // 检测更新
        viewModel.getUpdateAppVersion()
        viewModel.upgradeData.observe(this) { updateInfo ->
            hideLoading()
            updateInfo?.let {
                // 判断服务器版本大于当前版本
                if (AppUtils.checkVersionUpgrade(getCurrentVersion(), updateInfo.version)) {
                    // Runs only when the check returns true; otherwise the text from
                    // setVersionInfo stays.
                    binding.generalSettingCurrentVersion.setRightText(getStr(R.string.new_version_detected))
                }
            }
        }

        binding.customerService.root.apply {
            // Hidden overseas, shown otherwise, and the click handler is attached either way.
            visibility = if (!LocaleFlags.isOverseas) View.VISIBLE else View.GONE
            onLightClickListener {
                callCustomerService()
            }
        }
    }

    /**
     * 拨打客服电话
     */
    private fun callCustomerService() {
        // 客服热线
        CommonTrackManager.pageClick(
            "settings Page",
            "bottom_navbar",
            null,
            "客服热线"
        )
        try {
            // Strips hyphens, so a label "400-123-4567" becomes "4001234567" and the URI
            // "tel:4001234567". ACTION_DIAL opens the dialer without placing the call.
            val phoneNumber = binding.customerService.tvHotlineNumber.text.toString().replace("-", "")
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            startActivity(intent)
        } catch (e: Exception) {
            // Any failure, such as no app handling the dial intent, is only printed, so the tap
            // does nothing visible.
            e.printStackTrace()
        }
    }

    /**
     * Falls back to "1.0.0" when the version lookup returns null, which keeps the upgrade
     * comparison from getting null.
     */
    private fun getCurrentVersion() = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"

    /**
     * 个性化推荐显示
     */
    private fun personalRecommendationDisplay() {
        // 判断用户是否登录
        binding.recommendedSettings.visibility =
            if (getAccount().instance().isLogin()) View.VISIBLE else View.GONE
        // The layout is re-anchored only for logged-out users. clone copies the root's current
        // constraints, connect pins the clear-cache group's top to the personalization container's
        // bottom with a 16dp margin, and applyTo commits it.
        if (!getAccount().instance().isLogin()) {
            // 未登录时将清除缓存分组直接接在个性化推荐容器下方
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            constraintSet.connect(
                binding.settingGroupClear.id,
                ConstraintSet.TOP,
                binding.settingPersonalizationContainer.id,
                ConstraintSet.BOTTOM,
                getDp(16)
            )
            constraintSet.applyTo(binding.root)
        }
    }

    /**
     * 设置版本信息
     */
    private fun setVersionInfo() {
        binding.generalSettingCurrentVersion.setRightText(
            StringBuilder().apply {
                // Example: version "2.3.1" gives "v2.3.1" in an official release build, and
                // "v2.3.1(15)" otherwise, or "v2.3.1()" when no test build number is found.
                val version = AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"
                append("v")
                append(version)
                if (!DebugHelper.isReleaseOfficial()) {
                    append("(${AppUtils.getTestBuildNumber(this@GeneralSettingActivity) ?: ""})")
                }
            }.toString()
        )
        // Tapping the version row starts an upgrade check through AppUpgradeHelper, separate from
        // the automatic check in initView.
        binding.generalSettingCurrentVersion.setOnClickListener {
            // 检查更新按钮
            AppUpgradeHelper.checkVersion(this, true, true)
        }
    }

    /**
     * 设置缓存大小显示
     */
    private fun setCacheSize() {
        // Runs in lifecycleScope, so the work is cancelled with the activity and the binding is
        // only touched while it is alive.
        lifecycleScope.launchSafely {
            // 设置缓存大小
            val appCacheSize = AppFileProvider.getTotalCacheSize()
            binding.settingClearCache.setRightText(showCacheSize(appCacheSize))
        }
    }

    /**
     * 设置海外展示文案信息
     */
    private fun setOverSeasDisplayInfo() {
        // Only hides the row; when not overseas it keeps its layout visibility.
        if (LocaleFlags.isOverseas) {
            // 国内个性化推荐展示，海外隐藏
            binding.settingPersonalizationContainer.visibility = View.GONE
        }
    }

    /**
     * Maps exactly "0B" to "0MB" and passes any other string through unchanged, e.g. "12.5MB".
     */
    private fun showCacheSize(appCacheSize: String): String {
        // 如果大小是0，则直接显示0MB
        return if (appCacheSize == "0B") {
            "0MB"
        } else {
            appCacheSize
        }
    }

    /**
     * 清除缓存
     */
    private fun clearCacheListener() {

        val dialog = CommonDialog.create(
            this,
            getStr(R.string.set_clear_cache_ask),
            getStr(R.string.confirm),
            getStr(R.string.cancel)
        )

        // Clears first, then measures again so the row shows the size after clearing; the dialog
        // is dismissed right away, before the coroutine finishes.
        dialog.onYesClickListener = {
            lifecycleScope.launchSafely {
                // 清除缓存
                AppFileProvider.clearCache()
                // 重新设置缓存大小
                val appCacheSize = AppFileProvider.getTotalCacheSize()
                binding.settingClearCache.setRightText(showCacheSize(appCacheSize))
                showToast(R.string.set_cache_clear_success)
            }
            dialog.dismiss()
        }

        // Cancel only closes the dialog and leaves the cache untouched.
        dialog.onNoClickListener = {
            dialog.dismiss()
        }

        dialog.show()
    }

}
