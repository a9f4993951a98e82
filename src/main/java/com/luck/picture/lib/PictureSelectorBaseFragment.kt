package com.luck.picture.lib

import com.luck.picture.lib.basic.PictureCommonFragment
import kotlin.math.abs

/**
 * The fork's base of the selector screens: the library's PictureCommonFragment with the ratio check
 * of the crop styles.
 */
abstract class PictureSelectorBaseFragment : PictureCommonFragment() {

    companion object {
        /** True when a width x height item already has the ratioX:ratioY ratio (within 1%). */
        @JvmStatic
        fun isSameRatio(ratioX: Float, ratioY: Float, width: Int, height: Int): Boolean {
            return abs(ratioX / ratioY - width.toFloat() / height) <= 0.01f * ratioX / ratioY
        }
    }
}
