/*
 * Marks Int values meant to hold one of these action codes; it is kept only in source, so nothing
 * checks it at runtime.
 */
package com.ws.thirds.pay.common

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.TYPE)
annotation class CheckActionType {
    companion object {
        const val ACTION_BUY_VIP = 0x0001
        const val ACTION_BUY_CREDITS = 0x0002
    }
}
