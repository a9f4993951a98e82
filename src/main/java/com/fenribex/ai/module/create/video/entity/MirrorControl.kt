/*
 * Holds the camera-control setting inside the request body.
 */
package com.fenribex.ai.module.create.video.entity

import java.io.Serializable

/**
 * Sent nested under the body's mirror_control key.
 */
data class MirrorControl(
    val mirror: String? = "",//镜头控制类型
) : Serializable
