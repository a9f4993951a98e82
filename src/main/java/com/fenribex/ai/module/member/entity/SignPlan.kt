/*
 * Pairs an optional plan id with an optional sign scene, both nullable strings.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class SignPlan(
    val planId: String? = null,
    val signScene: String? = null
): Serializable
