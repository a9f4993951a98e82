/*
 * Serializable bundle of a required prompt, two optional image URIs and output options with
 * defaults such as 720p and duration 5.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * Only parentTaskId and idle are var, settable after construction.
 */
data class Image2VideoConfig(
    val firstImageUri: String? = null,
    val tailImageUri: String? = null,
    val prompt: String,
    val resolution: String? = "720p",
    val ratio: String? = "original",
    val duration: Int? = 5,
    val mirrorControlValue: String = "",
    var parentTaskId: String? = null,
    var idle: Int? = null,
    val qty: Int? = 1,
    val modelVer: String? = null,
    val shareId: String? = null,
    val addBgm: Boolean? = false,
    val mouthDrive: Boolean? = false,
    val tracingResId: String? = null,
    val tracingOriginId: String? = null
): Serializable
