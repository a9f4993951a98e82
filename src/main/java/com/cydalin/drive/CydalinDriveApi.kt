/*
 * Wraps a native drive library in one Kotlin object. Most public methods build a request body from
 * their arguments and the current space id, turn it into JSON with a shared Gson instance, and
 * call a matching external function. They then either return that function's integer code or parse
 * its JSON reply into a typed DriveResponse. The library loads on first access to the object, and
 * login reaches native code only after init has returned ERR_OK. The space id lives in a LiveData
 * that logout resets, and progress and token-expiry events are passed on to at most one registered
 * callback each.
 */
package com.cydalin.drive

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cydalin.drive.bean.AssetInfo
import com.cydalin.drive.bean.AssetShareInfo
import com.cydalin.drive.bean.AssetStarBody
import com.cydalin.drive.bean.CancelAssetShareBody
import com.cydalin.drive.bean.CancelAssetShareResult
import com.cydalin.drive.bean.CancelDownloadAssetBody
import com.cydalin.drive.bean.CancelDownloadBody
import com.cydalin.drive.bean.CancelUploadAssetBody
import com.cydalin.drive.bean.CancelUploadBody
import com.cydalin.drive.bean.CheckPunishedBody
import com.cydalin.drive.bean.CopyFileBody
import com.cydalin.drive.bean.CopyFileResult
import com.cydalin.drive.bean.CreateDirBody
import com.cydalin.drive.bean.CreateDirResult
import com.cydalin.drive.bean.DeleteAssetBody
import com.cydalin.drive.bean.DeleteFileBody
import com.cydalin.drive.bean.DeletedAsset
import com.cydalin.drive.bean.DownloadAssetBody
import com.cydalin.drive.bean.DownloadAssetInfo
import com.cydalin.drive.bean.DownloadInfo
import com.cydalin.drive.bean.DownloadInfos
import com.cydalin.drive.bean.DriveLoginBody
import com.cydalin.drive.bean.DriveResponse
import com.cydalin.drive.bean.FileAsyncTaskBody
import com.cydalin.drive.bean.FileAsyncTaskInfoResult
import com.cydalin.drive.bean.FileCensor
import com.cydalin.drive.bean.FileInfoResult
import com.cydalin.drive.bean.GetAssetInfoBody
import com.cydalin.drive.bean.GetAssetListBody
import com.cydalin.drive.bean.GetAssetListResult
import com.cydalin.drive.bean.GetDirListResult
import com.cydalin.drive.bean.GetDiskInfoResult
import com.cydalin.drive.bean.GetFileInfoBody
import com.cydalin.drive.bean.GetFileListBody
import com.cydalin.drive.bean.GetProductRootFileIDResult
import com.cydalin.drive.bean.GetProductRootFileIdBody
import com.cydalin.drive.bean.GetShareInfoBody
import com.cydalin.drive.bean.GetShareInfoResult
import com.cydalin.drive.bean.GetSpaceBody
import com.cydalin.drive.bean.HideFileBody
import com.cydalin.drive.bean.InitConfig
import com.cydalin.drive.bean.InitSensorsBody
import com.cydalin.drive.bean.MigrateBody
import com.cydalin.drive.bean.MigrateStatusResult
import com.cydalin.drive.bean.MoveFileBody
import com.cydalin.drive.bean.MoveFileResult
import com.cydalin.drive.bean.OpenAssetShareBody
import com.cydalin.drive.bean.OpenAssetShareResult
import com.cydalin.drive.bean.OpenServiceResult
import com.cydalin.drive.bean.PauseDownloadAssetBody
import com.cydalin.drive.bean.PauseDownloadBody
import com.cydalin.drive.bean.PauseUploadAssetBody
import com.cydalin.drive.bean.PauseUploadBody
import com.cydalin.drive.bean.ProgressInfo
import com.cydalin.drive.bean.QueryServiceResult
import com.cydalin.drive.bean.RecycleAssetBody
import com.cydalin.drive.bean.RecycledAsset
import com.cydalin.drive.bean.RenameFileBody
import com.cydalin.drive.bean.RestoreAssetBody
import com.cydalin.drive.bean.RestoredAsset
import com.cydalin.drive.bean.ResumeDownloadAssetBody
import com.cydalin.drive.bean.ResumeDownloadBody
import com.cydalin.drive.bean.ResumeUploadAssetBody
import com.cydalin.drive.bean.ResumeUploadBody
import com.cydalin.drive.bean.SearchCondition
import com.cydalin.drive.bean.ServiceBody
import com.cydalin.drive.bean.SetAssetShareBody
import com.cydalin.drive.bean.SetAssetShareResult
import com.cydalin.drive.bean.ShareInfo
import com.cydalin.drive.bean.ShareResult
import com.cydalin.drive.bean.SimpleDownloadBody
import com.cydalin.drive.bean.SpaceListResult
import com.cydalin.drive.bean.TrashFileBody
import com.cydalin.drive.bean.UpdateAssetBody
import com.cydalin.drive.bean.UpdateAssetShareBody
import com.cydalin.drive.bean.UpdateAssetShareResult
import com.cydalin.drive.bean.UploadAssetBody
import com.cydalin.drive.bean.UploadAssetInfo
import com.cydalin.drive.bean.UploadBody
import com.cydalin.drive.bean.UploadInfo
import com.cydalin.drive.bean.UserProInfoBody
import com.cydalin.drive.bean.VideoPreviewPlayBody
import com.cydalin.drive.bean.VideoPreviewPlayInfo
import com.cydalin.drive.callback.ProgressCallback
import com.cydalin.drive.callback.TokenExpireCallback
import com.cydalin.drive.defined.ErrorCode
import com.cydalin.drive.defined.FileTypeNumber
import com.cydalin.drive.defined.HiddenMode
import com.cydalin.drive.defined.LogLevel
import com.cydalin.drive.defined.SpaceScopeMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Keep
@Suppress("unused", "UNUSED_PARAMETER")
object CydalinDriveApi {

