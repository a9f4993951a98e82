/*
 * Maps interaction codes to localized confirmation text and exposes them to Java under the
 * TaskResultInteractionKt class name.
 */
@file:JvmName("TaskResultInteractionKt")

package com.fenribex.ai.module.task.entity

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

/**
 * FEEDBACK, REPORT and any unknown code fall to the else branch and yield an empty string instead
 * of a message.
 */
fun String.getTaskResultInteractionName(): String {
    return when (this) {
        TaskResultInteraction.LIKE -> getStr(R.string.liked)
        TaskResultInteraction.CANCEL_LIKE -> getStr(R.string.unliked)
        TaskResultInteraction.DISLIKE -> getStr(R.string.disliked)
        TaskResultInteraction.CANCEL_DISLIKE -> getStr(R.string.undisliked)
        TaskResultInteraction.STAR -> getStr(R.string.favorited)
        TaskResultInteraction.UNSTAR -> getStr(R.string.unfavorited)
        TaskResultInteraction.DELETE -> getStr(R.string.delete_success)
        else -> ""
    }
}
