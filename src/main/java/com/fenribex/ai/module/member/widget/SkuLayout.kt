/*
 * Shows subscription SKUs as a vertical, single-choice list of rows. setData clears the old rows,
 * stores the selection and row background, then inflates one row per SkuDetailsData through
 * createItem. Each row gets a name, a description with an optional price filled in, a price with a
 * smaller currency symbol, and a discount bubble. MemberConstants.DISABLED_FLAG decides the price
 * and discount formatting branches. A click updates selectedPosition, refreshes the old and new
 * rows by child index, and reports byUser=true; setData reports byUser=false, so child order must
 * match data order.
 */
package com.fenribex.ai.module.member.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.FormatEx
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.member.MemberConstants
import com.fenribex.ai.module.member.databinding.ItemVipSkuBinding
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.ws.libs.utils.getDp
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

class SkuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Index of the selected row, used as a child index by notifyItemSelected; setData does not
     * range-check it.
     */
    private var selectedPosition: Int = 0
    /**
     * Read by createItem, so setData must assign it before it builds the rows.
     */
    private var itemBackgroundResId: Int = 0
    var onSelectSkuChanged: ((position: Int, byUser: Boolean) -> Unit)? = null


    init {
        orientation = VERTICAL
    }

    @SuppressLint("SetTextI18n")
    private fun createItem(
        item: SkuDetailsData, position: Int
    ): View {
        val inflater = LayoutInflater.from(context)
        val binding = ItemVipSkuBinding.inflate(inflater, this, false)
        binding.skuBgView.setBackgroundResource(itemBackgroundResId)
        // The old row is refreshed after selectedPosition changes, so its comparison fails and it
        // is deselected; the new row then compares equal and is selected.
        binding.skuBgView.setOnClickListener {
            val old = selectedPosition
            selectedPosition = position
            notifyItemSelected(old)
            notifyItemSelected(selectedPosition)
            onSelectSkuChanged?.invoke(position, true)
        }
        binding.tvSkuName.text = item.title
        if (!TextUtils.isEmpty(item.desc)) {
            binding.tvSkuDesc.isVisible = true
            try {
                // For periodType 4 the shown amount is an average from getAveragePrice; for any
                // other type it is originPrice with trailing decimal zeros trimmed.
                var avergePrice = if (item.periodType == 4) {
                    item.getAveragePrice(item.periodType, item.period)
                } else {
                    formatPrice(item.originPrice)
                }
                // An empty or null result passes through. With the flag off, it gets the ¥ prefix
                // and toString drops the size span. With the flag on, only periodType 4 goes
                // through dotFormat and currencyFormatter.
                avergePrice = if (avergePrice.isNullOrEmpty()) {
                    avergePrice
                } else {
                    if (!MemberConstants.DISABLED_FLAG) {
                        avergePrice = prependPriceUnit(avergePrice)?.toString()
                    } else {
                        if (item.periodType == 4) {
                            avergePrice = String.format(item.currencyFormatter, FormatEx.dotFormat(avergePrice))
                        }
                    }
                    avergePrice
                }
                if (!avergePrice.isNullOrEmpty()) {
                    // Puts the computed amount in the "[[[price]]]" placeholder; if there is no
                    // amount, the description is shown unchanged.
                    binding.tvSkuDesc.text = item.desc?.replace("[[[price]]]", avergePrice)
                } else {
                    binding.tvSkuDesc.text = item.desc
                }

            } catch (e: Exception) {
                binding.tvSkuDesc.text = item.desc
            }
        } else {
            binding.tvSkuDesc.isVisible = false
        }

        // With the flag on, prependPriceUnit returns the plain price, so the currency is found by
        // a case-sensitive search for item.currency. When it is found, only that substring is set
        // to 14dp.
        binding.tvSkuPrice.text = prependPriceUnit(formatPrice(item.price))?.let { spannable ->
            // 对货币符号设置小号字体
            try {
                val start = spannable.indexOf(item.currency, 0, false)
                if (start >= 0) {
                    val spannableString = SpannableString(spannable)
                    spannableString.setSpan(
                        AbsoluteSizeSpan(14.getDp()),
                        start,
                        start + item.currency.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableString
                } else {
                    spannable
                }
            } catch (e: Exception) {
                spannable
            }
        }

        try {
            // With the flag off, a non-empty discountPlans list shows the bubble only if its first
            // plan has hasFirstDiscount. Otherwise item.discount is used as the bubble text.
            if (!MemberConstants.DISABLED_FLAG) {
                if (!item.discountPlans.isNullOrEmpty()) {
                    if (item.discountPlans!!.first().hasFirstDiscount) {
                        val discountText = formatDiscount(item.discount, item)
                        binding.tvBubble.isVisible = !discountText.isNullOrEmpty()
                        binding.tvBubble.text = discountText
                    } else {
                        binding.tvBubble.isVisible = false
                    }
                } else if (!item.discount.isNullOrEmpty()) {
                    val discountText = formatDiscount(item.discount, item)
                    binding.tvBubble.isVisible = !discountText.isNullOrEmpty()
                    binding.tvBubble.text = discountText
                } else {
                    binding.tvBubble.isVisible = false
                }

            } else {
                // With the flag on, the bubble text comes from the plan whose offerId equals the
                // first product's offerId. This needs at least one product with an offerId;
                // without it, item.discount is used.
                if (!item.discountPlans.isNullOrEmpty()
                    && item.productsDetails?.any { !it.offerId.isNullOrEmpty() } == true
                ) {
                    val bubbleTextOverseas =
                        item.discountPlans!!.firstOrNull { it.offerId == item.productsDetails?.firstOrNull()?.offerId }?.discountI18n.getText()
                    if (bubbleTextOverseas.isNullOrEmpty()) {
                        binding.tvBubble.isVisible = false
                    } else {
                        val discountText = formatDiscount(bubbleTextOverseas, item)
                        binding.tvBubble.isVisible = !discountText.isNullOrEmpty()
                        binding.tvBubble.text = discountText
                    }
                } else if (!item.discount.isNullOrEmpty()) {
                    val discountText = formatDiscount(item.discount, item)
                    binding.tvBubble.isVisible = !discountText.isNullOrEmpty()
                    binding.tvBubble.text = discountText
                } else {
                    binding.tvBubble.isVisible = false
                }
            }
        } catch (e: Exception) {
            // If the bubble logic throws, item.discount decides visibility, and formatDiscount
            // formats its text.
            if (item.discount.isNullOrEmpty()) {
                binding.tvBubble.isVisible = false
            } else {
                binding.tvBubble.isVisible = true
                binding.tvBubble.text = formatDiscount(item.discount, item)
            }
        }

        // Sets the initial selected state; afterwards only notifyItemSelected changes it.
        binding.root.isSelected = selectedPosition == position
        return binding.root
    }

    /**
     * Treats text as a format pattern with a single slot. A discountRate of 1.0 or more returns
     * the text as is, and a failed format also returns the text. Example: rate 0.75, flag on,
     * non-Chinese: (1-0.75)*100 = 25, so the slot gets "25%".
     */
    private fun formatDiscount(text: String?, item: SkuDetailsData?): String? {
        return if (text.isNullOrEmpty() || item == null) {
            null
        } else {
            if (item.discountRate >= 1.0) {
                text
            } else {
                try {
                    // 非简中时显示成百分比
                    if (MemberConstants.DISABLED_FLAG && !LanguageInstance.isChinese()) {
                        val percent = ((1 - item.discountRate) * 100).roundToInt()
                        return String.format(text, "$percent%")
                    }
                    // Otherwise the value is shown out of ten, truncated to one decimal. 0.75
                    // gives 7.5, shown as "7.5". 0.8 gives 8.0, which stripTrailingZeros reduces
                    // to scale 0, shown as "8".
                    val rounded =
                        BigDecimal(item.discountRate * 10).setScale(1, RoundingMode.DOWN)
                    val discountStr = if (rounded.stripTrailingZeros().scale() <= 0) {
                        rounded.toInt().toString()
                    } else {
                        rounded.toPlainString()
                    }
                    String.format(text, discountStr)
                } catch (e: Exception) {
                    text
                }
            }
        }
    }

    /**
     * Only applies with the flag off. It trims trailing zeros from each whole-word decimal number,
     * so "19.90" becomes "19.9" and "20.00" becomes "20".
     */
    private fun formatPrice(input: String?): String? {
        if (input.isNullOrEmpty()) return input
        if (MemberConstants.DISABLED_FLAG) return input
        return input.replace(Regex("\\b(\\d+)\\.(\\d+)\\b")) { mr ->
            val intPart = mr.groupValues[1]
            val decPart = mr.groupValues[2]
            val trimmed = decPart.trimEnd('0')
            if (trimmed.isEmpty()) {
                intPart
            } else {
                "$intPart.$trimmed"
            }
        }
    }


    /**
     * Sets a row's selected state by comparing its child index with selectedPosition. A negative
     * index, such as an initial -1, is skipped.
     */
    private fun notifyItemSelected(position: Int) {
        if (position < 0) return
        val view = getChildAt(position)
        view.isSelected = selectedPosition == position
    }

    /**
     * With the flag on, returns the price unchanged. Otherwise it prefixes the symbol, falling
     * back to ¥ if the symbol is empty, and shrinks only the first character to 14dp.
     */
    private fun prependPriceUnit(price: String?, symbol: String = "¥"): CharSequence? {
        if (MemberConstants.DISABLED_FLAG) return price
        val safe = if (symbol.isEmpty()) "¥" else symbol
        val input = "$safe$price"
        val spannable = SpannableString(input)
        spannable.setSpan(
            AbsoluteSizeSpan(14.getDp()),
            0, 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable

    }

    fun setData(
        data: List<SkuDetailsData>, selectedPosition: Int = 0,
        itemBackgroundResId: Int
    ) {
        // Rows are rebuilt from scratch, so each child index equals its data index, as
        // notifyItemSelected expects.
        removeAllViews()
        this.selectedPosition = selectedPosition
        this.itemBackgroundResId = itemBackgroundResId
        for ((index, sku) in data.withIndex()) {
            addView(createItem(sku, index), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        // Reports the starting selection once per setData call, with byUser false to tell it apart
        // from clicks.
        onSelectSkuChanged?.invoke(this.selectedPosition, false)

    }


}
