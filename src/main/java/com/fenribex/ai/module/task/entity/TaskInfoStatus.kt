/*
 * Lists the integer task status codes 1 to 4 and defines an IntDef annotation, so lint can check
 * that annotated fields hold only these values.
 */
package com.fenribex.ai.module.task.entity

import androidx.annotation.IntDef

@IntDef(TaskInfoStatus.GENERATING,
    TaskInfoStatus.SUCCESS,
    TaskInfoStatus.FAILED,
    TaskInfoStatus.DELETE
)
/**
 * With SOURCE retention the annotation is dropped after compilation, so its check applies only at
 * build time.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD)
annotation class TaskInfoStatus {
    companion object {
        const val GENERATING = 1 //进行中
        const val SUCCESS = 2 //成功
        const val FAILED = 3 //失败
        const val DELETE = 4 //删除
    }
}
