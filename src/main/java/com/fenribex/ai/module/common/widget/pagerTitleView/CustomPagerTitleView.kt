/*
 * Title view for a pager indicator that keeps the parent's color transition but switches between
 * two pixel text sizes as its tab loses or gains selection. It also drops font padding and any
 * vertical padding so the text sits tightly in the tab.
 */
package com.fenribex.ai.module.common.widget.pagerTitleView

import android.content.Context
import android.util.TypedValue
import com.ws.libs.utils.getDpf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class CustomPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    override fun getIncludeFontPadding(): Boolean = false //去除字体上下额外的padding,默认为true

    /**
     * Both sizes are pixel values converted from dp at construction, and a new value only shows at
     * the next select or deselect callback.
     */
    var normalTextSize: Float = getDpf(13)
    var selectTextSize: Float = getDpf(14)

    /**
     * 没有选中
     * @param index Int
     * @param totalCount Int
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
    }

    /**
     * 选中
     * @param index Int
     * @param totalCount Int
     */
    override fun onSelected(index: Int, totalCount: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Top and bottom are always forced to 0, whatever the caller passes.
        super.setPadding(left, 0, right, 0)
    }

}
