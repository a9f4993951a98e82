/*
 * Runs one short flow inside an invisible activity opened by route, chosen by the injected mode:
 * report a task, share a task result, download it, pick and upload an image, or pick a role image.
 * Each flow ends in finish, called from its dialog or picker callbacks, from the download result
 * observer, or from onResume once the picker or a share target is gone. Upload and role results
 * leave through the static uploadCallback and roleCallback, which are invoked and then set to
 * null. onDestroy answers roleCallback if it is still set, and uploadCallback unless an upload has
 * started. Sharing asks the server for a download url and sometimes an invite link, downloads the
 * file, then hands it to the chosen share target.
 */
package com.fenribex.ai.app

import android.content.DialogInterface
import android.view.WindowManager
import app.log.LogFacade as AppLog
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.api.ReportApi
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.driver.addProgressCallback
import com.fenribex.ai.module.common.entity.ReportBody
import com.fenribex.ai.module.common.entity.account.AccountService
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.glide.CloudStorageDataFetcher
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.pigeons.ActorInfo
import com.fenribex.ai.module.common.pigeons.UploadInfo
import com.fenribex.ai.module.common.share.CommonShareDialog
import com.fenribex.ai.module.common.share.ShareLinkManager
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.share.ShareTypeMap
import com.fenribex.ai.module.common.ui.dialog.RateAppDialog
import com.fenribex.ai.module.common.ui.dialog.ReportDialog
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.AgentUploadDelegate
import com.fenribex.ai.module.common.utils.permissions.StoragePermissionHelper
import com.fenribex.ai.module.h5.track.TrackUtil
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.dialog.DownloadDialog
import com.fenribex.ai.module.task.entity.DownloadTaskBody
import com.fenribex.ai.module.task.entity.TaskInfo
import com.fenribex.ai.module.task.manager.TaskType
import com.fenribex.ai.module.task.track.ShareTrackManager
import com.fenribex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.DownloadInfo
import com.cydalin.drive.defined.CheckNameMode
import com.cydalin.supermedia.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.ws.libs.app.AppManager
import com.ws.libs.utils.copyToClipboard
import com.ws.libs.utils.getMainHandler
import com.ws.thirds.social.common.share.ShareManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlin.jvm.internal.Ref
import java.io.File
import java.util.UUID

/**
 * Transparent host that runs a report, share, download, upload or role selection flow chosen by [mode].
 */
@Route(path = "/app/host_activity")
class HostTransparentActivity : BaseActivity() {

    @JvmField
    @Autowired
    var mode: Int = -1

    /**
     * Task id for the report, share and download flows; when it is empty those flows finish
     * without showing anything.
     */
    @JvmField
    @Autowired
    var id: String = ""

    @JvmField
    @Autowired
    var url: String = ""

    /**
     * Task info id paired with id; when it is empty the report, share and download flows also
     * finish at once.
     */
    @JvmField
    @Autowired
    var idExtra: String = ""

    /**
     * Passed to the share flow as the event id for URL shares.
     */
    @JvmField
    @Autowired
    var idExtraExtra: String = ""

    /**
     * Cloud file id handed to the download request in showDownloadDialog.
     */
    @JvmField
    @Autowired
    var fileId: String = ""

    /**
     * Media type string for the upload flow (image, video or all) and also passed on to the
     * download request; the upload flow finishes at once when it is empty.
     */
    @JvmField
    @Autowired
    var type: String = ""

    /**
     * Upload size cap in megabytes; the default 200 becomes 200 * 1048576 = 209715200 bytes in
     * selectAndUpload.
     */
    @JvmField
    @Autowired
    var sizeLimit: Int = 200

    /**
     * Size in megabytes from which compression starts, converted to bytes the same way as
     * sizeLimit.
     */
    @JvmField
    @Autowired
    var startPressSize: Int = 10

    /**
     * Target size in megabytes after compression, converted to bytes with a Long product.
     */
    @JvmField
    @Autowired
    var pressToSize: Int = 10

    /**
     * Smallest allowed image edge, handed to the upload delegate unchanged.
     */
    @JvmField
    @Autowired
    var minEdge: Int = 512

    @JvmField
    @Autowired
    var loading: Boolean = true

