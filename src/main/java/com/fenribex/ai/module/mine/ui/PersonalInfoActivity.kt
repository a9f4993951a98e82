/*
 * Shows the signed-in user's profile and sends each tap to another screen or action. On start it
 * asks the view model for user info, then fills the avatar, id, nickname and bio views and keeps
 * the record for the edit screens. To delete the account, cancelAccount asks for a URL,
 * initObserve opens it in a web view through myOnActivityResult, and a true "deleteUser" result
 * logs out, signs out and closes the screen. To change the avatar, the user picks one image, its
 * local path is resolved (downloading when needed), and the path goes to the crop route.
 */
package com.fenribex.ai.module.mine.ui

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.OnPickCallbackListener
import com.luck.picture.lib.service.pictureSelectService
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.driver.CloudException
import com.fenribex.ai.module.common.driver.CloudHelper
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarPadding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.service.UserService
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.mine.databinding.ActivityPersonalInfoBinding
import com.fenribex.ai.module.mine.entity.UserInfo
import com.fenribex.ai.module.mine.wm.SettingViewModel
import com.fenribex.ai.module.res.R
import com.cydalin.drive.defined.ErrorCode
import com.ws.libs.utils.copyToClipboard
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import java.util.concurrent.CancellationException

/**
 * Registered under this ARouter path so other modules open the screen by path string.
 */
@Route(path = "/module_mine/personal_info_activity")
class PersonalInfoActivity : BaseActivity() {
    private val provider = ViewBindingProvider(ActivityPersonalInfoBinding::class.java)

    /**
     * The binding below delegates to this same provider, which is registered during construction.
     */
    init {
        setViewProvider(provider)
    }

    private val binding by provider

    /**
     * Stays null until the getUserInfo callback runs, so edit taps before then pass a null
     * nickname and an empty bio.
     */
    private var userInfoData: UserInfo? = null

    /**
     * Both services are resolved once, when the activity instance is built; googleLoginControl is
     * used only for sign-out after deletion.
     */
    private val userService = ARouter.getInstance().build("/module_account/user_service").navigation() as UserService
    private val googleLoginControl = userService.createGoogleLoginControl(this)

    private val viewModel by viewModels<SettingViewModel>()

    /**
     * Loading is hidden when deleteUrl emits, which initObserve handles.
     */
    private fun cancelAccount() {
        showLoading(delayMs = 500L)
        viewModel.loadDeleteUrl()
    }

