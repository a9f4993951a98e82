/*
 * Defines the string keys for membership benefits and marks the fields that hold them, so lint
 * accepts only these ten values. The check runs only at build time because the retention is
 * source.
 */
package com.fenribex.ai.module.member.entity

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    BenefitKeys.TOTAL_CREDITS,
    BenefitKeys.GIVE_CREDITS,
    BenefitKeys.REMOVE_WATERMARK,
    BenefitKeys.HD_VIDEO,
    BenefitKeys.GENERATE_ACCELERATE,
    BenefitKeys.MAX_TASKS,
    BenefitKeys.VOICE_CLONE,
    BenefitKeys.TTS_TONES,
    BenefitKeys.STAGGERED_PEAK_FREE,
    BenefitKeys.STAGGERED_PEAK_FREE_VIDEO,
)
/**
 * Only fields can carry this annotation, unlike AuthType, which also covers properties, parameters
 * and types.
 */
@Target(AnnotationTarget.FIELD)
annotation class BenefitKeys {
    companion object {
        const val TOTAL_CREDITS = "totalCredits"
        const val GIVE_CREDITS = "giveCredits"
        const val REMOVE_WATERMARK = "removeWatermark"
        const val HD_VIDEO = "hdVideo"
        const val GENERATE_ACCELERATE = "generateAccelerate"
        const val MAX_TASKS = "maxTasks"
        const val VOICE_CLONE = "voiceClone"
        const val TTS_TONES = "ttsTones"
        /**
         * The video variant is a separate key. Each key added here must also be listed in the
         * StringDef above, or lint flags fields that use it.
         */
        const val STAGGERED_PEAK_FREE = "staggeredPeakFree"
        const val STAGGERED_PEAK_FREE_VIDEO = "staggeredPeakFreeVideo"

    }
}
