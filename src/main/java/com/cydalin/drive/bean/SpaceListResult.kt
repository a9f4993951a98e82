package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 空间列表请求结果
 */
data class SpaceListResult(
    val expired_time: Long,//到期时间
    val file_size_limit: Long,//单个文件大小-byte
    val is_default: Int?,//是否是默认空间
    val level: Int,//空间等级
    val level_alias: String? = null,//空间等级alias
    val name: String? = null,//空间名称
    val platform: Int?,//平台类型
    val single_file_upload_size: Long,//单文件上传大小
    val space_id: Long,//空间id
    val total_size: Long,//总大小-byte
    val used_size: Long//已用空间-byte
)                					 : Serializable
