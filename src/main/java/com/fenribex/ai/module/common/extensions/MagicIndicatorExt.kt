/*
 * Sets up a MagicIndicator as a tab strip for a ViewPager2. A CommonNavigator adapter builds one
 * text tab per title and a fixed-width accent underline, with 20dp gaps between tabs. Tapping a
 * tab moves the pager and then calls the optional callback, and the selected tab's title is drawn
 * in bold. ViewPager2Helper.bind then links pager scrolling and selection to the indicator.
 */
package com.fenribex.ai.module.common.extensions

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.fenribex.ai.module.common.widget.CustomSimplePagerTitleView
import com.fenribex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

fun MagicIndicator.setupMagicIndicator(
    viewPager: ViewPager2,
    tabTitles: List<String>,
    onTabSelected: ((Int) -> Unit)? = null
) {
    val commonNavigator = CommonNavigator(context).apply {
        adapter = object : CommonNavigatorAdapter() {
            // The count follows the captured list, so every tab index maps to a title.
            override fun getCount(): Int = tabTitles.size

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                return object : CustomSimplePagerTitleView(context) {
                    init {
                        // An index outside the list gets empty text instead of throwing.
                        text = tabTitles.getOrNull(index) ?: ""
                        textSize = 14f
                        gravity = Gravity.LEFT or Gravity.START
                        setSelectedColor(context.getColor(R.color.white))
                        setNormalColor(context.getColor(R.color.textWhiteTertiary))

                        onLightClickListener {
                            // The pager moves first and the callback runs after, with the same
                            // index.
                            viewPager.currentItem = index
                            onTabSelected?.invoke(index)
                        }
                        setPadding(
                            0,
                            4.dp,
                            0,
                            4.dp
                        )
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        // Changing the paint alone does not redraw the view, so a redraw is posted
                        // for the next animation frame.
                        paint.isFakeBoldText = false
                        postInvalidateOnAnimation()
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        // This runs after super, so the selected color from the base class and the
                        // bold weight both apply before the redraw.
                        paint.isFakeBoldText = true
                        postInvalidateOnAnimation()
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed 20dp width below instead of the
                    // tab's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = 3.dpf
                    roundRadius = 2.dpf
                    lineWidth = 20.dpf
                    setColors(context.getColor(R.color.colorAccent))
                }
            }
        }
    }
    this@setupMagicIndicator.navigator = commonNavigator
    // CommonNavigator builds its title container when it is attached to the indicator, so these
    // settings come after the navigator is set.
    commonNavigator.titleContainer.showDividers =
        LinearLayout.SHOW_DIVIDER_MIDDLE
    // A ColorDrawable with no color is transparent; reporting a 20dp intrinsic width makes the
    // LinearLayout divider act as a 20dp gap between tabs.
    commonNavigator.titleContainer.dividerDrawable =
        object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return 20.dp
            }
        }
    ViewPager2Helper.bind(this@setupMagicIndicator, viewPager)
}
