/*
 * Serializable camera-control option with a name, value, integer type and list of hidden entries.
 */
package com.fenribex.ai.module.create.video.entity

import java.io.Serializable

data class CameraControl(
    val viewCover:String? = null,
    val name:String,
    val value:String,
    val disable:Boolean? = false,
    val type:Int,
    val hidden:List<String> = emptyList()
) : Serializable {
    /**
     * Returns false when disable is null, so callers always get a plain Boolean.
     */
    fun isDisabled(): Boolean {
        return disable ?: false
    }

}
