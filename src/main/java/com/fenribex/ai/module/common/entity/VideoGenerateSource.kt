/*
 * Lists where a video generation flow was started from, and gives each source a fixed label for
 * tracking.
 */
package com.fenribex.ai.module.common.entity

/**
 * desc：videop视频生成 source
 */
enum class VideoGenerateSource {
    HOME_PLUS,
    TASK_TRIGGER,
    INSPIRATION_COMMUNITY,
    HOMEPAGE_CARD,
    OPERATIONAL_CAROUSEL;

    /**
     * The when has a branch for every constant, so adding a constant without a label stops the
     * code from compiling.
     */
    fun getTrackName(): String {
        return when (this) {
            HOME_PLUS              -> "home plus sign"
            TASK_TRIGGER           -> "task trigger"
            INSPIRATION_COMMUNITY  -> "inspiration community"
            HOMEPAGE_CARD          -> "homepage card"
            OPERATIONAL_CAROUSEL   -> "operational carousel"
        }
    }
}
