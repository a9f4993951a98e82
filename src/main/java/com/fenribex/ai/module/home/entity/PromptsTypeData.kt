/*
 * Holds text-to-image and text-to-video prompt lists, keyed by a string; getKey() picks which list
 * is read.
 */
package com.fenribex.ai.module.home.entity

import com.google.gson.annotations.SerializedName
import com.fenribex.ai.module.common.utils.getKey
import java.io.Serializable

data class PromptsTypeData(
    @SerializedName("tomoviee_text_to_image")
    val textToImage: Map<String, List<PromptsData>>?,
    @SerializedName("tomoviee_text_to_video")
    val textToVideo: Map<String, List<PromptsData>>?
) : Serializable {

    /**
     * A missing map or key yields a new empty list, never null.
     */
    val imageText: List<PromptsData>
        get() = textToImage?.get(getKey()) ?: mutableListOf()

    /**
     * Same fallback as imageText.
     */
    val videoText: List<PromptsData>
        get() = textToVideo?.get(getKey()) ?: mutableListOf()
}
