/*
 * Carries one upload's inputs through the handler chain; handlers can set the mutable fileId.
 */
package com.fenribex.ai.module.common.up

data class UploadContext(
    val functionName:String,
    val mediaItem:MediaItem,
    val config: LocalValidationConfig,
    val eventTracker: EventTracker? = null,
    val tag: String? = null,
    var fileId:String?=null,
)
