/*
 * Marks String types as membership levels and supplies the three level strings.
 */
package com.fenribex.ai.module.common.constants

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class VipLevel {
    companion object {
        const val BASIC = "basic"
        const val ADVANCE = "advance"
        const val PREMIUM = "premium"
    }
}