    /**
     * Set once a share target is chosen, so the delayed dismiss handler leaves the host open while
     * the share runs.
     */
    var executing = false
    /**
     * Set after the share dialog closes; the next onResume then finishes the host, which covers
     * returning from the share target app.
     */
    var dismissed = false
    /**
     * Becomes true after the first onResume, so the picker check only runs on resumes that follow
     * the initial one.
     */
    var init = false
    /**
     * True while the picker was opened and has not yet reported a start or a result; onResume uses
     * it to tell a cancelled pick from one still in progress.
     */
    var select = false
    /**
     * Set when an upload or the follow-up cloud download starts; onDestroy then leaves
     * uploadCallback for that work to answer instead of failing it.
     */
    var uplaoding = false

    val viewModelTask by viewModels<TaskResultViewModel>()
    /**
     * Retrofit service used for referral links and task download urls.
     */
    private val taskApi = RetrofitClient.create(TaskApi::class.java)

    /**
     * Kept so cancelUpload can stop the running pick or upload.
     */
    var commonMediaUploadHelper: CommonMediaUploadHelper? = null
    /**
     * Set when the download dialog starts a download, so dismissing that dialog does not end the
     * host before the result observer does.
     */
    var downloading = false
    /**
     * Starts the flow before registering the observers; the observers only react to later download
     * and loading emissions from the view model.
     */
    override fun initObserve() {
        show()

        observeDownloadResult()
        observeLoadingState()
    }

    /**
     * Answers callbacks nobody answered: a pending role pick receives an empty ActorInfo as
     * success, and a pending upload receives a failure unless an upload or download is still in
     * progress. Errors thrown by the callbacks are caught and printed so destruction goes on.
     */
    override fun onDestroy() {
        super.onDestroy()
        kotlin.runCatching {
            roleCallback?.invoke(Result.success(ActorInfo()))
            roleCallback = null
            AppLog.debug(TAG, "onDestroy $uplaoding")
            if(!uplaoding){
                uploadCallback?.invoke(Result.failure(Exception("done")))
                uploadCallback = null
            }
        }.exceptionOrNull()?.printStackTrace()
    }

    /**
     * The first resume only sets init. On later resumes, a closed share dialog ends the host;
     * otherwise the picker state is checked after 700 ms, giving the selector time to come to the
     * top or finish.
     */
    override fun onResume() {
        super.onResume()
        AppLog.debug(TAG, "onResume")
        if (dismissed) {
            finish()
        } else if (init) {
            AppLog.debug(TAG, "onResume init")
            // Close once the picture selector is no longer on top
            getMainHandler().postDelayed({
                kotlin.runCatching {
                    val topActivity = AppManager.topActivity
                    AppLog.debug(TAG, "onResume $select  $topActivity  ${topActivity?.isFinishing}")
                    // Example: the user backs out of the picker, so the top activity is this host
                    // and select is still true, and the host finishes; if the selector is still on
                    // top and not finishing, the host stays.
                    if ((topActivity !is PictureSelectorSupporterActivity || topActivity.isFinishing) && select) {
                        finish()
                    }
                }
            }, 700)
        }
        init = true
    }

    /**
     * Ignores repeated calls, since several callbacks, observers and delayed handlers may each
     * call finish for the same flow.
     */
    override fun finish() {
        if (isFinishing || isDestroyed) {
            return
        }
        super.finish()
    }

    /**
     * Stops the helper's current work, then closes the host.
     */
    fun cancelUpload() {
        commonMediaUploadHelper?.cancel()
        finish()
    }

    fun show() {
        when (mode) {
            1 -> showReport(id, idExtra)
            2 -> showShare(id, idExtra, idExtraExtra)
            3 -> showDownload(id, idExtra, fileId)
            4 -> {
                selectAndUpload()
            }
            5 -> {
                selectRole()
            }
            else -> finish()
        }
    }

