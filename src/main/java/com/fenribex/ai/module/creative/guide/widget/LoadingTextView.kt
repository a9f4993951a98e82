/*
 * Shows running dots after the text while isLoading is true; setting it true attaches the dot
 * drawable at the end and starts it, and setting it false stops it and removes the end drawable.
 */
package com.fenribex.ai.module.creative.guide.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ws.libs.utils.dp

/**
 * A message text that, while isLoading, shows the running dots of [DotLoadingDrawable] after its
 * text.
 */
class LoadingTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Built on first use, so the dots take the text and hint colours the view has at that moment.
     */
    private val dots by lazy(LazyThreadSafetyMode.NONE) {
        DotLoadingDrawable(dotRadius = 3.dp, dotSpacing = 4.dp, activeColor = currentTextColor, inactiveColor = hintTextColors.defaultColor)
    }

    var isLoading: Boolean = false
        set(value) {
            // Repeated sets return early, so start and stop run only on a real change.
            if (field == value) return
            field = value
            if (value) {
                setCompoundDrawables(null, null, dots, null)
                dots.start()
            } else {
                dots.stop()
                setCompoundDrawables(null, null, null, null)
            }
        }
}
