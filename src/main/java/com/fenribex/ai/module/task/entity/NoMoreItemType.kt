/*
 * Divider item for the end of a list, whose type getter always returns TaskType.NO_MORE.
 */
package com.fenribex.ai.module.task.entity

import com.fenribex.ai.module.task.manager.TaskType

/**
 * Description: 没有更多项的分割线数据
 */
class NoMoreItemType : TaskItemType{
    override val taskItemType: TaskType get() {
        return TaskType.NO_MORE
    }
}
