/*
 * Defines a marker annotation and, in its companion, the string code constants that values marked
 * with it are meant to hold. Every value ends in _android and is built from underscore-separated
 * segments such as home, video, audio or img, an operation such as img2vid or text2speech, and
 * optional Idletask and 1080p parts. The annotation is kept only in source, so nothing checks at
 * runtime that an annotated string is one of these codes. The constants are plain compile-time
 * strings that callers refer to by name.
 */
package com.fenribex.ai.module.common.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Retention SOURCE drops the annotation when compiling, so it cannot be read by reflection at
 * runtime. On types, functions and parameters it only marks that a String is meant to hold one of
 * the codes below.
 */
@Target(AnnotationTarget.TYPE,AnnotationTarget.FUNCTION,AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class CodeType {
    /**
     * Each member is a const val, so it is a compile-time constant that is inlined where it is
     * used and can serve as an annotation argument. Callers reach them as CodeType.NAME.
     */
    companion object {
        /** fenribex_home_video_img2vid_android-创作-图生视频 */
        const val FENRIBEX_HOME_VIDEO_IMG2VID = "fenribex_home_video_img2vid_android"

        /**
         * Differs from FENRIBEX_HOME_VIDEO_IMG2VID only by the _1080p segment inserted before
         * _android.
         */
        const val FENRIBEX_HOME_VIDEO_IMG2VID_1080P = "fenribex_home_video_img2vid_1080p_android"

        /** fenribex_home_video_text2vid_android-创作-文生视频 */
        const val FENRIBEX_HOME_VIDEO_TEXT2VID = "fenribex_home_video_text2vid_android"

        /**
         * Built like the img2vid pair: the text2vid code with _1080p inserted before _android.
         */
        const val FENRIBEX_HOME_VIDEO_TEXT2VID_1080P = "fenribex_home_video_text2vid_1080p_android"

        /** fenribex_video_rewrite_android-视频重塑 */
        const val FENRIBEX_VIDEO_REWRITE = "fenribex_video_rewrite_android"

        /** fenribex_audio_text2speech_android-音频生成 */
        const val FENRIBEX_AUDIO_TEXT2SPEECH = "fenribex_audio_text2speech_android"

        /** fenribex_audio_text2speech_vip_android-音频生成VIP音色 */
        const val FENRIBEX_AUDIO_TEXT2SPEECH_VIP = "fenribex_audio_text2speech_vip_android"

        /** fenribex_audio_text2sfx_android-音效生成 */
        const val FENRIBEX_AUDIO_TEXT2SFX = "fenribex_audio_text2sfx_android"

        /** fenribex_audio_text2music_android-音乐生成 */
        const val FENRIBEX_AUDIO_TEXT2MUSIC = "fenribex_audio_text2music_android"

        /** fenribex_audio_text2speech_clone_android-音频克隆 */
        const val FENRIBEX_AUDIO_TEXT2SPEECH_CLONE = "fenribex_audio_text2speech_clone_android"

        /** fenribex_agent_android-智能体 */
        const val FENRIBEX_AGENT = "fenribex_agent_android"

        /** fenribex_img_ref2img_android-图片重塑 */
        const val FENRIBEX_IMG_REF2IMG = "fenribex_img_ref2img_android"

        /** fenribex_img_inpaint_android-局部重绘 */
        const val FENRIBEX_IMG_INPAINT = "fenribex_img_inpaint_android"

        /** fenribex_img_text2img_android-创作-文生图 */
        const val FENRIBEX_IMG_TEXT2IMG = "fenribex_img_text2img_android"

        /** fenribex_video_aieffect_android-视频特效 */
        const val FENRIBEX_VIDEO_AI_EFFECT = "fenribex_video_aieffect_android"

        /** fenribex_video_text2vid_android-视频生成 */
        const val FENRIBEX_VIDEO_TEXT2VID = "fenribex_video_text2vid_android"

        /** fenribex_video_ref2vid_android-视频重绘 */
        const val FENRIBEX_VIDEO_REF2VID = "fenribex_video_ref2vid_android"

        /** fenribex_video_img2vid_1080p_android-视频生成 */
        const val FENRIBEX_VIDEO_IMG2VID_1080P = "fenribex_video_img2vid_1080p_android"

        /** fenribex_video_text2vid_1080p_android-提示词生成视频 */
        const val FENRIBEX_VIDEO_TEXT2VID_1080P = "fenribex_video_text2vid_1080p_android"

        /** fenribex_video_ref2vid_1080p_android-视频重绘 */
        const val FENRIBEX_VIDEO_REF2VID_1080P = "fenribex_video_ref2vid_1080p_android"

        /** fenribex_video_regen_android-模板复刻修改 */
        const val FENRIBEX_VIDEO_REGEN = "fenribex_video_regen_android"

        /** fenribex_audio_regen_android-多轨音编辑确定 */
        const val FENRIBEX_AUDIO_REGEN = "fenribex_audio_regen_android"

        /** fenribex_audio_dubbing_android-配音 */
        const val FENRIBEX_AUDIO_DUBBING = "fenribex_audio_dubbing_android"

        /** fenribex_image_regen_android-优化图片 */
        const val FENRIBEX_IMAGE_REGEN = "fenribex_image_regen_android"

        /** fenribex_aieffect_regen_android-特效保存编辑 */
        const val FENRIBEX_AIEFFECT_REGEN = "fenribex_aieffect_regen_android"

        /** fenribex_upgrade_membership_android- 会员升级 */
        const val FENRIBEX_UPGRADE_MEMBERSHIP="fenribex_upgrade_membership_android"

        /** fenribex_my_card_membership_android- 我的-会员升级 */
        const val FENRIBEX_MINE_UPGRADE_MEMBERSHIP="fenribex_my_card_membership_android"

        /** fenribex_my_credits_android-我的-积分充值 */
        const val FENRIBEX_MINE_PURCHASE_CREDITS="fenribex_my_credits_android"

        /** fenribex_tasks_credits_android-任务-积分充值 */
        const val FENRIBEX_TASKS_PURCHASE_CREDITS="fenribex_tasks_credits_android"

        const val FENRIBEX_HOME_VIDEO_IMG2VID_IDLE_TASK = "fenribex_home_video_img2vid_Idletask_android"

        /**
         * Text2vid counterpart of FENRIBEX_HOME_VIDEO_IMG2VID_IDLE_TASK, built the same way from
         * FENRIBEX_HOME_VIDEO_TEXT2VID.
         */
        const val FENRIBEX_HOME_VIDEO_TEXT2VID_IDLE_TASK = "fenribex_home_video_text2vid_Idletask_android"
        /**
         * When both idle-task and 1080p apply, the two segments are joined by an ampersand, giving
         * Idletask&1080p rather than two underscore-separated parts.
         */
        const val FENRIBEX_HOME_VIDEO_IMG2VID_IDLE_TASK_1080P = "fenribex_home_video_img2vid_Idletask&1080p_android"

        /**
         * Text2vid form of the combined Idletask&1080p code.
         */
        const val FENRIBEX_HOME_VIDEO_TEXT2VID_IDLE_TASK_1080P = "fenribex_home_video_text2vid_Idletask&1080p_android"


        /**
         * Counterpart of FENRIBEX_HOME_VIDEO_IMG2VID without the home segment. The two values are
         * distinct codes.
         */
        const val FENRIBEX_VIDEO_IMG2VID = "fenribex_video_img2vid_android"
        /**
         * The idletask segment here is written in lower case, unlike the Idletask spelling in the
         * neighbouring constants. Changing the case would produce a different string and so a
         * different code.
         */
        const val FENRIBEX_VIDEO_IMG2VID_IDLE_TASK = "fenribex_video_img2vid_idletask_android"

        /**
         * Video text2vid idle-task code, which keeps the capitalised Idletask segment.
         */
        const val FENRIBEX_VIDEO_TEXT2VID_IDLE_TASK = "fenribex_video_text2vid_Idletask_android"
        /**
         * Combined idle-task and 1080p img2vid code under the video prefix, joined with an
         * ampersand like the home variants.
         */
        const val FENRIBEX_VIDEO_IMG2VID_IDLE_TASK_1080P = "fenribex_video_img2vid_Idletask&1080p_android"

        /**
         * Text2vid counterpart of FENRIBEX_VIDEO_IMG2VID_IDLE_TASK_1080P.
         */
        const val FENRIBEX_VIDEO_TEXT2VID_IDLE_TASK_1080P = "fenribex_video_text2vid_Idletask&1080p_android"

        /**
         * Ref2vid has both idle-task forms, and its plain 1080p code is
         * FENRIBEX_VIDEO_REF2VID_1080P.
         */
        const val FENRIBEX_VIDEO_REF2VID_IDLE_TASK_1080P = "fenribex_video_ref2vid_Idletask&1080p_android"
        /**
         * Idle-task ref2vid code without the 1080p part, formed from FENRIBEX_VIDEO_REF2VID by
         * adding _Idletask.
         */
        const val FENRIBEX_VIDEO_REF2VID_IDLE_TASK = "fenribex_video_ref2vid_Idletask_android"


        /** fenribex_home_img_text2img_android-首页提示词生成图片 */
        const val FENRIBEX_HOME_IMG_TEXT2IMG = "fenribex_home_img_text2img_android"

        /** fenribex_home_img_ref2img_android-首页参考图生成图片 */
        const val FENRIBEX_HOME_IMG_REF2IMG = "fenribex_home_img_ref2img_android"

        /** fenribex_task_queue_android-任务-队列 */
        const val FENRIBEX_TASK_QUEUE = "fenribex_task_queue_android"

        /** fenribex_task_concurrency_android-任务-并发 */
        const val FENRIBEX_TASK_CONCURRENCY = "fenribex_task_concurrency_android"

        /** fenribex_task_download_nowatermark_android-任务无水印下载 */
        const val FENRIBEX_TASK_DOWNLOAD_NOWATERMARK = "fenribex_task_download_nowatermark_android"


    }
}
