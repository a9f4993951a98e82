/*
 * Turns the drive API's callback-driven transfers into suspend functions. Each upload, asset
 * upload, cover or download starts a task under a fresh custom id and registers a
 * ContinuationUploadCallBack or ContinuationDownloadCallBack as a progress listener. It then
 * suspends until that listener resumes with a CloudInfo or an exception, and the waiting path
 * unregisters the listener in finally. Folder ids come from getDirId, which finds or creates a
 * chain of folders: the product root, then ROOT_DIR, then a folder per Type. Downloads of the same
 * file id are serialized through mutex and downloadTask, so a repeat request joins the running
 * task instead of starting another. The commit* functions only start a task and return its id, and
 * awaitUpload or another listener follows the task from there.
 */
package com.fenribex.ai.module.common.driver

import android.util.Log
import android.util.LruCache
import com.google.gson.Gson
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.widget.recycler.binding.NullAbleValueProperty
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.AssetInfo
import com.cydalin.drive.bean.DownloadAssetInfo
import com.cydalin.drive.bean.DownloadInfo
import com.cydalin.drive.bean.GetDirListResult
import com.cydalin.drive.bean.ProgressInfo
import com.cydalin.drive.bean.UploadAssetInfo
import com.cydalin.drive.bean.UploadInfo
import com.cydalin.drive.bean.UploadInfoNode
import com.cydalin.drive.callback.ProgressCallback
import com.cydalin.drive.defined.CheckNameMode
import com.cydalin.drive.defined.ErrorCode
import com.cydalin.drive.defined.TransferStatus
import com.ws.libs.utils.FileUtils
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object CloudHelper {
    internal val TAG = "CloudHelper"
    /**
     * Folder names placed under ROOT_DIR. Each Type carries one of them as its value, so changing
     * a string makes getOrCreateDir look for, and create, a different folder.
     */
    private const val UPLOAD_MEDIA = "Media"
    private const val UPLOAD_ASSET = "Uploaded Asset"
    private const val EFFECT_HISTORY_ASSET = "EffectHistory Asset"
    private const val UPLOAD_RESULT_ASSET = "Result Asset"
    /**
     * Name of the folder directly under the account's product root. getProductFileId returns its
     * id, creating the folder when no child of the root has this name.
     */
    private const val ROOT_DIR = "Skymeida"

    /**
     * Message of the IllegalStateException thrown whenever a local path passed in does not exist.
     */
    private const val FILE_IS_NOT_EXIST = "file is not Exist"

    // 同一个下载资源，去重返回
    private val downloadCache = LruCache<String, CloudInfo>(64)

    private var CancellableContinuation<in String>.tempId: String? by NullAbleValueProperty()

    // 等待已在进行中的下载任务
    private suspend fun awaitDownloadInfo(taskId: String, fileId: String): CloudInfo {
        // Declared outside the lambda so that finally can unregister the listener whether the wait
        // resumes, fails or is cancelled.
        var continuation: ContinuationDownloadCallBack? = null
        return try {
            // Starts no transfer. The listener matches events by taskId or by the current file id,
            // so the result comes from the download another caller already began.
            suspendCancellableCoroutine { continuatio ->
                continuation = ContinuationDownloadCallBack(taskId, fileId, continuatio).apply {
                    addProgressCallback(this)
                }
            }
        } finally {
            continuation?.cancelAll()
        }
    }


    /**
     * Switches to Dispatchers.Default and picks the asset or plain path. Both paths save under
     * CloudStorage/<id> and join a download of the same id that is already running.
     */
    suspend fun download(
        id: String,
        mode: Int = CheckNameMode.IGNORE,
        isAsset: Boolean,
        onProgress: ((Float, String) -> Unit)? = null
    ): CloudInfo {
        return withContext(Dispatchers.Default) {
            if (isAsset) {
                downloadAssetInvoke(id, mode, onProgress)
            } else {
                downloadInvoke(id, mode, onProgress)
            }
        }
    }

    /**
     * Resolves the product root and ROOT_DIR first, then the named child. Nothing here caches the
     * ids, so every call sends at least two directory-list requests and may create folders.
     */
    private suspend fun getDirId(dirName: String): String {
        val product = getProductFileId()
        return getOrCreateDir(product, dirName)

    }


    /**
     * Maps a file id to the local path being covered onto it. An entry means a cover of that id is
     * in progress, and cover's finally removes it.
     */
    private val uploadTask = ConcurrentHashMap<String, String>()
    /**
     * Returns the CloudInfo that ContinuationUploadCallBack builds once the drive reports the
     * replacement upload complete. Failures and cancellation still free the fileId slot.
     */
    suspend fun cover(
        path: String,
        fileId: String,
        parentId: String,
        mode: Int = CheckNameMode.REPLACE_WITH_NEW_ID,
        onProgress: ((progress: Float, fileId: String, tempId: String) -> Unit)? = null
    ): CloudInfo {
        // Only one cover per fileId runs at a time. Later callers poll every 10 ms until the
        // earlier cover's finally removes the key. coverMutex stays held while polling, so covers
        // of other files also wait.
        coverMutex.withLock {
            while (true) {
                if (uploadTask.containsKey(fileId)) {
                    delay(10)
                } else {
                    break
                }
            }
            // The key is always absent here: the loop just saw it missing, and coverMutex is still
            // held while cover is the only writer. This put therefore claims fileId for the
            // current caller.
            if (!uploadTask.containsKey(fileId)) {
                uploadTask[fileId] = path
            }
        }


        try {
            return withContext(Dispatchers.Default) {
                coverInvoke(path, fileId, parentId, mode, onProgress)
            }
        } finally {
            uploadTask.remove(fileId)
        }

    }

    /**
     * Uploads path as a replacement for fileId inside parentId. mode applies to both the file and
     * the directory name checks, and the call suspends until the listener for the new custom id
     * finishes.
     */
    internal suspend fun coverInvoke(
        path: String,
        fileId: String,
        parentId: String,
        mode: Int = CheckNameMode.REPLACE_WITH_NEW_ID,
        onProgress: ((progress: Float, fileId: String, tempId: String) -> Unit)? = null
    ): CloudInfo {
        if (!FileUtils.isExist(path)) {
            throw IllegalStateException(FILE_IS_NOT_EXIST)
        }
        val id = getNewId()
        val node = UploadInfoNode(
            0,
            parentId,
            file_id = fileId,
            path = path, tags = emptyList(),
            check_name_mode = mode,
            dir_check_name_mode = mode
        )
        val info = UploadInfo(mutableListOf(node))
        var continuation: ContinuationUploadCallBack? = null
        try {
            val isDir = FileUtils.isDirectory(path)
            // The listener is registered before the upload call, so no early event for id can
            // arrive before anyone listens.
            return suspendCancellableCoroutine { cont ->
                continuation = ContinuationUploadCallBack(id, path, cont, onProgress).apply {
                    addProgressCallback(this)
                }
                // A non-OK code from the start call means no task exists. The listener is dropped,
                // and throwing from the lambda fails the suspension. Nulling continuation keeps
                // finally from unregistering a second time.
                val code = CydalinDriveApi.upload(id, info)
                if (code != ErrorCode.ERR_OK) {
                    continuation?.cancelAll()
                    continuation = null
                    throw CloudException(code, "cover fail : $code")
                }
            }
        } finally {
            continuation?.cancelAll()

        }
    }

    /**
     * Puts the upload in the Type's folder and routes it by isAsset. For example, Type.ASSET goes
     * to the "Uploaded Asset" folder under ROOT_DIR through the asset API, while Type.Upload goes
     * to "Media" through the plain API.
     */
    suspend fun uploadWithInfo(
        path: String,
        type: Type,
        cloudName: String,
        assetsType: Int = 7,
        onProgress: ((progress: Float, fileId: String, tempId: String) -> Unit)? = null
    ): CloudInfo {
        if (!FileUtils.isExist(path)) {
            throw IllegalStateException(FILE_IS_NOT_EXIST)
        }
        val parentId = getDirId(type.value)
        return uploadWithInfo(path, parentId, cloudName, type, assetsType, onProgress)
    }

    /**
     * Same as uploadWithInfo with a Type, but returns only the file id of the resulting CloudInfo.
     */
    suspend fun upload(
        path: String,
        type: Type,
        cloudName: String,
        assetsType: Int = 7,
        onProgress: ((progress: Float, fileId: String, tempId: String) -> Unit)? = null
    ): String {
        if (!FileUtils.isExist(path)) {
            throw IllegalStateException(FILE_IS_NOT_EXIST)
        }
        val parentId = getDirId(type.value)
        return upload(path, parentId, cloudName, type, assetsType, onProgress)
    }

    /**
     * Takes an explicit parent folder id. cloudName is the asset name or the plain file's custom
     * name, and assetsType reaches only the asset path.
     */
    suspend fun upload(
        path: String,
        parentId: String,
        cloudName: String,
        type: Type,
        assetsType: Int = 7,
        onProgress: ((progress: Float, fileId: String, tempId: String) -> Unit)? = null
    ): String {
        return uploadWithInfo(path, parentId, cloudName, type, assetsType, onProgress).fileId
    }

    suspend fun uploadWithInfo(
        path: String,
        parentId: String,
        cloudName: String,
        type: Type,
        assetsType: Int = 7,
        onProgress: ((progress: Float, fileId: String, tempId: String) -> Unit)? = null
    ): CloudInfo {
        return if (isAsset(type)) {
            uploadAssetInvoke(
                path,
                parentId,
                cloudName,
                assetsType = assetsType,
                onProgress = onProgress
            )
        } else {
            uploadInvoke(
                path,
                parentId, cloudName, onProgress = onProgress
            )
        }
    }

    /**
     * Follows an upload started elsewhere, such as by commitUpload or commitCover, and returns the
     * file id once it completes.
     */
    suspend fun awaitUpload(taskId: String, path: String): String {
        return awaitUploadWithInfo(taskId, path).fileId
    }

    /**
     * Only registers a listener for taskId, so it must be called while that task can still emit
     * events. path is compared with each event's absolute path to record the file id on multi-file
     * uploads.
     */
    suspend fun awaitUploadWithInfo(taskId: String, path: String): CloudInfo {
        var continuation: ContinuationUploadCallBack? = null
        return try {
            suspendCancellableCoroutine { continuatio ->
                continuation = ContinuationUploadCallBack(taskId, path, continuatio).apply {
                    addProgressCallback(this)
                }
            }
        } finally {
            continuation?.cancelAll()
        }
    }

    /**
     * Returns null when the response has no data or no list.
     */
    suspend fun getAssetList(): List<AssetInfo>? {
        return CydalinDriveApi.getAssetList().data?.list

    }

    /**
     * Returns the Type's folder id, creating any missing folder in the chain.
     */
    suspend fun getProductId(type: Type): String {
        return getDirId(type.value)
    }

    /**
     * Creates name inside the Type's folder on Dispatchers.Default and returns the new id. A
     * non-OK code or an empty id becomes a CloudException, with code -1 and "Unknown Error" when
     * the response lacks them.
     */
    suspend fun createDir(type: Type, name: String): String? {
        val parent = getDirId(type.value)
        val result = withContext(Dispatchers.Default) {
            CydalinDriveApi.createDir(parent, name, "", false)
        }
        return if (result.code == ErrorCode.ERR_OK && result.data?.file_id?.isNotEmpty() == true) {
            result.data?.file_id ?: ""
        } else {
            throw CloudException(result.code ?: -1, result.msg ?: "Unknown Error")
        }
    }


    /**
     * Saves into Temp/<id>/<current millis>, so calls made in different milliseconds write to
     * separate directories. It skips CloudStorage and the in-flight bookkeeping of download.
     */
    suspend fun downloadSimple(
        id: String,
        mode: Int = CheckNameMode.IGNORE
    ): String {
        val savePath =
            AppFileProvider.get(
                FolderName.Temp
            ) + "/" + id + "/${System.currentTimeMillis()}"
        return withContext(Dispatchers.Default) {
            downloadSimple(id, savePath, mode)
        }
    }

    /**
     * Downloads to path without the cache or running-task check. It returns the local file path
     * that the listener put into the resumed CloudInfo.
     */
    suspend fun downloadSimple(
        id: String,
        path: String, mode: Int = CheckNameMode.IGNORE
    ): String {
        return withContext(Dispatchers.Default) {
            val taskId = getNewId()
            var continuation: ContinuationDownloadCallBack? = null
            try {
                suspendCancellableCoroutine<CloudInfo> { cont ->
                    continuation = ContinuationDownloadCallBack(taskId, id, cont).apply {
                        addProgressCallback(this)
                    }
                    val c = CydalinDriveApi.download(
                        taskId,
                        DownloadInfo(file_id = id, check_name_mode = mode, save_dir = path)
                    )
                    // Unlike downloadInvoke, this path treats ERR_ALREADY_EXIST_TASK as a failure.
                    if (c != ErrorCode.ERR_OK) {
                        throw CloudException(c, "download fail : $c")
                    }
                }.filePath
            } finally {
                continuation?.cancelAll()
            }
        }
    }


    /**
     * Uploads path as an asset with FORCE_RENAME_WITH_TIME as the name rule. The file flag is set
     * when path is not a directory.
     */
    private suspend fun uploadAssetInvoke(
        path: String,
        parentId: String,
        cloudName: String,
        retryCount: Int = 3,
        assetsType: Int,
        onProgress: ((progress: Float, fileId: String, tempId: String) -> Unit)? = null
    ): CloudInfo {
        var continuation: ContinuationUploadCallBack? = null
        try {
            if (!FileUtils.isExist(path)) {
                throw IllegalStateException(FILE_IS_NOT_EXIST)
            }
            val id = getNewId()
            val isDir = FileUtils.isDirectory(path)
            val info = UploadAssetInfo(
                id,
                parentId,
                cloudName,
                assetsType,
                !isDir,
                CheckNameMode.FORCE_RENAME_WITH_TIME,
                path
            )
            return suspendCancellableCoroutine { cont ->
                continuation = ContinuationUploadCallBack(id, path, cont, onProgress).apply {
                    addProgressCallback(this)
                }
                val code = CydalinDriveApi.uploadAssets(info)
                if (code != ErrorCode.ERR_OK) {
                    continuation?.cancelAll()
                    throw CloudException(code, "upload fail : $code")

                }
            }
        } catch (e: Exception) {
            if (e is CloudException) {
                // On a token, expired-token or not-logged-in code, the account logs in again. A
                // non-zero space id counts as success, and the upload restarts with a new custom
                // id and retryCount - 1, so the default allows up to 3 retries after the first
                // attempt.
                if ((e.code == ErrorCode.ERR_TOKEN || e.code == ErrorCode.ERR_TOKEN_EXPIRED || e.code == ErrorCode.ERR_NOT_LOGIN) && retryCount > 0) {
                    val spaceId = getAccount().loginCloudForSpaceId()
                    if (spaceId != 0L) {
                        return uploadAssetInvoke(
                            path,
                            parentId,
                            cloudName,
                            retryCount - 1,
                            assetsType, onProgress
                        )
                    }
                }
            }
            // Other errors are rethrown unchanged. So are auth errors once retries run out or the
            // login yields space id 0.
            throw e
        } finally {
            // The retry runs inside the catch block, so this attempt's finally only runs after any
            // nested retry has returned or thrown.
            continuation?.cancelAll()
        }
    }

    /**
     * Plain upload into parentId with FORCE_RENAME_WITH_TIME for name clashes. A null or empty
     * cloudName sends no custom name.
     */
    private suspend fun uploadInvoke(
        path: String,
        parentId: String,
        cloudName: String? = null,
        retryCount: Int = 3,
        onProgress: ((progress: Float, fileId: String, tempId: String) -> Unit)? = null
    ): CloudInfo {
        var continuation: ContinuationUploadCallBack? = null
        try {
            if (!FileUtils.isExist(path)) {
                throw IllegalStateException(FILE_IS_NOT_EXIST)
            }
            val id = getNewId()
            val node = UploadInfoNode(
                0,
                parentId,
                path = path, tags = emptyList(),
                check_name_mode = CheckNameMode.FORCE_RENAME_WITH_TIME,
                custom_name = if (cloudName.isNullOrEmpty()) null else cloudName
            )
            val upInfo = UploadInfo(mutableListOf(node))
            val isDir = FileUtils.isDirectory(path)
            return suspendCancellableCoroutine { cont ->
                continuation =
                    ContinuationUploadCallBack(id, path, cont, onProgress).apply {
                        addProgressCallback(this)
                    }
                val code = CydalinDriveApi.upload(id, upInfo)
                if (code != ErrorCode.ERR_OK) {
                    continuation?.cancelAll()
                    throw CloudException(code, "upload fail : $code")
                }
            }
        } catch (e: Exception) {
            if (e is CloudException) {
                // Same re-login and retry rule as uploadAssetInvoke, with the same count of 3.
                if ((e.code == ErrorCode.ERR_TOKEN || e.code == ErrorCode.ERR_TOKEN_EXPIRED || e.code == ErrorCode.ERR_NOT_LOGIN) && retryCount > 0) {
                    val spaceId = getAccount().loginCloudForSpaceId()
                    if (spaceId != 0L) {
                        return uploadInvoke(
                            path,
                            parentId,
                            cloudName,
                            retryCount - 1,  onProgress
                        )
                    }
                }
            }
            throw e
        } finally {
            continuation?.cancelAll()
        }
    }

    /**
     * Starts an upload without waiting and returns its custom id. Pass that id to awaitUpload or
     * awaitUploadWithInfo to get the result.
     */
    suspend fun commitUpload(
        path: String,
        parentId: String,
        name: String,
        nameMode: Int = CheckNameMode.REPLACE,
        type: Type
    ): String {
        if (!FileUtils.isExist(path)) {
            throw IllegalStateException(FILE_IS_NOT_EXIST)
        }
        return commitUploadInvoke(path, parentId, name, nameMode, type)
    }

    private suspend fun commitUploadInvoke(
        path: String, parentId: String, name: String,
        nameMode: Int = CheckNameMode.REPLACE,
        type: Type
    ): String {
        val id = getNewId()
        // Assets are sent with assetsType 0, name and nameMode. Plain uploads use nameMode as the
        // node's name check and do not send name at all.
        val c = if (isAsset(type)) {
            val isFile = !FileUtils.isDirectory(path)
            val assetInfo = UploadAssetInfo(
                id,
                parentId,
                name,
                0,
                isFile,
                nameMode,
                path,
            )
            withContext(Dispatchers.Default) { CydalinDriveApi.uploadAssets(assetInfo) }
        } else {
            val node = UploadInfoNode(
                0,
                parentId,
                path = path, tags = emptyList(),
                check_name_mode = nameMode
            )
            val info = UploadInfo(mutableListOf(node))
            val isDir = FileUtils.isDirectory(path)
            withContext(Dispatchers.Default) {
                CydalinDriveApi.upload(id, info)
            }
        }
        // Only the start code is checked here; failures during the transfer surface later through
        // progress events.
        if (c != ErrorCode.ERR_OK) {
            throw CloudException(c, "upload fail : $c")
        }
        return id
    }

    /**
     * Starts a download on the calling thread without mutex, downloadCache or downloadTask, and
     * saves it under CloudStorage/<id>. It returns the task id for callers that follow progress
     * themselves.
     */
    fun commitDownload(id: String, mode: Int = CheckNameMode.IGNORE, isAsset: Boolean): String {
        val taskId = getNewId()
        val c = if (isAsset) {
            CydalinDriveApi.downloadAsset(
                getDownloadAssetInfo(
                    taskId,
                    id, mode
                )
            )

        } else {
            CydalinDriveApi.download(
                taskId,
                getDownloadInfo(id, mode)
            )
        }
        if (c != ErrorCode.ERR_OK) {
            throw CloudException(c, "download fail : $id  code = $c")
        }
        return taskId

    }

    /**
     * Maps a file id to the custom task id of its running download. The entry is written after a
     * successful start and removed in finally, which lets concurrent callers join through
     * awaitDownloadInfo.
     */
    private val downloadTask = ConcurrentHashMap<String, String>()
    /**
     * Serializes the cache check, the running-task lookup and task id creation in
     * downloadAssetInvoke and downloadInvoke.
     */
    private val mutex = Mutex()
    /**
     * Taken only by cover, around its wait for the per-fileId slot.
     */
    private val coverMutex = Mutex()


    /**
     * Downloads asset id to CloudStorage/<id>. It returns a cached result under IGNORE, joins a
     * running download of the same id, or starts a new task and waits for it.
     */
    internal suspend fun downloadAssetInvoke(
        id: String,
        mode: Int = CheckNameMode.IGNORE,
        onProgress: ((progress: Float, fileId: String) -> Unit)? = null
    ): CloudInfo {
        val taskId: String
        mutex.withLock {
            val cloud: CloudInfo? = downloadCache.get(id)
            // A cached entry is returned only with IGNORE. Any other mode drops the entry, so the
            // download starts over.
            if (mode == CheckNameMode.IGNORE && cloud != null) {
                return cloud
            } else {
                downloadCache.remove(id)
            }
            // Joining happens inside mutex.withLock, so other download requests wait on the mutex
            // until the joined task ends.
            if (downloadTask.containsKey(id)) {
                val runningTaskId = downloadTask[id]
                return awaitDownloadInfo(runningTaskId!!, id)
            }
            taskId = getNewId()
        }
        var continuation: ContinuationDownloadCallBack? = null
        try {
            return suspendCancellableCoroutine { cont ->
                continuation = ContinuationDownloadCallBack(taskId, id, cont, onProgress).apply {
                    addProgressCallback(this)
                }
                val c =
                    CydalinDriveApi.downloadAsset(
                        getDownloadAssetInfo(
                            taskId,
                            id, mode
                        )
                    )
                Log.e(TAG, "download fileID $id")
                // ERR_ALREADY_EXIST_TASK counts as started. Because the listener also matches on
                // file id, events from the existing task can still end this wait.
                if (c != ErrorCode.ERR_OK && c != ErrorCode.ERR_ALREADY_EXIST_TASK) {
                    throw CloudException(c, "download fail : $c")
                }
                // Written inside the suspending block after the start call succeeds, so callers
                // arriving later see it while this one waits.
                downloadTask[id] = taskId
            }
        } catch (e: Exception) {
            // Cancelling the caller also cancels the drive task. Other failures leave the task as
            // it is.
            if (e is CancellationException) {
                CydalinDriveApi.cancelDownloadAsset(
                    taskId
                )
            }
            throw e
        } finally {
            continuation?.cancelAll()
            // Removed on every exit so that the next request for id starts a new task.
            downloadTask.remove(id)
        }
    }

    /**
     * Same flow as downloadAssetInvoke, using the plain download call, getDownloadInfo and
     * cancelDownload.
     */
    internal suspend fun downloadInvoke(
        id: String,
        mode: Int = CheckNameMode.IGNORE,
        onProgress: ((progress: Float, fileId: String) -> Unit)? = null
    ): CloudInfo {
        val taskId: String
        mutex.withLock {
            val cloud: CloudInfo? = downloadCache.get(id)
            if (mode == CheckNameMode.IGNORE && cloud != null) {
                return cloud
            } else {
                downloadCache.remove(id)
            }
            if (downloadTask.containsKey(id)) {
                val runningTaskId = downloadTask[id]
                return awaitDownloadInfo(runningTaskId!!, id)
            }
            taskId = getNewId()
        }
        var continuation: ContinuationDownloadCallBack? = null
        try {
            return suspendCancellableCoroutine { cont ->
                continuation = ContinuationDownloadCallBack(taskId, id, cont, onProgress).apply {
                    addProgressCallback(this)
                }
                val c =
                    CydalinDriveApi.download(taskId, getDownloadInfo(id, mode))
                Log.e(TAG, "download fileID $id")
                if (c != ErrorCode.ERR_OK && c != ErrorCode.ERR_ALREADY_EXIST_TASK) {
                    throw CloudException(c, "download fail : $c")
                }
                downloadTask[id] = taskId
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                CydalinDriveApi.cancelDownload(
                    taskId
                )
            }
            throw e
        } finally {
            continuation?.cancelAll()
            downloadTask.remove(id)
        }
    }

    fun addProgressCallback(progressCallback: ProgressCallback) {
        CydalinDriveApi.addProgressCallback(progressCallback)
    }

    fun removeProgressCallback(progressCallback: ProgressCallback) {
        CydalinDriveApi.removeProgressCallback(progressCallback)
    }

    /**
     * Every Type except Upload goes through the asset APIs.
     */
    fun isAsset(type: Type): Boolean {
        return type == Type.ASSET || type == Type.RESULT_ASSET || type == Type.EFFECT_HISTORY
    }

    /**
     * Links the progress events of one upload task to a continuation. It resumes with a CloudInfo
     * when all bytes are transferred with SUCCESS status. It resumes with a CloudException on
     * FAILED, CANCELED or PAUSE status or a non-OK code. A watchdog loop fails the wait after
     * TIME_OUT passes without an event.
     */
    class ContinuationUploadCallBack(
        val id: String,
        val path: String,
        val continuation: CancellableContinuation<CloudInfo>,
        val onProgress: ((progress: Float, fileId: String, tempId: String) -> Unit)? = null
    ) : ProgressCallback {
        /**
         * CoroutineScope adds its own Job to the empty context, so scope.cancel in cancelAll stops
         * the watchdog loop.
         */
        private val scope = CoroutineScope(EmptyCoroutineContext)
        /**
         * Reset at the start of each watchdog window and set by each non-terminal event for this
         * task.
         */
        private var hasReceiveTask = false

        init {
            timerOutCheck()
        }

        // 超时内没有收到回调则按网络错误结束
        private fun timerOutCheck() {
            scope.launchSafely {
                while (isActive) {
                    // Each pass of the loop covers one TIME_OUT window. If no event for id arrives
                    // within 120 s, the upload fails with ERR_NETWORK and the listener is
                    // unregistered.
                    hasReceiveTask = false
                    delay(TIME_OUT)
                    if (!hasReceiveTask) {
                        continuation.resumeWithException(
                            CloudException(
                                ErrorCode.ERR_NETWORK,
                                "$id 上传无回调"
                            )
                        )
                        CydalinDriveApi.removeProgressCallback(this@ContinuationUploadCallBack)
                        continuation.cancel()
                        scope.cancel()
                    }
                }
            }

        }

        /**
         * Id of the event whose absolute path equals path and whose current status is SUCCESS. It
         * is the result id when the task holds more than one file.
         */
        private var tempId = ""

        /**
         * Unregisters first, then cancels the continuation (no effect once it has resumed) and the
         * watchdog. runCatching keeps an exception from cancel from escaping into callers' finally
         * blocks.
         */
        fun cancelAll() {
            CydalinDriveApi.removeProgressCallback(this)
            kotlin.runCatching {
                continuation.cancel()
                scope.cancel()
            }
        }

        override fun onProgress(customId: String, progressInfo: ProgressInfo) {
            Log.e(TAG, Gson().toJson(progressInfo))
            // Only customId identifies this upload; events for other tasks are ignored.
            if (customId == id) {
                // PAUSE ends the wait like a failure. When the event has no message, a built-in
                // text with the current file's code is used.
                if (progressInfo.status == TransferStatus.FAILED || progressInfo.status == TransferStatus.CANCELED || progressInfo.status == TransferStatus.PAUSE) {
                    val isCancel = progressInfo.status == TransferStatus.CANCELED
                    val code: Int = progressInfo.current.code
                    val errMsg = progressInfo.msg.ifEmpty {
                        return@ifEmpty if (isCancel) "取消上传" else "上传失败 $code"
                    }
                    continuation.resumeWithException(
                        CloudException(
                            code,
                            errMsg
                        )
                    )
                    cancelAll()
                    return
                }
                hasReceiveTask = true
                if (progressInfo.code != ErrorCode.ERR_OK) {
                    Log.e(TAG, "upload fail $progressInfo")

                    continuation.resumeWithException(CloudException(progressInfo.code, progressInfo.msg))
                    cancelAll()
                    return
                }
                val all: ProgressInfo.All = progressInfo.all
                // Compares absolute paths, so path must be absolute for tempId ever to be set.
                if (File(progressInfo.current.path).absolutePath == path) {
                    if (progressInfo.current.status == TransferStatus.SUCCESS) {
                        tempId = progressInfo.current.file_id
                    }
                }
                val name = progressInfo.current.path.split("/").lastOrNull() ?: ""
                val total = all.total_size
                // Completion needs both conditions. With 500 of 500 bytes and status SUCCESS the
                // wait resumes. With 500 of 500 and another status, progress 1.0 is reported and
                // the listener keeps waiting.
                if (all.transferred_size == total && progressInfo.status == TransferStatus.SUCCESS) {
                    onProgress?.invoke(
                        1f,
                        customId,
                        tempId
                    )
                    // For a single file, the current event's file id is the result. For several
                    // files, tempId is used, which stays empty if no event matched path.
                    if (all.count == 1) {
                        continuation.resume(
                            CloudInfo(
                                customId,
                                progressInfo.current.file_id,
                                progressInfo.asset_id,
                                path,
                                name,
                                all.total_size
                            )
                        )
                    } else if (tempId.isNotEmpty()) {
                        continuation.resume(
                            CloudInfo(customId, tempId, progressInfo.asset_id, path, name, all.total_size)
                        )
                    } else {
                        continuation.resume(
                            CloudInfo(customId, tempId, progressInfo.asset_id, path, name, all.total_size)
                        )
                    }
                    cancelAll()
                    return
                }
                // Fraction of all bytes so far; for example, 250 of 1000 bytes reports 0.25 along
                // with the current tempId.
                val progress = all.transferred_size.toFloat() / total.toFloat()
                onProgress?.invoke(progress, customId, tempId)

            }

        }
    }

    /**
     * Download counterpart of ContinuationUploadCallBack. It matches events by custom task id or
     * by the file id being fetched, records the local path of that file, and resumes with
     * CloudInfo, CloudException or a watchdog timeout.
     */
    class ContinuationDownloadCallBack(
        val id: String,
        val fileId: String,
        val continuation: CancellableContinuation<CloudInfo>,
        val onProgress: ((progress: Float, fileId: String) -> Unit)? = null
    ) : ProgressCallback {
        private val scope = CoroutineScope(EmptyCoroutineContext)
        private var tempId = ""
        private var path = ""
        /**
         * Reset at the start of each watchdog window and set by each non-terminal matching event.
         */
        private var hasReceive = false

        init {
            timerOutCheck()
        }

        // 超时内没有收到回调则按网络错误结束
        private fun timerOutCheck() {
            scope.launchSafely {
                while (isActive) {
                    hasReceive = false
                    delay(TIME_OUT)
                    // The isActive check keeps the watchdog from resuming a wait that has already
                    // ended.
                    if (!hasReceive && continuation.isActive) {
                        continuation.resumeWithException(
                            CloudException(
                                ErrorCode.ERR_NETWORK,
                                "$fileId download no callback"
                            )
                        )
                        cancelAll()
                    }
                }
            }
        }

        /**
         * Cancels the scope before the continuation, and cancels the continuation only while it is
         * still active.
         */
        fun cancelAll() {
            CydalinDriveApi.removeProgressCallback(this)
            kotlin.runCatching { scope.cancel() }
            if (continuation.isActive) {
                kotlin.runCatching {
                    continuation.cancel()
                }
            }
        }

        override fun onProgress(customId: String, progressInfo: ProgressInfo) {
            Log.e(TAG, Gson().toJson(progressInfo))
            // Also accepts events whose current file is fileId. This lets awaitDownloadInfo follow
            // a download that another caller started under a different task id.
            if (customId == id || fileId == progressInfo.current.file_id) {
                if (progressInfo.status == TransferStatus.FAILED || progressInfo.status == TransferStatus.CANCELED || progressInfo.status == TransferStatus.PAUSE) {
                    val isCancel = progressInfo.status == TransferStatus.CANCELED
                    val code = progressInfo.current.code
                    val errMsg = progressInfo.msg.ifEmpty {
                        return@ifEmpty if (isCancel) "取消下载" else "下载失败 code=$code fileID=$fileId"
                    }
                    continuation.resumeWithException(
                        CloudException(
                            code,
                            errMsg
                        )
                    )
                    cancelAll()
                    Log.e(TAG, "download fail $progressInfo")
                    return
                }
                hasReceive = true
                if (progressInfo.code != ErrorCode.ERR_OK) {
                    Log.e(TAG, "download fail $progressInfo")
                    continuation.resumeWithException(CloudException(progressInfo.code, progressInfo.msg))
                    cancelAll()
                    return
                }
                val all: ProgressInfo.All = progressInfo.all

                // Takes the local path and id from the first event in which the file matching
                // fileId is fully transferred. This pair is the result when the task holds more
                // than one file.
                if (tempId.isEmpty() && progressInfo.current.total_size == progressInfo.current.transferred_size && fileId == progressInfo.current.file_id) {
                    path = progressInfo.current.path
                    tempId = progressInfo.current.file_id
                }
                // Resumes with the result; a file id that differs from fileId is only logged.
                val onResult = { cloudInfo: CloudInfo ->
                    continuation.resume(cloudInfo)
                    if (fileId != cloudInfo.fileId) {
                        Log.e(
                            TAG,
                            "download end   fileId = $fileId  $cloudInfo"
                        )
                    }
                }
                // Last segment of the remote origin path; for example, "a/b/c.png" gives "c.png",
                // and a path without slashes is used whole.
                val name = progressInfo.current.origin_path.split("/").lastOrNull() ?: ""
                val total = all.total_size
                if (all.transferred_size == total && progressInfo.status == TransferStatus.SUCCESS) {
                    // One file: the current event's id and path. Several files with a recorded
                    // match: tempId and its path. Otherwise: the current event's path with
                    // whatever tempId holds.
                    if (all.count == 1) {
                        path = progressInfo.current.path
                        onResult(
                            CloudInfo(
                                customId,
                                progressInfo.current.file_id,
                                assetId = progressInfo.asset_id,
                                path,
                                name,
                                all.total_size
                            )
                        )
                    } else if (tempId.isNotEmpty() && path.isNotEmpty()) {
                        onResult(
                            CloudInfo(
                                customId,
                                tempId,
                                assetId = progressInfo.asset_id,
                                path,
                                name,
                                all.total_size
                            )
                        )
                    } else {
                        path = progressInfo.current.path
                        onResult(
                            CloudInfo(
                                customId,
                                tempId,
                                assetId = progressInfo.asset_id,
                                path,
                                name,
                                all.total_size
                            )
                        )
                    }
                    // Progress 1.0 is reported after resuming, whereas the upload listener reports
                    // it before resuming.
                    onProgress?.invoke(
                        1f,
                        customId
                    )
                    this@ContinuationDownloadCallBack.cancelAll()
                    return
                }
                // For example, 300 of 1200 bytes reports 0.25 for this custom id.
                val progress = all.transferred_size.toFloat() / total.toFloat()
                onProgress?.invoke(progress, customId)

            }

        }
    }

    /**
     * Each value is the folder name used under ROOT_DIR, and isAsset chooses the API from the
     * Type.
     */
    enum class Type(val value: String) {
        Upload(UPLOAD_MEDIA), ASSET(UPLOAD_ASSET), EFFECT_HISTORY(EFFECT_HISTORY_ASSET), RESULT_ASSET(
            UPLOAD_RESULT_ASSET
        )
    }

    /**
     * Returns CloudStorage/<fileId> only if it exists locally. That is the directory where
     * getDownloadInfo and getDownloadAssetInfo save downloads.
     */
    fun getCloudFile(fileId: String): String? {
        val result =
            AppFileProvider.get(FolderName.CloudStorage) + "/" + fileId
        if (FileUtils.isExist(result)) {
            return result
        }
        return null
    }

    /**
     * The asset API takes the id as a Long, so a non-numeric fileId is sent as null. The save
     * directory is CloudStorage/<fileId>.
     */
    private fun getDownloadAssetInfo(customId: String, fileId: String, mode: Int): DownloadAssetInfo {
        val savePath =
            AppFileProvider.get(FolderName.CloudStorage) + "/" + fileId
        return DownloadAssetInfo(customId, fileId.toLongOrNull(), mode, savePath)

    }

    private fun getDownloadInfo(fileId: String, mode: Int): DownloadInfo {
        val savePath =
            AppFileProvider.get(FolderName.CloudStorage) + "/" + fileId
        return DownloadInfo(
            file_id = fileId,
            check_name_mode = mode,
            save_dir = savePath,
        )
    }


    /**
     * Each call reads the nanosecond clock. This string is the custom id that the listeners
     * compare with customId.
     */
    private fun getNewId() = "ws_tomoviee_${System.nanoTime()}"

    /**
     * Looks up the product root for the account's space id, using 0 when there is none. If the
     * root is empty, it retries once after getLoginCloudResult returns 0; any other login result
     * throws. A root still empty after the retry also throws IllegalStateException. Otherwise it
     * finds or creates ROOT_DIR under the root.
     */
    private suspend fun getProductFileId(): String {
        var spaceId = getAccount().getSpaceId()
        var product = CydalinDriveApi.getProductRootFileId(spaceId ?: 0L).data?.file_id
        if (product.isNullOrEmpty()) {
            val loginCloudResult = getAccount().getLoginCloudResult()
            if (loginCloudResult == 0) {
                spaceId = getAccount().getSpaceId()
                product = CydalinDriveApi.getProductRootFileId(spaceId ?: 0L).data?.file_id
            } else {
                throw IllegalStateException("ProductRootFile must not be null: $loginCloudResult, spaceId is $spaceId")
            }
        }
        if (product.isNullOrEmpty()) {
            throw IllegalStateException("ProductRootFile must not be null, spaceId is $spaceId")
        } else {
            return getOrCreateDir(product, ROOT_DIR)
        }
    }


    /**
     * Starts a cover without waiting and without cover's per-fileId lock. fileName becomes the
     * node's custom name, and the returned task id can be passed to awaitUpload.
     */
    suspend fun commitCover(
        path: String,
        fileId: String,
        parentId: String,
        mode: Int = CheckNameMode.REPLACE_WITH_NEW_ID,
        fileName: String? = null
    ): String {
        if (!FileUtils.isExist(path)) {
            throw IllegalStateException(FILE_IS_NOT_EXIST)
        }
        val id = getNewId()
        val node = UploadInfoNode(
            0,
            parentId,
            file_id = fileId,
            path = path, tags = emptyList(),
            check_name_mode = mode,
            custom_name = fileName
        )
        val info = UploadInfo(mutableListOf(node))
        val c = CydalinDriveApi.upload(id, info)
        if (c != ErrorCode.ERR_OK) {
            throw CloudException(c, "cover fail : $c")
        }
        return id
    }

    /**
     * Resolves the Type's folder and commits with REPLACE as the name rule.
     */
    suspend fun commitUpload(
        path: String,

        type: Type,
        name: String,
    ): String {
        if (!FileUtils.isExist(path)) {
            throw IllegalStateException(FILE_IS_NOT_EXIST)
        }
        val parentId = getDirId(type.value)
        return commitUploadInvoke(path, parentId, name, CheckNameMode.REPLACE, type)
    }


    /**
     * Matches children of the parent by exact name and takes the first match. When the list has no
     * match or no data, the folder is created.
     */
    private suspend fun getOrCreateDir(parentID: String, dirName: String): String {
        val dir: GetDirListResult? = CydalinDriveApi.getDirList(parentID).data?.find {
            it.name == dirName
        }
        return dir?.file_id ?: createDir(parentID, dirName)
    }

    /**
     * A non-OK code or missing data throws CloudException, with -1 and "error" when the response
     * lacks a code or message.
     */
    private suspend fun createDir(parentID: String, dirName: String): String {
        val createDirResult = CydalinDriveApi.createDir(parentID, dirName, "", false)
        return if (createDirResult.data != null && createDirResult.code == ErrorCode.ERR_OK) {
            createDirResult.data!!.file_id
        } else {
            throw CloudException(createDirResult.code ?: -1, createDirResult.msg ?: "error")
        }
    }


    /**
     * Watchdog window in milliseconds: 120 000 ms, two minutes without an event before a transfer
     * fails with ERR_NETWORK.
     */
    private const val TIME_OUT = 120_000L
}