    /**
     * Opens the picker for an image, lets the helper upload it, and turns the outcome into one
     * uploadCallback result. With no type there is nothing to pick, so the host closes at once.
     */
    fun selectAndUpload() {
        if (type.isEmpty()) {
            finish()
            return
        }
        // Makes the transparent window neither touchable nor focusable, so touches and focus reach
        // the picker and windows behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        TrackUtil.trackFileUploadClick(true, true)
        // Limits picking to jpg, jpeg, png and webp files.
        val options = PictureSelectOptions(
            numComplete = true,
            uploadLoading = false,
            exclusiveExtensionRule = listOf("jpg", "jpeg", "png", "webp"),
        )

        val trackData = UploadTrackData("publish_page_video_cover")

        val uploadBusiness = AgentUploadDelegate()
        // Converts the megabyte fields to bytes: with the defaults, maxfileSize is 209715200,
        // startPressSize 10485760 and pressToSize 10485760.
        uploadBusiness.maxfileSize = sizeLimit * 1048576
        uploadBusiness.pressToSize = pressToSize * 1024 * 1024L
        uploadBusiness.startPressSize = startPressSize * 1048576
        uploadBusiness.minEdge = minEdge

        // onStartUpload marks the upload as started so onDestroy will not fail it; onCancel just
        // closes the host.
        commonMediaUploadHelper = CommonMediaUploadHelper(
            this,
            trackData = trackData,
            showLoading = false,
            delegate = uploadBusiness,
            onStartUpload = { _, _, _, _ ->
                AppLog.debug(TAG, "onStartUpload")
                uplaoding = true
            },
            onCancel = {
                finish()
            },
            onUploadResult = {
                AppLog.debug(TAG, "onResult")
                select = false
                if (it.isSuccessful) {
                    // A success with a local path is reported at once; a success with only a file
                    // id is handed to downloadAndCallback, which marks the upload as running and
                    // reports the path later, after this host has finished.
                    AppLog.debug(TAG, "onResult success ${it.fileId} ${it.uploadFilePath}")
                    if(it.uploadFilePath.isNotEmpty()){
                        uploadCallback?.invoke(Result.success(UploadInfo(type, it.fileId, it.uploadFilePath)))
                        uploadCallback = null
                    }else{
                        downloadAndCallback(it.fileId)
                    }
                } else if (it.isNonCompliance) {
                    // A non-compliant image shows a toast and then fails the callback the same way
                    // as any other error.
                    showToast(R.string.reload_identify_image)
                    uploadCallback?.invoke(Result.failure(Exception("error")))
                    uploadCallback = null
                } else {
                    uploadCallback?.invoke(Result.failure(Exception("error")))
                    uploadCallback = null
                }
                finish()
            }
        )

        // Maps the type string to the helper's media code: image 1, video 2, all 0, and any other
        // value falls back to 1.
        val mediaType = when (type) {
            IMAGE -> {
                1
            }
            VIDEO -> {
                2
            }
            ALL -> {
                0
            }
            else -> {
                1
            }
        }
        commonMediaUploadHelper?.uploadMedia (mediaType, options = options)
        // Set after the picker is opened, so onResume can spot that the user left the picker
        // without a result.
        select = true
    }

    /**
     * Opens the picker in actor mode and turns the uploaded result into an ActorInfo for
     * roleCallback. Unlike selectAndUpload, it runs even when type is empty, which then maps to
     * media code 1.
     */
    fun selectRole() {
        val options = PictureSelectOptions(
            numComplete = true,
            uploadLoading = false,
            exclusiveExtensionRule = listOf("jpg", "jpeg", "png", "webp"),
            isActor = true
        )

        val trackData = UploadTrackData("publish_page_video_cover")

        val uploadBusiness = AgentUploadDelegate()

        // onStartUpload clears select so that, while the upload runs, onResume does not treat the
        // picker being gone as a cancel.
        commonMediaUploadHelper = CommonMediaUploadHelper(
            this,
            trackData = trackData,
            showLoading = false,
            delegate = uploadBusiness,
            onStartUpload = { _, _, _, _ ->
                AppLog.debug(TAG, "onStartUpload")
                select = false
            },
            onCancel = {
                AppLog.debug(TAG, "onCancel")
                finish()
            },
            onUploadResult = {
                AppLog.debug(TAG, "onResult")
                select = false
                if (it.isSuccessful) {
                    // A success without extData delivers nothing. roleCallback is still cleared
                    // below, so onDestroy will not send an empty ActorInfo either.
                    if(it.extData.isNullOrEmpty()){
                        finish()
                    }else{
                        // Parses the JSON in extData and copies its actor id, file id and type
                        // into ActorInfo; type is converted with a null-safe toLong.
                        val c = Gson().fromJson(it.extData, CharacterInfo::class.java)
                        roleCallback?.invoke(Result.success(ActorInfo(
                            actorId = c.actor_id,
                            fileId = c.file_id,
                            type = c.type?.toLong(),
                        )))
                    }
                } else if (it.isNonCompliance) {
                    // Failures and non-compliant images only show the toast; the callback is
                    // cleared without being invoked.
                    showToast(R.string.reload_identify_image)
                }
                roleCallback = null
                finish()
            }
        )

        val mediaType = when (type) {
            IMAGE -> {
                1
            }
            VIDEO -> {
                2
            }
            ALL -> {
                0
            }
            else -> {
                1
            }
        }
        commonMediaUploadHelper?.uploadMedia (mediaType, options = options)
        select = true
    }

