/*
 * Wraps an integer existence flag.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class UserExistsData(
    val exists: Int = 0
) : Serializable {
    /**
     * Only 1 counts as registered; any other value gives false.
     */
    fun isRegister() = exists == 1
}
