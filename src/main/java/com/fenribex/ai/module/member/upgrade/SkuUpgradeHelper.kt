/*
 * Assigns each SKU its purchase button state by changing the SkuDetailsData list in place, and
 * where an upgrade applies also sets its price and upgrade data. combineSkusByVipInfo first copies
 * server prices and discount plans onto the matching SKUs. It then picks each state from the
 * user's free or paid status and the newest active subscription. When
 * MemberConfig.USE_OS_SKU_RULES is set, paid-user states come from combineSkusByVipInfoOs instead,
 * which sets states only and skips the upgrade-list pricing step. Any exception is caught in the
 * returned Result rather than thrown, and SKUs changed before the exception keep their changes.
 */
package com.fenribex.ai.module.member.upgrade

import com.fenribex.ai.module.common.constants.isHigherThan
import com.fenribex.ai.module.common.entity.DiscountPlans
import com.fenribex.ai.module.common.entity.VipType
import com.fenribex.ai.module.common.entity.account.UserVipInfo
import com.fenribex.ai.module.common.entity.account.isFreeUser
import config.LocaleFlags as MemberConfig
import com.fenribex.ai.module.member.entity.Purchase
import com.fenribex.ai.module.member.entity.PurchaseData
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.entity.SkuUpgradeInfo
import com.fenribex.ai.module.member.entity.SubscriptionActionState
import com.fenribex.ai.module.member.entity.VipBuyCurrentSkuInfo
import com.fenribex.ai.module.member.entity.VipBuyInfo
import com.fenribex.ai.module.member.entity.VipBuySkuInfo
import com.fenribex.ai.module.member.entity.VipBuySubSkuInfo
import com.fenribex.ai.module.member.entity.VipBuyUpgradeSkuInfo

/**
 * SKU 升级信息组合工具类
 * 用于处理订阅升级逻辑，包括加油包、续订、升级包等不同情况
 */
object SkuUpgradeHelper {

