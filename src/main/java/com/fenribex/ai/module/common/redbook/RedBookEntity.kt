/*
 * Carries one Serializable record that pairs an advertiser ID with optional click and device
 * identifiers, mapped to and from JSON by Gson.
 */
package com.fenribex.ai.module.common.redbook

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RedBookEntity(
    /**
     * 广告主 ID
     */
    @SerializedName("advertiser_id")
    val advertiserId: String,
    @SerializedName("click_id") // 小红书广告点击id
    val clickId: String? = null,
    val idfa_md5: String? = null,// idfa（md5 32 位大写后）
    val ip_address: String? = null,//终端设备的ip地址
    @SerializedName("oaid")
    val oaid: String? = null,//设备id Android专用
    @SerializedName("oaid_md5_upper")//设备id Android专用
    val oaidMd5Upper: String? = null,
    val os_name: String? = null,// 移动设备的操作系统
    val paid: String? = null,//设备id Android专用
    val timestamp: String? = null,
    val user_agent_app: String? = null,// app安装包名+版本号
    val user_agent_browser: String? = null,// 浏览器的ua
) : Serializable
