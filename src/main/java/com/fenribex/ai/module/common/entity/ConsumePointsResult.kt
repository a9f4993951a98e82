/*
 * Describes a points charge for one generation feature: its cost, total and credit figures, plus
 * the points code that identifies the feature. label_2 maps that code to a localized display
 * string through getStr, so the text is looked up each time the property is read rather than
 * stored. Off-peak variants share the label of their regular code, as do tm_img2img and
 * tm_img2img_customize. Unknown or null codes give an empty string.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R
import java.io.Serializable

/**
 * cost is the only mutable property, so it alone can be reassigned after construction; the others
 * default to 0 or null.
 */
data class ConsumePointsResult(
    @SerializedName("use_type") val useType: Int? = null,
    @SerializedName("points_code") val pointsCode: String? = null,
    var cost: Int = 0,
    val total: Int = 0,
    val credit: Int = 0,
    val label: Int = 0,
) : Serializable {

    /**
     * Returns the given slug unchanged; it uses neither pointsCode nor the label property.
     */
    fun getLabel(slug: String): String = slug

    // Display name for the points code
    val label_2: String
        get() = when (pointsCode) {
            "tm_img2video_5s_720p", "tm_img2video_5s_720p_off_peak" -> getStr(
                R.string.tianmu_img_2_vid_720p
            )

            "tm_img2video_5s_1080p", "tm_img2video_5s_1080p_off_peak" -> getStr(
                R.string.tianmu_img_2_vid_1080p
            )

            "tm_text2img_v3" -> getStr(R.string.text_to_image_fast_mode)
            "tm_text2img_gen4" -> getStr(R.string.text_to_image_quality_mode)
            "tm_voice_clone" -> getStr(R.string.voice_cloning)
            "tm_tts" -> getStr(R.string.tianmu_text_to_speech)
            "sdm_reference2img" -> getStr(R.string.character_to_image)
            "tm_text2video_5s_720p", "tm_text2video_5s_720p_off_peak" -> getStr(
                R.string.tianmu_text_2_vid_720p
            )

            "tm_text2video_5s_1080p", "tm_text2video_5s_1080p_off_peak" -> getStr(
                R.string.tianmu_text_2_vid_1080p
            )

            "tm_video_extend_720p" -> getStr(R.string.tianmu_vid_extend_720p)
            "tm_video_extend_1080p" -> getStr(R.string.tianmu_vid_extend_1080p)

            "tm_img2img" -> getStr(R.string.tomoviee_ref2img_1_0)
            "tm_img_repaint" -> getStr(R.string.tomoviee_img_redraw_1_0)
            "tm_img2img_customize" -> getStr(R.string.tomoviee_ref2img_1_0)
            "tm_aieffect_video" -> getStr(R.string.ai_video_effects)
            "tm_text2music" -> getStr(R.string.tianmu_text_2_music)
            "tm_text2sound" -> getStr(R.string.tianmu_text2sfx)
            "tm_video2bgm" -> getStr(R.string.video_scoring)
            else -> {
                ""
            }
        }
}
