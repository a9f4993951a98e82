/*
 * Bundles a prompt, page code, session id and reference files, all nullable with null defaults.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class DeepSeekStreamBody(
    val prompt: String? = null,
    val page_code: String? = null,
    val chat_session_id: String? = null,
    val refer_files: List<ReferFilesEntity>? = null
) : Serializable
