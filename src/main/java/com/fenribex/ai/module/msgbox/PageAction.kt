package com.fenribex.ai.module.msgbox

import com.fenribex.ai.module.msgbox.entity.MsgItem

/**
 * What a notification row asks of its screen: follow or unfollow its user, open the work, open the
 * user.
 */
interface PageAction {
    fun onFollow(follow: Boolean, uid: String, callback: (Boolean) -> Unit)

    fun onMyWork(item: MsgItem)

    fun onUser(item: MsgItem)
}
