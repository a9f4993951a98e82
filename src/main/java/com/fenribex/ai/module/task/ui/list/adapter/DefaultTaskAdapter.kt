/*
 * Task list adapter that uses TaskDiffCallback to compute item updates.
 */
package com.fenribex.ai.module.task.ui.list.adapter

import android.app.Activity
import com.fenribex.ai.module.task.entity.TaskItemType

class DefaultTaskAdapter(activity: Activity) : BaseTaskAdapter<TaskItemType>(activity, TaskDiffCallback())
