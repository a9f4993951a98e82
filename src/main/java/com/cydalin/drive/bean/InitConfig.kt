package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 云盘的配置
 */
data class InitConfig(
    /** 产品ID */
    val pid: Int,
    /** 产品名称 */
    val pname: String,
    /** 产品版本号 */
    val pver: String,
    /** 业务捆绑的 did */
    val did: String? = null,
    /**  网络超时时间 */
    val net_timeout: Long = 10,
    /**
     * 日志级别 0：优先使用日志组件的日志等级
     * 1：DEBUG日志
     * 2：INFO日志
     * 3：WARNING日志
     * 4：ERROR日志
     * 5：FATAL日志
     */
    val log_level: Int,
    /** 日志目录 */
    val log_path: String? = null,
    /** 缓存目录 */
    val cache_dir: String? = null,
) : Serializable
