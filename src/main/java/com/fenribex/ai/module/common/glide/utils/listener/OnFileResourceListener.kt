/*
 * Single callback that receives the downloaded image as a File.
 */
package com.fenribex.ai.module.common.glide.utils.listener

import java.io.File

/**
 * 图片文件下载回调（ImageLoadUtil.getFile）
 */
interface OnFileResourceListener {
    fun onFileResource(file: File)
}
