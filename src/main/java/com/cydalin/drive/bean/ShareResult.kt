package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 分享结果
 * id:分享id
 * code:分享code
 * url:分享地址
 */
data class ShareResult(val id: String, val url: String, val code: String) : Serializable
