/*
 * Holds the function name that upload trackers send as function_name.
 */
package com.fenribex.ai.module.common.upload

data class UploadTrackData(
    val functionName: String
)
