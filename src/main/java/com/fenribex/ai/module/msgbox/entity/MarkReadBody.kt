/*
 * Request fields whose defaults fill wsid and pid when callers omit them.
 */
package com.fenribex.ai.module.msgbox.entity

import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.msgbox.BuildFlags

/**
 * Defaults run on each construction; BuildFlags.ENABLED picks getPIDOVERSEAS() over getPID().
 */
data class MarkReadBody(
    val wsid: String = getAccount().getUserInfo().uid.toString(),
    val pid: Int = if (BuildFlags.ENABLED) getPIDOVERSEAS() else getPID(),
    val user_msg_ids: Array<String>? = null,
    val is_all: Int = 0,
    val template_type: Int = 2
)
