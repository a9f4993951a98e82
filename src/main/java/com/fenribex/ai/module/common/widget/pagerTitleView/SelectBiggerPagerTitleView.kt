/*
 * Pager title that enlarges the selected tab's text, as the base title does, and also adjusts
 * margins once for the first and last tabs. The first select or deselect callback for index 0 sets
 * an 8dp right margin. A deselect callback for the last index sets an 18dp right margin. Two flags
 * ensure each margin is applied at most once per view instance.
 */
package com.fenribex.ai.module.common.widget.pagerTitleView

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup.MarginLayoutParams
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 放大选中字体的Titile
 */
class SelectBiggerPagerTitleView(context: Context) :
    ColorTransitionPagerTitleView(context) {

    override fun getIncludeFontPadding(): Boolean = false //去除字体上下额外的padding,默认为true

    var normalTextSize: Float = getDpf(13)
    var selectTextSize: Float = getDpf(14)

    /**
     * 没有选中
     * @param index Int
     * @param totalCount Int
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
        // The last tab only gets its margin through deselection, so a last tab that is never
        // deselected keeps its original margin.
        if (!isPerformEndMargin && (index == totalCount - 1)) {
            isPerformEndMargin = true
            // This requires the parent to have assigned MarginLayoutParams, otherwise the cast
            // throws.
            val lp = (layoutParams as MarginLayoutParams)
            lp.rightMargin = getDp(18)
            // The params are reassigned so the view requests a new layout with the changed margin.
            layoutParams = lp
        }
        // This flag is shared with onSelected, so index 0 gets the margin from whichever callback
        // arrives first.
        if (!isPerformFirstMargin && (index == 0)) {
            isPerformFirstMargin = true
            val lp = (layoutParams as MarginLayoutParams)
            lp.rightMargin = getDp(8)
            layoutParams = lp
        }
    }

    /**
     * The flags are never reset, so a recycled or rebound view keeps its earlier margins.
     */
    var isPerformFirstMargin = false
    var isPerformEndMargin = false

    /**
     * 选中
     * @param index Int
     * @param totalCount Int
     */
    override fun onSelected(index: Int, totalCount: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize)
        if (!isPerformFirstMargin && index == 0) {
            isPerformFirstMargin = true
            val lp = (layoutParams as MarginLayoutParams)
            lp.rightMargin = getDp(8)
            layoutParams = lp
        }

    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, 0, right, 0)
    }
}
