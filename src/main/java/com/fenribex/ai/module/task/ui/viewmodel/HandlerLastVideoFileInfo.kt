package com.fenribex.ai.module.task.ui.viewmodel

import com.fenribex.ai.module.task.entity.TaskEntity

/**
 *过滤掉无效数据
 */
fun TaskResultViewModel.processLastVideoFileInfo(taskEntity :TaskEntity) {
    // 过滤掉status不是2的项
    val filteredTaskInfos = taskEntity.taskInfos?.filter { it.status == 2 }?.let { ArrayList(it) }
    // 创建一个新的TaskEntity实例，将过滤后的taskInfos赋值
    val updatedTaskEntity = taskEntity.copy(taskInfos = filteredTaskInfos)
    //通知主线程去显示视频
    _taskDetailsLiveData.postValue(updatedTaskEntity)
}
