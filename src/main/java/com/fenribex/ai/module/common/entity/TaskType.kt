/*
 * Lists the allowed task type strings and the annotation that limits annotated String values to
 * them, so Android lint flags any other literal.
 */
package com.fenribex.ai.module.common.entity

import androidx.annotation.StringDef

/**
 * Each constant must be listed here as well as declared in the companion. A constant added only to
 * the companion is still rejected by lint wherever this annotation applies.
 */
@StringDef(
    TaskType.TEXT_TO_IMAGE,
    TaskType.TEXT_TO_VIDEO,
    TaskType.REFER_IMAGE_TO_IMAGE,
    TaskType.IMAGE_TO_VIDEO,
    TaskType.BRUSH_REDRAW_TO_IMAGE,
    TaskType.TEXT_TO_MUSIC,
    TaskType.TEXT_TO_SFX,
    TaskType.TEXT_TO_SPEECH
)
/**
 * With SOURCE retention the annotation is dropped after compilation, so it checks nothing at
 * runtime, and strings read from JSON are not validated by it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.TYPE,
    AnnotationTarget.VALUE_PARAMETER
)
annotation class TaskType {
    companion object {
        /**
         * 文生图
         */
        const val TEXT_TO_IMAGE = "tomoviee_text_to_image"

        /**
         * 文生视频
         */
        const val TEXT_TO_VIDEO = "tomoviee_text_to_video"

        /**
         * 参考图生图
         */
        const val REFER_IMAGE_TO_IMAGE = "tomoviee_refer_image_to_image"

        /**
         * 图生视频
         */
        const val IMAGE_TO_VIDEO = "tomoviee_image_to_video"

        /**
         * 笔刷图生图
         */
        const val BRUSH_REDRAW_TO_IMAGE = "tomoviee_brush_redraw_to_image"

        /**
         * 文生音乐
         */
        const val TEXT_TO_MUSIC = "tomoviee_text_to_music"

        /**
         * 文生音效
         */
        const val TEXT_TO_SFX = "tomoviee_text_to_sfx"

        /**
         * 文生配音
         */
        const val TEXT_TO_SPEECH = "tomoviee_text_to_speech"
    }
}
