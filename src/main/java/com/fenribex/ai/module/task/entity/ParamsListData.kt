package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Description: 用户交互项的配置
 *
 */
data class ParamsListData(
    // 默认值
    @SerializedName("default")
    val defaultValue: String? = null,
    val desc: String? = null,
    // 输入框内填写的值
    var input: String? = null,
    // 检测类型配置
    @SerializedName("detection_type")
    val detectionType: DetectionType? = null,
    // 是否不可见
    val invisible: Boolean = false,
    // 配置限制
    @SerializedName("params_limit")
    val paramsLimit: ParamsLimit? = null,
    // 配置声明的限制类型
    @SerializedName("params_limit_type")
    val paramsLimitType: String? = null,
    // 参数对应的key
    @SerializedName("pramas_name")
    val pramasName: String? = null,
    val type: Int = 0,

    // 用户是否可以更改
    @SerializedName("user_change")
    val userChange: Boolean = true,

    // ui 交互的类型
    @SerializedName("uitype")
    val uiType: Int? = null
) : Serializable
