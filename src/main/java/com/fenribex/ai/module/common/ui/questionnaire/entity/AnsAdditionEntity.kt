/*
 * Serializable answer addition pairing an optional oid with optional addition text.
 */
package com.fenribex.ai.module.common.ui.questionnaire.entity

import java.io.Serializable

data class AnsAdditionEntity(
    val oid: Long? = null,
    val addition: String? = null,
) : Serializable
