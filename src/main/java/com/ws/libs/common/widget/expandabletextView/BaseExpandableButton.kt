/*
 * Declares a button view that switches between folded and expanded states and reports its
 * visibility and measured size.
 */
package com.ws.libs.common.widget.expandabletextView

import android.view.View

interface BaseExpandableButton {
    fun getView(): View

    fun toFolded()

    fun toExpanded()

    fun getButtonWidth(): Float

    fun setVisible(visible: Boolean)

    fun isVisible(): Boolean

    fun getButtonMeasuredWidth(): Int

    fun getButtonMeasuredHeight(): Int
}
