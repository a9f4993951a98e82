package density

import android.content.Context

/**
 * dp to whole pixels at the context's screen density, rounded to the nearest pixel.
 */
object DensityUtils {
    fun dpToPx(context: Context, dp: Double): Int = (dp * context.resources.displayMetrics.density + 0.5).toInt()
}
