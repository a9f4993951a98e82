package com.fenribex.ai.module.msgbox.entity

import java.io.Serializable

/**
 * One page of messages; total counts every message of the type and category.
 */
data class MsgboxListData(
    val list: ArrayList<MsgItem>? = null,
    val total: Int = 0
) : Serializable
