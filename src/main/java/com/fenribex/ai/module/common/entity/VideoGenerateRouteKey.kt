/*
 * Pairs each route constant with a string key, and fromKey finds the constant whose key equals the
 * given string.
 */
package com.fenribex.ai.module.common.entity

enum class VideoGenerateRouteKey(val key: String) {
    IMAGE2VIDEO("image2Video"),
    TEXT2VIDEO("text2Video"),
    REFER2VIDEO("refer2Video"),
    VIDEO2VIDEO("video2Video"),
    VIDEO_CONTINUE("videoContinuation"),
    VIDEO_GENERATE_TRACK("videoGenerateTrack"),
    ;

    companion object {
        /**
         * An unknown or differently cased key such as "video2video" yields null, not an exception.
         */
        fun fromKey(key: String): VideoGenerateRouteKey? {
            return entries.firstOrNull { it.key == key }
        }
    }
}
