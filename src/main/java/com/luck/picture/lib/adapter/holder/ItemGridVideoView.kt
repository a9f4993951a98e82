/*
 * Builds a square grid cell for a video item in code: a selector image behind a rounded thumbnail,
 * a centred tap target, a hidden darkening mask with an icon, and a duration label at
 * bottom-start. Children carry resource ids for lookup by id, and the thumbnail, mask and label
 * are also exposed as fields. Children draw in the order they are added, so the selector image
 * lies beneath everything. As in the image cell, onMeasure reuses the width spec for the height,
 * which keeps the cell square.
 */
package com.luck.picture.lib.adapter.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.luck.picture.lib.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.getDpf

class ItemGridVideoView : FrameLayout {

    companion object {
        /**
         * All cells share this model, and its 8dp radius matches the mask's corners below.
         */
        private val appearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(8.dpf.toFloat())
            .build()
    }

    constructor(context: Context) : super(context) {
        // Added first and sized to the full cell, so beneath the thumbnail's 3dp margins only a
        // 3dp border of this image shows.
        addView(ImageView(context).apply {
            id = R.id.rlItemview
            setImageResource(R.drawable.rm_ps_item_selector)
        }, ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        //Image
        imageView = ShapeableImageView(context).apply {
            id = R.id.ivPicture
            scaleType = ImageView.ScaleType.CENTER_CROP
            shapeAppearanceModel = appearanceModel
            strokeWidth = 0.5f.dpf
            strokeColor = android.content.res.ColorStateList.valueOf(Color.parseColor("#14FFFFFF"))

        }
        addView(imageView, ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(3.dp,3.dp,3.dp,3.dp)
        })

        //选中处理View
        val btnCheck = TextView(context)
        btnCheck.id = R.id.btnCheck
        // An empty, centred 45dp TextView looked up by R.id.btnCheck is the selection tap area.
        addView(btnCheck, LayoutParams(45.dp, 45.dp).apply {
            gravity = Gravity.CENTER
        })

        //滤镜
        filterMask = ImageView(context).apply {
            id = R.id.vw_filter_mask
            // Starts hidden, and callers show it through the filterMask field or
            // R.id.vw_filter_mask.
            visibility = GONE
            background = GradientDrawable().apply {
                // -0x34000000 is 0xCC000000 as an int, which is black at 204/255 alpha, about 80%
                // opaque.
                setColor(-0x34000000)
                cornerRadius = 8.dpf.toFloat()
            }
            scaleType = ImageView.ScaleType.CENTER
            setImageResource(com.fenribex.ai.module.res.R.drawable.rm_ic24_edit_none)
        }
        addView(filterMask, ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            // A 2.5dp inset is half a dp smaller than the thumbnail's 3dp, so the mask slightly
            // overlaps the thumbnail's edge.
            setMargins(2.5f.dp,2.5f.dp,2.5f.dp,2.5f.dp)
        })

        //时长
        tvDuration = TextView(context)
        tvDuration.id = R.id.tv_duration
        tvDuration.setBackgroundResource(R.drawable.rm_ps_vedio_time)
        tvDuration.gravity = Gravity.CENTER
        tvDuration.setPadding(4.dp,2.dp,4.dp,2.dp)
        // -0x1 is 0xFFFFFFFF, which is opaque white.
        tvDuration.setTextColor(-0x1)
        // The size is given in pixels from 10.dpf, so it does not follow the user's font scale
        // setting.
        tvDuration.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10.dpf)
        addView(tvDuration, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.START or Gravity.BOTTOM
        })
        // Reads back the params stored by addView to set the start and bottom margins, and
        // assigning them again requests a new layout.
        val layoutParams = tvDuration.layoutParams as MarginLayoutParams
        layoutParams.marginStart = 6.dp
        layoutParams.bottomMargin = 6.dp
        tvDuration.layoutParams = layoutParams

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is used for both dimensions, so a cell with an exact 120px width measures
        // 120x120.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    /**
     * This field and the next two are assigned in the only constructor.
     */
    val tvDuration: TextView;
    val imageView: ImageView;
    val filterMask: View;

}
