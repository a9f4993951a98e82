package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 获取分享信息请求参数
 */
data class GetShareInfoBody(
    /**
     * 分享的链接
     */
    val share_id: String,
    /**
     * 分享者的团队空间ID
     */
    val spaceId: Long,
    /**
     * 分享的密码
     */
    val code: String,
) : Serializable
