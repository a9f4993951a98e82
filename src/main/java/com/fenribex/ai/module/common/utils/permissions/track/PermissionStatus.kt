/*
 * Stages of a permission prompt, each sent to tracking as its lowercase string.
 */
package com.fenribex.ai.module.common.utils.permissions.track

/**
 * 权限状态
 */
enum class PermissionStatus(val type: String) {
    START("start"),
    SUCCEED("succeed"),
    FAILED("failed")
}
