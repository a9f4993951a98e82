package com.fenribex.ai.module.task.ui.publish

import androidx.lifecycle.ViewModel
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo

/**
 * Holds the entity and the selected info, which the activity assigns in initView.
 */
class PublishWorkPreviewViewModel : ViewModel() {

    var taskEntity: TaskEntity? = null
    var taskInfo: TaskInfo? = null

    companion object

}