    /**
     * Runs once, on the first access to the object, before any external function can be called. A
     * failure to load the library fails that first access.
     */
    init {
        // Loads the shared native library that every external function below is bound to.
        System.loadLibrary("CydalinDrive")
    }

    /**
     * Becomes true only when init gets ERR_OK from nativeInit. login reads it to decide whether to
     * call native code at all.
     */
    private var isInit = false
    /**
     * pid, productName, productVersion and clientSN keep the values last passed to init. They are
     * stored before nativeInit runs, so they change even when init then fails.
     */
    private var pid: Int = 0
    private var productName: String? = null
    private var productVersion: String? = null
    private var clientSN: String? = null
    /**
     * Null until setProgressCallback is called. While it is null, onProgress drops every event it
     * receives.
     */
    private var progressCallback: ProgressCallback? = null
    /**
     * Null until setTokenExpireCallback is called. While it is null, onTokenExpire does nothing.
     */
    private var tokenExpireCallback: TokenExpireCallback? = null
    /**
     * One shared Gson instance serializes every request body through toJson and parses every typed
     * reply.
     */
    private val gson = Gson()

    @Volatile
    var currentSpaceId: MutableLiveData<Long> = MutableLiveData()

    /**
     * The space id seen by a logout off the main thread, treated as 0 until the posted clear runs.
     */
    @Volatile
    private var spaceIdAtLogout: Long? = null

    /**
     * Supplies the space id put into request bodies, applying the mask that a background logout
     * sets up.
     */
    private fun getSpaceId(): Long {
        // Before any value has been set, the LiveData holds null, and requests send 0.
        val id = currentSpaceId.value ?: 0
        // Reads the volatile field once, so the null check and the comparison below see the same
        // value.
        val stale = spaceIdAtLogout
        // Example: a background logout sees 42 and records it, so requests send 0 while the value
        // is still 42. If the main thread sets 7 first, requests send 7, because 7 differs from
        // the recorded id.
        return if (stale != null && id == stale) 0 else id
    }

    /**
     * Every request body passes through here. Gson leaves out null fields by default, so null
     * optional arguments are absent from the JSON rather than sent as null.
     */
    private fun toJson(obj: Any) = gson.toJson(obj)

    /**
     * 取消分享资产
     */
    fun cancelAssetShare(assetId: Long): DriveResponse<CancelAssetShareResult> =
        gson.fromJson<DriveResponse<CancelAssetShareResult>>(
            nativeCancelAssetShare(toJson(CancelAssetShareBody(getSpaceId(), assetId))),
            object : TypeToken<DriveResponse<CancelAssetShareResult>>() {}.type
        )

    /**
     * 取消下载
     */
    fun cancelDownload(
        customId: String, isPublic: Int = SpaceScopeMode.PRIVATE, isDeleteDownloaded: Boolean = false
    ) = nativeCancelDownload(
        toJson(CancelDownloadBody(getSpaceId(), customId, isPublic, if (isDeleteDownloaded) 1 else 0))
    )

    /**
     * 取消下载资产
     */
    fun cancelDownloadAsset(customId: String, isDeleteDownloaded: Boolean = false) = nativeCancelDownloadAsset(
        toJson(CancelDownloadAssetBody(getSpaceId(), customId, if (isDeleteDownloaded) 1 else 0))
    )

    /**
     * 取消上传
     */
    fun cancelUpload(
        customId: String, isPublic: Int = SpaceScopeMode.PRIVATE, isDeleteUploaded: Boolean = true
    ) = nativeCancelUpload(
        toJson(CancelUploadBody(getSpaceId(), customId, isPublic, if (isDeleteUploaded) 1 else 0))
    )

    /**
     * 取消上传资产
     */
    fun cancelUploadAsset(customId: String, isDeleteUploaded: Boolean = true) = nativeCancelUploadAsset(
        toJson(CancelUploadAssetBody(getSpaceId(), customId, if (isDeleteUploaded) 1 else 0))
    )

    /**
     * 提交审核
     */
    fun commitFileCensor(fileCensor: FileCensor) = nativeCommitFileCensor(Gson().toJson(fileCensor))

