/*
 * Holds an optional width and height, both null by default.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class LargeModelSizeConfig(
    val width: Int? = null,
    val height: Int? = null
) : Serializable
