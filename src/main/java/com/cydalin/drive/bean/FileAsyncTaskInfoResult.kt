package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 获取异步任务信息响应body
 */
data class FileAsyncTaskInfoResult(
    val status: String
): Serializable
