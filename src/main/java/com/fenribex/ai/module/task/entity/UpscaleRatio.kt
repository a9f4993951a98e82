/*
 * Pairs a Resolution with an integer cost; equality compares both values.
 */
package com.fenribex.ai.module.task.entity

data class UpscaleRatio(val resolution: Resolution, val cost: Int)
