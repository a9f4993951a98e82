// Stands in for androidx.core.content.ContextCompat under the name its callers import (DrawableLoader.ColorCompat),
// with the other names they call its colour and drawable lookups by; each hands on to ContextCompat.
package DrawableLoader

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ColorCompat {
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    fun getColorCompat(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    fun getPlastColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    fun getDrawableCompat(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    fun loadDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
