/*
 * Styles a rectangular page indicator and attaches it to a ViewPager2, and shows it only when
 * there is more than one page.
 */
package com.fenribex.ai.module.task.ui.result

import DrawableLoader.ColorCompat

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.fenribex.ai.module.common.widget.RectIndicator
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

fun RectIndicator.setupTaskIndicator(
    viewPager: ViewPager2,
    itemCount: Int,
    marginBottomPxWhenVisible: Int? = null,
    loop: Boolean = false
) {
    // With zero or one item the indicator is hidden and its margin is left as it was, but it is
    // still styled and attached.
    isVisible = itemCount > 1
    if (isVisible && marginBottomPxWhenVisible != null) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = marginBottomPxWhenVisible
            // Assigning layoutParams again applies the changed bottom margin to the view.
            layoutParams = it
        }
    }
    // The selected segment is 13dp wide and the others are 6dp wide, all 4dp tall, with a 4dp
    // corner radius and 4dp spacing.
    setSelectedWidth(13.dp).setSelectedHeight(4.dp)
        .setNormalWidth(6.dp).setNormalHeight(4.dp)
        .setNormalColor(ColorCompat.getColor(context, R.color.textWhiteQuinary))
        .setSelectedColor(ColorCompat.getColor(context, R.color.white))
        .setRadius(4.dpf).setSpace(4.dp).setLoop(loop).attach(viewPager, itemCount)
}
