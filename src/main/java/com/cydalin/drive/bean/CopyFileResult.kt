/*
 * Serializable result whose file_id and async_task_id are both nullable and default to null.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class CopyFileResult(val file_id:String? = null, val async_task_id:String? = null)
    : Serializable
