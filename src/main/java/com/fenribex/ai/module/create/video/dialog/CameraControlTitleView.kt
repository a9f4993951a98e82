/*
 * Draws one tab title in the camera control header. Its text comes from the sheet's tabTitles at
 * its index, and a click moves the sheet's pager to that page. The navigator's selected and
 * deselected calls swap the rounded background and text colours.
 */
package com.fenribex.ai.module.create.video.dialog

import DrawableLoader.ColorCompat
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 镜头控制标题View
 *
 * @param index 标签索引
 * */
class CameraControlTitleView(cameraControlBottomSheet: CameraControlBottomSheet, index: Int, context: Context) :
    SimplePagerTitleView(context) {

    private val itemContext = context

    init {
        // The index comes from the navigator, which only asks for indices below tabTitles.size.
        setText(cameraControlBottomSheet.tabTitles[index])
        textSize = 14F
        gravity = Gravity.CENTER
        setPadding(getDp(12),0,getDp(12),0)
        setOnClickListener {
            cameraControlBottomSheet.binding.tabBarContent.setCurrentItem(index)
        }
        // onSelected and onDeselected cast the background to GradientDrawable, so it must stay
        // one; any other drawable type there would throw ClassCastException.
        background = GradientDrawable().apply {
            cornerRadius = getDp(8).toFloat()
            setColor(ColorCompat.getColor(context, R.color.fillLight8))
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        (background as GradientDrawable).setColor(ColorCompat.getColor(itemContext, R.color.fillLight8))
        setTextColor(ColorCompat.getColor(itemContext, R.color.textWhiteQuaternary))
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        (background as GradientDrawable).setColor(ColorCompat.getColor(itemContext, R.color.fillLight20))
        setTextColor(ColorCompat.getColor(itemContext, R.color.textWhitePrimary))
    }
}
