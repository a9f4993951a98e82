/*
 * Maps an AlgCode string to a display label, a tracking name and media-kind checks. Every function
 * compares by string equality against the AlgCode constants, and unknown codes fall to each when's
 * else branch. JvmName keeps the Java-visible class name as AlgCodeKt.
 */
@file:JvmName("AlgCodeKt")

package com.fenribex.ai.module.common.entity

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

/**
 * 根据 [AlgCode] 返回algCode对应的显示名称
 */
fun getAlgCodeName(type: String) = when (type) {
    // The result is a nullable String: AI_EFFECT_IMAGE, AI_EFFECT_AUDIO and any unknown code have
    // no branch and yield null, so callers need a fallback.
    AlgCode.TEXT_TO_SPEECH -> getStr(R.string.text_to_speech)
    AlgCode.TEXT_TO_IMAGE -> getStr(R.string.text_to_image)
    AlgCode.TEXT_REDRAW_TO_IMAGE -> getStr(R.string.text_redraw)
    AlgCode.TEXT_TO_MUSIC -> getStr(R.string.tianmu_text_2_music)
    AlgCode.TEXT_TO_SFX -> getStr(R.string.tianmu_text2sfx)
    AlgCode.REFER_IMAGE_TO_IMAGE -> getStr(R.string.tianmu_ref_2_img_1_0)
    AlgCode.VOICE_CLONE -> getStr(R.string.voice_cloning)
    AlgCode.TEXT_TO_VIDEO -> getStr(R.string.text_to_video)
    AlgCode.IMAGE_TO_VIDEO -> getStr(R.string.image_to_video)
    AlgCode.VIDEO_TO_VIDEO -> getStr(R.string.video_continuation)
    AlgCode.VIDEO_SOUNDTRACK -> getStr(R.string.video_scoring)
    AlgCode.REFER_TO_VIDEO -> getStr(R.string.video_reference)
    AlgCode.AI_EFFECT_VIDEO -> getStr(R.string.ai_video_effects)
    AlgCode.VIDEO_SUPER_RESOLUTION -> getStr(R.string.upscale_option)
    AlgCode.BRUSH_REDRAW_TO_IMAGE -> getStr(R.string.brush_redraw)
    AlgCode.FEATURE_VIDEO_TO_VIDEO -> getStr(R.string.video_reference_new)
    AlgCode.EDIT_VIDEO_TO_VIDEO -> getStr(R.string.video_editing)
    // This label is a fixed literal rather than a resource string, so it is the same in every
    // locale.
    AlgCode.AGENT_GENERAL -> "Agent"

    else -> null
}


/**
 * Each branch returns the same code it matched, and else returns type, so the result always equals
 * the input; for example, text_to_image gives text_to_image.
 */
fun getTrackName(type: String): String = when (type) {
    AlgCode.TEXT_TO_SPEECH -> AlgCode.TEXT_TO_SPEECH
    AlgCode.TEXT_TO_IMAGE -> AlgCode.TEXT_TO_IMAGE
    AlgCode.TEXT_REDRAW_TO_IMAGE -> AlgCode.TEXT_REDRAW_TO_IMAGE
    AlgCode.BRUSH_REDRAW_TO_IMAGE -> AlgCode.BRUSH_REDRAW_TO_IMAGE
    AlgCode.TEXT_TO_MUSIC -> AlgCode.TEXT_TO_MUSIC
    AlgCode.TEXT_TO_SFX -> AlgCode.TEXT_TO_SFX
    AlgCode.REFER_IMAGE_TO_IMAGE -> AlgCode.REFER_IMAGE_TO_IMAGE
    AlgCode.VOICE_CLONE -> AlgCode.VOICE_CLONE
    AlgCode.TEXT_TO_VIDEO -> AlgCode.TEXT_TO_VIDEO
    AlgCode.IMAGE_TO_VIDEO -> AlgCode.IMAGE_TO_VIDEO
    AlgCode.VIDEO_TO_VIDEO -> AlgCode.VIDEO_TO_VIDEO
    AlgCode.VIDEO_SOUNDTRACK -> AlgCode.VIDEO_SOUNDTRACK
    AlgCode.AI_EFFECT_VIDEO -> AlgCode.AI_EFFECT_VIDEO
    AlgCode.VIDEO_SUPER_RESOLUTION -> AlgCode.VIDEO_SUPER_RESOLUTION
    AlgCode.REFER_TO_VIDEO -> AlgCode.REFER_TO_VIDEO
    AlgCode.AI_EFFECT_IMAGE -> AlgCode.AI_EFFECT_IMAGE
    AlgCode.AI_EFFECT_AUDIO -> AlgCode.AI_EFFECT_AUDIO
    AlgCode.AGENT_GENERAL -> AlgCode.AGENT_GENERAL

    else -> type
}


/**
 * With a nullable receiver, null gives false rather than throwing.
 */
fun String?.isAiEffectVideo(): Boolean = this == AlgCode.AI_EFFECT_VIDEO


/**
 * Covers four audio codes; AI_EFFECT_AUDIO is not among them, so it gives false.
 */
fun String?.isAudioType(): Boolean =
    this == AlgCode.TEXT_TO_SFX || this == AlgCode.TEXT_TO_MUSIC ||
            this == AlgCode.TEXT_TO_SPEECH || this == AlgCode.VOICE_CLONE


fun String?.isImageType(): Boolean =
    this == AlgCode.TEXT_TO_IMAGE || this == AlgCode.REFER_IMAGE_TO_IMAGE ||
            this == AlgCode.TEXT_REDRAW_TO_IMAGE || this == AlgCode.BRUSH_REDRAW_TO_IMAGE


/**
 * Also returns true for AGENT_GENERAL, FEATURE_VIDEO_TO_VIDEO and EDIT_VIDEO_TO_VIDEO. The audio,
 * image and video sets share no code, so any code matches at most one of the three checks.
 */
fun String?.isVideoType(): Boolean =
    this == AlgCode.TEXT_TO_VIDEO || this == AlgCode.IMAGE_TO_VIDEO ||
            this == AlgCode.VIDEO_TO_VIDEO || this == AlgCode.VIDEO_SOUNDTRACK ||
            this == AlgCode.AI_EFFECT_VIDEO || this == AlgCode.VIDEO_SUPER_RESOLUTION ||
            this == AlgCode.REFER_TO_VIDEO
            || this == AlgCode.AGENT_GENERAL
            || this == AlgCode.FEATURE_VIDEO_TO_VIDEO
            || this == AlgCode.EDIT_VIDEO_TO_VIDEO
