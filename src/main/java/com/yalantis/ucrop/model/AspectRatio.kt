package com.yalantis.ucrop.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A crop ratio offered to the user: its title (null for "x:y") and its sides.
 */
@Parcelize
class AspectRatio(val title: String?, private val x: Float, private val y: Float) : Parcelable {
    fun getAspectRatioX() = x
    fun getAspectRatioY() = y
}
