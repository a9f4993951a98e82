/*
 * Wraps a Runnable with a Long priority so that tasks compare in ascending priority order.
 */
package com.fenribex.ai.module.inspiration.preload

class PriorityTask(val priority: Long, val task: Runnable) : Runnable,
    Comparable<PriorityTask> {
    override fun run() {
        task.run()
    }

    override fun compareTo(other: PriorityTask): Int {
        return priority.compareTo(other.priority)
    }
}
