package com.fenribex.ai.module.common.entity

/**
 * Only crc_id is required; the other fields may stay null.
 */
data class ReportBody(
    // 所要举报的对象id
    val crc_id: String,
    // 自定义原因 不需要自定义原因则默认传空
    val other_reason: String? = null,
    // 被选中的举报原因的id list
    val reason_key_list: List<String>? = null,
    // 被选中的举报原因的描述 list
    val reason_val_list: List<String>? = null
)
