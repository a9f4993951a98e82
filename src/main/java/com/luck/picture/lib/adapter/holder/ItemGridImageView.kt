/*
 * Builds a square grid cell for an image item in code: a rounded thumbnail, a centred tap target,
 * a selection overlay with a number badge and a preview button in the bottom-end corner. Each
 * child gets a resource id so a view holder can find it by id, and only the thumbnail is also
 * exposed as a field. Children draw in the order they are added: image, check target, overlay,
 * then preview button. onMeasure passes the width spec as the height spec, so each cell is as tall
 * as it is wide.
 */
package com.luck.picture.lib.adapter.holder

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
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
import com.ws.libs.utils.gone
import androidx.core.content.ContextCompat as ContextColors

class ItemGridImageView : FrameLayout {

    companion object {
        /**
         * All cells share one model, so the 8dp corner radius is built once when the companion is
         * first used.
         */
        private val appearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(8.dp.toFloat())
            .build()
    }

    /**
     * Delegates with no attributes, so imageView is assigned on this path as well.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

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
            // The 3dp inset keeps the rounded thumbnail away from the cell's edges and its
            // neighbours.
            setMargins(3.dp,3.dp,3.dp,3.dp)
        })

        //选中处理View
        val btnCheck = TextView(context)
        btnCheck.id = R.id.btnCheck
        // An empty, centred 45dp TextView looked up by R.id.btnCheck serves as the tap area for
        // selection.
        addView(btnCheck, LayoutParams(45.dp, 45.dp).apply {
            gravity = Gravity.CENTER
        })

        //选中数字
        addView(selectedView(), LayoutParams(-1,-1))

        //预览
        val btnPreview = ImageView(context)
        btnPreview.id = R.id.btnPreview
        btnPreview.setImageResource(com.fenribex.ai.module.res.R.drawable.rm_iconbtn32_full)
        // The preview button is added last, so it draws above the overlay, 7dp in from the end and
        // bottom edges.
        addView(btnPreview, FrameLayout.LayoutParams(28.dp, 28.dp).apply {
            gravity = Gravity.END or Gravity.BOTTOM
            setMargins(0,0,7.dp,7.dp)
        })
    }

    /**
     * Returns the overlay container (R.id.flMaskLayer), which holds a 20dp number badge at
     * top-start and a 24dp selector icon at top-end. It is made clickable, so while visible it
     * takes touches instead of the views beneath it.
     */
    private fun selectedView(): FrameLayout {
        val rlItemview = ImageView(context);
        rlItemview.id = R.id.rlItemview;
        rlItemview.setImageResource(R.drawable.rm_ps_item_selector)
        val tvSerialNumber = TextView(context);
        tvSerialNumber.id = R.id.tvSerialNumber;
        tvSerialNumber.background = GradientDrawable().apply {
            // An oval on the 20x20dp params below draws as a circle behind the number.
            shape = GradientDrawable.OVAL
            setColor(ContextColors.getColor(tvSerialNumber.context, com.fenribex.ai.module.res.R.color.fillLight88))
        };
        tvSerialNumber.setTextColor(ContextColors.getColor(tvSerialNumber.context, com.fenribex.ai.module.res.R.color.textBlackPrimary))
        tvSerialNumber.setTextSize(11.0f)
        tvSerialNumber.gravity = Gravity.CENTER
        // Keeps the current typeface and only adds bold.
        tvSerialNumber.setTypeface(tvSerialNumber.getTypeface(), Typeface.BOLD)
        val flSerialNumber = FrameLayout(context);
        flSerialNumber.id = R.id.flMaskLayer
        flSerialNumber.addView(tvSerialNumber, FrameLayout.LayoutParams(20.dp,20.dp).apply {
            leftMargin = 8.dp
            topMargin = 6.dp
        })
        flSerialNumber.addView(rlItemview, FrameLayout.LayoutParams(24.dp,24.dp).apply {
            gravity = Gravity.END
            marginEnd = 4.dp
            topMargin = 4.dp
        })
        flSerialNumber.isClickable = true
        flSerialNumber.gone()
        return flSerialNumber
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is reused for the height, so an exact 120px width gives a 120x120 cell.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    /**
     * Assigned in the two-argument constructor, which the one-argument constructor delegates to,
     * so it is set on both paths.
     */
    val imageView: ImageView

}
