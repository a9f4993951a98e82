/*
 * Holds a single total size, which defaults to zero when absent.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class OpenServiceResult(
        val total_size:Long = 0L
):Serializable
