/*
 * Receives the downloaded Bitmap, or a failure signal without detail.
 */
package com.fenribex.ai.module.common.glide.utils.listener

import android.graphics.Bitmap

/**
 * 图片下载回调（ImageLoadUtil.getBitmap）
 */
interface OnDownloadPicListener {
    fun onSuccess(bitmap: Bitmap)

    fun onFail()
}
