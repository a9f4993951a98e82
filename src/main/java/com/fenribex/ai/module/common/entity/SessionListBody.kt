package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * 会话列表分页请求参数
 * @param page_code 所要获取的分页code
 * @param page_size 分页大小, 默认5, 可不传
 * @param cursor_id 游标id，默认当前时间戳
 * */
data class SessionListBody(
    val page_code: String? = null,
    val page_size: Int = 5,
    val cursor_id: Long = System.currentTimeMillis()
) : Serializable
