/*
 * Serializable preview entry with image URI, title, video flag and size; isFieldId defaults true.
 */
package com.fenribex.ai.module.inspiration.entity

import java.io.Serializable

data class StepPreviewItem(
    val imageUri: String,
    val title : String,
    val isVideo: Boolean,
    val width: Int,
    val height: Int,
    val isFieldId: Boolean=true
):Serializable
