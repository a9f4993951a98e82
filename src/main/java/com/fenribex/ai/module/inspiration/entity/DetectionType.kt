/*
 * Wraps one optional local_type string, which is null when not given.
 */
package com.fenribex.ai.module.inspiration.entity

import java.io.Serializable

data class DetectionType(val local_type: String? = null) : Serializable
