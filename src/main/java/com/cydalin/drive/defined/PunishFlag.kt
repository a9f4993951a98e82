/*
 * Penalty codes run from 0 for normal to 3. Each nonzero value marks a blocked share, a frozen
 * file or an unidentifiable file.
 */
package com.cydalin.drive.defined

/**
 * 惩罚标志
 *
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class PunishFlag {
    companion object {
        /** 正常 */
        val NORMAL = 0

        /** 分享被封禁 */
        val SHARE_FORBIDEN = 1

        /** 文件冻结 */
        val FILE_FROZON = 2

        /** 文件无法识别 */
        val FILE_CANNOT_IDENTIFY = 3
    }
}