    /**
     * 复制文件
     */
    fun copyFile(fileId: String, parentFileId: String): DriveResponse<CopyFileResult> =
        gson.fromJson<DriveResponse<CopyFileResult>>(
            nativeCopyFile(toJson(CopyFileBody(getSpaceId(), fileId, parentFileId))),
            object : TypeToken<DriveResponse<CopyFileResult>>() {}.type
        )

    /**
     * 创建目录
     */
    fun createDir(parentFileId: String, name: String, tags: String, hidden: Boolean): DriveResponse<CreateDirResult> =
        gson.fromJson<DriveResponse<CreateDirResult>>(
            nativeCreateDir(
                toJson(CreateDirBody(getSpaceId(), parentFileId, name, if (hidden) 1 else 0, tags))
            ), object : TypeToken<DriveResponse<CreateDirResult>>() {}.type
        )

    /**
     * 彻底删除云空间资产
     */
    fun deleteAsset(assetIds: LongArray): DriveResponse<List<DeletedAsset>> =
        gson.fromJson<DriveResponse<List<DeletedAsset>>>(
            nativeDeleteAsset(
                toJson(DeleteAssetBody(getSpaceId(), assetIds))
            ), object : TypeToken<DriveResponse<List<DeletedAsset>>>() {}.type
        )

    /**
     * @description: 此方法是物理删除，请谨慎使用，如果只是删除资产请使用deleteAsset/recycleAsset
     */
    @Deprecated("此方法是物理删除，请谨慎使用，如果只是删除资产请使用deleteAsset/recycleAsset")
    fun deleteFile(fileId: String, isPublic: Int = SpaceScopeMode.PRIVATE) =
        nativeDeleteFile(toJson(DeleteFileBody(getSpaceId(), fileId, isPublic)))

    /**
     * 下载文件
     */
    fun download(customId: String, downloadInfo: DownloadInfo) = nativeDownload(
        toJson(DownloadInfos(getSpaceId(), customId, arrayListOf(downloadInfo)))
    )

    /**
     * 下载资产
     */
    fun downloadAsset(downloadAssetInfo: DownloadAssetInfo) = nativeDownloadAsset(
        toJson(
            DownloadAssetBody(
                downloadAssetInfo.custom_uid, getSpaceId(), downloadAssetInfo.asset_id,
                downloadAssetInfo.check_name_mode, downloadAssetInfo.save_dir
            )
        )
    )

    /**
     * Returns the native result code unchanged and touches none of the Kotlin-side state.
     */
    fun exit() = nativeExit()

    /**
     * 根据资产ID请求资产信息
     */
    fun getAssetInfo(assetId: Long? = null): DriveResponse<AssetInfo> = gson.fromJson<DriveResponse<AssetInfo>>(
        nativeGetAssetInfo(
            toJson(GetAssetInfoBody(getSpaceId(), assetId))
        ), object : TypeToken<DriveResponse<AssetInfo>>() {}.type
    )

    /**
     *  query list of assets with all filter attributes in body.
     */
    fun getAssetList(
        assetId: Long? = null, orderBy: String? = null, sort: Int? = null, page: Int? = null,
        pageSize: Int? = null, status: Int? = null, businessType: Int? = null, businessId: String? = null,
        types: String? = null, isShare: String? = null, pids: String? = null, codes: String? = null,
        fileId: String? = null, sids: String? = null, mediaTypes: String? = null, isStar: Int? = null
    ): DriveResponse<GetAssetListResult> = gson.fromJson<DriveResponse<GetAssetListResult>>(
        nativeGetAssetList(
            toJson(
                GetAssetListBody(
                    getSpaceId(), assetId, orderBy, sort, page, pageSize, status,
                    businessType, businessId, types, isShare, pids, codes, fileId, sids, mediaTypes, isStar
                )
            )
        ), object : TypeToken<DriveResponse<GetAssetListResult>>() {}.type
    )

    /**
     * 读取某个目录的子目录列表
     */
    fun getDirList(
        fileId: String, orderBy: String? = null, orderDirection: String? = null,
        marker: String? = null, pageSize: Int? = null
    ): DriveResponse<List<GetDirListResult>> = gson.fromJson<DriveResponse<List<GetDirListResult>>>(
        nativeGetFileList(toJson(GetFileListBody(getSpaceId(), fileId, orderBy, orderDirection, marker, pageSize))),
        object : TypeToken<DriveResponse<List<GetDirListResult>>>() {}.type
    )

    /**
     * 获取用户云存储空间磁盘信息
     */
    fun getDiskInfo(token: String): DriveResponse<GetDiskInfoResult> =
        gson.fromJson<DriveResponse<GetDiskInfoResult>>(
            nativeGetDiskInfo(getSpaceId(), token),
            object : TypeToken<DriveResponse<GetDiskInfoResult>>() {}.type
        )

    /**
     * 获取异步任务信息
     */
    fun getFileAsyncTaskInfo(asyncTaskId: String): DriveResponse<FileAsyncTaskInfoResult> =
        gson.fromJson<DriveResponse<FileAsyncTaskInfoResult>>(
            nativeGetFileAsyncTaskInfo(toJson(FileAsyncTaskBody(getSpaceId(), asyncTaskId))),
            object : TypeToken<DriveResponse<FileAsyncTaskInfoResult>>() {}.type
        )

