/*
 * Turns billing point codes into localized display text through a fixed table that maps each code
 * to a string resource id; getDisplayText looks up the code and resolves the id through the given
 * Context. Some codes share one resource. For example, "tm_text2video_5s_1080p_off_peak" and
 * "tm_text2video_5s_1080p" both map to tianmu_text_2_vid_1080p, so off-peak and regular variants
 * show the same text. Every key in the table is distinct, so no entry is silently overwritten.
 */
package com.fenribex.ai.module.create.video.util

import android.content.Context
import com.fenribex.ai.module.res.R

/**
 * 积分代码映射器
 * 将积分代码映射为实际字符串值
 */
object PointsCodeMapper {

    // 积分代码映射表
    private val pointsCodeMap = mapOf<String, Int>(
        // 文生视频相关（5s时长）
        "tm_text2video_5s_1080p_off_peak" to R.string.tianmu_text_2_vid_1080p,
        "tm_text2video_5s_720p_off_peak" to R.string.tianmu_text_2_vid_720p,
        // 图生视频相关（5s时长）
        "tm_img2video_5s_1080p_off_peak" to R.string.tianmu_img_2_vid_1080p,
        "tm_img2video_5s_720p_off_peak" to R.string.tianmu_img_2_vid_720p,


        // 文生视频相关（5s时长）
        "tm_text2video_5s_1080p" to R.string.tianmu_text_2_vid_1080p,
        "tm_text2video_5s_720p" to R.string.tianmu_text_2_vid_720p,
        // 图生视频相关（5s时长）
        "tm_img2video_5s_1080p" to R.string.tianmu_img_2_vid_1080p,
        "tm_img2video_5s_720p" to R.string.tianmu_img_2_vid_720p,
        // 视频扩展相关
        "tm_video_extend_1080p" to R.string.tianmu_vid_extend_1080p,
        "tm_video_extend_720p" to R.string.tianmu_vid_extend_720p,
        // 音效生成相关
        "tm_img2video_5s_audio_720p" to R.string.image2video_soundeffects720p,
        "tm_img2video_5s_audio_1080p" to R.string.image2video_soundeffects1080p,
        "tm_text2video_5s_audio_720p" to R.string.text2video_soundeffects720p,
        "tm_text2video_5s_audio_1080p" to R.string.text2video_soundeffects1080p,

        "tm_reference_img_vido_pg_720p" to R.string.tm_reference_img_vido_pg_720p,
        "tm_reference_img_vido_pg_720p_bgm" to R.string.tm_reference_img_vido_pg_720p_bgm,
        "tm_reference_img_vido_wan22_720p" to R.string.tm_reference_img_vido_wan22_720p,
        "tm_reference_img_vido_wan22_720p_bgm" to R.string.tm_reference_img_vido_wan22_720p_bgm,

        "tm_reference_img_vido_pg_1080p" to R.string.tm_reference_img_vido_pg_1080p,
        "tm_reference_img_vido_pg_1080p_bgm" to R.string.tm_reference_img_vido_pg_1080p_bgm,
        "tm_reference_img_vido_wan22_1080p" to R.string.tm_reference_img_vido_wan22_1080p,
        "tm_reference_img_vido_wan22_1080p_bgm" to R.string.tm_reference_img_vido_wan22_1080p_bgm
    )

    /**
     * 根据积分代码获取实际字符串值
     * @param context 上下文
     * @param pointsCode 积分代码
     * @return 实际字符串值，如果找不到返回原积分代码
     */
    fun getDisplayText(context: Context, pointsCode: String): String {
        // An unknown code does not throw; the raw code itself is returned as the display text, so
        // callers always get a non-null string.
        val resId = pointsCodeMap[pointsCode] ?: return pointsCode
        // getString resolves the resource against the Context's current configuration, so the same
        // code can yield different text per locale.
        return context.getString(resId)
    }
}
