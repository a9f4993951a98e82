/*
 * Downloads an upgrade APK through the system DownloadManager, reports byte progress to a
 * listener, and hands the finished file to the installer only if its package name matches this
 * app's. downloadApkToAndroid enqueues the request, stores the id in shared state, and registers a
 * completion receiver plus a content observer on the downloads provider. The observer queries byte
 * counts one at a time off the main thread and posts progress on the main thread. Because the id,
 * receiver and observer live in this single object, only one download is tracked at a time, and
 * unregisterBroadcastReceiver tears down both listeners together.
 */
package com.fenribex.ai.module.common.upgrade

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.fenribex.ai.module.common.entity.UpdateEntity
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.res.R
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.UriUtils
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

@SuppressLint("MissingPermission")
object AppUpgradeManager {

    private const val FILE_PREFIX = "FenriBex_v"

    private const val FILE_SUFFIX = "_release.apk"

    private const val TAG = "AppUpgradeManager"

    /**
     * -1 means nothing has been enqueued yet; the receiver, the observer and isDownloading all
     * read this value, and the shown code never resets it after completion.
     */
    private var downloadId: Long = -1

    /**
     * Set to true by the completion receiver and never set back to false here.
     */
    var hasComplete = false
        private set

    /**
     * Built lazily on the main looper, so ContentObserver callbacks arrive on the main thread;
     * onChange then moves the query to a background dispatcher.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var downloadBroadcastReceiver: BroadcastReceiver? = null

    private var downloadChangeObserver: DownloadChangeObserver? = null

    @SuppressLint("Range")
    private fun downloadStatus(downloadId: Long): Int {
        val downloadManager =
            BaseApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The cursor is closed on both branches before the method returns.
        downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.apply {
            return if (moveToFirst()) {
                getInt(getColumnIndex(DownloadManager.COLUMN_STATUS)).also { close() }
            } else {
                close()
                0
            }
        } ?: return 0
    }

    /**
     * Handles ACTION_DOWNLOAD_COMPLETE by resolving the downloaded file and passing it to
     * parsePackage. The other registered action, ACTION_VIEW_DOWNLOADS, falls through untouched.
     */
    class DownloadBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                if (downloadId != -1L) {
                    downloadManager.getUriForDownloadedFile(downloadId)?.apply {
                        UriUtils.uri2File(BaseApplication.getAppContext(), this@apply)?.let { downloadFile ->
                            parsePackage(downloadFile)
                            unregisterBroadcastReceiver()
                        }
                    }
                } else {
                    unregisterBroadcastReceiver()
                }
                // Runs on every completion path. Repeats are no-ops because the first call nulls
                // the stored receiver and observer.
                unregisterBroadcastReceiver()
                hasComplete = true
            }
        }
    }

    class DownloadChangeObserver(
        private val onDownloadListener: OnDownloadListener
    ) : ContentObserver(handler) {

        private val scope = CoroutineScope(Dispatchers.Default)
        /**
         * limitedParallelism(1) serialises queries, so a burst of onChange calls runs queries one
         * after another rather than concurrently.
         */
        private val singleContext: CoroutineDispatcher = Dispatchers.Default.limitedParallelism(1)
        override fun onChange(selfChange: Boolean) {
            scope.launchSafely(singleContext) { query() }
        }

        private suspend fun query() {
            val downloadManager =
                BaseApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Filters by the shared downloadId as it is when the query runs, not as it was when
            // the observer was created.
            downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
                ?.apply {
                    if (!moveToFirst()) {
                        close()
                        return
                    }
                    val totalSizeBytesIndex: Int =
                        getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val bytesDownLoadSoFarIndex: Int =
                        getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    // getColumnIndex returns -1 for a missing column, so such rows are skipped.
                    if (totalSizeBytesIndex < 0 || bytesDownLoadSoFarIndex < 0) {
                        close()
                        return
                    }
                    val total: Long? = takeIf { !isNull(totalSizeBytesIndex) }?.getLong(
                        totalSizeBytesIndex
                    )
                    // Progress is reported only once a positive total size is known, so the
                    // listener never receives a total of zero or less.
                    if (total == null || total <= 0) {
                        close()
                        return
                    }
                    val current: Long? = takeIf { !isNull(bytesDownLoadSoFarIndex) }?.getLong(
                        bytesDownLoadSoFarIndex
                    )
                    if (current == null || current < 0) {
                        close()
                        return
                    }
                    // The cursor is closed before switching to the main thread, so it is not held
                    // across the suspension.
                    close()
                    withContext(Dispatchers.Main) {
                        // For example, 3_000_000 of 10_000_000 bytes arrives as
                        // onProgressChange(id, 3000000, 10000000).
                        onDownloadListener.onProgressChange(downloadId, current, total)
                    }
                }
        }

        fun register() {
            // notifyForDescendants is true, so a change to any download row triggers onChange; the
            // id filter in query narrows it back to this download.
            BaseApplication.getInstance().contentResolver.registerContentObserver(
                Uri.parse("content://downloads/my_downloads"),
                true,
                this@DownloadChangeObserver
            )
        }

        fun unRegister() {
            // Cancelling the scope drops queued queries. The observer cannot be re-registered
            // afterwards because its scope stays cancelled.
            scope.cancel()
            BaseApplication.getInstance().contentResolver.unregisterContentObserver(this@DownloadChangeObserver)
        }
    }

    private fun unregisterDownloadObserver() {
        downloadChangeObserver?.unRegister()
        downloadChangeObserver = null
    }

    /**
     * Deletes stored APKs for which AppUtils.checkVersionUpgrade(installedVersion, fileVersion)
     * returns false. The version is taken from the file name: "FenriBex_v3.2.0_release.apk"
     * becomes "3.2.0", while a .apk file without the prefix or suffix keeps its whole name as the
     * version.
     */
    fun clearDownloadApk() {
        try {
            val filePath =
                AppFileProvider.getExternal(
                    Environment.DIRECTORY_DOWNLOADS, FolderName.ApkStorage
                )
            val file = File(filePath)
            if (file.exists()) {
                val files = file.listFiles()
                if (files.isNullOrEmpty()) return
                for (listFile in files) {
                    val name = listFile.name
                    if (name.endsWith(".apk")) {
                        val version = name.replace(FILE_PREFIX, "")
                            .replace(FILE_SUFFIX, "")
                        if (!AppUtils.checkVersionUpgrade(
                                AppUtils.getAppVersion(BaseApplication.getInstance())
                                    ?: "1.0.0",
                                version
                            )
                        ) {
                            listFile.delete()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when the request was enqueued and both the receiver and the observer were
     * registered. Any exception leads to false.
     */
    fun downloadApkToAndroid(
        upgrade: UpdateEntity,
        listener: OnDownloadListener
    ): Boolean {
        try {
            val apkFile = File(
                AppFileProvider.getExternal(
                    Environment.DIRECTORY_DOWNLOADS, FolderName.ApkStorage
                ),
                "$FILE_PREFIX${upgrade.version}$FILE_SUFFIX"
            )
            val dm =
                BaseApplication.getInstance()
                    .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val url = Uri.parse(upgrade.url)
            val request = DownloadManager.Request(url)
                .apply {
                    setTitle("${getStr(R.string.application_name)} ${upgrade.version}")
                    setAllowedOverRoaming(false)
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    setMimeType("application/vnd.android.package-archive")
                    setVisibleInDownloadsUi(true)
                    // The destination uses the same folder and name pattern as judgeApkExists and
                    // clearDownloadApk.
                    setDestinationUri(Uri.fromFile(apkFile))
                }

            // If enqueue throws, the method returns false before any shared state is touched.
            val id = kotlin.runCatching { dm.enqueue(request) }.getOrNull() ?: return false

            downloadId = id
            // Drops any earlier receiver and observer so that only the pair for the new id stays
            // live.
            unregisterBroadcastReceiver()
            val filter = IntentFilter().apply {
                addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                addAction(DownloadManager.ACTION_VIEW_DOWNLOADS)
            }
            val broadcastReceiver = DownloadBroadcastReceiver()
            BaseApplication.getInstance().also { app ->
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    // From Android 13 on, the receiver is registered with RECEIVER_NOT_EXPORTED.
                    app.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    @Suppress("UnspecifiedRegisterReceiverFlag")
                    app.registerReceiver(broadcastReceiver, filter)
                }
            }

            //记录下载broadcastReceiver
            downloadBroadcastReceiver = broadcastReceiver
            //注册观察者
            downloadChangeObserver = DownloadChangeObserver(listener)
            downloadChangeObserver?.register()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun isDownloading(): Boolean {
        // True while the tracked download is pending or running. Because && binds tighter than ||,
        // the running check also runs when the id is -1; that query finds no row, so it yields 0
        // and false.
        return (downloadId != -1L && downloadStatus(downloadId) == DownloadManager.STATUS_PENDING)
                || downloadStatus(downloadId) == DownloadManager.STATUS_RUNNING
    }

    fun judgeApkExists(upgrade: UpdateEntity): File? {
        // Builds the same path that downloadApkToAndroid writes to and returns the file only if it
        // already exists, so a caller can skip downloading again.
        val apkFile = File(
            AppFileProvider.getExternal(
                Environment.DIRECTORY_DOWNLOADS, FolderName.ApkStorage
            ),
            "$FILE_PREFIX${upgrade.version}$FILE_SUFFIX"
        )
        if (apkFile.exists()) {
            return apkFile
        }
        return null
    }

    fun parsePackage(apkFile: File) {
        try {
            val packageArchiveInfo = getApp().packageManager
                .getPackageArchiveInfo(
                    apkFile.absolutePath,
                    PackageManager.GET_ACTIVITIES
                )
            // A null result, for an archive that cannot be parsed, or a different package name
            // means no install is started. Exceptions are printed and swallowed.
            if (packageArchiveInfo != null && packageArchiveInfo.packageName == getApp().packageName) {
                AppUtils.installApp(BaseApplication.getInstance(), apkFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Can be called repeatedly: nulling the field keeps a second call from calling
     * unregisterReceiver on a receiver that is already unregistered. This also tears down the
     * progress observer.
     */
    fun unregisterBroadcastReceiver() {
        downloadBroadcastReceiver?.let {
            BaseApplication.getInstance().unregisterReceiver(it)
        }
        downloadBroadcastReceiver = null
        unregisterDownloadObserver()
    }

    interface OnDownloadListener {
        /**
         * Called on the main thread, with current ≥ 0 and total > 0.
         */
        fun onProgressChange(id: Long, current: Long, total: Long)
    }
}
