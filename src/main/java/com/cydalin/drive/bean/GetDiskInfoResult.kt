package com.cydalin.drive.bean

import com.cydalin.drive.defined.VipLevel
import java.io.Serializable

/**
 * 获取网盘信息结果
 */
data class GetDiskInfoResult(
    var expired_time: Long,
    val level: Int = VipLevel.NORMAL,
    val total_size: Long,       // 总空间
    val used_size: Long       // 已用空间
) : Serializable
