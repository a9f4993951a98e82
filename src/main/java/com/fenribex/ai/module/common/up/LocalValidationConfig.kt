package com.fenribex.ai.module.common.up

//前置验证
data class LocalValidationConfig(
    val maxFileSize: Long = 50 * 1024 * 1024, // 50MB
    val formats: List<String>? = null,     //格式
    val maxWidth:Int?=null,//宽
    val maxHeight:Int?=null//高

)
