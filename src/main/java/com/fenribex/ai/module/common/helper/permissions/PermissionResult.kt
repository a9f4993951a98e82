/*
 * Holds the two flags of a permission check; Serializable, so it fits Bundle extras.
 */
package com.fenribex.ai.module.common.helper.permissions

import java.io.Serializable

data class PermissionResult(
    val isAllGranted: Boolean,
    val isPartOfGranted: Boolean,
) : Serializable
