/*
 * Carries a text-to-video request's settings as one Serializable value; only prompt, resolution
 * and ratio are required.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * parentTaskId and idle are the only var fields, so callers can set them after construction; the
 * rest are fixed.
 */
data class Text2VideoConfig(val prompt: String,
                            val resolution: String,
                            val ratio: String,
                            val duration: Int = 5,
                            val mirrorControlValue: String = "",
                            var parentTaskId: String? = null,
                            var idle: Int? = null,
                            val qty: Int = 1,
                            val modelVer: String? = null,
                            val shareId: String? = null,
                            val addBgm: Boolean = false,
                            val tracingResId: String? = null,
                            val tracingOriginId: String? = null): Serializable
