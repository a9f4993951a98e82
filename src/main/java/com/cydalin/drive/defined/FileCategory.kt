/*
 * Lowercase string keys naming seven file categories. They are plain vals rather than const, and
 * the SOURCE-retention annotation is gone after compilation and checks nothing.
 */
package com.cydalin.drive.defined

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class FileCategory {

    companion object {
        val APP = "app"
        val ZIP = "zip"
        val IMAGE = "image"
        val DOC = "doc"
        val VIDEO = "video"
        val AUDIO = "audio"
        val OTHERS = "others"

    }
}
