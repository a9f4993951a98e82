package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 获取分享信息的返回结果
 */
data class GetShareInfoResult(
    /**
     * 临时凭证
     */
    val access_token: String,
    /**
     * 分享根文件ID
     */
    val file_id: String,
    /**
     * 分享根文件的父文件ID
     */
    val parent_file_id: String,
    /**
     * 分享根文件的平台
     */
    val platform: String,
    /**
     * 分享文件的总大小
     */
    val size: Long,
    /**
     * 文件标签，包括(安全级别，文件归属人等)
     */
    val tags: List<Map<String, String>>,
    /**
     * 0:文件夹；1:文件
     */
    val type: Int
) : Serializable
