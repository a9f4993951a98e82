/*
 * Holds one step's algorithm code, language map and parameters. The property names match the JSON
 * keys directly.
 */
package com.fenribex.ai.module.effect.tree

import java.io.Serializable

data class AigcConfig(
    val step: Int, // 关联当前步骤的编号
    val alg_code: String? = null,
    val lang_map: Map<String, String>? = null,
    val params: AigcConfigParams? = null
) : Serializable
