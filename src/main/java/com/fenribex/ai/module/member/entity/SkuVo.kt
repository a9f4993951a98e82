/*
 * Open Serializable holder of SKU details whose list defaults to null.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

open class SkuVo(
    val list: List<SkuDetailsData>? = null,
) : Serializable
