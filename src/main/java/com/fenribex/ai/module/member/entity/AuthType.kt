/*
 * Limits string values marked with this annotation to four authorization-mode constants.
 */
package com.fenribex.ai.module.member.entity

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@StringDef(
    AuthType.AUTH_CODE,
    AuthType.ONCE_CODE,
    AuthType.NO_CODE_WAIT_PAY,
    AuthType.ACCESS_TOKEN,
)
/**
 * With source retention, lint checks the values only at build time; nothing is enforced at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class AuthType {
    companion object {
        /**
         * A new constant must also be added to the StringDef list, or lint will reject it.
         */
        const val AUTH_CODE = "auth_code"
        const val ONCE_CODE = "once_code"
        const val NO_CODE_WAIT_PAY = "no_code_wait_pay"
        const val ACCESS_TOKEN = "access_token"
    }
}
