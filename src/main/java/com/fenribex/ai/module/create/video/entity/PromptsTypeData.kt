/*
 * Holds Gson-parsed prompt lists for image and video generation, each keyed by the locale string
 * from getKey.
 */
package com.fenribex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromptsTypeData(
    @SerializedName("tomoviee_text_to_image")
    val textToImage: Map<String, List<PromptsData>>?,

    @SerializedName("tomoviee_text_to_video")
    val textToVideo: Map<String, List<PromptsData>>?
): Serializable {

    /**
     * 视频文生视频的文案
     */
    fun getVideoText(): List<PromptsData> {
        // A missing map or a missing locale key both give an empty list, never null.
        return textToVideo?.get(getKey()) ?: ArrayList()
    }
}
