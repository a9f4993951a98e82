/*
 * Shows the user's avatar as a large circular image and lets the user pick a new picture to crop.
 * On start, the avatar held by the account is drawn at once; the user info is then fetched from
 * the server by uid, and the image is redrawn with the returned URL. Tapping the change button
 * opens a one-image picker. A picked cloud file is downloaded first, and the local path is then
 * passed to AvatarCropActivity. An OK result from that screen closes this one.
 */
package com.fenribex.ai.module.mine.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.OnPickCallbackListener
import com.luck.picture.lib.service.pictureSelectService
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.driver.CloudException
import com.fenribex.ai.module.common.driver.CloudHelper
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.mine.api.MineApi
import com.fenribex.ai.module.mine.databinding.ActivityAvatarPreviewBinding
import com.fenribex.ai.module.mine.entity.UserInfoBody
import com.cydalin.drive.defined.ErrorCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 头像大图预览页
 */
@Route(path = "/module_mine/avatar_preview_activity")
class AvatarPreviewActivity : BaseActivity() {

    private val userInfoApi by lazy {
        RetrofitClient.create(MineApi::class.java)
    }
    private val viewProvider = ViewBindingProvider(ActivityAvatarPreviewBinding::class.java)
    /**
     * binding is delegated to viewProvider, so the same instance must reach the base class before
     * initView reads binding.
     */
    private val binding: ActivityAvatarPreviewBinding by viewProvider

    init {
        setViewProvider(viewProvider)
    }

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as AndroidX requires. Any result other than OK, such as backing out of the crop,
     * leaves the preview open.
     */
    val resultCallback = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        // The account's avatar is shown immediately, and getAvatar later overwrites it with the
        // server's value.
        account.getUserInfo().apply {
            setAvatar(avatar)
            getAvatar(uid)
        }
        binding.apply {
            rlTitleBar.offsetStatusBarMargin()
            tvChangeAvatar.onLightClickListener { forwardSelectPic() }
            ivClose.onLightClickListener { finish() }
        }
    }

    fun setAvatar(avatar: String?) {
        // A null URL leaves the view as it is. An empty or unloadable URL shows the default avatar
        // through error().
        avatar?.let {
            Glide.with(this)
                .load(avatar)
                .transform(CircleCrop())
                .placeholder(com.fenribex.ai.module.res.R.drawable.rm_ic344_default_avatar)
                .error(com.fenribex.ai.module.res.R.drawable.rm_ic344_default_avatar)
                .into(binding.ivAvatar)
        }
    }

    fun forwardSelectPic() {
        pictureSelectService()?.pictureSelect(
            context = this,
            maxSelectNum = 1,
            listener = object : OnPickCallbackListener {
                override fun onResult(result: ArrayList<LocalMedia>?, enableCutout: Boolean) {
                    lifecycleScope.launchSafely {
                        var picPath: String? = null
                        // An empty or missing compressPath means the file is local, so realPath is
                        // used without a download. An empty result list leaves picPath null, and
                        // nothing is opened.
                        if (result?.firstOrNull()?.compressPath.isNullOrEmpty()) {
                            picPath = result?.firstOrNull()?.realPath
                        } else {
                            // Cloud file: download it locally before cropping
                            showLoading()
                            val uri = result?.firstOrNull()?.compressPath
                            // A null compressPath is passed on as "". isAsset is true only when
                            // isCompressed is exactly true.
                            picPath = CloudHelper.download(uri ?: "", isAsset = result?.firstOrNull()?.isCompressed == true).filePath
                        }
                        // Runs on both branches, including the local one where no loading was
                        // shown.
                        hideLoading()
                        if (!picPath.isNullOrEmpty())
                            forwardAvatarCrop(picPath)
                    }.invokeOnCompletion {
                        // Cancellation is ignored. Other failures hide the loading left visible by
                        // a failed download before the toast is shown.
                        it?.takeIf { it !is CancellationException }?.let {
                            hideLoading()
                            it.printStackTrace()
                            when (it) {
                                is CloudException -> {
                                    // The CloudException code is turned into a message through
                                    // ErrorCode.
                                    showToast(ErrorCode.getMessage(it.code))
                                }

                                else -> {
                                    showToast("加载失败，请稍后再试")
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    fun forwardAvatarCrop(path: String) {
        val intent = Intent(this, AvatarCropActivity::class.java)
        intent.putExtra("picPath", path)
        resultCallback.launch(intent)
    }

    fun getAvatar(wsid: Long) {
        // The parameter is filled with the account's uid.
        lifecycleScope.launchSafely {
            val response = userInfoApi.getUserInfo(UserInfoBody(wsid))
            val avatar = response.avatar
            // Switches to the main thread so Glide's into() runs there, whatever dispatcher
            // launchSafely uses.
            withContext(Dispatchers.Main) {
                setAvatar(avatar)
            }
        }.invokeOnCompletion {
            // Failures are only printed, so the avatar drawn from the account stays in place.
            it?.takeIf { it !is CancellationException }?.let {
                it.printStackTrace()
            }
        }
    }
}