    /**
     * 获取单个文件信息
     */
    fun getFileInfo(fileId: String, isPublic: Int = SpaceScopeMode.PRIVATE): DriveResponse<FileInfoResult> =
        gson.fromJson<DriveResponse<FileInfoResult>>(
            nativeGetFileInfo(toJson(GetFileInfoBody(getSpaceId(), fileId, isPublic))),
            object : TypeToken<DriveResponse<FileInfoResult>>() {}.type
        )

    /**
     * Unwraps the reply to just the status value. It returns null when the parsed response has no
     * data object, or when status is absent.
     */
    fun getMigrateStatus(): Int? {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
        // MigrateStatusResult for data instead of a generic map. Every typed method here uses the
        // same pattern.
        val result = gson.fromJson<DriveResponse<MigrateStatusResult>>(
            nativeGetMigrateStatus(toJson(MigrateBody(getSpaceId()))),
            object : TypeToken<DriveResponse<MigrateStatusResult>>() {}.type
        )
        // Only the status is returned, so callers cannot see the response's other fields.
        return result.data?.status
    }

    /**
     * 获取产品根目录文件ID
     */
    fun getProductRootFileId(spaceId: Long, isPublic: Int = SpaceScopeMode.PRIVATE): DriveResponse<GetProductRootFileIDResult> =
        gson.fromJson<DriveResponse<GetProductRootFileIDResult>>(
            nativeGetProductRootFileId(toJson(GetProductRootFileIdBody(spaceId, isPublic))),
            object : TypeToken<DriveResponse<GetProductRootFileIDResult>>() {}.type
        )

    /**
     * 获取分享的资产详情
     */
    fun getShareInfo(shareId: String, shareCode: String): DriveResponse<GetShareInfoResult> =
        gson.fromJson<DriveResponse<GetShareInfoResult>>(
            nativeGetShareInfo(toJson(GetShareInfoBody(shareId, getSpaceId(), shareCode))),
            object : TypeToken<DriveResponse<GetShareInfoResult>>() {}.type
        )

    /**
     * 获取空间列表信息
     */
    fun getSpaceList(keywords: String? = null): DriveResponse<List<SpaceListResult>> =
        gson.fromJson<DriveResponse<List<SpaceListResult>>>(
            nativeGetSpaceList(toJson(GetSpaceBody(keywords))),
            object : TypeToken<DriveResponse<List<SpaceListResult>>>() {}.type
        )

    /**
     * The body carries the current space id, the video file id and the scope, which defaults to
     * PRIVATE. The reply is parsed into a typed response like the other queries.
     */
    fun getVideoPreviewPlayInfo(videoFileId: String, isPublic: Int = SpaceScopeMode.PRIVATE): DriveResponse<VideoPreviewPlayInfo> =
        gson.fromJson<DriveResponse<VideoPreviewPlayInfo>>(
            nativeGetVideoPreviewPlayInfo(
                toJson(
                    VideoPreviewPlayBody(
                        getSpaceId(),
                        videoFileId,
                        isPublic
                    )
                )
            ), object : TypeToken<DriveResponse<VideoPreviewPlayInfo>>() {}.type
        )

    /**
     * 初始化网络库
     * @param {Int} pid
     * @param {String} productName
     * @param {String} productVersion
     * @param {String} clientSN
     * @return {Int} 错误码
     */
    fun init(
        pid: Int, productName: String, productVersion: String, clientSN: String, timeoutMs: Long = 0,
        logLevel: Int = LogLevel.INFO, logPath: String? = null, cacheDir: String? = null
    ): Int {
        // These four assignments happen before nativeInit, so they hold the new values even when
        // it returns an error.
        this.pid = pid
        this.productName = productName
        this.productVersion = productVersion
        this.clientSN = clientSN
        // The whole configuration goes over as one JSON object. timeoutMs defaults to 0, logLevel
        // defaults to INFO, and null logPath or cacheDir are left out by Gson.
        val code = nativeInit(
            toJson(
                InitConfig(
                    pid, productName,
                    productVersion, clientSN, timeoutMs, logLevel, logPath, cacheDir
                )
            )
        )
        // Only ERR_OK marks the object as initialized. A failed call leaves isInit as it was, so
        // an earlier success stays in force.
        if (code == ErrorCode.ERR_OK) {
            // From here on, login forwards to native code instead of returning ERR_UNKNOWN.
            isInit = true
        }
        // The native code is returned as is, so callers compare it with ErrorCode.ERR_OK
        // themselves.
        return code
    }

