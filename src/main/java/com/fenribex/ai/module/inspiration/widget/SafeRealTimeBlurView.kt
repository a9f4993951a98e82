/*
 * Wraps the library's blur so any exception it throws is caught and dropped instead of leaving the
 * draw call.
 */
package com.fenribex.ai.module.inspiration.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.github.mmin18.widget.RealtimeBlurView

class SafeRealTimeBlurView @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
):RealtimeBlurView(context, attrs){

    public override fun blur(bitmapToBlur: Bitmap?, blurredBitmap: Bitmap?) {
        runCatching {
            super.blur(bitmapToBlur, blurredBitmap)
        }
    }
}
