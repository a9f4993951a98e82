/*
 * Move result in which both ids are nullable and default to null, so either may be absent.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class MoveFileResult(val file_id: String? = null, val async_task_id: String? = null) : Serializable
