/*
 * Source-only annotation limiting annotated fields to the six codes below, checked by Android
 * lint.
 */
package com.fenribex.ai.module.member.entity

import androidx.annotation.IntDef

@IntDef(
    PeriodType.DAY,
    PeriodType.WEEK,
    PeriodType.MONTH,
    PeriodType.QUARTER,
    PeriodType.HALF_YEAR,
    PeriodType.YEAR
)
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class PeriodType {
    companion object {
        /**
         * The codes don't follow period length: QUARTER is 2 and WEEK is 9.
         */
        const val DAY = 1
        const val WEEK = 9
        const val MONTH = 3
        const val QUARTER = 2
        const val HALF_YEAR = 7
        const val YEAR = 4
    }
}
