/*
 * Serializable wrapper for a single count, which is zero when none is given.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable

data class GenerateCount(val count: Int = 0) : Serializable
