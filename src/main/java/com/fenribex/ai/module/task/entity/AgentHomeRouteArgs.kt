/*
 * Holds the agent home route values and flattens them into a map with snake_case keys; null fields
 * stay in the map as null values.
 */
package com.fenribex.ai.module.task.entity

data class AgentHomeRouteArgs(
    val taskId: String? = null, //任务 id
    val taskInfoId: String? = null, //任务详情 id
    val params: String? = null, //任务参数
    val source: String? = null,
) {
    /**
     * 转换为 map
     */
    fun toArguments(): Map<String, Any?> {
        return mapOf(
            "task_id" to taskId,
            "task_info_id" to taskInfoId,
            "params" to params,
            "source" to source
        )
    }
}
