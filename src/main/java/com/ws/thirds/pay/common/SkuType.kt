/*
 * Source-only int annotation limited to SUBS or INAPP; startPay sends SUBS to subscribe and all
 * other values to pay.
 */
package com.ws.thirds.pay.common

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef(
    SkuType.SUBS,
    SkuType.INAPP,
)
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class SkuType {

    companion object {
        const val SUBS = 1
        const val INAPP = 2


    }
}
