/*
 * Wraps one optional page_code, defaulting to null, as a serializable body.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class CreativeSessionBody(
    val page_code: String? = null,
) : Serializable
