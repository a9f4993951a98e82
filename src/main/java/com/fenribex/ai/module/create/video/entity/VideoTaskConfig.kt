/*
 * Serializable settings holding one idle flag, which is false unless a caller passes true.
 */
package com.fenribex.ai.module.create.video.entity

import java.io.Serializable

data class VideoTaskConfig(
    val idle: Boolean = false,
) : Serializable
