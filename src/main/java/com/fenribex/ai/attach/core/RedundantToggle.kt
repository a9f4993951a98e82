/*
 * Plain value for one labelled on/off switch with its strategy string.
 */
package com.fenribex.ai.attach.core

data class RedundantToggle(
    val label: String,
    val enabled: Boolean,
    val strategy: String
)
