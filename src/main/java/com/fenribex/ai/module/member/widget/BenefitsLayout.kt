/*
 * Shows a vertical list of benefit rows, one inflated item per BenefitData, each with a localized
 * description and an icon. setData clears old rows and stores the fallback icon before building
 * new ones, so createItem uses the current default.
 */
package com.fenribex.ai.module.member.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.entity.BenefitData
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.member.databinding.ItemBenefitBinding

class BenefitsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Fallback icon for items without an icon URL, replaced on each setData call.
     */
    private var defaultIconResId = 0

    init {
        orientation = VERTICAL
    }

    // 创建权益子项视图
    private fun createItem(item: BenefitData): View {
        // The row is not attached here; setData adds it with addView.
        val binding = ItemBenefitBinding.inflate(LayoutInflater.from(context), this, false)
        // 权益名称
        binding.tvName.text = item.descI18n.getText()
        // 权益图标，可通过框架加载
        if (item.icon.isNullOrEmpty()) {
            binding.ivIcon.setImageResource(defaultIconResId)
        } else {
            Glide.with(context)
                .load(item.icon)
                .into(binding.ivIcon)
        }
        return binding.root
    }

    // 渲染权益VIP
    fun setData(data: List<BenefitData>, @DrawableRes iconResId: Int = 0) {
        // Clearing first makes repeated calls replace rows instead of appending.
        removeAllViews()
        defaultIconResId = iconResId
        data.forEach {
            addView(createItem(it))
        }
    }
}
