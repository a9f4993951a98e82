/*
 * Models a membership SKU read through Gson and derives display prices, currency text, a per-month
 * price and a discount ratio from it. Most derived values prefer the store product details list
 * when it is non-empty and otherwise fall back to the CNY purchase data. originPrice and price
 * feed getAveragePrice. currency and currencyFormatter both split the last product detail's
 * localized price string around its digits.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName
import com.fenribex.ai.module.common.entity.BenefitData
import com.fenribex.ai.module.common.entity.DiscountPlans
import config.LocaleFlags as DefaultFlags
import com.ws.thirds.pay.common.PayGoodsDetail
import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 会员商品详情
 */
data class SkuDetailsData(
    @SerializedName("sku_id")
    val id: Long = 0,
    var skuId: String? = null,
    @SerializedName("sku_name_list")
    var skuName: SkuName? = null,
    var signPlan: SignPlan? = null,
    var couponId: String? = null,
    var title: String = "",
    var desc: String = "",
    var purchase: PurchaseData? = null,
    var productsDetails: List<PayGoodsDetail>? = null,
    var discount: String? = null,
    var discountPlans: List<DiscountPlans>? = null,
    var discountStrategy: SkuDetailsData? = null,
    var discountId: Long? = null,
    var credits: Int,
    var giveCredits: Int,
    var skuType: Int,
    var autoRenewal: Int = 1,
    var benefitList: List<BenefitData>? = null,
    var adjustId: String? = null,
    var supportedPayType: String? = null,
    var vipLevel: String? = null,
    var featureCode: String? = null,
    var periodType: Int = 3,
    var period: Int = 0,
    var subscriptionActionState: SubscriptionActionState = SubscriptionActionState.SUBSCRIBE_NOW,
    var upgradeInfo: SkuUpgradeInfo? = null,
    var targetArea: List<String>? = null,

    ) : Serializable {

    /**
     * Either of the two upgrade states is enough, and so is a non-null upgradeInfo on its own,
     * even while the state is SUBSCRIBE_NOW.
     */
    fun canUpgrade():Boolean {
        return subscriptionActionState == SubscriptionActionState.UPGRADE
                || subscriptionActionState == SubscriptionActionState.SUPER_UPGRADE
                || upgradeInfo != null
    }

    /**
     * The parameters shadow the periodType and period fields. Overseas builds read the last
     * product detail's priceMicros divided by one million, so 9990000 becomes "9.99". They fall
     * back to price when that value is missing or conversion throws. Other builds use originPrice.
     */
    fun getAveragePrice(periodType: Int, period: Int): String {
        val currentPrice = if (DefaultFlags.isOverseas) {
            try {
                this.productsDetails?.lastOrNull()?.priceMicros?.let {
                    val value = it.toFloat() / 1_000_000
                    value.toString()
                } ?: price
            } catch (e: Exception) {
                price
            }
        } else {
            originPrice
        }

        if (currentPrice.isNullOrEmpty()) return ""

        return try {
            // periodType 4 counts the period in years
            val totalMonths = when (periodType) {
                4 -> period * 12
                else -> period
            }

            val pricePerMonth = currentPrice.toDouble() / totalMonths
            // FLOOR truncates rather than rounds, so 29.99 over 3 months (9.9966…) shows as
            // "9.99", and trailing zeros are dropped.
            val decimalFormat = DecimalFormat("0.##").apply {
                roundingMode = RoundingMode.FLOOR
            }
            decimalFormat.format(pricePerMonth)

        } catch (e: Exception) {
            ""
        }
    }

    val currency: String get() {
        return if (DefaultFlags.isOverseas) {
            productsDetails?.lastOrNull()?.price?.let { originalPrice ->
                try {
                    // The numeric part runs from the first digit to one past the last digit, so
                    // "US$9.99" yields "9.99" and the result is "US$". With no digit, the start
                    // index is -1, substring throws, and the catch returns "".
                    val startIndex = originalPrice.indexOfFirst { it.isDigit() }
                    val endIndex =
                        originalPrice.indexOfLast { (it.isDigit()) }.let { if (it == -1) -1 else it + 1 }
                    val numericPart = originalPrice.substring(startIndex, endIndex)

                    // 移除数字部分，剩余的就是货币格式
                    originalPrice.replace(numericPart, "")
                } catch (e: Exception) {
                    ""
                }
            } ?: ""
        } else {
            // Other builds take the CNY currency symbol, defaulting to "¥".
            purchase?.CNY?.currency_symbol ?: "¥"
        }
    }

    /**
     * Uses the same digit-span split as currency but swaps the number for "%s", so "US$9.99"
     * becomes the template "US$%s". This is not gated by the overseas flag.
     */
    val currencyFormatter: String get() {
        return  productsDetails?.lastOrNull()?.price?.let { originalPrice ->
            try {
                val startIndex = originalPrice.indexOfFirst { it.isDigit() }
                val endIndex =
                    originalPrice.indexOfLast { (it.isDigit()) }.let { if (it == -1) -1 else it + 1 }
                val numericPart = originalPrice.substring(startIndex, endIndex)

                // 移除数字部分，剩余的就是货币格式
                originalPrice.replace(numericPart, "%s")
            } catch (e: Exception) {
                "%s"
            }
        } ?: "%s"
    }

    /**
     * A product counts as a subscription when skuType is 1, or when signPlan has a non-empty
     * planId or signScene.
     */
    val isSubProduct: Boolean get() {
        return this.skuType == 1 || !(this.signPlan?.planId
            .isNullOrEmpty() && this.signPlan?.signScene.isNullOrEmpty())
    }

    /**
     * With product details, the result is first priceMicros over last priceMicros, for example
     * 20000000 / 10000000 = 2.0. With CNY data, it is current over original, for example 6 / 12 =
     * 0.5. The two branches therefore express the ratio in opposite directions. Missing data,
     * equal prices or a zero original give 1.0.
     */
    val discountRate: Double get() {
        return try {
            if (!this.productsDetails.isNullOrEmpty()) {
                val firstProduct = productsDetails?.firstOrNull()
                val lastProduct = productsDetails?.lastOrNull()

                val originalPrice = firstProduct?.priceMicros
                val discountPrice = lastProduct?.priceMicros

                if (originalPrice != null && discountPrice != null) {
                    return originalPrice.toDouble() / discountPrice
                } else {
                    return 1.0
                }
            } else {
                val originPriceStr = purchase?.CNY?.original_price ?: return 1.0
                val originPriceVal = purchase?.CNY?.original_price?.toDoubleOrNull()
                val currentPriceVal = purchase?.CNY?.price?.toDoubleOrNull()

                if (originPriceVal != null && currentPriceVal != null) {
                    if (originPriceVal != currentPriceVal && originPriceVal != 0.0) {
                        return currentPriceVal / originPriceVal
                    } else {
                        return 1.0
                    }
                } else {
                    return 1.0
                }
            }
        } catch (e: Exception) {
            return 1.0
        }
    }

    /**
     * Returns only the zh_cn entry of skuName, or null.
     */
    fun getName(): String? {
        return skuName?.zh_cn
    }

    /**
     * Takes the last product detail's price when the list is non-empty. Otherwise it uses CNY
     * original_price, then CNY price.
     */
    val originPrice: String? get() {
        return if (!this.productsDetails.isNullOrEmpty()) {
            this.productsDetails?.lastOrNull()?.price
        } else {
            this.purchase?.CNY?.original_price
                ?: this.purchase?.CNY?.price
        }
    }

    /**
     * Takes the first product detail's price only when it is non-empty, else CNY price. With two
     * details, price is the first entry while originPrice is the last.
     */
    val price: String? get() {
        return if (this.productsDetails.isNullOrEmpty() || this.productsDetails?.first()?.price
                .isNullOrEmpty()
        ) {
            this.purchase?.CNY?.price
        } else {
            productsDetails?.first()?.price
        }
    }
}
