/*
 * Integer task lifecycle codes from 0 to 7, checked only by lint because the IntDef annotation has
 * source retention.
 */
package com.fenribex.ai.module.task.entity

import androidx.annotation.IntDef

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
@IntDef(flag = false, value = [
    TaskStatus.GENERATING,
    TaskStatus.PENDING,
    TaskStatus.GENERATING_0,
    TaskStatus.SUCCESS,
    TaskStatus.FAILED,
    TaskStatus.CANCELLED,
    TaskStatus.TIMEOUT,
    TaskStatus.PAUSED
])
annotation class TaskStatus {

    /**
     * Constants are declared out of numeric order: PENDING is 1, and GENERATING_0 is 0, which is
     * distinct from GENERATING at 2.
     */
    companion object {
        const val GENERATING = 2
        const val PENDING = 1
        const val GENERATING_0 = 0
        const val SUCCESS = 3
        const val FAILED = 4
        const val CANCELLED = 5
        const val TIMEOUT = 6
        const val PAUSED = 7
    }
}
