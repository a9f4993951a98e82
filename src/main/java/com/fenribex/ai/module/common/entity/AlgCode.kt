/*
 * Holds the string codes for each generation type, grouped under an annotation that marks String
 * values meant to carry one of them.
 */
package com.fenribex.ai.module.common.entity

/**
 * SOURCE retention keeps the annotation out of compiled classes, so it checks nothing at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.TYPE,
)
annotation class AlgCode {
    /**
     * The constants are const val, so each use is inlined as the literal string.
     */
    companion object {

        const val TEXT_TO_SPEECH = "text_to_speech"

        const val TEXT_TO_IMAGE = "text_to_image"

        const val TEXT_REDRAW_TO_IMAGE = "text_redraw_to_image"

        const val REFER_IMAGE_TO_IMAGE = "refer_image_to_image"

        const val BRUSH_REDRAW_TO_IMAGE = "brush_redraw_to_image"

        const val TEXT_TO_MUSIC = "text_to_music"

        const val TEXT_TO_SFX = "text_to_sfx"

        const val VOICE_CLONE = "voice_clone"

        const val TEXT_TO_VIDEO = "text_to_video"

        const val IMAGE_TO_VIDEO = "image_to_video"

        const val VIDEO_TO_VIDEO = "video_to_video"

        const val VIDEO_SUPER_RESOLUTION = "video_super_resolution"

        const val VIDEO_SOUNDTRACK = "video_soundtrack"

        /**
         * Callers compare against the value, which differs from the constant's name.
         */
        const val REFER_TO_VIDEO = "refer_image_to_video"

        const val FEATURE_VIDEO_TO_VIDEO = "refer_feature_video_to_video"

        const val EDIT_VIDEO_TO_VIDEO = "refer_edit_video_to_video"

        const val AI_EFFECT_IMAGE = "effect_image"

        const val AI_EFFECT_VIDEO = "effect_video"

        const val AI_EFFECT_AUDIO = "effect_audio"

        const val AGENT_GENERAL = "fenribex_agent_general"

    }
}
