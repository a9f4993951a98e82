/*
 * Holds a prompt title and its text, and either may be null.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable

data class AssetPromptsReq(
    val name: String? = null,   // 提示标题
    val prompt: String? = null  // 提示词内容
) : Serializable
