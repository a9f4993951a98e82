package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 分享权限
 * download: 是否可以下载自己的文件
 * comment: 是否可以评论自己的分享，不接受，不推荐的字段
 * preview: 是否可以只允许预览自己的共享
 * check: 是否需要登录才能查看分享内容
 */
data class SharePermission(val download: Int, val comment: Int, val preview: Int, val check: Int) :
    Serializable
