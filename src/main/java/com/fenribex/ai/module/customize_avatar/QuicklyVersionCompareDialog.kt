/*
 * Shows a bottom sheet that builds a three-column comparison table at runtime by adding TextView
 * cells to the bound grid layout. onInitialize sets the navigation bar color and the button
 * listeners. It then walks rows and columns, picks each cell's color and passes the cell's
 * position flags to getTitleView. getTitleView sizes the cell, gives the outer header and last-row
 * corner cells a rounded drawable, and appends the cell, so the order in which cells are added
 * decides where they sit.
 */
package com.fenribex.ai.module.customize_avatar

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView
import com.gyf.immersionbar.ktx.immersionBar
import com.noober.background.drawable.DrawableCreator
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.customize_avatar.databinding.DialogQuicklyVersionCompareBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

class QuicklyVersionCompareDialog : BaseBottomSheetDialog() {
    private val provider = ViewBindingProvider(DialogQuicklyVersionCompareBinding::class.java)
    private val binding by provider
    /**
     * Corner radius shared by every rounded cell drawable.
     */
    private val radius = getDpf(8)

    init {
        setViewProvider(provider)
    }

    override fun onInitialize() {
        immersionBar {
            navigationBarColor(R.color.divider4)
        }
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        val titleArray = arrayOf("version_compare_quickly", "version_compare_lite", "version_compare_advance")
        // Each inner array belongs to one column, in titleArray order. Entry 0 is the header color
        // and entries 1 and 2 are body shades. Eight-digit values carry alpha in the first two
        // digits, so #1EFF6940 is FF6940 at low opacity.
        val colors = arrayOf(
            arrayOf("#3DFFFFFF", "#0FFFFFFF", "#19FFFFFF"),
            arrayOf("#FF6940", "#1EFF6940", "#2DFF6940"),
            arrayOf("#7D70FF", "#1E7D70FF", "#2D7D70FF")
        )
        val lines = titleArray[0].length
        for (line in 0 until lines) {
            val top = line == 0
            // Only the last row counts as bottom. The first row never does, even when it is also
            // the last row.
            val bottom = if (line == 0) false else line == lines - 1
            for (index in titleArray.indices) {
                val item = titleArray[index]
                val start = index == 0
                // The start and end flags assume exactly three columns.
                val end = index == 2
                // Header row uses the solid color, body rows alternate between the two lighter shades
                val color = if (top) colors[index][0] else if (line % 2 == 0) colors[index][2] else colors[index][1]
                getTitleView(item, start, top, end, bottom, Color.parseColor(color))
            }
        }
        binding.btnSure.setOnClickListener { dismiss() }
    }


    private fun getTitleView(
        title: String, start: Boolean, top: Boolean, end: Boolean, bottom: Boolean, color: Int
    ) {
        val textView = TextView(context)
        textView.text = title
        textView.setLines(2)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.parseColor("#FFFFFF"))
        val layoutParams = GridLayout.LayoutParams()
        // A width of 0 with a column weight of 1 makes GridLayout split the width evenly instead
        // of sizing each cell to its text.
        layoutParams.width = getDp(0)
        // UNDEFINED lets GridLayout place each cell in the next free slot.
        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
        layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
        val drawable: Drawable? = when {
            top -> {
                layoutParams.height = getDp(42)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

                // Only the first and last header cells get a rounded drawable. The middle header
                // cell falls back to a flat color.
                when {
                    start -> DrawableCreator.Builder().setSolidColor(color)
                        .setCornersRadius(0f, 0f, radius, 0f).build()


                    end -> DrawableCreator.Builder().setSolidColor(color)
                        .setCornersRadius(0f, 0f, 0f, radius).build()


                    else -> null
                }
            }


            else -> {
                layoutParams.height = getDp(64)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                when {
                    // Body rows other than the last get no drawable, so only the edge cells of the
                    // last row are rounded.
                    !bottom -> null
                    start -> DrawableCreator.Builder().setSolidColor(color)
                        .setCornersRadius(radius, 0f, 0f, 0f).build()


                    end -> DrawableCreator.Builder().setSolidColor(color)
                        .setCornersRadius(0f, radius, 0f, 0f).build()


                    else -> null
                }
            }
        }
        // Without a drawable the color is set directly, so every cell still shows its column
        // shade.
        if (drawable == null) {
            textView.setBackgroundColor(color)
        } else {
            textView.background = drawable
        }
        // Zero margins keep the cells flush, so their backgrounds form one continuous table.
        layoutParams.setMargins(0, 0, 0, 0)
        binding.gridLayout.addView(textView, layoutParams)
    }

    override val isCanSlideClose: Boolean get() {
        return false
    }
}
