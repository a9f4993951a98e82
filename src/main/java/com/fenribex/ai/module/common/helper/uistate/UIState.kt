/*
 * Annotation marking Int fields and parameters that hold one of the four screen-state constants
 * below, kept only in source.
 */
package com.fenribex.ai.module.common.helper.uistate

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class UIState {
    companion object {
        const val STATE_LOADING = 0
        const val STATE_FAILURE = 1
        const val STATE_SUCCESS = 2
        const val STATE_EMPTY = 3
    }
}
