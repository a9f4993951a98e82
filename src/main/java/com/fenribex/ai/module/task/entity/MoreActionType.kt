/*
 * Lists six more-action kinds, each pairing an integer code with a title string resource and a
 * default icon drawable. FAVORITE, LIKE and UNLIKE also carry a selected icon, so they can show an
 * on or off look. DELETE, REPORT and FEEDBACK leave it null.
 */
package com.fenribex.ai.module.task.entity

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

/**
 * selectedIconRes defaults to null, so only constants that pass it have a second icon to switch
 * to.
 */
enum class MoreActionType(
    val type: Int,
    val resTitle: Int,
    val dfIconRes: Int,
    val selectedIconRes: Int? = null
) {
    FAVORITE(
        type = 0,
        resTitle = R.string.favorite,
        dfIconRes = R.drawable.rm_ic20_collect_normal,
        selectedIconRes = R.drawable.rm_ic20_collect_active
    ),
    DELETE(
        type = 1,
        resTitle = R.string.delete,
        dfIconRes = R.drawable.rm_ic20_delete,
    ),
    LIKE(
        type = 2,
        resTitle = R.string.like,
        dfIconRes = R.drawable.rm_ic20_like_normal,
        selectedIconRes = R.drawable.rm_ic20_like_active
    ),
    UNLIKE(
        type = 3,
        resTitle = R.string.dislike,
        dfIconRes = R.drawable.rm_ic20_unlike_normal,
        selectedIconRes = R.drawable.rm_ic20_unlike_active
    ),
    REPORT(
        type = 4,
        resTitle = R.string.report,
        dfIconRes = R.drawable.rm_ic20_task_report
    ),
    FEEDBACK(
        type = 5,
        resTitle = R.string.user_feedback,
        dfIconRes = R.drawable.rm_ic20_feedback
    );

    /**
     * dfTitle is a getter, so getStr(resTitle) runs on every read rather than being stored in the
     * constant.
     */
    val dfTitle get() = getStr(resTitle)
}
