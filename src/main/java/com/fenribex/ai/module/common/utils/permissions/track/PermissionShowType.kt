/*
 * Tells tracking whether a prompt was the app's own dialog or the system one.
 */
package com.fenribex.ai.module.common.utils.permissions.track

enum class PermissionShowType(val type: String) {
    SELF_DEVELOPED("Self-developed permission"),
    SYSTEM("System permission")
}
