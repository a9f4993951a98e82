/*
 * Opens the page for a tapped message, choosing by the message's jump type.
 */
package com.fenribex.ai.module.msgbox.util

import android.content.Context
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.msgbox.entity.MsgItem

object JumpUtil {

    fun jump(context: Context, item: MsgItem) {
        val type: String = item.jumpType ?: ""
        val url = item.h5Url
        // A null jump type becomes empty; only these four types open h5Url as a dynamic page, and
        // any other type does nothing.
        when(type)  {
            "activity","ext_url","url","in_site" -> {
                ArouterHelper.toDynamicPage(context,url, true, false,item.title)
            }
        }
    }


}
