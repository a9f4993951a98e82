/*
 * Builds paths to named folders under the app's internal files, cache and external files
 * directories, and asks FileUtils to create each folder before returning its path.
 * getTotalCacheSize adds up the Omp, Temp, VideoCache and CloudStorage folders on the IO
 * dispatcher and formats the total with getFormatSize. clearCache empties those same folders and
 * the cache-dir CloudStorage copy, blanks the cloud storage log, and wipes WebView cookies and web
 * storage.
 */
package com.fenribex.ai.module.common.file

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.FileUtils
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppFileProvider {
    /**
     * Creates four of the folders up front; ApkStorage and CloudStorageLog are only created when
     * requested through get.
     */
    fun init() {
        FileUtils.createDir("${BaseApplication.getInstance().filesDir}${File.separator}${FolderName.Omp.name}")
        FileUtils.createDir("${BaseApplication.getInstance().filesDir}${File.separator}${FolderName.Temp.name}")
        FileUtils.createDir("${BaseApplication.getInstance().filesDir}${File.separator}${FolderName.VideoCache.name}")
        FileUtils.createDir("${BaseApplication.getInstance().filesDir}${File.separator}${FolderName.CloudStorage.name}")
    }

    fun get(folderName: FolderName): String {
        val filePath = "${BaseApplication.getInstance().filesDir}${File.separator}${folderName.name}"
        FileUtils.createDir(filePath)
        return filePath
    }

    fun getCache(folderName: FolderName): String {
        val filePath = "${BaseApplication.getInstance().cacheDir}${File.separator}${folderName.name}"
        FileUtils.createDir(filePath)
        return filePath
    }

    fun getExternal(type: String, folderName: FolderName): String {
        val filePath = "${BaseApplication.getInstance().getExternalFilesDir(type)}${File.separator}${folderName.name}"
        FileUtils.createDir(filePath)
        return filePath
    }

    fun getFormatSize(fileSize: Long, newScale: Int = 2): String {
        val size = fileSize.toDouble()
        val kiloByte = size / 1024
        if (fileSize == 0L) {
            return "0B"
        }

        if (kiloByte < 1) return "${BigDecimal(size).setScale(newScale, RoundingMode.HALF_UP).toDouble()}B"

        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return "${BigDecimal(kiloByte).setScale(newScale, RoundingMode.HALF_UP).toDouble()}KB"
        }

        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return "${BigDecimal(megaByte).setScale(newScale, RoundingMode.HALF_UP).toDouble()}MB"
        }

        return "${BigDecimal(gigaByte).setScale(newScale, RoundingMode.HALF_UP).toDouble()}GB"
    }

    /**
     * 获取文件夹大小
     * @param filePath 文件路径
     * @return 文件夹大小，单位Long
     */
    private fun getFolderSize(filePath: String): Long {
        // Sums file lengths recursively. A missing path, a plain file or a null listing counts as
        // 0, and an exception keeps whatever was summed before it.
        val file = File(filePath)
        if (!file.exists()) return 0L
        var allSize = 0L
        try {
            val files = file.listFiles() ?: return 0L
            for (subFile in files) {
                allSize += if (subFile.isDirectory) {
                    getFolderSize(subFile.absolutePath)
                } else {
                    subFile.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return allSize
    }

    /**
     * 获取omp文件夹大小，跳过名为35的子目录
     * @param filePath 文件路径
     * @return 文件夹大小，单位Long
     */
    private fun getOMPFolderSize(filePath: String): Long {
        val file = File(filePath)
        if (!file.exists()) return 0L
        var allSize = 0L
        try {
            val files = file.listFiles() ?: return 0L
            for (subFile in files) {
                // Only a direct child named 35 is skipped; deeper folders with that name are
                // counted by getFolderSize.
                if (subFile.isDirectory && subFile.name == "35") {
                    continue
                }
                allSize += if (subFile.isDirectory) {
                    getFolderSize(subFile.absolutePath)
                } else {
                    subFile.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return allSize
    }


    /**
     * withContext suspends until the IO block finishes, so size holds all four sums before
     * formatting runs back on the caller's dispatcher.
     */
    suspend fun getTotalCacheSize(): String {
        var size = 0L
        withContext(Dispatchers.IO) {
            size += getOMPFolderSize(get(FolderName.Omp))
            size += getFolderSize(get(FolderName.Temp))
            size += getFolderSize(get(FolderName.VideoCache))
            size += getFolderSize(get(FolderName.CloudStorage))
        }
        return getFormatSize(size)
    }

    suspend fun clearCache() = withContext(Dispatchers.IO) {
        // The Omp folder goes through clearOmpDirectory while the others go to deleteFile; each
        // get call first recreates the folder it names.
        FileUtils.clearOmpDirectory(get(FolderName.Omp))
        FileUtils.deleteFile(get(FolderName.Temp))
        FileUtils.deleteFile(get(FolderName.VideoCache))
        FileUtils.deleteFile(get(FolderName.CloudStorage))
        FileUtils.deleteFile(getCache(FolderName.CloudStorage))
        // The log file is emptied rather than deleted, and get creates its folder first so the
        // file's parent exists.
        FileUtils.writeString(
            File("${get(FolderName.CloudStorageLog)}${File.separator}${FolderName.CloudStorageLog.LOG_FILE_NAME}"),
            ""
        )
        // The WebView calls are guarded so a failure there is printed instead of thrown out of
        // clearCache after the files are already cleared.
        try {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            WebStorage.getInstance().deleteAllData()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
