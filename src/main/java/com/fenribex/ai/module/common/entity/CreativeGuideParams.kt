/*
 * Carries a prompt, page identifiers and optional reference files; only page_name is required.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class CreativeGuideParams(
    val prompt: String? = null,
    val page_code: String? = null,
    val page_name: String,
    val refer_files: List<ReferFilesEntity>? = null
) : Serializable