    /**
     * Builds a TaskInfo in which only the two ids are filled and the remaining fields hold -1,
     * empty strings or null. The dialog appears only after the album permission check succeeds.
     */
    fun showDownload(taskId: String, taskInfoId: String, fileId: String) {
        if (taskId.isEmpty() || taskInfoId.isEmpty()) {
            finish()
            return
        }
        val taskInfo = TaskInfo(taskId, taskInfoId, "", -1, -1, -1, -1, -1, -1L, null, null, "", "", null, -1, null, null)
        StoragePermissionHelper.checkAlbumPermission(this){
            showDownloadDialog(taskInfo, fileId)
        }
    }

    private fun showDownloadDialog(taskInfo: TaskInfo, fileId: String) {
        val dialog = DownloadDialog()
        // Starts the view model download for the chosen option as an agent task; its outcome
        // arrives through observeDownloadResult, which ends the host.
        dialog.onDownload = {
            downloading = true
            viewModelTask.download(this, it, taskInfo, TaskType.AGENT, "", true, fileId, type)
        }
        // Closing the dialog without picking a download ends the host; once a download has
        // started, the result observer ends it instead.
        dialog.onDismissListener = DialogInterface.OnDismissListener {
            if (downloading.not()) {
                finish()
            }
        }
        dialog.show(supportFragmentManager, "DownloadDialog")
    }

    /**
     * Shows the share sheet for video share targets. The dialog's dismiss callback and its click
     * callback each set off a different path to closing the host.
     */
    fun showShare(taskId: String, taskInfoId: String, eventId: String) {
        if (taskId.isEmpty() || taskInfoId.isEmpty()) {
            finish()
            return
        }
        CommonShareDialog.show(
            supportFragmentManager,
            ShareTypeMap.taskArray(ShareTypeMap.TYPE_VIDEO),
            dismissCallback = {
                showShareDismissDelay()
            }, onClick = { shareType ->
                showShareSelected(taskId, taskInfoId, eventId, shareType)
            })
    }

    /**
     * Waits 200 ms before checking executing. If no share was chosen the host closes now;
     * otherwise dismissed makes the next onResume close it.
     */
    private fun showShareDismissDelay() {
        getMainHandler().postDelayed({
            if (executing.not()) {
                finish()
            }
            dismissed = true
        }, 200)
    }

    /**
     * Shows loading and marks a share in progress, tracks the click, then routes by target. TikTok
     * and Douyin need an invite link and a downloaded file, Instagram and YouTube need only the
     * file, and all other targets share a url.
     */
    private fun showShareSelected(id: String, idExtra: String, idExtraExtra: String, type: ShareType) {
        showLoading()
        executing = true
        ShareTrackManager.shareClick(mutableMapOf("task_id" to id, "task_type" to "fenribex_agent_general"), type, "agent_details_age")
        when (type) {
            ShareType.TIKTOK -> {
                shareinviteDownload(id, idExtra){ inviteUrl, file ->
                    showShareTiktokResult(type, inviteUrl, file)
                }
            }
            ShareType.DOUYIN ->{
                shareinviteDownload(id, idExtra){ url, file ->
                    showShareDouyinResult(type, url, file)
                }
            }
            ShareType.INSTAGRAM,
            ShareType.YOUTUBE -> {
                shareDownload(id, idExtra) {
                    showShareVideoResult(type, it)
                }
            }
            else -> {
                shareUrl(type, id, idExtra, idExtraExtra)
            }
        }
    }

    /**
     * Shares only when both the invite link and the file path are present; loading is hidden in
     * every case, including after a failed download that passed nulls.
     */
    private fun showShareTiktokResult(
        type: ShareType,
        inviteUrl: String?,
        filePath: String?,
    ) {
        if (inviteUrl?.isNotEmpty() == true && filePath?.isNotEmpty() == true) {
            ShareManager.shareTiktok(
                this,
                false,
                arrayListOf(File(filePath)),
                getStr(R.string.app_name_not_detected).format(getStr(type.title))
            )
        }
        hideLoading()
    }

