/*
 * Localized names: zh_cn and en_us default to empty strings, the other three to null.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class SkuName(
    val zh_cn: String = "",
    val en_us: String = "",
    val de_de: String? = null,
    val ja_jp: String? = null,
    val pt_br: String? = null
): Serializable
