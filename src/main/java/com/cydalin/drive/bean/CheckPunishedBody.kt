package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 检查空间是否违规的body
 *
 */
data class CheckPunishedBody (val space_id :Long, val file_id :String?= null)
    : Serializable