    /**
     * Like the TikTok result, but it passes the media share text and an empty string to the Douyin
     * share.
     */
    private fun showShareDouyinResult(
        type: ShareType,
        url: String?,
        filePath: String?,
    ) {
        if (url?.isNotEmpty() == true && filePath?.isNotEmpty() == true) {
            ShareManager.shareDouYin(
                this,
                false,
                arrayListOf(File(filePath)),
                "",
                this.getString(R.string.media_share_text),
                getStr(R.string.app_name_not_detected).format(getStr(type.title))
            )
        }
        hideLoading()
    }

    /**
     * Shares the downloaded file to Instagram or YouTube when a path exists; loading is hidden
     * either way.
     */
    private fun showShareVideoResult(type: ShareType, filePath: String?) {
        when (type) {
            ShareType.INSTAGRAM -> {
                if (filePath?.isNotEmpty() == true)
                    ShareManager.shareLinkToInstagram(
                        this, File(filePath), "video/*",
                        getStr(R.string.app_name_not_detected).format(  getStr(type.title))
                    )
            }
            ShareType.YOUTUBE -> {
                if (filePath?.isNotEmpty() == true)
                    ShareManager.shareVideoYouTube(
                        this,
                        File(filePath),
                        getStr(R.string.app_name_not_detected).format(  getStr(type.title))
                    )
            }
            else -> {

            }
        }
        hideLoading()
    }

    /**
     * Skips the four file-based targets, which showShareSelected handles itself, and passes every
     * other target to shareUrlTask with the task ids and event id.
     */
    fun shareUrl(type: ShareType, taskId: String, taskInfoId: String, eventId: String) {
        MainScope().launchSafely {
            when (type) {
                ShareType.TIKTOK,
                ShareType.DOUYIN,
                ShareType.INSTAGRAM,
                ShareType.YOUTUBE -> {

                }
                else -> {
                    shareUrlTask(taskId, taskInfoId, eventId, type)
                }
            }
        }
    }

    /**
     * Sends a ready share url to the target given in the pair; a null pair does nothing. Most
     * targets receive a "not detected" message built from the target's name.
     */
    fun shareUrl(pair: Pair<ShareType, String>?) {
        if (pair == null) {
            return
        }
        when (pair.first) {
            ShareType.MORE -> {
                // Builds the text as the created-work string, a space, the url, a full-width comma
                // and the click-to-view string.
                ShareManager.shareUrlToMore(
                    this, this.getString(R.string.created_exciting_work) + " " + pair.second + " ，" + getString(
                        R.string.click_link_to_view
                    )
                )
            }

            ShareType.COPY_LINK -> {
                copy(pair.second)
            }

            ShareType.QQ -> {

                ShareLinkManager.qqShare(
                    this,
                    this.getString(R.string.created_exciting_work),
                    pair.second,
                    "",
                    R.mipmap.ic192_app_logo,
                    "",
                    getString(R.string.app_name_not_detected).format(getString(R.string.qq))
                )
            }

            ShareType.XIAOHONGSHU -> {
                ShareManager.shareXiaoHongShuVideo(
                    this@HostTransparentActivity,
                    listOf(pair.second),
                    "积分了我空间氛围里",
                    getStr(R.string.cydalin_video_promo),
                    "https://www.baidu.com/img/PCtm_d9c8750bed0b3c7d089fa7d55720d6cf.png",
                    getStr(R.string.app_name_not_detected).format(getStr(pair.first.title))
                )
            }

            ShareType.WECHAT_SESSION -> {
                ShareLinkManager.wechatShare(
                    this,
                    getStr(R.string.created_exciting_work),
                    "",
                    pair.second,
                    "",
                    R.mipmap.ic192_app_logo,
                    SendMessageToWX.Req.WXSceneSession,
                    getStr(R.string.app_name_not_detected).format(getStr(R.string.wechat))
                )
            }

            ShareType.WECHAT_TIMELINE -> {
                ShareLinkManager.wechatShare(
                    this,
                    getStr(R.string.created_exciting_work),
                    "",
                    pair.second,
                    "",
                    R.mipmap.ic192_app_logo,
                    SendMessageToWX.Req.WXSceneTimeline,
                    getStr(R.string.app_name_not_detected).format(getStr(R.string.wechat))
                )
            }

            ShareType.FACEBOOK -> {
                ShareManager.shareLinkToFaceBook(
                    this, "", pair.second, getStr(R.string.app_name_not_detected).format(
                        getStr(
                            pair.first.title
                        )
                    )
                )
            }

            ShareType.WHATS_APP -> {
                ShareManager.shareTextWhatsApp(
                    this, pair.second,
                    getStr(R.string.app_name_not_detected).format(getStr(pair.first.title))
                )
            }

            else -> {
                // Any other target falls back to a plain share of the bare url.
                ShareManager.shareUrlToMore(this, pair.second)
            }
        }
    }

