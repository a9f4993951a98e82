/*
 * Serializable holder for one media item of a video task; every field is nullable and defaults to
 * null, so any subset may be set.
 */
package com.fenribex.ai.module.inspiration.entity

import java.io.Serializable

data class VideoTaskImage(
    val mark:String? = null,
    val img1:String? = null,
    val index:Int? = null,
    val uri:String? = null,
    val category:Int? = null,
    val refer_type:String? = null,
    val keep_original_sound:String? = null,
    val video_url:String? = null,
    val image_url:String? = null,
) : Serializable
