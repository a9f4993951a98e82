/*
 * Runs the advanced avatar-customization screen: the user picks one training video, from the album
 * or the camera, and the crop screen's confirmed result is stored in the shared view model. The
 * add or switch button runs showVideoSelector, which checks the network and onUserAuth before the
 * source dialog appears. Either source ends in startCropActivity, which runs detectNonCompliance
 * and then opens the crop screen. cropLauncher stores the confirmed fields and calls extractAudio,
 * or reopens the same source when the user asks to import or record again.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import android.provider.MediaStore
import com.ws.libs.utils.UriUtils
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.OnHelpListener
import com.luck.picture.lib.service.OnPickCallbackListener
import com.luck.picture.lib.service.OnQueryFilterListener
import com.luck.picture.lib.service.PictureSelectOptions
import com.luck.picture.lib.service.pictureSelectService
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.customize_avatar.CustomizeConfigUtils
import com.fenribex.ai.module.online.customize_avatar.entity.CustomizeAvatarCropSureInfo
import com.fenribex.ai.module.online.customize_avatar.utils.RecordPermissionHelper
import com.fenribex.ai.module.res.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Objects

class CustomizeAvatarProActivity : BaseCustomizeAvatarActivity() {

    companion object {
        /**
         * Builds the launch intent, with the entrance string stored under "ARG_ENTRY".
         */
        fun getIntent(context: Context, entrance: String): Intent {
            return Intent(context, CustomizeAvatarProActivity::class.java).apply {
                putExtra("ARG_ENTRY", entrance)
            }
        }
    }

    /**
     * Both launchers are registered as fields because the Activity Result API requires
     * registration before the activity is started.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // Ends without cropping when the result carries no Uri or one that maps to no file;
                // a camera app answers with a "content" URI as a rule, which Uri.toFile can't take.
                val uri = it.data?.data?.let { u -> UriUtils.uri2File(this, u) } ?: return@registerForActivityResult
                // The value is a File, so toString gives its path.
                val pathStr = uri.toString()
                val nameStr = uri.name
                // File.length returns 0 for a missing file, so a bad path arrives as size 0
                // instead of failing here.
                val fileSize = uri.length()
                // isAlbum is false, so the crop screen's isAlbum flag sends a retake back to the
                // camera.
                startCropActivity(pathStr, nameStr, fileSize, false)
            }
        }

    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // A missing extra or one of another type becomes null through the safe cast, and
                // then nothing happens.
                val r = it.data?.getSerializableExtra("crop_sure_info")
                    as? CustomizeAvatarCropSureInfo
                if (r != null) {
                    r.let {
                        if (it.isSure) {
                            // Values are stored only when path, startMs, endMs, avatarName and
                            // email are all non-null; bgReplace is copied without a check.
                            it.path?.let { path ->
                                it.startMs?.let { startMs ->
                                    it.endMs?.let { endMs ->
                                        it.avatarName?.let { avatarName ->
                                            it.email?.let { email ->
                                                viewModel.videoUri.value = path
                                                viewModel.startMs.value = startMs
                                                viewModel.endMs.value = endMs
                                                viewModel.avatarName.value = avatarName
                                                viewModel.email.value = email
                                                viewModel.bgReplace.value = it.bgReplace
                                                // Runs only after every field above is set, using
                                                // the same avatarName.
                                                extractAudio(avatarName)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // If the crop screen was not confirmed, the picker reopens only when
                            // reImportOrRecord is set; otherwise the screen just stays as it is.
                            if (it.reImportOrRecord) {
                                if (it.isAlbum) {
                                    startAlbum()
                                } else {
                                    startCamera()
                                }
                            }
                        }
                    }
                }
            }
        }

    override fun bizType(): Int {
        return 1
    }

    override fun customizeType(): Int {
        return 2
    }

    /**
     * Rejects any uid of 5 or lower, so uid 5 gives false and uid 6 gives true. A false result is
     * a normal completion, so showVideoSelector hides loading without a toast.
     */
    override suspend fun onUserAuth(): Boolean {
        val userInfo = getAccount().getUserInfo()
        // Accounts with a uid of 5 or lower are not accepted for customization
        if (userInfo.uid <= 5L) {
            userInfo.is_register
            return false
        }
        return true
    }

    override fun initView() {
        super.initView()
        binding.itemTrainingVideo.apply {
            onVideoPreviewItemClick = VideoPreviewItemClick@{
                viewModel.videoUri.value ?: return@VideoPreviewItemClick
            }
            // Adding and switching open the same source dialog.
            onVideoAddItemClick = {
                showVideoSelector()
            }
            onSwitchBtnClick = {
                showVideoSelector()
            }
        }
        // Draws the item with no argument; the videoUri observer redraws it once a value is set.
        binding.itemTrainingVideo.showUnSelectOrSelectView()
        binding.tvTitle.text = getStr(R.string.custom_x)
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.apply {
            // The observer is tied to this activity's lifecycle and redraws the item for every new
            // videoUri, including null.
            videoUri.observe(this@CustomizeAvatarProActivity) {
                binding.itemTrainingVideo.showUnSelectOrSelectView(it)
            }
        }
    }

    private fun showVideoSelector() {
        // The network is checked before showLoading, so no spinner appears while offline.
        if (!hasNetwork()) {
            showToast(R.string.network_error)
            return
        }
        showLoading()
        lifecycleScope.launchSafely {
            if (onUserAuth()) {
                // Playback is paused before the dialog covers the preview.
                pauseVideo()
                CustomizeAvatarVideoSelector.show(this@CustomizeAvatarProActivity,
                    "advanced",
                    {
                        startCamera()
                    }, {
                        startAlbum()
                    })
            }
        }.invokeOnCompletion {
            it?.printStackTrace()
            hideLoading()
            it?.let { showToast(R.string.auth_description) }
        }
    }

    private fun startAlbum() {
        val onPickCallbackListener = object : OnPickCallbackListener {
            override fun onResult(result: ArrayList<LocalMedia>?, enableCutout: Boolean) {
                // Only the first picked item supplies path, name and size. An empty or null result
                // starts nothing.
                val lMedia = result?.firstOrNull() ?: return
                // isAlbum is true, so a re-import from the crop screen reopens the album.
                startCropActivity(lMedia.getRealPath(), lMedia.getFileName(), lMedia.getSize(), true)
            }
        }
        val onQueryFilterListener = object : OnQueryFilterListener {
            // Returns true for any item that is not MP4, has a resolution outside the set, or is
            // larger than maxFileSize; a null item returns false. For example, a 1280x720 MP4
            // gives "1280x720", which is not in the set, so it returns true.
            private val supportMp4 = { localMedia: LocalMedia ->
                localMedia.getMimeType() == PictureMimeType.ofMP4()
            }
            // Width comes first in the key, so portrait and landscape forms are listed separately.
            private val supportResolution = { localMedia: LocalMedia ->
                val resolution = "${localMedia.getWidth()}x${localMedia.getHeight()}"
                resolutions.contains(resolution)
            }
            // The set is declared after supportResolution, but the lambda reads it only when
            // called, which happens after construction.
            private val resolutions = mutableSetOf<String>().apply {
                add("1080x1920")
                add("1920x1080")
                add("2560x1440")
                add("1440x2560")
                add("3840x2160")
                add("2160x3840")
            }
            // 2*1024*1024 is computed as an Int, 2097152, and the final 1024L widens it to the
            // Long 2147483648. If all the factors were Int, the product would overflow.
            private val maxFileSize = 2 * 1024 * 1024 * 1024L
            override fun onFilter(media: LocalMedia?): Boolean {
                return media?.let {
                    if (!supportMp4(media)) {
                        return true
                    }
                    if (!supportResolution(media)) {
                        return true
                    }
                    if (media.getSize() > maxFileSize) {
                        return true
                    }
                    false
                } ?: false
            }
        }
        val onHelpListener = object : OnHelpListener {
            override fun getHelpText(): String {
                return getStr(R.string.tip_saving)
            }

            override fun onHelpBtnClick(context: Activity?) {
                context ?: return
                val list = mutableListOf<Pair<String, String>>().apply {
                    add(Pair(getStr(R.string.format_size_limit), "MP4"))
                    add(
                        Pair(
                            getStr(R.string.format_size_limit),
                            getStr(R.string.meaningless_sound_elements)
                        )
                    )
                    add(Pair(getStr(R.string.upscale_option), "9:16/16:9"))
                    add(Pair(getStr(R.string.resolution_too_low), "1080P/2K/4K"))
                    add(Pair(getStr(R.string.duration), getStr(R.string.minimum_image_upload)))
                }
            }
        }
        // No picker opens when the service is null. The options evaluate to 600 and 180.
        pictureSelectService()?.pictureSelect(
            this,
            null,
            2,
            PictureSelectOptions(2 * 60 * 5, 3 * 60),
            onQueryFilterListener,
            onHelpListener,
            null,
            null,
            null,
            null,
            null,
            null,
            onPickCallbackListener
        )
    }

    private fun startCamera() {
        // Recording starts only from the permission helper's callback.
        RecordPermissionHelper.checkRecordPermission(this@CustomizeAvatarProActivity) {
            lifecycleScope.launchSafely {
                val list = mutableListOf<Any?>().apply {
                    // A null teleprompter config adds nothing, leaving the list empty.
                    addAll(CustomizeConfigUtils.loadTeleprompterTextConfig() ?: arrayListOf())
                }
                val config = CustomizeConfigUtils.loadRecordCountDownTipsConfig()
                if (config?.proRecordCountTip == null) {
                    getStr(R.string.tip_saving, "15")
                }
                Objects.toString(list)
                // No output extra is passed, so the capture app returns its video Uri in the
                // result data, which cameraLauncher then reads.
                cameraLauncher.launch(Intent(MediaStore.ACTION_VIDEO_CAPTURE))
            }
        }
    }

    private fun startCropActivity(path: String, fileName: String, fileSize: Long, isAlbum: Boolean) {
        // An empty path, for example from an album item with no real path, stops before the
        // compliance check.
        if (path.isEmpty()) {
            return
        }
        // The block calls withContext, so it runs in a coroutine. It switches to Main before
        // launching the crop screen so the launch happens on the main thread.
        detectNonCompliance(path, fileName, fileSize) {
            withContext(Dispatchers.Main) {
                cropLauncher.launch(
                    CustomizeAvatarCropActivity.genIntent(this@CustomizeAvatarProActivity, path, isAlbum, 4)
                )
            }
        }
    }

}
