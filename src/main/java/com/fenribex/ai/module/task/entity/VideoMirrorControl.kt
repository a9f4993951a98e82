/*
 * Carries an optional mirror setting, null when none is given.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable

data class VideoMirrorControl(val mirror: String? = null) : Serializable
