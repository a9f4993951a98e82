/*
 * Integer modes for handling a file name clash, numbered 0 to 6 with no gaps. The annotation has
 * SOURCE retention, so it is dropped at compile time and enforces nothing.
 */
package com.cydalin.drive.defined

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class CheckNameMode {
    companion object {
        val REJECT = 0 //如果文件名重复，则拒绝本次上传
        val RENAME_NEW = 1 //如果名称相同，重命名文件
        val RENAME_OLD = 2 //如果名称相同，重命名文件
        val IGNORE = 3 //如果名称相同，返回已存在的文件信息
        val REPLACE = 4 //覆盖同名文件
        val REPLACE_WITH_NEW_ID = 5 //覆盖同名文件并使用新 id
        val FORCE_RENAME_WITH_TIME = 6 //强制重命名，在后边自动添加时间
    }
}
