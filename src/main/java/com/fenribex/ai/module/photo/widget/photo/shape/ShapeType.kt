/*
 * Marker interface whose two singleton objects, Brush and Rectangle, tag which kind a Shape
 * reports.
 */
package com.fenribex.ai.module.photo.widget.photo.shape

interface ShapeType {
    object Brush : ShapeType
    object Rectangle : ShapeType
}
