/*
 * Generic response wrapper whose code defaults to 0 and whose msg and data default to null.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class DriveResponse<T>(
    val code: Int? = 0,
    val msg: String? = null,
    val data: T? = null
): Serializable
