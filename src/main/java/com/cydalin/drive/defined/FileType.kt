/*
 * Holds file and folder markers, both as strings and as numbers, on a source-only annotation.
 */
package com.cydalin.drive.defined

/**
 * 文件类型
 *
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class FileType {
    companion object {
        /** 文件 */
        val FILE = "file"

        /** 文件夹 */
        val FOLDER = "folder"

        val FILE_VALUE = 1
        val FOLDER_VALUE = 2
    }
}
