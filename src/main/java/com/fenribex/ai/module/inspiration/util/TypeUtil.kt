/*
 * Maps an output file type code to an inspiration type: 1 is video, 2 music, 3 image, and null or
 * any other code also image.
 */
package com.fenribex.ai.module.inspiration.util

import com.fenribex.ai.module.inspiration.vm.INSPIRATIONTYPE

object TypeUtil {
    fun getTypeFromOutputFile(outputFileType: Int?): INSPIRATIONTYPE {
        return when (outputFileType) {
            1 -> INSPIRATIONTYPE.VIDEO
            2 -> INSPIRATIONTYPE.MUSIC
            3 -> INSPIRATIONTYPE.IMAGE
            else -> INSPIRATIONTYPE.IMAGE
        }
    }
}
