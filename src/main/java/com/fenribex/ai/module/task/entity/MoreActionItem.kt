package com.fenribex.ai.module.task.entity

import java.io.Serializable

/**
 * Description: 更多功能的配置实体
 *
 * @param type [MoreActionType]
 * @param selected Boolean?
 */
data class MoreActionItem(val type: MoreActionType, var selected: Boolean? = null) : Serializable
