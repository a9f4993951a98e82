/*
 * Extension helpers that set a View's visibility, resize it through its existing margin layout
 * params, or smooth-scroll a NestedScrollView so a child's top edge lines up with the scroll
 * view's top.
 */
package com.ws.libs.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.inVisible() {
    visibility = View.INVISIBLE
}


fun NestedScrollView.scrollToViewTop(view: View) {
    val rect = Rect()
    view.getDrawingRect(rect)
    // This maps the child's rect into this scroll view's coordinates, so rect.top is the scroll
    // offset, even for nested children.
    this.offsetDescendantRectToMyCoords(view, rect)
    val top = rect.top
    this.post {
        this.smoothScrollTo(0, top)
    }
}

fun View.setHeight(height: Int) {
    // Requires the layout params to be MarginLayoutParams; otherwise this cast throws.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.height = height
    // Reassigning the params requests a new layout, so the size change takes effect.
    setLayoutParams(layoutParams)
}

fun View.setWidth(width: Int) {
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.width = width
    setLayoutParams(layoutParams)
}

fun View.setWidthAndHeight(width: Int, height: Int) {
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.width = width
    layoutParams.height = height
    setLayoutParams(layoutParams)
}
