/*
 * Keys for app folders: each object's name is the subfolder AppFileProvider appends to a base
 * directory, and CloudStorageLog also names its log file.
 */
package com.fenribex.ai.module.common.file

sealed class FolderName(var name: String) {
    object Omp : FolderName("omp")
    object ApkStorage : FolderName("apk")
    object CloudStorage : FolderName("cloudStorage")
    object Temp : FolderName("temp")
    object VideoCache : FolderName("videoCache")

    object CloudStorageLog : FolderName("cloudStorageLog") {
        const val LOG_FILE_NAME = "log.txt"
    }
}
