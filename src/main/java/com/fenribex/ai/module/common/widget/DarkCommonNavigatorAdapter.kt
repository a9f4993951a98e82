/*
 * Adapts a list of items to the pager navigator. It builds one title view per item and a single
 * line indicator. Each title comes from titleProvider, and clicking a title only passes its index
 * to navigatorItemClick; the adapter itself does not change which tab is selected.
 */
package com.fenribex.ai.module.common.widget

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as NavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as TitleView
import android.content.Context
import com.fenribex.ai.module.common.extensions.getCompatColor
import com.fenribex.ai.module.common.widget.pagerTitleView.CustomPagerTitleView
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class DarkCommonNavigatorAdapter<T>(
    private val items: List<T>,
    private val titleProvider: (T) -> String?,
    private val navigatorItemClick: (index: Int) -> Unit
) : NavigatorAdapter() {

    override fun getCount(): Int = items.size

    override fun getTitleView(context: Context, index: Int): TitleView {
        val titleView = CustomPagerTitleView(context).apply {
            normalColor = context.getCompatColor(R.color.textWhiteQuaternary)
            selectedColor = context.getCompatColor(R.color.textWhitePrimary)

            // A null title from titleProvider is shown as an empty string.
            text = titleProvider(items[index]) ?: ""
            selectTextSize = 16.getDpf()
            normalTextSize = 16.getDpf()

            // Replaces the side padding with 8dp and keeps whatever top and bottom padding the
            // view already has.
            setPadding(8.getDp(), paddingTop, 8.getDp(), paddingBottom)

            // The lambda captures this view's index, so the callback receives the position of the
            // tapped tab.
            setOnClickListener { navigatorItemClick(index) }
        }

        return titleView
    }

    /**
     * A new indicator is built on every call. Its line is 12dp wide and 2dp high, has rounded
     * ends, sits 1dp up and uses one colour.
     */
    override fun getIndicator(context: Context): LinePagerIndicator =
        LinePagerIndicator(context).apply {
            mode = 2
            lineWidth = 12.getDpf()
            lineHeight = 2.getDpf()
            roundRadius = 18.getDpf()
            yOffset = 1.getDpf()
            setColors(context.getCompatColor(R.color.textWhitePrimary))
        }
}
