package wheel

import android.content.Context

/**
 * Text adapter of com.ws.libs.wheelview.widget.WheelView: each item of the wheel's data shows as
 * its text.
 */
class WheelTextAdapter(context: Context) {
    fun getText(item: Any?): CharSequence = item as? CharSequence ?: item.toString()
}
