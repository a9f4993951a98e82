/*
 * Gives numeric file and folder codes that equal FileType's FILE_VALUE and FOLDER_VALUE.
 */
package com.cydalin.drive.defined

/**
 * 文件类型
 *
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class FileTypeNumber {
    companion object {
        /** 文件  */
        val FILE = 1

        /** 文件夹  */
        val FOLDER = 2
    }
}
