/*
 * Holds the crop frame's look as plain settable properties, with no other logic of its own.
 */
package com.yalantis.ucrop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The frame drawn over the image to crop; keeps its look settings.
 */
class OverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    var isFreestyleCropEnabled = false
    var isDragSmoothToCenter = true
    var dimmedColor = 0
    var circleStrokeColor = 0
    var isCircleDimmedLayer = false
    var isShowCropFrame = true
    var cropFrameColor = 0
    var cropFrameStrokeWidth = 0
    var isShowCropGrid = true
    /**
     * Defaults: two grid rows and two grid columns, with every color and stroke width 0.
     */
    var cropGridRowCount = 2
    var cropGridColumnCount = 2
    var cropGridColor = 0
    var cropGridStrokeWidth = 0
    var dimmedStrokeWidth = 0

}
