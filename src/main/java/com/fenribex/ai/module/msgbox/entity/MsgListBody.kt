/*
 * Builds the body of the message/list request. wsid defaults to the signed-in account's uid and
 * pid to the language's product id, so callers give only type, cate and page.
 */
package com.fenribex.ai.module.msgbox.entity

import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.msgbox.BuildFlags

/**
 * type 1: activity messages, 2: notifications of the category cate (LabelDetail*.geCate).
 */
data class MsgListBody(
    val type: Int,
    val cate: String,
    val page: Int,
    val page_size: Int = 20,
    val wsid: String = getAccount().getUserInfo().uid.toString(),
    val pid: Int = if (BuildFlags.ENABLED) getPIDOVERSEAS() else getPID()
)

fun getPID(): Int = LanguageInstance.productId()

fun getPIDOVERSEAS(): Int = LanguageInstance.productId()
