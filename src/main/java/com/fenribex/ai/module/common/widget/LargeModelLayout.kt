/*
 * Adds no members to ConstraintLayout, so its layout and attributes behave exactly as
 * ConstraintLayout's do.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class LargeModelLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
}
