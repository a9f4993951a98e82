/*
 * Request body carrying a page number, which is zero when not given.
 */
package com.fenribex.ai.module.mine.entity

import java.io.Serializable

data class IncentiveBody(
    val page: Int = 0
):Serializable
