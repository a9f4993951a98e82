/*
 * Pairs each event constant with its string name, and fromEventName does the reverse lookup by an
 * exact, case-sensitive match.
 */
package com.fenribex.ai.module.common.entity

enum class VideoGenerateEventName(val eventName: String) {
    IMAGE_TO_VIDEO_GENERATE("image2video_generate"),
    FUNCTION_EXPOSE("function_expose"),
    TEXT_TO_VIDEO_GENERATE("text2video_generate"),
    VIDEO_CONTINUATION_GENERATE("video_continuation_generate");

    companion object {
        /**
         * Returns null when nothing matches, e.g. "Image2video_generate".
         */
        fun fromEventName(eventName: String): VideoGenerateEventName? {
            return entries.firstOrNull { it.eventName == eventName }
        }
    }
}
