package com.fenribex.ai.module.common.helper.oss

import java.io.Serializable

/**
 * 获取URL body
 */
data class OssUrlBody(
    val file_id: String,
    val wsid: Int? = null
) : Serializable
