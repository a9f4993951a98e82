package com.fenribex.ai.module.common.entity.main

/**
 * Main screen tabs enum class
 *
 */
enum class MainTabEnum {
    /**
     * Declaration order fixes each tab's ordinal, so reordering changes ordinals.
     */
    TAB_HOME,
    TAB_INSPIRATION,
    TAB_TASK,
    TAB_MINE
}
