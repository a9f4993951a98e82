/*
 * Defines the task-list filters by media type. Each filter pairs a string resource for its title
 * with a numeric category code, and ALL carries -1. Extensions give fixed Chinese labels for these
 * filters and for TaskFilterStatusType.
 */
package com.fenribex.ai.module.task.entity

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

enum class TaskFilterType(val resTitle: Int, val category: Int) {
    ALL(R.string.all, -1),
    AGENT(R.string.smart_agent, 4),
    VIDEO(R.string.videos, 2),
    PHOTO(R.string.image, 1),
    AUDIO(R.string.audio, 3);
    fun getTitle(): String {
        return getStr(resTitle)
    }

}
/**
 * Returns literals that do not depend on getTitle or the resources. The when is exhaustive, so a
 * new enum value will not compile until it is added here.
 */
fun TaskFilterType.getChineseTitle() = when (this) {
    TaskFilterType.ALL -> "全部"
    TaskFilterType.PHOTO -> "图片"
    TaskFilterType.VIDEO -> "视频"
    TaskFilterType.AUDIO -> "音频"
    TaskFilterType.AGENT -> "Agent"
}

fun TaskFilterStatusType.getChineseTitle() = when (this) {
    TaskFilterStatusType.ALL -> "全部"
    TaskFilterStatusType.IN_PROGRESS -> "进行中"
    TaskFilterStatusType.COMPLETED -> "生成成功"
    TaskFilterStatusType.FAILED -> "生成失败"
}
