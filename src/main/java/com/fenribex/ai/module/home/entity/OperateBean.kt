/*
 * Serializable bean whose fields are all nullable and default to null, so it can be built empty.
 */
package com.fenribex.ai.module.home.entity

import java.io.Serializable

data class OperateBean(
    var id: Long? = null,
    var name: String? = null,
    var img: String? = null,
    var resId: String? = null,
    var buttonTitle: String? = null,
) : Serializable
