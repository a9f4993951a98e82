package com.fenribex.ai.module.common.constants

/**
 * EventConstants
 * 事件常量
 */
object EventConstants {
    /** 刷新任务列表 **/
    const val EVENT_TASK_LIST_UPDATE = 1000
}
