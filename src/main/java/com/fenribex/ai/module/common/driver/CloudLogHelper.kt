/*
 * Packs the cloud-storage log folder into a zip in the activity's cache directory, copies that zip
 * into the public Documents directory, then opens a share chooser for the cached zip through a
 * FileProvider URI. shareCloudLog drives the flow on the activity's lifecycleScope. zipLogFile
 * opens one ZipOutputStream, and zipDirectory walks the folder recursively, writing each file as
 * an entry named by its path under the folder. Loading is shown first and hidden after zipping, or
 * in the completion handler if the work fails.
 */
package com.fenribex.ai.module.common.driver

import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudLogHelper {
    /**
     * Returns the copy in Documents, or null when copying throws IOException; an older file with
     * the same name is deleted first so the copy replaces it.
     */
    private suspend fun copyZipToDocuments(zipFile: File): File? {
        // 获取外部存储的文档目录
        val documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

        // 如果目录不存在，则创建它
        if (documentsDir != null && !documentsDir.exists()) {
            documentsDir.mkdirs()
        }

        // 创建目标文件对象
        val destFile = File(documentsDir, zipFile.name)

        // 如果目标文件已存在，则删除它
        if (destFile.exists()) {
            destFile.delete()
        }

        try {
            withContext(Dispatchers.IO) {
                FileInputStream(zipFile).use { inputStream ->
                    FileOutputStream(destFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            }
            return destFile
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }


    private fun shareZipFile(activity: BaseActivity, zipFile: File) {
        // The authority must match a provider declared as "<package>.fileProvider", and
        // getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths.
        val zipFileUri: Uri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.fileProvider",
            zipFile
        )
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/zip"
            putExtra(Intent.EXTRA_STREAM, zipFileUri)
            // Without this grant the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(shareIntent, "Share log archive"))
    }

    /**
     * Entry names keep the folder structure, e.g. file a.log in subfolder x of folder Logs becomes
     * "Logs/x/a.log"; empty subfolders add no entry, and a null listFiles result is skipped.
     */
    suspend fun zipDirectory(folder: File, parentFolder: String, zos: ZipOutputStream) {
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                zipDirectory(file, "$parentFolder/${file.name}", zos)
            } else {
                withContext(Dispatchers.IO) {
                    FileInputStream(file).use { fis ->
                        val zipEntry = ZipEntry("$parentFolder/${file.name}")
                        zos.putNextEntry(zipEntry)
                        fis.copyTo(zos)
                        // Only the entry is closed here, since the same stream must stay open for
                        // the remaining files.
                        zos.closeEntry()
                    }
                }
            }
        }
    }

    private suspend fun zipLogFile(activity: BaseActivity): File? {
        val logDirPath = AppFileProvider.get(FolderName.CloudStorageLog)
        val logDir = File(logDirPath)
        if (logDir.exists() && logDir.isDirectory) {
            // The fixed name means each call overwrites the previous archive.
            val zipFile = File(activity.cacheDir, "CloudStorageLog.zip")
            if (zipFile.exists()) {
                zipFile.delete()
            }
            withContext(Dispatchers.IO) {
                // use closes the stream after the recursion ends, which finishes the archive
                // before it is returned and shared.
                ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zos ->
                    zipDirectory(logDir, logDir.name, zos)
                }
            }
            return zipFile
        }
        // A missing or non-directory log folder yields null, so nothing is shared.
        return null
    }

    fun shareCloudLog(activity: BaseActivity) {
        activity.showLoading()
        activity.lifecycleScope.launchSafely {
            val zipFile = zipLogFile(activity)
            activity.hideLoading()
            if (zipFile != null) {
                // The Documents copy's result is ignored; the cached zip is the one shared.
                copyZipToDocuments(zipFile)
                shareZipFile(activity, zipFile)
            }
        }.invokeOnCompletion {   error->
            if (error != null && error !is CancellationException) {
                activity.hideLoading()
                showToast("分享失败")
            }
        }
    }
}
