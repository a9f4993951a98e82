/*
 * String names for the four reviewable media types. Unlike the other constant holders, these are
 * const vals, so they can serve as annotation arguments, and the annotation may also mark value
 * parameters.
 */
package com.cydalin.drive.defined

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * @Desc:可审查的类型
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class FileCensorType {
    companion object {
        const val AUDIO = "audio"
        const val IMAGE = "image"
        const val TEXT = "text"
        const val VIDEO = "video"
    }
}
