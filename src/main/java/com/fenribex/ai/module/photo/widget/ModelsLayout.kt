/*
 * Fills a card with one LargeModel: its logo, name, description, VIP badge, a row of tags and a
 * list of feature labels. setData is the only public entry point. Each call rebuilds the tag row
 * from scratch, using an image tag when the tag has an icon and a gradient text pill otherwise.
 * Tapping a tag that has a non-empty description opens a CommonDialog showing that text.
 */
package com.fenribex.ai.module.photo.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.photo.databinding.LayoutModelsBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp

class ModelsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the parent puts the layout's children straight into this
     * ConstraintLayout.
     */
    val binding: LayoutModelsBinding = LayoutModelsBinding.inflate(LayoutInflater.from(context), this)

    fun setData(data: LargeModel) {
        binding.run {
            // The logo is centred inside its view without scaling up, and its corners are rounded
            // by 12dp.
            Glide.with(this@ModelsLayout).load(data.logo)
                .transform(
                    CenterInside(), RoundedCorners(12.getDp())
                )
                .into(ivLogo)
            tvName.text = data.name.getText()
            tvDesc.text = data.desc.getText()
            ivVip.isVisible = data.isVip
            // Clearing first stops tags from an earlier setData call piling up when the view is
            // reused for another model.
            llTags.removeAllViews()
            data.tags?.forEachIndexed { index, tag ->
                val icon = tag.icon.getText()
                val text = tag.text.getText()
                // An icon always wins over text, so a tag with both shows only the image.
                val view = if (icon.isNotEmpty()) createIconTagView(
                    icon, tag.desc.getText()
                ) else createTextTagView(text, tag.desc.getText())
                llTags.addView(
                    view,
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 14.getDp()).apply {
                        // Only the gaps between tags get a margin; three tags get left margins of
                        // 0, 4 and 4 dp.
                        leftMargin = if (index == 0) 0 else 4.getDp()
                    })
            }
            // Blank feature strings are dropped, so a list holding only empty texts hides the
            // feature area just as a null list does.
            val features = data.features?.map { it.getText() }?.filter { it.isNotEmpty() }
            if (features.isNullOrEmpty()) {
                flFeatures.isGone = true
            } else {
                flFeatures.isVisible = true
                flFeatures.setLabels(features)
            }
        }
    }

    private fun showDescDialog(content: String) {
        val dialog = CommonDialog.create(
            context,
            "",
            context.getString(R.string.got_it),
            topText = content
        )
        // The confirm button only closes the dialog.
        dialog.setOnYesClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun createIconTagView(icon: String, desc: String?): ImageView {
        val imageView = AppCompatImageView(context)
        Glide.with(this).load(icon).into(imageView)
        // Tags without a description get no click listener and do nothing when tapped.
        if (!desc.isNullOrEmpty()) {
            imageView.setOnClickListener {
                showDescDialog(desc)
            }
        }
        return imageView
    }

    private fun createTextTagView(content: String, desc: String?) = AppCompatTextView(context).apply {
        text = content
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
        setPadding(4.getDp(), 0, 4.getDp(), 0)
        gravity = Gravity.CENTER
        background = GradientDrawable().apply {
            // The 32dp radius is larger than half the 14dp tag height, so both ends are fully
            // round.
            cornerRadius = 32.getDp().toFloat()
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            // These four colour stops are spread evenly from left to right across the pill.
            val colorList = listOf(
                "#6046FF", "#C83CE3", "#FE3469", "#FF7E39"
            ).map { Color.parseColor(it) }
            colors = colorList.toIntArray()
        }

        if (!desc.isNullOrEmpty()) {
            setOnClickListener {
                showDescDialog(desc)
            }
        }
    }
}
