/*
 * Describes one selectable video model version with localized texts and separate configs for
 * text-to-video and image-to-video.
 */
package com.fenribex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import com.fenribex.ai.module.common.entity.I18nData
import java.io.Serializable

data class VideoModelVersionEntity(
    val icon: String = "",
    val name: I18nData? = null,
    val version: String = "",
    val desc: I18nData? = null,
    @SerializedName("tomoviee_text_to_video") val textToVideo: VideoTaskConfig? = null,
    @SerializedName("tomoviee_image_to_video") val imageToVideo: VideoTaskConfig? = null,
    var isSelected: Boolean = false
) : Serializable {
    /**
     * Only an exact VERSION_2_0 match gives "ToMoviee 2.0". Any other version, even an unknown
     * one, falls back to "ToMoviee 2.1".
     */
    val trackModelType: String
        get() = if (version == VERSION_2_0) TRACK_MODEL_VERSION_2_0 else TRACK_MODEL_VERSION_2_1

    /**
     * Raw version ids are compared with version, and the labels are what trackModelType returns.
     */
    companion object {
        const val VERSION_2_0: String = "tomoviee_2.0"
        const val VERSION_2_1: String = "tomoviee_2.1"
        const val TRACK_MODEL_VERSION_2_0: String = "ToMoviee 2.0"
        const val TRACK_MODEL_VERSION_2_1: String = "ToMoviee 2.1"
    }
}
