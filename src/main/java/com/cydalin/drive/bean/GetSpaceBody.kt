package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 获取空间信息参数
 */
data class GetSpaceBody(
    /**
     * 选填 团队空间名称关键字，搜索可用
     */
    val keywords: String? = null
) : Serializable