    /**
     * Registered as a field because the Activity Result API requires registration before the
     * activity reaches STARTED.
     */
    private val myOnActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // With no result data this is null, so only an explicit true logs the user out; a back
            // press leaves the account as is.
            val deleteUser = it.data?.getBooleanExtra("deleteUser", false)
            if (deleteUser == true) {
                // finish() runs straight after, without waiting for the logout callback.
                getAccount().logout {
                    hideLoading()
                }
                googleLoginControl.let { userService.signOut(it) }
                finish()
            }
        }

    private fun forwardSelectPic() {
        // maxSelectNum is 1, so only the first result is ever read.
        pictureSelectService()?.pictureSelect(this, maxSelectNum = 1, listener = object : OnPickCallbackListener { override fun onResult(result: ArrayList<LocalMedia>?, enableCutout: Boolean) {
            lifecycleScope.launchSafely {
                val filePath = result?.firstOrNull()?.compressPath

                // When the first result has no compressPath, its realPath is used as-is with no
                // download; an empty or null result skips the crop.
                val file = if (filePath.isNullOrEmpty()) {
                    val localPath = result?.firstOrNull()?.realPath

                    localPath
                } else {
                    // 头像裁剪跳转前重新下载一次原图
                    showLoading()
                    // The crop screen gets a fresh download with the cache bypassed; if the first
                    // result has no compressPath here, an empty path is passed to the download.
                    CloudHelper.download(result?.firstOrNull()?.compressPath ?: "", isAsset = result?.firstOrNull()?.isCompressed == true).filePath
                }

                // Reached only on success; on a thrown error, invokeOnCompletion hides the loading
                // instead.
                hideLoading()

                if (!file.isNullOrEmpty()) {
                    forwardAvatarCrop(file)
                }

            }.invokeOnCompletion {
                // Cancellation, such as when lifecycleScope ends with the activity, is ignored; a
                // CloudException shows the message for its code, and any other error shows a
                // generic message.
                if (it != null && it !is CancellationException) {
                    hideLoading()
                    it.printStackTrace()
                    if (it is CloudException) {
                        showToast(ErrorCode.getMessage(it.code))
                    } else {
                        showToast("加载失败，请稍后再试")
                    }
                }
            }
        } })
    }

    /**
     * Passes the resolved local path under "picPath".
     */
    fun forwardAvatarCrop(path: String) {
        ARouter.getInstance().build("/module_mine/avatar_crop_activity")
            .withString(
                "picPath",
                path
            ).navigation()
    }

    private fun toNickNameEdit() {
        ARouter.getInstance().build("/module_mine/edit_nick_name_activity")
            .withString(
                "nickName",
                userInfoData?.nickName?.let {
                    if (it.isNullOrEmpty()) {
                        "${getAccount().getUserInfo().uid}"
                    } else {
                        it
                    }
                }
            ).navigation()
    }

    private fun toPersonalInfoEdit() {
        ARouter.getInstance().build("/module_mine/edit_person_introduction_activity")
            .withString(
                "personalInfo",
                userInfoData?.description ?: ""
            ).navigation()
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.deleteUrl.observe(this) {
            hideLoading()
            // A null or empty URL shows a network toast; otherwise the web view is launched
            // through myOnActivityResult so its result reaches the deletion check.
            if (it.isNullOrEmpty()) {
                showToast(R.string.network_unavailable)
            } else {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("extraUrl", it)
                intent.putExtra("title", getStr(R.string.account_cancellation))
                myOnActivityResult.launch(intent)
            }
        }
    }

    override fun initView() {
        toImmersive()
        binding.offsetStatusBarPadding()
        super.initView()
        // Rounds the avatar corners with a 100 dp radius.
        binding.ivAvatar.corners(100.dpf)

        binding.tvAccountCancel.onLightClickListener {
            cancelAccount()
        }

        binding.ivBack.onLightClickListener {
            finish()
        }

        binding.ivAvatar.onLightClickListener {
            ARouter.getInstance().build("/module_mine/avatar_preview_activity")
                .navigation()
        }
        binding.tvChangeAvatar.onLightClickListener {
            forwardSelectPic()
        }

        // The nickname text, its title and its arrow all open the same nickname editor.
        binding.tvNickname.onLightClickListener {
            toNickNameEdit()
        }

        binding.tvNameTitle.onLightClickListener {
            toNickNameEdit()
        }

        binding.ivNicknameArrowRight.onLightClickListener {
            toNickNameEdit()
        }

        binding.tvPersonalInfoTitle.onLightClickListener {
            toPersonalInfoEdit()
        }
        binding.ivPersonalInfoTitleArrowRight.onLightClickListener {
            toPersonalInfoEdit()
        }

        binding.tvIdNumber.onLightClickListener {
            // Before loading the id view may be blank, in which case nothing is copied.
            val text = binding.tvIdNumber.text?.toString() ?: ""
            if (text.isBlank()) {
                return@onLightClickListener
            }
            copyToClipboard(text, this, getStr(R.string.copy_success))
        }

        // The 500 ms delay lets a fast load skip the loading indicator.
        showLoading(delayMs = 500L)
        viewModel.getUserInfo {
            hideLoading()
            // View updates are posted with runOnUiThread, so the callback may arrive on any
            // thread.
            runOnUiThread {
                userInfoData = it
                if (it != null) {
                    Glide.with(this).load(it.avatar).into(binding.ivAvatar)
                    binding.tvIdNumber.text = "${it.uid}"
                    // A null nickname leaves the view's text unchanged; an empty one shows the
                    // uid, for example "1024".
                    it.nickName?.let { name ->
                        binding.tvNickname.text = name.ifEmpty { "${it.uid}" }
                    }
                    // A null description leaves the title unchanged; an empty one shows the bio
                    // placeholder string.
                    it.description?.let { bio ->
                        binding.tvPersonalInfoTitle.text = bio.ifEmpty { getStr(R.string.bio) }
                    }
                }

            }
        }
    }
}
