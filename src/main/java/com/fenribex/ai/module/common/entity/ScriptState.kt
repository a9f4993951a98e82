/*
 * Source-only annotation that tags Int values as a message's state; the companion lists three
 * codes.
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
annotation class ScriptState {
    companion object {
        /**
         * Codes jump from 1 to 4, so 2 and 3 match none.
         */
        const val STATE_ME = 0
        const val STATE_ROBOT = 1
        const val STATE_HEADER = 4
    }
}
