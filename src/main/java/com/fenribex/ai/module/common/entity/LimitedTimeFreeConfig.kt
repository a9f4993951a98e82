/*
 * Gson fills two nullable Int fields from snake_case JSON keys through SerializedName; a key
 * missing from the JSON leaves its field null.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LimitedTimeFreeConfig(
    @SerializedName("tomoviee_text_to_video_bgm")
    val tomovieeTextToVideoBgm: Int? = null,
    @SerializedName("tomoviee_image_to_video_bgm")
    val tomovieeImageToVideoBgm: Int? = null
) : Serializable
