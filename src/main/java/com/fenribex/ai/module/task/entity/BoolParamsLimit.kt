package com.fenribex.ai.module.task.entity

import java.io.Serializable

/*bool 类型参数限制*/
data class BoolParamsLimit(
    val desc: List<String>? = null, // 说明
    val enum: List<Boolean>? = null
) : Serializable
