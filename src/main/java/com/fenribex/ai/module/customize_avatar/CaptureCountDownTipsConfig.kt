/*
 * Holds the pro and lite recording countdown tip texts, read by Gson from snake_case JSON keys.
 */
package com.fenribex.ai.module.customize_avatar

import com.google.gson.annotations.SerializedName

data class CaptureCountDownTipsConfig(
    @SerializedName("pro_record_count_tip")
    val proRecordCountTip: String,
    @SerializedName("lite_record_count_tip")
    val liteRecordCountTip: String
)