    /**
     * Copies the same composed text used for the MORE target, then reports the share as successful
     * to ShareManager.
     */
    private fun copy(url: String) {
        copyToClipboard(
            getString(R.string.created_exciting_work) + " " + url + " ，" + getString(
                R.string.click_link_to_view
            ), this, getString(R.string.copy_success_share)
        )
        ShareManager.setShareResult(result = true)
    }

    /**
     * Fetches the referral link before the file download, then passes the link and the downloaded
     * path to callback together.
     */
    fun shareinviteDownload(taskId: String, taskInfoId: String, callback: (String?, String?) -> Unit) {
        MainScope().launchSafely {
            val res = taskApi.referralLink()
            val inviteUrl = res.inviteUrl
            shareDownload(taskId, taskInfoId){
                callback(inviteUrl, it)
            }
        }
    }

    /**
     * Reads the user's VIP state because the server request takes it, then asks for the result's
     * download url with retries.
     */
    fun shareDownload(taskId: String, taskInfoId: String, callback: (String?) -> Unit) {
        MainScope().launchSafely {
            val accountService: AccountService = getAccount()
            val vip = accountService.getUserVipInfo()

            getDownloadUrlFlow(vip?.isVip() == true, taskId, taskInfoId).collect { result ->
                val downloadUrl = result.getOrNull()
                if (result.isSuccess && downloadUrl != null) {
                    // Names the local file after the last path segment of the url, without its
                    // query: for "x/y/clip.mp4?t=1", substringBefore gives "x/y/clip.mp4" and
                    // substringAfterLast gives "clip.mp4".
                    shareDownloadRes(downloadUrl, name = downloadUrl.substringBefore("?").substringAfterLast("/")) {
                        callback(it)
                    }
                } else {
                    // Handle failure
                    showToast(R.string.result_retrying)
                    // When no url could be obtained, the retry toast is shown and callback gets
                    // null, so the share result methods only hide loading.
                    hideLoading()
                    callback(null)
                }
            }
        }
    }

