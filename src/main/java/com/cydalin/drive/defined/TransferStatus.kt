/*
 * Transfer states run from READY at 0 to CANCELED at 5. UNKNOWN sits at -1, outside that range.
 */
package com.cydalin.drive.defined

/**
 * 传输状态
 *
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class TransferStatus {
    companion object {
        /** 准备 */
        val READY = 0

        /** 进行中 */
        val DOING = 1

        /** 暂停 */
        val PAUSE = 2

        /** 成功 */
        val SUCCESS = 3

        /** 失败 */
        val FAILED = 4

        /** 取消 */
        val CANCELED = 5

        /** 未知 */
        val UNKNOWN = -1
    }
}
