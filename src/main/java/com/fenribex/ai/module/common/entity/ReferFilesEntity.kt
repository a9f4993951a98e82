package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * 参考附件素材
 * @param file_id 参考附件的udid, 不传则不传该参数
 * */
data class ReferFilesEntity(
    val file_id: String? = null
) : Serializable
