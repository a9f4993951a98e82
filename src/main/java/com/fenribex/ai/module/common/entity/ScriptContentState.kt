/*
 * Source-only annotation that tags Int values as a message content state; the companion lists the
 * four allowed codes.
 */
package com.fenribex.ai.module.common.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 消息状态
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CLASS,
    AnnotationTarget.TYPE,
)
annotation class ScriptContentState {
    companion object {
        /**
         * Codes start at 1, so 0 matches none.
         */
        const val STATE_WAITING = 1
        const val STATE_STOP = 2
        const val STATE_SUCCESS = 3
        const val STATE_FAIL = 4
    }
}
