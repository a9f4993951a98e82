/*
 * Holds one request's settings as a Serializable data class. Only prompt must be given, and every
 * other field has a default.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * The four var fields can be set after construction, while every other field stays fixed once the
 * object is built.
 */
data class VideoContinuationConfig(
    val videoFileId: String? = null,
    val prompt: String,
    val resolution: String? = "720p",
    val ratio: String? = "original",
    val duration: Int? = 5,
    val mirrorControlValue: String? = "",
    var parentTaskId: String? = null,
    var videoCover: String? = null,
    var videoWidth: Int? = null,
    var videoHeight: Int? = null,
    val isFromTaskDetail: Boolean = true,
    val shareId: String? = null,
    val tracingResId: String? = null,
    val tracingOriginId: String? = null,
    val modelVer: String? = null,
) : Serializable
