/*
 * Wraps an optional list of ModalFileEntity items in one serializable holder.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class ModalContentEntity(
    val content: List<ModalFileEntity>? = null
) : Serializable
