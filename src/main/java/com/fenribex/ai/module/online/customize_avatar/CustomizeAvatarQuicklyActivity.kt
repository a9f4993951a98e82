/*
 * Runs the quick avatar setup screen. The user picks one training video from the camera or the
 * album; it is checked and measured, then written into the shared view model that the base
 * activity submits. initView reshapes the inherited layout and sets the submit callbacks.
 * initObserve keeps the submit button and the first-free badge in step with the view model and the
 * account. Every pick starts at showVideoSelector; camera clips pass through a confirmation
 * screen, while album clips are filtered inside the picker, and both end in startSureActivity.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnClickInterceptListener
import com.luck.picture.lib.service.OnPickCallbackListener
import com.luck.picture.lib.service.PictureSelectOptions
import com.luck.picture.lib.service.pictureSelectService
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.forwardCustomize
import com.fenribex.ai.module.common.helper.forwardMyAvatarActivity
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.customize_avatar.QuicklyVersionCompareDialog
import com.fenribex.ai.module.online.customize_avatar.utils.RecordPermissionHelper
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.common.R as CommonR
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.MediaUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.luck.picture.lib.config.PictureMimeType as MimeType
import com.luck.picture.lib.service.OnHelpListener
import com.luck.picture.lib.service.OnQueryFilterListener

@Route(path = "/module_customize_avatar/customize_avatar_quickly_activity")
class CustomizeAvatarQuicklyActivity : BaseCustomizeAvatarActivity() {

    /**
     * Holds the captured clip's path between the camera result and the confirmation screen's
     * result. sureLauncher reads it later, so it must be set before that screen is launched.
     */
    private var cameraPath: String? = null
    /**
     * Runs when the confirmation screen returns. Only RESULT_OK loads cameraPath through
     * startSureActivity; any other result leaves the previous video in the view model.
     */
    private val sureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            startSureActivity(cameraPath.orEmpty(), false)
        }
    }
    private val cameraLauncher =
        // 拍摄
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // A file scheme uri becomes a plain file path, and any other scheme is kept as the
                // uri string. A result with no data uri ends the camera flow with nothing loaded.
                it.data?.data?.let { videoUri ->
                    cameraPath = if (videoUri.scheme == "file") videoUri.toFile().toString() else videoUri.toString()
                    val intent = Intent(this, CustomizeAvatarQuicklySureActivity::class.java)
                    intent.putExtra("ARG_KEY", cameraPath)
                    sureLauncher.launch(intent)
                }

            }
        }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        toImmersive()
        binding.tvTitle.isGone = true
        binding.tvSecondTitle.isVisible = true
        binding.itemAuthorizeVideo.isGone = true
        // Lays out the training preview with its width at half its height.
        binding.itemTrainingVideo.setDimensionRatio("W,1:2")
        binding.itemIntro.introUrl = "https://media.example/videos/avatar_intro.mp4"
        binding.tvItemIntro.isVisible = true
        binding.llAdvancedPlan.isVisible = true
        binding.btnSubmitMaterial.setBackgroundResource(CommonR.drawable.ic24_me)
        // Alpha 8F dims the submit text until a video is chosen; the videoUri observer in
        // initObserve switches it to opaque white.
        binding.btnSubmitMaterial.setTextColor(Color.parseColor("#8FFFFFFF"))

        // Prepends an asterisk to the upload title to mark it as required, and colours it #FF6940.
        val builder = MySpannableString("*" + binding.tvUploadTitle.text)
        // Any exception from colouring is printed and swallowed, so the title is still assigned
        // below.
        try {
            builder.first("*", true).textColor("#FF6940")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvUploadTitle.text = builder
        binding.tvAudioCloneDes.isGone = true
        binding.llAdvancedPlan.onLightClickListener {
            forwardCustomize("quick customization")
        }
        binding.tvItemIntro.onLightClickListener {
            QuicklyVersionCompareDialog().show(
                this@CustomizeAvatarQuicklyActivity.supportFragmentManager,
                "QuicklyVersionCompareDialog"
            )
        }
        // 构建submit视频、音频内容
        binding.itemTrainingVideo.apply {
            onVideoPreviewItemClick = setOnVideoPreviewItemClick@{
                if (viewModel.videoUri.value == null) return@setOnVideoPreviewItemClick

            }
            // The add tile and the switch button both open the same selector, so replacing a video
            // goes through the same network, click and sign-in checks as the first pick.
            onVideoAddItemClick = {
                showVideoSelector()
            }
            onSwitchBtnClick = {
                showVideoSelector()
            }
        }

        // 订阅提交
        onInterceptAvatarSubmit = setOnInterceptAvatarSubmit@{
            // Only this error code shows the limit dialog and returns true, keeping the user here.
            // Any other failure opens the my-avatar screen, closes this activity and returns
            // false.
            if (it is CustomHttpException && it.code == 600073) {
                showCustomizeLimitDialog()
                hideLoading()
                return@setOnInterceptAvatarSubmit true
            }
            forwardMyAvatarActivity()
            hideLoading()
            finish()
            false
        }
        // 订阅成功
        onSuccessAvatarSubmit = {
            forwardMyAvatarActivity()
            finish()
            hideLoading()
        }

        // Before a commit, loading is requested with a 500 ms delay.
        onBeforeCommitAvatar = {
            showLoading(delayMs = 500)
        }

        onAfterCommitAvatar = {
        }
        // Called with no argument to show the empty state before any video is chosen.
        binding.itemTrainingVideo.showUnSelectOrSelectView()
        initSubscript()

        account.userInfo
        binding.itemTrainingVideo.hideTag()
    }

    private fun initSubscript() {
        lifecycleScope.launchSafely {
            // A uid of 0 shows the first-free badge and its triangle, and any other uid hides
            // them. The syncUserInfo observer applies the same rule when the account changes
            // later.
            if (account.getUserInfo().uid == 0L) {
                binding.tvFirstFree.isVisible = true
                binding.ivTriangle.isVisible = true
            } else {
                binding.tvFirstFree.isGone = true
                binding.ivTriangle.isGone = true
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.videoUri.observe(this) {
            // An empty string counts as no video, so the submit text stays dimmed.
            val isAvailable = it.isNotEmpty()
            if (isAvailable) {
                binding.btnSubmitMaterial.setBackgroundResource(CommonR.drawable.ic24_me)
                binding.btnSubmitMaterial.setTextColor(Color.parseColor("#FFFFFFFF"))
            }
            binding.itemTrainingVideo.showUnSelectOrSelectView(it)
        }
        account.syncUserInfo.observe(this) { user ->
            if (user == null) {
                return@observe
            }
            // Mirrors initSubscript for each non-null user pushed after the screen opens.
            if (user.uid == 0L) {
                binding.tvFirstFree.isVisible = true
                binding.ivTriangle.isVisible = true
            } else {
                binding.tvFirstFree.isGone = true
                binding.ivTriangle.isGone = true
            }
        }
    }

    private fun showVideoSelector() {
        // Drops rapid repeat taps so the selector cannot be stacked twice.
        if (ClickUtils.isFastClick()) {
            return
        }
        if (!hasNetwork()) {
            showToast(R.string.network_error)
            return
        }
        // Loading covers the suspend sign-in check, and invokeOnCompletion hides it whatever the
        // outcome.
        showLoading(delayMs = 500)
        lifecycleScope.launchSafely {
            // onUserAuth shows the auth dialog itself when it fails, so a false result simply ends
            // without the selector.
            if (onUserAuth()) {
                // Pauses preview playback before the selector appears over it.
                pauseVideo()
                QuicklyCustomizeAvatarVideoSelector.show(
                    this@CustomizeAvatarQuicklyActivity,
                    onCameraCaptureClick = {
                        startCamera()
                    },
                    onAlbumItemClick = {
                        startAlbum()
                    })
            }
        }.invokeOnCompletion {
            // Any non-null cause, cancellation included, is printed and shows the auth description
            // toast.
            it?.printStackTrace()
            hideLoading()
            if (it != null) {
                showToast(R.string.auth_description)
            }
        }
    }

    // 打开相册
    private fun startAlbum() {
        val descD = getStr(R.string.thunder)
        // Album items wider or taller than 2048 px are stopped by onIntercept below; maxResolution
        // is only the label shown in that dialog.
        val maxWidth = 2048
        val maxHeight = 2048
        val maxResolution = "2K"
        // 跳转相册
        pictureSelectService()?.pictureSelect(
            context = this,
            mediaType = 2,
            options = PictureSelectOptions(
                maxVideoSecond = 7200,
                enableCutout = true,
            ),
            onQueryFilterListener = object : OnQueryFilterListener {

                // The L on the last factor makes the product a Long: 2*1024*1024*1024 =
                // 2,147,483,648 bytes. That is one more than Int.MAX_VALUE, which Int arithmetic
                // would overflow.
                private val maxFileSize = 2 * 1024 * 1024 * 1024L

                // Returns true to filter an item out. A null item returns false. A non-MP4 file,
                // an unsupported resolution or a size over 2 GiB returns true; for example, a 3 GB
                // MP4 passes the type check and returns true at the size check.
                override fun onFilter(localMedia: LocalMedia?): Boolean {
                    localMedia ?: return false
                    if (!localMedia.isSupportMp4()) {
                        return true
                    }
                    if (!localMedia.isSupportResolution()) {
                        return true
                    }
                    if (localMedia.size > maxFileSize) {
                        return true
                    }
                    return false
                }

                // Compares the exact mime type, so only items whose type equals the picker's MP4
                // constant pass.
                private fun LocalMedia.isSupportMp4(): Boolean {
                    return mimeType == MimeType.ofMP4()
                }


                // Returns true for every item, so resolution never filters here; large frames are
                // handled at tap time by onIntercept.
                private fun LocalMedia.isSupportResolution(): Boolean {
                    return true
                }
            },
            onHelpListener = object : OnHelpListener {

                override fun getHelpText(): String {
                    return getStr(R.string.tip_saving)
                }

                // Builds label-value rows for format (MP4), resolution (<=2K) and the duration
                // text, then serialises them to JSON with Gson.
                override fun onHelpBtnClick(activity: Activity?) {
                    activity ?: return
                    val formatSize = getStr(R.string.format_size_limit)
                    val resolution = getStr(R.string.resolution_too_low)
                    val duration = getStr(R.string.duration)
                    val maxVideoDur = descD
                    val maxVideoRes = "<=2K"
                    val dataList = ArrayList<Pair<String, String>>().apply {
                        add(Pair(formatSize, "MP4"))
                        add(Pair(resolution, maxVideoRes))
                        add(Pair(duration, maxVideoDur))

                    }
                    Gson().toJson(dataList)
                }
            },
            onClickInterceptListener = object : OnClickInterceptListener {
                // Returns true to stop the tap, showing a dialog, when either side exceeds 2048
                // px. For example, 3840x2160 fails on width, while 1080x1920 returns false and the
                // pick proceeds.
                override fun onIntercept(activity: FragmentActivity, localMedia: LocalMedia): Boolean {
                    return if (localMedia.width > maxWidth || localMedia.height > maxHeight) {
                        val desc = getStr(R.string.text_redraw, maxResolution)
                        val dialog = CommonDialog.create(activity, "", getStr(R.string.acknowledged), topText = desc)
                        dialog.setOnYesClickListener { dialog.dismiss() }
                        dialog.show()
                        true
                    } else {
                        false
                    }
                }
            },
            listener = object : OnPickCallbackListener {
                // Only the first picked item's realPath is used. A null or empty result becomes an
                // empty path, which startSureActivity ignores.
                override fun onResult(result: ArrayList<LocalMedia>?, enableCutout: Boolean) {
                    startSureActivity(result?.firstOrNull()?.realPath.orEmpty(), true)
                }
            },
        )
    }

    // 打开相机
    private fun startCamera() {
        // Launches the capture intent from inside the permission helper's callback, not directly.
        RecordPermissionHelper.checkRecordPermission(this) {
            lifecycleScope.launchSafely {
                val redrawText = getStr(R.string.text_redraw)
                val data = ArrayList<String>().apply {
                    add(redrawText)
                }
                data.toString()
                // The result goes to cameraLauncher, which then opens the confirmation screen
                // before anything reaches the view model.
                cameraLauncher.launch(Intent(MediaStore.ACTION_VIDEO_CAPTURE))
            }
        }
    }

    private fun startSureActivity(path: String, isAlbum: Boolean) {
        // An empty path returns before any loading is shown, so a cancelled pick or a missing
        // camera path changes nothing.
        if (path.isEmpty()) {
            return
        }
        showLoading(delayMs = 500)
        lifecycleScope.launchSafely {
            val videoPath = path
            var videoDuration = 0L
            // Reads duration and size off the main thread. videoDuration is written inside
            // withContext and read after it, which is ordered because withContext suspends until
            // the block finishes.
            withContext(Dispatchers.IO) {
                videoDuration = MediaUtils.getMediaDuration(app, videoPath).toLong()
                val videoSize = MediaUtils.getVideoSize(app, videoPath)
                // Videos longer than 30000 ms are capped: a 45000 ms clip keeps its own path and
                // gives endMs 30000, which the submit sends with it as where the video ends.
                val videoMinDuration = 30 * 1000L
                if (videoDuration > videoMinDuration) {
                    videoDuration = videoMinDuration
                }
            }
            (viewModel.videoUri as MutableLiveData<String>).value = videoPath
            // A start of 0 and the capped end select at most the first 30 s of the clip, and
            // bgReplace is reset to false for every new video.
            viewModel.startMs.value = 0L
            viewModel.endMs.value = videoDuration
            viewModel.bgReplace.value = false
            hideLoading()
        }.invokeOnCompletion {
            // Cancellation, such as when lifecycleScope ends with the activity, stays silent. Any
            // other error hides loading and shows a toast.
            if (it != null && it !is CancellationException) {
                hideLoading()
                showToast(R.string.generating)
            }
        }
    }

    /**
     * Created on the first guarded back press and reused on later ones.
     */
    private var exitDialog: CommonDialog? = null

    override fun onBackPressed() {
        // With neither a video nor an audio chosen, back works normally.
        if (viewModel.videoUri.value == null && viewModel.audioUri.value == null) {
            super.onBackPressed()
            return
        }

        if (exitDialog == null) {
            // The yes button dismisses and finishes, discarding the choice; the no button only
            // dismisses.
            val dialog = CommonDialog.create(this, getStr(R.string.tip_saving), getStr(R.string.yearly_subscription), getStr(R.string.cancel))
            dialog.setOnYesClickListener {
                dialog.dismiss()
                finish()
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            exitDialog = dialog
        }
        exitDialog?.show()
    }


    override suspend fun onUserAuth(): Boolean {
        // A uid of 0 or below shows the auth dialog and returns false, which keeps
        // showVideoSelector from opening the selector.
        if (account.getUserInfo().uid <= 0) {
            showAuthDialog()
            return false
        }
        return true
    }

    override fun customizeType(): Int {
        return 1
    }

    override fun bizType(): Int {
        return 4
    }
}