    /**
     * Sets states only and never prices. When currentSubSkuInfo is null the choice follows
     * featureCode, the user's own tier, and a featureCode matching none of the three tiers leaves
     * every state as it was.
     */
    private fun combineSkusByVipInfoOs(
        vipLevel: String,
        skus: List<SkuDetailsData>?,
        featureCode: String,
        currentSubSkuInfo: VipBuyCurrentSkuInfo?
    ) {
        // 没有订阅正在生效
        if (currentSubSkuInfo == null) {
            // A basic-tier user may buy any SKU: subscription products get SUBSCRIBE_NOW and
            // one-off products get BUY_NOW.
            if (featureCode == VipType.BASIC.featureCode) {
                skus?.forEach { skuDetail ->
                    skuDetail.subscriptionActionState =
                        if (skuDetail.isSubProduct) SubscriptionActionState.SUBSCRIBE_NOW else SubscriptionActionState.BUY_NOW
                }
            } else if (featureCode == VipType.ADVANCE.featureCode) {
                // An advance-tier user is blocked only from SKUs whose vipLevel is exactly basic;
                // a null vipLevel counts as not basic and stays buyable.
                skus?.forEach { skuDetail ->
                    skuDetail.subscriptionActionState = if (skuDetail.vipLevel != "basic") {
                        if (skuDetail.isSubProduct) SubscriptionActionState.SUBSCRIBE_NOW else SubscriptionActionState.BUY_NOW
                    } else {
                        SubscriptionActionState.DISABLED
                    }
                }
            } else if (featureCode == VipType.PREMIUM.featureCode) {
                // A premium-tier user can buy only SKUs whose vipLevel is premium; every other
                // SKU, including one with a null vipLevel, is DISABLED.
                skus?.forEach { skuDetail ->
                    skuDetail.subscriptionActionState =
                        if (skuDetail.vipLevel == "premium") {
                            if (skuDetail.isSubProduct) SubscriptionActionState.SUBSCRIBE_NOW else SubscriptionActionState.BUY_NOW
                        } else {
                            SubscriptionActionState.DISABLED
                        }
                }
            }
        } else {
            // Maps the active subscription's featureCode to the level strings that SKU vipLevel
            // uses; any featureCode other than premium or advance is treated as basic.
            val vipLevelFeature =
                if (currentSubSkuInfo.featureCode == VipType.PREMIUM.featureCode) {
                    "premium"
                } else if (currentSubSkuInfo.featureCode == VipType.ADVANCE.featureCode) {
                    "advance"
                } else {
                    "basic"
                }
            // Flags a premium subscription with periodType 4 and periodVal 1; for such a user
            // every subscription SKU becomes HIGHEST_DISABLED below.
            val isLifetimePremium =
                if (vipLevelFeature == "premium"
                    && currentSubSkuInfo.periodType == 4
                    && currentSubSkuInfo.periodVal == 1
                ) {
                    true
                } else {
                    false
                }
            // Rules apply in order and the first match wins. One-off products are always BUY_NOW,
            // even for lifetime premium, and a subscription SKU without vipLevel is SUBSCRIBE_NOW.
            // After that come same level, lower level, then higher level, so the vipLevel!! in the
            // lower-level test cannot fail. Example: an active advance subscription and a premium
            // SKU reach SUPER_UPGRADE when isHigherThan reports advance is not higher than
            // premium.
            skus?.forEach { skuDetail ->
                skuDetail.subscriptionActionState =
                    if (!skuDetail.isSubProduct) SubscriptionActionState.BUY_NOW
                    else if (isLifetimePremium) SubscriptionActionState.HIGHEST_DISABLED
                    else if (skuDetail.vipLevel.isNullOrEmpty()) SubscriptionActionState.SUBSCRIBE_NOW
                    // 同等级时按当前订阅与目标 SKU 的周期类型决定
                    else if (vipLevelFeature == skuDetail.vipLevel) when {
                        // Only a basic or advance subscription can reach this case, because a
                        // premium one with the same periods was already caught by
                        // isLifetimePremium.
                        currentSubSkuInfo.periodType == 4 && currentSubSkuInfo.periodVal == 1 -> SubscriptionActionState.DISABLED
                        // With current periodType 3, a same-level SKU is offered only if its
                        // periodType is 4. Other current periods allow every same-level SKU except
                        // periodType 9. Example: current periodType 2 with target periodType 3
                        // gives UPGRADE.
                        currentSubSkuInfo.periodType == 3 -> if (skuDetail.periodType == 4) SubscriptionActionState.UPGRADE else SubscriptionActionState.DISABLED
                        else -> if (skuDetail.periodType == 9) SubscriptionActionState.DISABLED else SubscriptionActionState.UPGRADE
                    } else if (vipLevelFeature.isHigherThan(skuDetail.vipLevel!!)) SubscriptionActionState.DISABLED
                    else SubscriptionActionState.SUPER_UPGRADE
            }
        }
    }

