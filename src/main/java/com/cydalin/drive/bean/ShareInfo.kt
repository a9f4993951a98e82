package com.cydalin.drive.bean

import java.io.Serializable

/**
* 分享参数
* expires_in: 过期时间，unit:秒
* code: 自定义分享码
* type: 分享类型
* ---tag:       文件类型
* ---value:     tag code。//文件mp4-视频(video/mp4)，doc-文件 ;分享类型。SC-收藏，GC-工作圈，为空-api分享
*/
data class ShareInfo(val file_id: String, val space_id: Long, val expires_in: Int = -1, val code: String? = null,val type: Int = 0,val  tags:List<Map<String,String>>? = null) : Serializable
