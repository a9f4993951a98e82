/*
 * Serializable preview entry for one image or video, carrying its title and pixel width and
 * height.
 */
package com.fenribex.ai.module.task.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TaskPreviewItem(
    val imageUri: String,
    val title: String,
    val isVideo: Boolean,
    val width: Int,
    val height: Int,
    val isFieldId: Boolean = true,
) : Serializable