    /**
     * 根据VIP信息和购买类型组合SKU
     * 
     * @param vipLevel VIP等级
     * @param vipBuyInfo VIP购买信息
     * @param userVipInfo 用户VIP信息
     * @param skus SKU详情列表
     */
    fun combineSkusByVipInfo(
        vipLevel: String,
        vipBuyInfo: VipBuyInfo?,
        userVipInfo: UserVipInfo?,
        skus: List<SkuDetailsData>?
    ): Result<Unit> = runCatching {
        // A null vipBuyInfo leaves every SKU untouched and still yields a successful Result; a
        // null skus list likewise makes each step below do nothing.
        vipBuyInfo?.let { vipBuyInfo ->
            // 将购买信息按SKU组织，便于快速查找
            val vipBuySkus = vipBuyInfo.skuList?.associateBy { it.sku }
            skus?.forEach { skuDetail ->
                vipBuySkus?.get(skuDetail.id)?.apply {
                    // Replaces any existing purchase with the entry's prices, each turned into
                    // text with toString(); the CNY slot is filled whatever currency the entry
                    // holds.
                    skuDetail.purchase = PurchaseData(
                        CNY = Purchase(
                            this.price.toString(),
                            this.currency,
                            this.currencySymbol,
                            this.originalPrice.toString(),
                            this.recommendPrice.toString(),
                            this.renewPrice.toString(),
                            this.renewOriginalPrice.toString()
                        )
                    )
                    // The first-purchase discount applies only when the user is free and the entry
                    // has hasFirstDiscount equal to 1; a paid user or any other value gives false.
                    val isFree = userVipInfo.isFreeUser() && this.hasFirstDiscount == 1
                    // The computed plan always goes first, followed by the SKU's existing plans.
                    // Example: free user, hasFirstDiscount 1 and existing plans [A, B] gives
                    // [plan(true), A, B]; with no existing plans the list holds only the new
                    // entry.
                    val discountPlans = arrayListOf(DiscountPlans(hasFirstDiscount = isFree))
                    val currentPlans = skuDetail.discountPlans
                    if (!currentPlans.isNullOrEmpty()) {
                        discountPlans.addAll(currentPlans)
                    }
                    skuDetail.discountPlans = discountPlans
                }
            }
            // Free users get no tier checks: one-off products are BUY_NOW and subscriptions
            // SUBSCRIBE_NOW, and the subscription lists in vipBuyInfo are not read.
            if (userVipInfo.isFreeUser()) {
                skus?.forEach { skuDetail ->
                    skuDetail.subscriptionActionState =
                        if (skuDetail.isSubProduct) SubscriptionActionState.SUBSCRIBE_NOW else SubscriptionActionState.BUY_NOW
                }
            } else {
                //当前生效的订阅
                val currentSubSkuInfo = vipBuyInfo.currentSubList
                    ?.filter { it.status == 3 }
                    ?.filter { !it.featureCode.isNullOrEmpty() }
                    ?.maxByOrNull { it.createTime }
                // currentSubSkuInfo keeps only entries with status 3 and a non-empty featureCode,
                // then takes the newest by createTime. Example: status-3 entries at 100 and 200
                // plus a status-1 entry at 300 yield the one at 200; no match yields null.
                if (MemberConfig.USE_OS_SKU_RULES) {
                    // Both non-null assertions throw for a paid user whose info or featureCode is
                    // null, and runCatching turns that into a failed Result.
                    combineSkusByVipInfoOs(vipLevel, skus, userVipInfo!!.featureCode!!, currentSubSkuInfo)
                } else
                    if (currentSubSkuInfo == null) {
                        //没有生效中的订阅，按用户当前等级处理
                        if (userVipInfo!!.featureCode!! == VipType.BASIC.featureCode) {
                            // With no active subscription, a basic user renews basic SKUs, and
                            // every other SKU becomes APPEND_BUY, whatever its level, null
                            // included. A featureCode matching none of the three tiers leaves
                            // states unchanged.
                            skus?.forEach { skuDetail ->
                                skuDetail.subscriptionActionState =
                                    if (skuDetail.vipLevel == "basic") {
                                        SubscriptionActionState.RENEW_NOW
                                    } else {
                                        SubscriptionActionState.APPEND_BUY
                                    }
                            }
                        } else if (userVipInfo.featureCode!! == VipType.ADVANCE.featureCode) {
                            // An advance user renews advance SKUs, may append any non-basic SKU
                            // including one with a null level, and cannot buy basic ones.
                            skus?.forEach { skuDetail ->
                                skuDetail.subscriptionActionState =
                                    if (skuDetail.vipLevel == "advance") {
                                        SubscriptionActionState.RENEW_NOW
                                    } else if (skuDetail.vipLevel != "basic") {
                                        SubscriptionActionState.APPEND_BUY
                                    } else {
                                        SubscriptionActionState.DISABLED
                                    }
                            }
                        } else if (userVipInfo.featureCode!! == VipType.PREMIUM.featureCode) {
                            // A premium user may only renew premium SKUs; all others are DISABLED.
                            skus?.forEach { skuDetail ->
                                skuDetail.subscriptionActionState =
                                    if (skuDetail.vipLevel == "premium") {
                                        SubscriptionActionState.RENEW_NOW
                                    } else {
                                        SubscriptionActionState.DISABLED
                                    }
                            }
                        }
                    } else {
                        //当前生效的套餐 根据FeatureCode 那些可以高一级订阅
                        skus?.forEach { skuDetail ->
                            skuDetail.subscriptionActionState = if (skuDetail.isSubProduct) {
                                // Subscription products start DISABLED and are re-enabled below
                                // only if the active subscription's upgrade list names them.
                                SubscriptionActionState.DISABLED
                            } else {
                                // One-off products follow the active subscription's tier: the same
                                // level is RENEW_NOW, a higher or null level is APPEND_BUY, and a
                                // lower level is DISABLED. Under premium, a null level is also
                                // DISABLED.
                                if (currentSubSkuInfo.featureCode == VipType.BASIC.featureCode) {
                                    if (skuDetail.vipLevel == "basic") {
                                        SubscriptionActionState.RENEW_NOW
                                    } else {
                                        SubscriptionActionState.APPEND_BUY
                                    }
                                } else if (currentSubSkuInfo.featureCode == VipType.ADVANCE.featureCode) {
                                    if (skuDetail.vipLevel == "basic") {
                                        SubscriptionActionState.DISABLED
                                    } else {
                                        if (skuDetail.vipLevel == "advance") {
                                            SubscriptionActionState.RENEW_NOW
                                        } else {
                                            SubscriptionActionState.APPEND_BUY
                                        }
                                    }
                                } else if (currentSubSkuInfo.featureCode == VipType.PREMIUM.featureCode) {
                                    if (skuDetail.vipLevel == "premium") {
                                        SubscriptionActionState.RENEW_NOW
                                    } else {
                                        SubscriptionActionState.DISABLED
                                    }
                                } else {
                                    // When the active subscription's featureCode matches no known
                                    // tier, one-off products can be bought outright.
                                    SubscriptionActionState.BUY_NOW
                                }
                            }
                        }
                        // Finds the upgrade options for the active SKU by matching currentSku with
                        // currSku; with no match or an empty upgrade list, the states set above
                        // stay.
                        vipBuyInfo.subList?.find { it.currentSku == currentSubSkuInfo.currSku }
                            ?.apply subSkuInfo@{
                                // Keys the upgrade entries by target SKU so each SKU id is checked
                                // directly; if two entries share a toSku, the last one is kept.
                                this.upgradeList?.associateBy { it.toSku }?.takeIf { it.isNotEmpty() }
                                    ?.let { upgradeSkuMap ->
                                        skus?.forEach { skuDetail ->
                                            val isBuyReChange = (currentSubSkuInfo.featureCode == skuDetail.featureCode)
                                            // Only SKUs named in the upgrade list change. For them
                                            // the purchase, state and upgradeInfo overwrite
                                            // whatever earlier steps set, including DISABLED.
                                            upgradeSkuMap[skuDetail.id]?.apply {
                                                // firstExpenseAmount and nextExpenseAmount take the
                                                // places that price and renewPrice filled earlier.
                                                // purchaseDetail is null when skuList had no entry
                                                // for this SKU, and its currency fields are then
                                                // null.
                                                val purchaseDetail =
                                                    vipBuySkus?.get(skuDetail.id)
                                                skuDetail.purchase = PurchaseData(
                                                    CNY = Purchase(
                                                        this.firstExpenseAmount.toString(),
                                                        purchaseDetail?.currency,
                                                        purchaseDetail?.currencySymbol,
                                                        purchaseDetail?.originalPrice.toString(),
                                                        purchaseDetail?.recommendPrice.toString(),
                                                        this.nextExpenseAmount.toString(),
                                                        purchaseDetail?.renewOriginalPrice.toString()
                                                    )
                                                )
                                                // A SKU with the same featureCode as the active
                                                // subscription gets UPGRADE; any other featureCode,
                                                // null included, gives SUPER_UPGRADE.
                                                skuDetail.subscriptionActionState = if (isBuyReChange) {
                                                    SubscriptionActionState.UPGRADE
                                                } else {
                                                    SubscriptionActionState.SUPER_UPGRADE
                                                }
                                                // Activity and account ids come from the upgrade
                                                // entry; activity type, id, source, trackId and
                                                // operationId come from the enclosing sub-SKU entry,
                                                // reached through the subSkuInfo label.
                                                skuDetail.upgradeInfo = SkuUpgradeInfo(
                                                    this.activityId,
                                                    this@subSkuInfo.activityType,
                                                    this.accountId,
                                                    this@subSkuInfo.id,
                                                    this@subSkuInfo.source,
                                                    this@subSkuInfo.trackId,
                                                    this@subSkuInfo.operationId
                                                )
                                            }
                                        }
                                    }
                            }
                    }
            }
        }
    }
}
