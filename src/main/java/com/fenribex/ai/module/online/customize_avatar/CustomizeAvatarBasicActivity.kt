/*
 * Lets the user pick a training video, either recorded with the system camera or chosen from the
 * album, and passes it to a confirmation screen whose result fills the view model. The flow starts
 * from the video item's add or switch buttons, which call showVideoSelector; it checks the network
 * and onUserAuth, then opens startCamera or startAlbum. Both paths end in startSureActivity, which
 * runs detectNonCompliance and launches the confirmation screen through sureLauncher. That screen
 * can send the user back to the album or camera, or confirm, which writes the view model fields
 * and calls extractAudio. videoUri in the view model drives the video item's display through
 * initObserve.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import android.provider.MediaStore
import com.ws.libs.utils.UriUtils
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.OnPickCallbackListener
import com.luck.picture.lib.service.PictureSelectOptions
import com.luck.picture.lib.service.pictureSelectService
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.customize_avatar.CustomizeConfigUtils
import com.fenribex.ai.module.online.customize_avatar.entity.CustomizeAvatarCropSureInfo
import com.fenribex.ai.module.online.customize_avatar.utils.RecordPermissionHelper
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.luck.picture.lib.service.OnHelpListener
import com.luck.picture.lib.service.OnQueryFilterListener
import com.luck.picture.lib.config.PictureMimeType
import java.util.Objects

class CustomizeAvatarBasicActivity : BaseCustomizeAvatarActivity() {

    /**
     * Fixed values returned to the base activity for this screen.
     */
    override fun customizeType() = 2

    override fun bizType() = 3



    /**
     * Gates the selector: the result is false when uid minus 100 is zero or less, so uid 100 gives
     * 0 and is refused while uid 101 gives 1 and passes; showVideoSelector opens the picker only
     * on true.
     */
    override suspend fun onUserAuth(): Boolean {
        getAccount().getUserInfo().apply {
            // uid 不大于 100 时不允许继续
            if (uid - 100 <= 0L) {
                if (is_register) {
                    toString()
                }
                return false
            }
        }

        return true
    }

    /**
     * Handles the system video capture result, treating it as a non-album source. On RESULT_OK the
     * track event is sent only if the returned URI converts to a file, so a null URI or a failed
     * conversion sends nothing; any other result code sends the same event unconditionally.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                // 创建目标文件路径
                val file = UriUtils.uri2File(this, uri) ?: return@let
                val path = file.toString()
                // 发送到确认页面
                startSureActivity(path, file.name, file.length(), false)
                TrackQTManager.track(
                    "EVENT_NAME_CUSTOMIZATION_VIDEO_SOURCE",
                    mapOf(
                        "PARAMS_KEY_SOURCE" to "camera",
                        "PARAMS_KEY_CUSTOMIZATION_PLAN" to "lite"
                    )
                )
            }
        } else {
            TrackQTManager.track(
                "EVENT_NAME_CUSTOMIZATION_VIDEO_SOURCE",
                mapOf(
                    "PARAMS_KEY_SOURCE" to "camera",
                    "PARAMS_KEY_CUSTOMIZATION_PLAN" to "lite"
                )
            )
        }
    }

    /**
     * Reads the CustomizeAvatarCropSureInfo extra, and a missing or wrong-typed extra is ignored.
     * isSure is compared with false, so a null isSure takes the confirmed branch. Unconfirmed with
     * reImportOrRecord true reopens the album when isAlbum is true and the camera otherwise,
     * including when isAlbum is null.
     */
    private val sureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val result =
                    it.data?.getSerializableExtra("crop_sure_info") as? CustomizeAvatarCropSureInfo
                if (result != null) {
                    //沒有确定
                    if (result.isSure == false) {
                        if (result.reImportOrRecord == true) {
                            if (result.isAlbum == true) {
                                startAlbum()
                            } else {
                                startCamera()
                            }
                        } else {
                            return@registerForActivityResult
                        }
                    } else {
                        // 任一字段为空则不处理
                        val uri = result.path ?: return@registerForActivityResult
                        val startMs = result.startMs ?: return@registerForActivityResult
                        val endMs = result.endMs ?: return@registerForActivityResult
                        val name = result.avatarName ?: return@registerForActivityResult
                        val email = result.email ?: return@registerForActivityResult
                        // All five required fields are written before extractAudio runs, and
                        // setting videoUri also fires the observer in initObserve. bgReplace is
                        // copied without a null check.
                        viewModel.videoUri.value = uri
                        viewModel.startMs.value = startMs
                        viewModel.endMs.value = endMs
                        viewModel.avatarName.value = name
                        viewModel.email.value = email
                        viewModel.bgReplace.value = result.bgReplace
                        extractAudio(name)
                    }

                }
            }
        }

    /**
     * 显示视频选择器逻辑
     */
    private fun showVideoSelector() {
        // Checked before showLoading, so an offline tap never leaves the loading state showing.
        if (!hasNetwork()) {
            showToast(R.string.network_error)
            return
        }
        showLoading()
        // The completion handler runs whether auth passed, failed or threw, so loading is always
        // hidden. The retry toast appears only when the coroutine ended with an exception, and a
        // plain false from onUserAuth shows nothing.
        lifecycleScope.launchSafely {
            if (onUserAuth()) {
                // 显示选择弹窗
                pauseVideo()
                CustomizeAvatarVideoSelector.show(this@CustomizeAvatarBasicActivity, "lite", {
                    startCamera()
                }, {
                    startAlbum()
                })
            }
        }.invokeOnCompletion {
            // 出错时打印并提示重试
            it?.printStackTrace()
            hideLoading()
            it?.let {
                showToast(R.string.error_message_retry)
            }
        }
    }

    private fun startAlbum() {
        // If pictureSelectService returns null, nothing opens and no feedback is given.
        pictureSelectService()?.pictureSelect(
            this,
            mediaType = 2,
            options = PictureSelectOptions(300L, 60L),
            onQueryFilterListener = object : OnQueryFilterListener {
                private val resolutions = linkedSetOf(
                    "1080x1920", // portrait
                    "1920x1080" // landscape
                )

                // Equal to 2^31 bytes, which exceeds Int.MAX_VALUE, so the constant is a Long.
                private val maxFileSize = 2_147_483_648

                private fun isSupportMp4(media: LocalMedia) = media.mimeType == PictureMimeType.ofMP4()

                private fun isSupportResolution(media: LocalMedia): Boolean {
                    val resolution = "${media.width}x${media.height}"
                    return resolutions.contains(resolution)
                }

                // Returns true when the item fails any check: not MP4, a size over maxFileSize, or
                // a width x height string that is not an exact entry in resolutions. For example,
                // a 720x1280 MP4 yields "720x1280" and returns true, and a 1920x1080 MP4 of 3 GB
                // returns true on size. Null media returns false.
                override fun onFilter(media: LocalMedia?): Boolean {
                    media ?: return false

                    return !isSupportMp4(media) || !isSupportResolution(media) || media.size > maxFileSize
                }
            },
            onHelpListener = object : OnHelpListener {
                override fun getHelpText() = getStr(R.string.tip_saving)
                override fun onHelpBtnClick(context: Activity?) {
                    context ?: return

                    val data = mutableListOf<Pair<String, String>>()

                    data.add(Pair(getStr(R.string.format_size_limit), "MP4"))
                    data.add(
                        Pair(getStr(R.string.file_corrupted), getStr(R.string.meaningless_sound_elements))
                    )
                    data.add(Pair(getStr(R.string.upscale_option), "9:16/16:9"))
                    data.add(Pair(getStr(R.string.resolution_too_low), "1080P"))
                    data.add(Pair(getStr(R.string.default_user_desc), getStr(R.string.high_fidelity_versatility)))
                }
            },
            listener = object : OnPickCallbackListener {
                // Only the first picked item is used, and a null or empty result does nothing. The
                // real path is passed with isAlbum true.
                override fun onResult(result: ArrayList<LocalMedia>?, enableCutout: Boolean) {
                    result?.firstOrNull()?.let { media ->
                        startSureActivity(media.realPath, media.fileName, media.size, true)
                    }
                }
            }
        )
    }

    /**
     * Runs only after RecordPermissionHelper grants recording permission.
     */
    private fun startCamera() {
        // 直接去拍摄
        RecordPermissionHelper.checkRecordPermission(this) {
            // Both config loads finish inside the coroutine before the capture intent is launched.
            // A null teleprompter config leaves the list empty, and a null countdown config falls
            // back to a string resource formatted with "5".
            lifecycleScope.launchSafely {
                // 提词数据源
                val list = mutableListOf<String>()
                val data = CustomizeConfigUtils.loadTeleprompterTextConfig()
                // !!这里一定不能为空，如果后台没配置，我们要有本地的兜底
                list.addAll(data ?: mutableListOf())
                // !!这里一定不能为空，如果后台没配置，我们要有本地的兜底
                val countDownData = CustomizeConfigUtils.loadRecordCountDownTipsConfig()
                val countDown = countDownData?.liteRecordCountTip
                    ?: getStr(
                        R.string.network_error,
                        "5"
                    )
                Objects.toString(list)
                cameraLauncher.launch(Intent(MediaStore.ACTION_VIDEO_CAPTURE))
            }
        }
    }

    private fun startSureActivity(
        key: String,
        fileName: String? = null,
        fileSize: Long,
        isAlbum: Boolean
    ) {
        // An empty path stops here, before any compliance check or duration lookup.
        if (key.isEmpty()) {
            return
        }

        // The block given to detectNonCompliance reads the media duration and then switches to the
        // main dispatcher, because the launcher is started on the main thread.
        detectNonCompliance(key, fileName, fileSize) {
            val duration =
                MediaUtils.getMediaDuration(getApp(), key)

            withContext(Dispatchers.Main) {
                // The crop screen receives the path, 0L, the measured duration, the album flag and
                // 5, and its result comes back to sureLauncher.
                val intent = CustomizeAvatarCropSureActivity.genIntent(
                    this@CustomizeAvatarBasicActivity,
                    key,
                    0L,
                    duration,
                    isAlbum,
                    5
                )
                sureLauncher.launch(intent)
            }
        }
    }

    /**
     * super runs first. After that, every videoUri change, including null, refreshes the training
     * video item.
     */
    override fun initObserve() {
        super.initObserve()
        viewModel.videoUri.observe(this) {
            binding.itemTrainingVideo.showUnSelectOrSelectView(it)
        }
    }

    /**
     * The add and switch buttons both route to showVideoSelector. Preview clicks return early when
     * no video is set.
     */
    override fun initView() {
        super.initView()
        binding.itemTrainingVideo.apply {
            onVideoPreviewItemClick = VideoPreviewItemClick@{
                if (viewModel.videoUri.value == null) {
                    return@VideoPreviewItemClick
                }
            }
            onSwitchBtnClick = {
                showVideoSelector()
            }
            onVideoAddItemClick = {
                showVideoSelector()
            }
        }
        // Sets the item's state with no URI argument before any video has been chosen.
        binding.itemTrainingVideo.showUnSelectOrSelectView()
        binding.tvTitle.text = getStr(R.string.custom_x)
    }

    companion object {
        /**
         * Builds the launch intent, with the entrance string carried under the "ARG_ENTRY" extra.
         */
        fun getIntent(context: Context, entrance: String): Intent {
            return Intent(context, CustomizeAvatarBasicActivity::class.java).apply {
                putExtra("ARG_ENTRY", entrance)
            }
        }
    }
}
