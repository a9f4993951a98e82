/*
 * Holds an image URL, an optional label and optional signed-URL data, and travels to
 * FrameShowDialog as a Serializable in its arguments Bundle.
 */
package com.fenribex.ai.module.inspiration.dialog

import com.fenribex.ai.module.inspiration.entity.AvaiUrlData
import java.io.Serializable

data class FrameShowBean( val  url:String,
                      val tag:String?,
                      val data: AvaiUrlData?):Serializable
