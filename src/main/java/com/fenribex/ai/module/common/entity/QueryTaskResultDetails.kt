package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 任务执行结果详情，json格式
 */
data class QueryTaskResultDetails(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("err_code") val errorCode: Int? = null,
    @SerializedName("err_msg") val errorMsg: String? = null,
    val progress: Int = 0,
    @SerializedName("task_status") val taskStatus: Int? = null,
    val position: Int = 0,
    @SerializedName("wait_time") val waitTime: Int? = null
) : Serializable