    /**
     * Does not check isInit. The arguments are passed to InitSensorsBody in a different order from
     * this signature, starting with clientSN. Several are Strings, so changing the constructor's
     * parameter order would silently swap fields.
     */
    fun initSensors(
        pid: Int,
        productBrand: String,
        productVersion: String,
        clientSN: String,
        osZone: Int,
        productLang: String,
        osBit: Int,
        osType: String,
        osVersion: String,
        osLang: String
    ) = nativeInitSensors(
        toJson(
            InitSensorsBody(
                clientSN,
                pid,
                productVersion,
                productBrand,
                productLang,
                osZone,
                osBit,
                osType,
                osVersion,
                osLang
            )
        )
    )


    /**
     * 检查文件是否被惩罚
     */
    fun isBePunished(fileId: String) =
        nativeIsBePunished(toJson(CheckPunishedBody(getSpaceId(), fileId)))

    /**
     * 本地登陆
     */
    fun login(token: String, isPublic: Int = SpaceScopeMode.PRIVATE) =
        if (isInit) {
            // Sends the token and scope as JSON and returns the native result code.
            nativeLogin(toJson(DriveLoginBody(token, isPublic)))
        } else {
            // When init has not yet returned ERR_OK, login returns this code without calling
            // native code.
            ErrorCode.ERR_UNKNOWN
        }

