package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 上传init返回数据信息.
 */
data class UploadInfo(
    val upload: MutableList<UploadInfoNode> = mutableListOf()
):Serializable {
}
