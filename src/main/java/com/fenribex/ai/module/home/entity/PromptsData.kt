/*
 * Title and prompt text pair; either field may be null.
 */
package com.fenribex.ai.module.home.entity

import java.io.Serializable

data class PromptsData (
    val title: String?,
    val prompt: String?
):Serializable
