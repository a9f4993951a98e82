package com.fenribex.ai.module.photo.widget.photo.shape

import android.graphics.Color

/**
 * The type, size (px), opacity (0-255, null for opaque) and colour of the shapes drawn next.
 */
class ShapeBuilder {
    var shapeType: ShapeType = ShapeType.Brush
        private set
    var shapeSize = 25f
        private set
    var shapeOpacity: Int? = null
        private set
    var shapeColor = Color.BLACK
        private set

    fun withShapeType(shapeType: ShapeType) = apply { this.shapeType = shapeType }

    fun withShapeSize(size: Float) = apply { shapeSize = size }

    fun withShapeOpacity(opacity: Int?) = apply { shapeOpacity = opacity }

    fun withShapeColor(color: Int) = apply { shapeColor = color }
}
