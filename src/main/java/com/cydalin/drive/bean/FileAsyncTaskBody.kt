package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 异步任务body
 */
data class FileAsyncTaskBody(
    val space_id: Long, val async_task_id: String
): Serializable
