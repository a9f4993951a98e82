/*
 * Shows a list of credit packages as selectable cards and tracks which single card is selected.
 * submitList replaces the backing list, and selectedItem reads the card at selectedPosition. A
 * full bind fills in the total credits, the description (asterisk-marked highlights or a bonus
 * line), the price and the selected state. Clicking a card sends an "updateSelect" payload to the
 * old and new positions, so the three-argument onBindViewHolder redraws only their price and
 * selected state. Prices pass through formatPrice, then prependPriceUnit, then the currency text
 * is shrunk.
 */
package com.fenribex.ai.module.member.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.extensions.getColor
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter.ViewBindViewHolder
import com.fenribex.ai.module.member.MemberConstants
import com.fenribex.ai.module.member.R
import com.fenribex.ai.module.member.databinding.ItemPointsSkuBinding
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.ws.libs.utils.getDp
import java.util.regex.Pattern

class PointsAdapter(private val isDiscountPriceSupport: Boolean = false) :
    RecyclerView.Adapter<ViewBindViewHolder<ItemPointsSkuBinding>>() {

    /**
     * Starts at 0, so the first card is selected by default; submitList does not reset it, so the
     * same index stays selected after the list is replaced.
     */
    private var selectedPosition = 0
    /**
     * Non-greedy, so in "*a* and *b*" it finds "*a*" and "*b*" separately rather than one span
     * from the first to the last asterisk.
     */
    private val pattern: Pattern = Pattern.compile("\\*(.*?)\\*")
    private val dataList: ArrayList<SkuDetailsData> = arrayListOf()

    /**
     * 格式化价格，去掉小数点后的零
     * @param input 原始价格字符串
     * @return 格式处理后的价格字符串
     */
    private fun formatPrice(input: String?): String? {
        // Null and empty strings come back unchanged, and no regex runs on them.
        if (input.isNullOrEmpty()) {
            return input
        }
        // While the flag is set, prices are shown exactly as received.
        if (MemberConstants.DISABLED_FLAG) {
            return input
        }
        // Each decimal number has its trailing fractional zeros removed, and the dot is dropped if
        // nothing remains: "12.50" becomes "12.5" and "30.00" becomes "30". Integers without a dot
        // do not match.
        val regex = Regex("\\b(\\d+)\\.(\\d+)\\b")
        return regex.replace(input) { matchResult ->
            val whole = matchResult.groupValues[1]
            val fractional = matchResult.groupValues[2].trimEnd('0')
            if (fractional.isEmpty()) {
                whole
            } else {
                "$whole.$fractional"
            }
        }
    }

    /**
     * Both positions get the same payload, so only the partial bind runs. Clicking the card that
     * is already selected refreshes that one item twice.
     */
    private fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPosition, "updateSelect")
        notifyItemChanged(position, "updateSelect")
    }

    /**
     * 给价格添加货币符号并设置字号
     * @param price     原始价格字符串
     * @param prefix    货币符号
     * @return 带货币符号的 SpannableString
     */
    private fun prependPriceUnit(
        price: String?,
        prefix: String = "¥",
    ): CharSequence? {
        if (MemberConstants.DISABLED_FLAG) {
            return price
        }
        // An empty prefix falls back to "¥". Only index 0, the first character of the prefix, is
        // set to 10dp, so "12.5" becomes "¥12.5" with a small "¥".
        val prefixPrice = prefix.ifEmpty { "¥" } + price
        val spannableString = SpannableString(prefixPrice)
        spannableString.setSpan(
            AbsoluteSizeSpan(getDp(10)),
            0,
            1, // 仅设置货币符号的字号
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Only the range 0 until list.size is notified, and the payload passed here decides whether
     * the full or the partial bind runs for those rows.
     */
    fun submitList(list: List<SkuDetailsData>, payload: Any? = null) {
        this.dataList.clear()
        this.dataList += list
        notifyItemRangeChanged(0, list.size, payload)
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Null when the list is empty or shorter than selectedPosition.
     */
    val selectedItem: SkuDetailsData?
        get() {
            return dataList.getOrNull(selectedPosition)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewBindViewHolder<ItemPointsSkuBinding> {
        val binding = ItemPointsSkuBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_points_sku, parent, false)
        )
        return ViewBindViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ViewBindViewHolder<ItemPointsSkuBinding>,
        position: Int,
    ) {
        val binding = holder.binding
        val item = dataList[position]

        // 1. 设置数量
        binding.tvSkuName.text = (item.credits + item.giveCredits).toString()

        // 2. 设置描述文本
        if (item.desc.isEmpty() && item.giveCredits == 0) {
            // Three cases: no description and no bonus hides the view; a non-empty description
            // wins even when there is a bonus; otherwise the bonus breakdown is shown.
            binding.tvSkuDesc.visibility = View.GONE
        } else if (item.desc.isNotEmpty()) {
            binding.tvSkuDesc.visibility = View.VISIBLE
            try {
                // The matcher scans the original desc with its asterisks, while the displayed text
                // has every asterisk removed.
                val matcher = pattern.matcher(item.desc)
                // 使用SpannableString来定制文本样式
                val spannableString = SpannableString(item.desc.replace("*", ""))
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val matchedText =
                        item.desc.substring(start, end - 2)
                    // The color span is placed on the stripped text at the offset where the
                    // matched text first occurs in the original desc.
                    val startIndex = item.desc.indexOf(matchedText)
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#C6CFFF")),
                        startIndex,
                        startIndex + matchedText.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvSkuDesc.text = spannableString
            } catch (e: Exception) {
                // If any span step throws, for example on offsets beyond the stripped text, the
                // raw desc is shown with its asterisks.
                binding.tvSkuDesc.text = item.desc
            }
        } else {
            // Reached only when desc is empty and giveCredits is non-zero. Base 100 with bonus 20
            // shows "100 + 20" followed by the bonus string, with that bonus part in the vip03
            // color.
            binding.tvSkuDesc.visibility = View.VISIBLE
            try {
                // 显示赠送信息
                val fullText = SpannableStringBuilder()
                fullText.append("${item.credits} + ")
                val greenText = SpannableString(
                    "${item.giveCredits}" + getStr(com.fenribex.ai.module.res.R.string.extra_bonus)
                )
                greenText.setSpan(
                    ForegroundColorSpan(getColor(com.fenribex.ai.module.res.R.color.vip03)),
                    0,
                    greenText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                fullText.append(greenText)
                binding.tvSkuDesc.text = fullText
            } catch (e: Exception) {
                // On failure the description is hidden rather than left showing stale text from a
                // recycled view.
                binding.tvSkuDesc.visibility = View.GONE
            }
        }

        // 3. 设置价格
        val priceString = if (isDiscountPriceSupport) item.price else item.originPrice
        // With discount support off, an originPrice of "19.90" becomes "¥19.9". The first
        // occurrence of item.currency in that text is then also set to 10dp.
        binding.tvSkuPrice.text =
            prependPriceUnit(formatPrice(priceString))?.let {
                try {
                    // Only the first occurrence is shrunk, and when the currency does not appear
                    // the prefixed text is used as is.
                    val index = it.indexOf(item.currency)
                    if (index >= 0) {
                        SpannableString(it).apply {
                            setSpan(
                                AbsoluteSizeSpan(getDp(10)),
                                index,
                                index + item.currency.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        it
                    }
                } catch (e: Exception) {
                    // Any span error keeps the prefixed price without the extra currency sizing.
                    it
                }
            }

        // 4. 设置选中状态
        binding.root.setSelected(
            if (selectedPosition == position) true else false
        )
        // 5. 设置点击事件
        binding.root.setOnClickListener {
            // The position is captured when the card is bound and is what this click selects.
            setSelectedPosition(position)
        }
    }

    /**
     * Handles payload binds such as "updateSelect" by redrawing only the price and selected state.
     * The description and total credits are left as they were.
     */
    override fun onBindViewHolder(
        holder: ViewBindViewHolder<ItemPointsSkuBinding>,
        position: Int,
        payloads: List<Any>,
    ) {
        val binding = holder.binding
        if (payloads.isEmpty()) {
            // With no payload, the base class routes to the full two-argument bind above.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // getOrNull means a position outside the current list leaves the holder untouched
            // instead of throwing.
            val item = dataList.getOrNull(position)
            if (item != null) {
                // 3. 设置价格
                val priceString = if (isDiscountPriceSupport) item.price else item.originPrice
                binding.tvSkuPrice.text =
                    prependPriceUnit(formatPrice(priceString))?.let {
                        try {
                            val index = it.indexOf(item.currency)
                            if (index >= 0) {
                                SpannableString(it).apply {
                                    setSpan(
                                        AbsoluteSizeSpan(getDp(10)),
                                        index,
                                        index + item.currency.length,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                            } else {
                                it
                            }
                        } catch (e: Exception) {
                            it
                        }
                    }

                // 4. 设置选中状态
                binding.root.isSelected = selectedPosition == position
            }
        }
    }
}