    fun logout(): Int {
        // On the main thread the space id is cleared at once. From other threads the clear is
        // posted, requests treat the id seen here as 0 until then, and a newer id chosen in the
        // meantime is kept.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Clears any mask left by an earlier background logout. Its pending post will then
            // find the value changed, unless the previous value was 0, and leave it alone.
            spaceIdAtLogout = null
            // Allowed only on the main thread, and observers are notified at once.
            currentSpaceId.value = 0L
        } else {
            // May be null if no id was ever set. The mask is then null, so requests already send
            // 0, and the post sets 0.
            val previous = currentSpaceId.value
            spaceIdAtLogout = previous
            // The reset is posted because assigning the value from a background thread is not
            // allowed. Until the post runs, getSpaceId masks the recorded id.
            Handler(Looper.getMainLooper()).post {
                // Example: the recorded id is 42 and the main thread has since chosen 7. The value
                // stays 7, and only a value still equal to 42 is reset to 0.
                if (currentSpaceId.value == previous) currentSpaceId.value = 0L
                // Removes the mask only if no later background logout has replaced it with another
                // recorded id.
                if (spaceIdAtLogout == previous) spaceIdAtLogout = null
            }
        }
        // The native logout runs after the Kotlin-side change on both paths. On the background
        // path it may run before the posted reset.
        return nativeLogout()
    }

    /**
     * Sends the file id and the target parent id with the current space id. The reply is parsed
     * into a typed MoveFileResult response.
     */
    fun moveFile(fileId: String, parentFileId: String): DriveResponse<MoveFileResult> =
        gson.fromJson<DriveResponse<MoveFileResult>>(
            nativeMoveFile(toJson(MoveFileBody(getSpaceId(), fileId, parentFileId))),
            object : TypeToken<DriveResponse<MoveFileResult>>() {}.type
        )

    @Keep
    fun onProgress(customId: String, progressInfo: String) {
        // Does nothing when no progress callback is registered.
        progressCallback?.run {
            // Catches both malformed progress JSON and exceptions thrown by the callback itself.
            // Both are only printed, so neither reaches the caller of onProgress.
            try {
                // The callback gets the custom id unchanged and the string parsed into a
                // ProgressInfo object.
                onProgress(
                    customId,
                    gson.fromJson(progressInfo, ProgressInfo::class.java)
                )
            } catch (e: Exception) {
                // Prints the stack trace and carries on. No error is reported back to whoever
                // called onProgress.
                e.printStackTrace()
            }
        }
    }

    @Keep
    fun onTokenExpire() {
        // Does nothing when no token-expiry callback is registered.
        tokenExpireCallback?.run {
            onTokenExpire()
        }
    }

    /**
     * 发起分享
     */
    fun openAssetShare(assetId: Long): DriveResponse<OpenAssetShareResult> =
        gson.fromJson<DriveResponse<OpenAssetShareResult>>(
            nativeOpenAssetShare(
                toJson(
                    OpenAssetShareBody(getSpaceId(), assetId)
                )
            ), object : TypeToken<DriveResponse<OpenAssetShareResult>>() {}.type
        )

    /**
     * 开通服务并登录
     */
    @Deprecated("天幕项目请使用http://docs.example/project/1296/interface/api/176159接口进行开通")
    fun openService(pid: Int, productVersion: String, lang: String, clientSN: String, token: String): DriveResponse<OpenServiceResult> =
        gson.fromJson<DriveResponse<OpenServiceResult>>(
            nativeOpenService(
                toJson(
                    ServiceBody(pid, productVersion, lang, clientSN, token)
                )
            ), object : TypeToken<DriveResponse<OpenServiceResult>>() {}.type
        ).apply {
            // Calls login with the same token once the reply has been parsed, whatever that reply
            // says. login's result code is discarded, and the parsed service response is what gets
            // returned.
            login(token)
        }

    /**
     * 暂停下载
     */
    fun pauseDownload(customId: String, isPublic: Int = SpaceScopeMode.PRIVATE) = nativePauseDownload(
        toJson(PauseDownloadBody(getSpaceId(), customId, isPublic))
    )

    /**
     * 暂停下载资产
     */
    fun pauseDownloadAsset(customId: String) = nativePauseDownloadAsset(
        toJson(
            PauseDownloadAssetBody(
                customId,
                getSpaceId()
            )
        )
    )

    /**
     * 暂停上传
     */
    fun pauseUpload(customId: String, isPublic: Int = SpaceScopeMode.PRIVATE) = nativePauseUpload(
        toJson(PauseUploadBody(getSpaceId(), customId, isPublic))
    )

    /**
     * 暂停上传资产
     */
    fun pauseUploadAsset(customId: String) =
        nativePauseUploadAsset(toJson(PauseUploadAssetBody(getSpaceId(), customId)))

    /**
     * 查询服务信息
     */
    fun queryService(pid: Int, productVersion: String, lang: String, clientSN: String, token: String): DriveResponse<QueryServiceResult> =
        gson.fromJson<DriveResponse<QueryServiceResult>>(
            nativeQueryService(
                toJson(
                    ServiceBody(pid, productVersion, lang, clientSN, token)
                )
            ), object : TypeToken<DriveResponse<QueryServiceResult>>() {}.type
        )

    /**
     * 回收站回收云空间资产
     */
    fun recycleAsset(assetIds: LongArray): DriveResponse<List<RecycledAsset>> =
        gson.fromJson<DriveResponse<List<RecycledAsset>>>(
            nativeRecycleAsset(toJson(RecycleAssetBody(getSpaceId(), assetIds))),
            object : TypeToken<DriveResponse<List<RecycledAsset>>>() {}.type
        )

    /**
     * 重命名文件
     */
    fun renameFile(fileId: String, newName: String) = nativeRenameFile(
        toJson(RenameFileBody(getSpaceId(), fileId, newName))
    )

    /**
     * 回收站恢复云空间文件
     */
    fun restoreAsset(assetIds: LongArray): DriveResponse<List<RestoredAsset>> =
        gson.fromJson<DriveResponse<List<RestoredAsset>>>(
            nativeRestoreAsset(toJson(RestoreAssetBody(getSpaceId(), assetIds))),
            object : TypeToken<DriveResponse<List<RestoredAsset>>>() {}.type
        )

    /**
     * 恢复下载
     */
    fun resumeDownload(customId: String, isPublic: Int = SpaceScopeMode.PRIVATE) = nativeResumeDownload(
        toJson(ResumeDownloadBody(getSpaceId(), customId, isPublic))
    )

    /**
     * 恢复下载资产
     */
    fun resumeDownloadAsset(customId: String) = nativeResumeDownloadAsset(
        toJson(
            ResumeDownloadAssetBody(customId, getSpaceId())
        )
    )

    /**
     * 恢复上传
     */
    fun resumeUpload(customId: String, isPublic: Int = SpaceScopeMode.PRIVATE) = nativeResumeUpload(
        toJson(ResumeUploadBody(getSpaceId(), customId, isPublic))
    )

    /**
     * 恢复上传资产
     */
    fun resumeUploadAsset(customId: String) = nativeResumeUploadAsset(
        toJson(
            ResumeUploadAssetBody(getSpaceId(), customId)
        )
    )

    /**
     * 检索资产
     */
    fun search(searchCondition: SearchCondition): DriveResponse<List<GetDirListResult>> =
        gson.fromJson<DriveResponse<List<GetDirListResult>>>(
            nativeSearch(toJson(searchCondition)),
            object : TypeToken<DriveResponse<List<GetDirListResult>>>() {}.type
        )

    /**
     * 设置资产分享码
     */
    fun setAssetShare(assetShareInfo: AssetShareInfo): DriveResponse<SetAssetShareResult> =
        gson.fromJson<DriveResponse<SetAssetShareResult>>(
            nativeSetAssetShare(toJson(SetAssetShareBody(getSpaceId(), assetShareInfo.asset_id,
                assetShareInfo.code, assetShareInfo.mode, assetShareInfo.expires_in,
                assetShareInfo.absolute_timestamp, assetShareInfo.permission))),
            object : TypeToken<DriveResponse<SetAssetShareResult>>() {}.type
        )

    /**
     * 设置文件是否显示
     */
    fun setHiddenFile(fileId: String, hidden: Boolean = false) = nativeSetHiddenFile(
        toJson(
            HideFileBody(
                getSpaceId(), fileId,
                if (hidden) HiddenMode.INVISIBLE else HiddenMode.VISIBLE
            )
        )
    )

    /**
     * Passes the host string through as is, not wrapped in JSON like the request bodies.
     */
    fun setHost(szHostIp: String) = nativeSetHost(szHostIp)

    /**
     * 进度回调监听器可接收所有进度操作
     * @param {ProgressCallback} progressCallback
     */
    fun setProgressCallback(progressCallback: ProgressCallback) {
        // Replaces any earlier listener, so only one progress callback is active at a time.
        this.progressCallback = progressCallback
    }

    /**
     * @description: 设置登录Token过期回调
     * @param {TokenExpireCallback} tokenExpireCallback
     */
    fun setTokenExpireCallback(tokenExpireCallback: TokenExpireCallback) {
        // Replaces any earlier listener, so only one token-expiry callback is active at a time.
        this.tokenExpireCallback = tokenExpireCallback
    }

    /**
     * 设置会员信息
     */
    fun setUserProInfo(userId: String, isVip: Boolean, productPaid: String, isFirstDay: Boolean) =
        nativeSetUserProInfo(
            toJson(
                UserProInfoBody(
                    userId,
                    if (isVip) {
                        // Both booleans are sent as integers: true becomes 1.
                        1
                    } else {
                        // false becomes 0, in the same way as isFirstDay below.
                        0
                    },
                    productPaid,
                    if (isFirstDay) 1 else 0
                )
            )
        )

    /**
     * 发起分享
     */
    fun share(shareInfo: ShareInfo): DriveResponse<ShareResult> = gson.fromJson<DriveResponse<ShareResult>>(
        nativeShare(toJson(shareInfo)),
        object : TypeToken<DriveResponse<ShareResult>>() {}.type
    )

    /**
     * Returns the native string as is, without parsing it. It may be null, as the external
     * declaration allows.
     */
    fun simpleDownload(fileId: String, saveDir: String, checkNameMode: Int): String? =
        nativeSimpleDownload(
            toJson(
                SimpleDownloadBody(
                    getSpaceId(),
                    fileId,
                    checkNameMode,
                    saveDir
                )
            )
        )

    /**
     * 收藏或取消收藏资产
     */
    fun starAssetOrNot(isStar: Boolean, assetIds: LongArray): DriveResponse<Any> =
        gson.fromJson<DriveResponse<Any>>(
            nativeAssetStar(
                toJson(AssetStarBody(getSpaceId(), if (isStar) 1 else 0, assetIds))
            ), object : TypeToken<DriveResponse<Any>>() {}.type
        )

    /**
     * 文件移动到回收站
     */
    fun trashFile(fileId: String) = nativeTrashFile(
        toJson(TrashFileBody(getSpaceId(), fileId))
    )

    /**
     * 触发迁移
     */
    fun triggerMigrate(pid: Int): DriveResponse<Any> = gson.fromJson<DriveResponse<Any>>(
        nativeTriggerMigrate(toJson(MigrateBody(getSpaceId(), pid))),
        object : TypeToken<DriveResponse<Any>>() {}.type
    )

    /**
     * 更新资产信息
     */
    fun updateAsset(
        assetId: Long, name: String, size: Long? = null, businessType: Int? = null,
        businessId: String? = null, preHash: String? = null, contentHash: String? = null,
        contentHashName: String? = null, cover: String? = null
    ): DriveResponse<AssetInfo> = gson.fromJson<DriveResponse<AssetInfo>>(
        nativeUpdateAsset(
            toJson(
                UpdateAssetBody(getSpaceId(), assetId, name, size, businessType, businessId, preHash,
                contentHash, contentHashName, cover)
            )
        ), object : TypeToken<DriveResponse<AssetInfo>>() {}.type
    )

    /**
     * 更新分享信息
     */
    fun updateAssetShare(assetId: Long, shareId: String, pid: Int): DriveResponse<UpdateAssetShareResult> =
        gson.fromJson<DriveResponse<UpdateAssetShareResult>>(
            nativeUpdateAssetShare(toJson(UpdateAssetShareBody(getSpaceId(), assetId, shareId, pid))),
            object : TypeToken<DriveResponse<UpdateAssetShareResult>>() {}.type
        )

    /**
     * Moves the blocking native call onto the IO dispatcher, so the calling coroutine's thread is
     * not blocked. The native Int result code is what the call returns.
     */
    suspend fun updateToken(token: String) = withContext(Dispatchers.IO) {
        // This external function is public, so callers can also invoke it directly, blocking the
        // current thread.
        nativeUpdateToken(token)
    }

    /**
     * 上传文件
     */
    fun upload(customId: String, uploadInfo: UploadInfo) = nativeUpload(
        toJson(UploadBody(customId, getSpaceId(), uploadInfo.upload))
    )

    /**
     * 上传资产
     */
    fun uploadAsset(uploadAssetInfo: UploadAssetInfo) = nativeUploadAsset(
        toJson(
            UploadAssetBody(
                uploadAssetInfo.custom_uid, getSpaceId(), uploadAssetInfo.parent_file_id,
                uploadAssetInfo.name, uploadAssetInfo.type,
                if (uploadAssetInfo.isFile) FileTypeNumber.FILE else FileTypeNumber.FOLDER,
                uploadAssetInfo.check_name_mode, uploadAssetInfo.path
            )
        )
    )

    /**
     * Builds exactly the same body as uploadAsset but calls a different native entry point. isFile
     * chooses FILE or FOLDER as the type number.
     */
    fun uploadAssets(uploadAssetInfo: UploadAssetInfo) = nativeUploadAssets(
        toJson(
            UploadAssetBody(
                uploadAssetInfo.custom_uid, getSpaceId(), uploadAssetInfo.parent_file_id,
                uploadAssetInfo.name, uploadAssetInfo.type,
                if (uploadAssetInfo.isFile) FileTypeNumber.FILE else FileTypeNumber.FOLDER,
                uploadAssetInfo.check_name_mode, uploadAssetInfo.path
            )
        )
    )

    /**
     * Most external functions below take one JSON request string built by toJson. Those returning
     * String give a JSON reply that most wrappers parse into a DriveResponse, and those returning
     * Int give a result code passed back unchanged.
     */
    private external fun nativeAssetStar(szInput: String): String

    private external fun nativeCancelAssetShare(szInput: String): String

    /**
     * The cancel, pause and resume functions identify a transfer by the custom id placed in their
     * JSON body.
     */
    private external fun nativeCancelDownload(szInput: String): Int

    private external fun nativeCancelDownloadAsset(szInput: String): Int

    private external fun nativeCancelUpload(szInput: String): Int

    private external fun nativeCancelUploadAsset(szInput: String): Int

    /**
     * Its String reply is returned to the caller of commitFileCensor unparsed.
     */
    private external fun nativeCommitFileCensor(szInput: String): String

    private external fun nativeCopyFile(szInput: String): String

    private external fun nativeCreateDir(szInput: String): String

    private external fun nativeDeleteAsset(szInput: String): String

    private external fun nativeDeleteFile(szInput: String): Int

    private external fun nativeDownload(szInput: String): Int

    private external fun nativeDownloadAsset(szInput: String): Int

    /**
     * Takes no input and returns a result code.
     */
    private external fun nativeExit(): Int

    private external fun nativeGetAssetInfo(szInput: String): String

    private external fun nativeGetAssetList(szInput: String): String

    /**
     * Takes the space id and token as separate arguments rather than as a JSON body.
     */
    private external fun nativeGetDiskInfo(spaceId: Long, token: String): String

    private external fun nativeGetFileAsyncTaskInfo(szInput: String): String

    private external fun nativeGetFileInfo(szInput: String): String

    private external fun nativeGetFileList(szInput: String): String

    private external fun nativeGetMigrateStatus(szInput: String): String

    private external fun nativeGetProductRootFileId(szInput: String): String

    private external fun nativeGetShareInfo(szInput: String): String

    private external fun nativeGetSpaceList(szInput: String): String

    private external fun nativeGetVideoPreviewPlayInfo(szInput: String): String

    /**
     * Its return value decides whether isInit becomes true.
     */
    private external fun nativeInit(szInput: String): Int

    private external fun nativeInitSensors(szInput: String): Int

    /**
     * Returns a Boolean, which isBePunished passes straight through.
     */
    private external fun nativeIsBePunished(szInput: String): Boolean

    private external fun nativeLogin(szInput: String): Int

    /**
     * Takes no input. It is called after the Kotlin-side space id handling.
     */
    private external fun nativeLogout(): Int

    private external fun nativeMoveFile(szInput: String): String

    private external fun nativeOpenAssetShare(szInput: String): String

    private external fun nativeOpenService(szInput: String): String

    private external fun nativePauseDownload(szInput: String): Int

    private external fun nativePauseDownloadAsset(szInput: String): Int

    private external fun nativePauseUpload(szInput: String): Int

    private external fun nativePauseUploadAsset(szInput: String): Int

    private external fun nativeQueryService(szInput: String): String

    private external fun nativeRecycleAsset(szInput: String): String

    private external fun nativeRenameFile(szInput: String): Int

    private external fun nativeRestoreAsset(szInput: String): String

    private external fun nativeResumeDownload(szInput: String): Int

    private external fun nativeResumeDownloadAsset(szInput: String): Int

    private external fun nativeResumeUpload(szInput: String): Int

    private external fun nativeResumeUploadAsset(szInput: String): Int

    private external fun nativeSearch(szInput: String): String

    private external fun nativeSetAssetShare(szInput: String): String

    private external fun nativeSetHiddenFile(szInput: String): Int

    /**
     * Receives the host string unchanged from setHost.
     */
    private external fun nativeSetHost(szHostIp: String): Int

    private external fun nativeSetTokenExpireCallback()

    private external fun nativeSetUserProInfo(szInput: String): Int

    private external fun nativeShare(szInput: String): String

    /**
     * Declared nullable, so simpleDownload can return null.
     */
    private external fun nativeSimpleDownload(szInput: String): String?

    private external fun nativeTrashFile(szInput: String): Int

    private external fun nativeTriggerMigrate(szInput: String): String

    private external fun nativeUpdateAsset(szInput: String): String

    private external fun nativeUpdateAssetShare(szInput: String): String

    /**
     * Public, unlike the other external functions, and called by updateToken on the IO dispatcher.
     */
    external fun nativeUpdateToken(token: String): Int

    private external fun nativeUpload(szInput: String): Int

    private external fun nativeUploadAsset(szInput: String): Int

    /**
     * Backs uploadAssets, while nativeUploadAsset backs uploadAsset with the same kind of body.
     */
    private external fun nativeUploadAssets(szInput: String): Int
}
