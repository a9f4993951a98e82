/*
 * Closed set of string codes for user actions on a task result, enforced only by lint through the
 * StringDef annotation.
 */
package com.fenribex.ai.module.task.entity

import androidx.annotation.StringDef

/**
 * Source retention means the check exists only at compile time, so any String still passes at
 * runtime, for example a value parsed by Gson.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    TaskResultInteraction.LIKE,
    TaskResultInteraction.CANCEL_LIKE,
    TaskResultInteraction.DISLIKE,
    TaskResultInteraction.CANCEL_DISLIKE,
    TaskResultInteraction.STAR,
    TaskResultInteraction.UNSTAR,
    TaskResultInteraction.FEEDBACK,
    TaskResultInteraction.REPORT,
    TaskResultInteraction.DELETE
)
annotation class TaskResultInteraction {

    companion object {
        const val LIKE = "like"
        const val CANCEL_LIKE = "cancel_like"
        const val DISLIKE = "dislike"
        const val CANCEL_DISLIKE = "cancel_dislike"
        const val STAR = "star"
        const val UNSTAR = "unstar"
        const val FEEDBACK = "feedback"
        const val REPORT = "report"
        const val DELETE = "delete"
    }
}
