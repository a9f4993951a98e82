/*
 * Holds a response with a status code, message, risk label and risk level.
 */
package com.fenribex.ai.module.audio.entity

import java.io.Serializable

data class CapacityTextEntity(
    val code: Int,
    val message: String,
    val risk_label: String,
    val risk_level: String
) : Serializable
