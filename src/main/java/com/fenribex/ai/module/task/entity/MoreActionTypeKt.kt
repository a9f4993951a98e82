/*
 * Maps a MoreActionItem to its interaction string; toggle actions choose between two strings by
 * selected.
 */
package com.fenribex.ai.module.task.entity

/**
 * Description: 转成 TaskResultInteraction
 */
fun MoreActionItem.toTaskResultInteraction(): String {
    // A null selected counts as unselected, so LIKE with null gives cancel_like.
    return when (type) {
        MoreActionType.FAVORITE -> if (selected == true) "star" else "unstar"
        MoreActionType.DELETE -> "delete"
        MoreActionType.LIKE -> if (selected == true) "like" else "cancel_like"
        MoreActionType.UNLIKE -> if (selected == true) "dislike" else "cancel_dislike"
        MoreActionType.FEEDBACK -> "feedback"
        MoreActionType.REPORT -> "report"
    }
}