    /**
     * Downloads the file into the temp cache folder by default, on the IO dispatcher. An exception
     * hides loading and passes null to callback, so callers always receive an answer.
     */
    suspend fun shareDownloadRes(
        url: String,
        parentPath: String = AppFileProvider.getCache(FolderName.Temp),
        name: String,
        callback: (String?) -> Unit,
    ) {
        try {
            withContext(Dispatchers.IO) {
                downloadForShare(url, parentPath, name) {
                    callback(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hideLoading()
            callback(null)
        }
    }

    private fun observeDownloadResult() {
        // Every emission ends the host. A non-null message is shown first, along with the rating
        // dialog, which the host outlives until it is closed.
        viewModelTask.downloadRes.observe(this) {
            // A message shows a toast and the rating dialog; if the dialog is not showing after
            // show, nothing else would end the host, so finish runs at once.
            if(it != null){
                hideLoading()
                showToast(it)
                val dialog = RateAppDialog(this)
                dialog.setOnDismissListener { finish() }
                dialog.show()
                if (!dialog.isShowing) finish()
            }else{
                finish()
            }
        }

    }

    /**
     * Mirrors the view model's loading state: a non-null value is shown as the loading message and
     * null hides loading.
     */
    private fun observeLoadingState() {

        viewModelTask.showLoading.observe(this) {
            if (it != null) {
                showLoading(it)
            } else {
                hideLoading()
            }
        }
    }

    /**
     * The path parameter carries the task info id. An empty url is turned into an exception so
     * retryWhen can try again.
     */
    private fun getDownloadUrlFlow(vip: Boolean, id: String, path: String): Flow<Result<String>> {
        val maxRetries = 3L
        // The delay starts at 2000 ms and is passed in a mutable holder, so the same value is
        // available to retryDownloadUrl on every attempt.
        val retryDelay = Ref.LongRef().apply { element = 2000L }
        return flow {
            val result = taskApi.downloadTaskResult(id, DownloadTaskBody(path, vip))
            if (result.downloadUrl.isNotEmpty()) {
                emit(Result.success(result.downloadUrl))
            } else {
                throw Exception("")
            }
        }.retryWhen { cause, attempt ->
            // Poll again until the download url is ready or the retries run out
            retryDownloadUrl(cause, attempt, maxRetries, retryDelay)
        }.catch {
            // Once retries stop, the last error is emitted as a failed Result, so collectors
            // receive a value instead of an exception.
            emit(Result.failure(it))
        }
    }

    /**
     * Downloads the cloud file with the given id and reports its local path through [uploadCallback].
     *
     * @param fileId The id of the cloud file to download.
     */
    fun downloadAndCallback(fileId: String?) {
        // 校验fileId是否有效
        // The callback is not cleared here, so onDestroy may invoke it a second time if uplaoding
        // is still false.
        if (fileId.isNullOrEmpty()) {
            // Leaves the callback set, as stated above; with no id there is nothing to download.
            uploadCallback?.invoke(Result.failure(Exception("done")))
            return
        }
        // Marks the work as running, so that when the host is destroyed right after the upload
        // result, onDestroy leaves uploadCallback for this download to answer.
        uplaoding = true
        // 生成唯一任务ID
        val taskId = "${UUID.randomUUID()}_${System.nanoTime()}"
        // 处理下载结果
        val callback = CloudStorageDataFetcher.DownloadCallback(taskId, fileId, {
            uploadCallback?.invoke(Result.success(UploadInfo(type, fileId, it)))
            uploadCallback = null
        }, {
            uploadCallback?.invoke(Result.failure(it))
            uploadCallback = null
        })
        // Registers the progress callback under the task id before starting the download, so the
        // download's events can be matched to it.
        CydalinDriveApi.addProgressCallback(callback)
        CydalinDriveApi.download(taskId, getDownloadInfo(fileId))
    }

    /**
     * Creates a DownloadInfo that saves the cloud file under the thumbnail folder
     * of the cloud storage directory with a unique file name.
     *
     * @return A DownloadInfo object containing the download information.
     */
    private fun getDownloadInfo(fileId: String): DownloadInfo = DownloadInfo(
        save_dir = "${AppFileProvider.get(FolderName.CloudStorage)}${File.separator}thumbnail${File.separator}${fileId}_${UUID.randomUUID()}",
        file_id = fileId,
        check_name_mode = CheckNameMode.IGNORE,
    )

    /**
     * Runs the package-level saveReport in a new main scope. The full name is needed because
     * inside this class an unqualified call would resolve to this method.
     */
    fun saveReport(reportBody: ReportBody, taskId: String, taskInfoId: String) {
        MainScope().launchSafely {
            com.fenribex.ai.app.saveReport(reportBody, taskId, taskInfoId)
        }

    }
    /**
     * Loads the report config from the server before showing the dialog; closing the dialog ends
     * the host, and a submitted ReportBody is saved with the task ids.
     */
    fun showReport(taskId: String, taskInfoId: String) {
        if (taskId.isEmpty() || taskInfoId.isEmpty()) {
            finish()
            return
        }
        lifecycleScope.launchSafely {
            val reportApi = RetrofitClient.create(ReportApi::class.java)
           val config = reportApi.getReportConfig()
            ReportDialog.show(supportFragmentManager,
                config,{
                    finish()
                }, {
                    saveReport(it, taskId, taskInfoId)
                })
        }
    }

    companion object {
        const val TAG = "HostTransparentActivity"
        /**
         * Static channels for returning results to whoever started the upload or role flow; each
         * path invokes them at most once and then sets them to null.
         */
        var uploadCallback: ((Result<UploadInfo>)->Unit)? = null
        var roleCallback: ((Result<ActorInfo>)->Unit)? = null
        /**
         * Values accepted by the type field and mapped to the picker's media codes in
         * selectAndUpload and selectRole.
         */
        const val ALL = "all"
        const val VIDEO = "video"
        const val IMAGE = "image"
    }
}
