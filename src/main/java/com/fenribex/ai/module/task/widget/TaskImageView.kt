/*
 * Adds nothing to AppCompatImageView; JvmOverloads lets XML layouts inflate it by this class name.
 */
package com.fenribex.ai.module.task.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class TaskImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
