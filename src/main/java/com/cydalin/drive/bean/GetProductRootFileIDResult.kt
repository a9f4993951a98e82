package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 获取个人云或团队云ID的结果
 */
data class GetProductRootFileIDResult(
    /**
     * 个人云或团队云文件 root ID
     */
    val file_id: String
) : Serializable
