/*
 * Two display modes; DEFAULT has ordinal 0 and GROUPED ordinal 1.
 */
package com.fenribex.ai.module.task.entity

/**
 * 任务显示模式
 */
enum class TaskDisplayMode {
    DEFAULT,

    GROUPED
}
