package com.fenribex.ai.module.effect.tree

import java.io.Serializable

/**
 * 资源作者
 */
data class ResourceAuthor(
    val avatar: String,
    val wsid: Long,
    val nick_name: String,
) : Serializable
