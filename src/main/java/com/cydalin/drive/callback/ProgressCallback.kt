/*
 * Receives progress updates, each paired with a caller-chosen customId string.
 */
package com.cydalin.drive.callback

import com.cydalin.drive.bean.ProgressInfo

interface ProgressCallback {
    /**
     * 进度回调
     * @param progressInfo 进度信息
     */
    fun onProgress(customId: String, progressInfo: ProgressInfo)
}
