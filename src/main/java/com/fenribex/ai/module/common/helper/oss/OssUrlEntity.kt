package com.fenribex.ai.module.common.helper.oss

import java.io.Serializable

/**
 * OSS 文件链接
 */
data class OssUrlEntity(
    val file_id: String? = null,
    val url: String? = null
) : Serializable
