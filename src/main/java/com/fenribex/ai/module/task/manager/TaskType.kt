/*
 * Pairs each task kind with an item type and a category.
 */
package com.fenribex.ai.module.task.manager

enum class TaskType(val itemType: Int, val category: Int) {
    NO_MORE(-1, -1),
    PHOTO(1, 1),
    VIDEO(2, 2),
    AUDIO(3, 3),
    AGENT(4, 4);
}
