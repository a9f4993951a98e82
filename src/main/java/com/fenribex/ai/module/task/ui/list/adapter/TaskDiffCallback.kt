/*
 * Tells DiffUtil how task list entries change. Two TaskEntity items are the same item when their
 * taskIds match. Any other pair is the same item when their item types match. Contents of two
 * entities are compared field by field, and every other pair falls back to equals.
 */
package com.fenribex.ai.module.task.ui.list.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskItemType

internal class TaskDiffCallback : DiffUtil.ItemCallback<TaskItemType>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: TaskItemType,
        newItem: TaskItemType
    ): Boolean {
        return if (oldItem is TaskEntity && newItem is TaskEntity) {
            haveSameTaskContent(oldItem, newItem)
        } else oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: TaskItemType, newItem: TaskItemType): Boolean {
        return if (oldItem is TaskEntity && newItem is TaskEntity) oldItem.taskId == newItem.taskId
        else oldItem.taskItemType.itemType == newItem.taskItemType.itemType
    }

    private fun haveSameTaskContent(oldItem: TaskEntity, newItem: TaskEntity): Boolean {
        // Cheap scalar checks come first. Matching list sizes here keep the index loop below
        // within newInfos' bounds. A null list against an empty one counts as different, because
        // null does not equal 0.
        if (oldItem.taskStatus != newItem.taskStatus ||
            oldItem.waitTime != newItem.waitTime ||
            oldItem.taskInfos?.size != newItem.taskInfos?.size
        ) return false

        // taskInfos 列表内容比较
        val oldInfos = oldItem.taskInfos
        val newInfos = newItem.taskInfos

        // Both lists null already passed the size check, so such entities count as equal.
        if (oldInfos != null && newInfos != null) {
            for (i in oldInfos.indices) {
                val oldInfo = oldInfos[i]
                val newInfo = newInfos[i]
                // Only these four fields are compared, so changes to other asset fields, such as
                // duration or download URL, do not trigger a rebind.
                if (oldInfo.assetInfo?.cover != newInfo.assetInfo?.cover ||
                    oldInfo.assetInfo?.agentEventId != newInfo.assetInfo?.agentEventId ||
                    oldInfo.taskInfoId != newInfo.taskInfoId ||
                    oldInfo.status != newInfo.status
                ) return false
            }
        }

        return true
    }

}
