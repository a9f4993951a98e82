/*
 * Sends payment-funnel analytics events through TrackQTManager, one method per event name. Each
 * method opens a parameter chain with trackParams on one key, appends the remaining keys with
 * putNotNull, and hands the event name and chain to TrackQTManager.track. The object keeps no
 * state of its own. Most methods take a shoppingId, which can be an id from generateShoppingId.
 * trackInAppBuyLoadingDone also needs a start time captured earlier with
 * SystemClock.elapsedRealtime.
 */
package com.fenribex.ai.module.member.track

import android.os.SystemClock
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.trackParams
import kotlin.random.Random

object MemberTrackManager {

    /** 获取 shopping_id：时间戳_随机6位数 */
    fun generateShoppingId(): String {
        // The upper bound of nextInt is exclusive, so the suffix always falls in 100000..999999
        // and is always six digits, as in "<millis>_483920". Two ids made in the same millisecond
        // match with odds of 1 in 900000.
        return "${System.currentTimeMillis()}_${Random.nextInt(100000, 1000000)}"
    }

    /**
     * Records the tap on the pay action, with the chosen plan SKU and payment type.
     */
    fun trackAppClickToPay(
        buyType: String? = null, shoppingId: String?, abTesting: String? = null,
        planSkuId: String, paymentType: String, modelType: String?
    ) {
        TrackQTManager.track(
            "app_click_to_pay", trackParams("buy_type", buyType)
                .putNotNull("shopping_id", shoppingId).putNotNull("ab_testing", abTesting)
                .putNotNull("plan_sku_id", planSkuId).putNotNull("payment_type", paymentType)
                .putNotNull("buy_type", "android")
                .putNotNull("model_type", modelType)
        )
    }

    /**
     * Records that the pay page was shown; unlike the click event, it has no payment type.
     */
    fun trackAppPayPageDisplay(
        skuType: String? = null, shoppingId: String?, abTesting: String? = null,
        planSkuId: String, modelType: String?
    ) {
        TrackQTManager.track(
            "app_pay_page_display", trackParams("sku_type", skuType)
                .putNotNull("shopping_id", shoppingId).putNotNull("ab_testing", abTesting)
                .putNotNull("plan_sku_id", planSkuId).putNotNull("buy_type", "android")
                .putNotNull("model_type", modelType)
        )
    }

    /**
     * buttonName is the only required value, so callers must always say which button was tapped.
     */
    fun trackInAppBuyClick(
        codeType: String?, skuType: String?, shoppingId: String?, abTesting: String? = null,
        planSkuId: String? = null, buttonName: String, paymentType: String?, modelType: String?
    ) {
        TrackQTManager.track(
            "in_app_buy_click", trackParams("code_type", codeType)
                .putNotNull("shopping_id", shoppingId).putNotNull("sku_type", skuType)
                .putNotNull("ab_testing", abTesting).putNotNull("plan_sku_id", planSkuId)
                .putNotNull("button_name", buttonName)
                .putNotNull("payment_type", paymentType).putNotNull("buy_type", "android")
                .putNotNull("model_type", modelType)
        )
    }

    /**
     * skuType is non-null here, while the click event allows it to be null.
     */
    fun trackInAppBuyDisplay(
        codeType: String?, skuType: String, shoppingId: String?, abTesting: String? = null,
        modelType: String?
    ) {
        TrackQTManager.track(
            "in_app_buy_display", trackParams("code_type", codeType)
                .putNotNull("shopping_id", shoppingId).putNotNull("sku_type", skuType)
                .putNotNull("ab_testing", abTesting).putNotNull("buy_type", "android")
                .putNotNull("model_type", modelType)
        )
    }

    fun trackInAppBuyLoadingDone(
        codeType: String?, skuType: String, shoppingId: String?, abTesting: String? = null,
        startLoadingTime: Long, status: String, failReason: String? = null, modelType: String?
    ) {
        // The loading value is SystemClock.elapsedRealtime() minus startLoadingTime, so the caller
        // must take its start time from the same clock, not from System.currentTimeMillis. For
        // example, a start of 5000 and a current reading of 6200 give 1200 ms.
        TrackQTManager.track(
            "in_app_buy_loading_down", trackParams("loading", SystemClock.elapsedRealtime() - startLoadingTime)
                .putNotNull("code_type", codeType).putNotNull("status", status)
                .putNotNull("fail_reason", failReason)
                .putNotNull("shopping_id", shoppingId).putNotNull("sku_type", skuType)
                .putNotNull("ab_testing", abTesting)
                .putNotNull("buy_type", "android").putNotNull("model_type", modelType)
        )
    }

    /**
     * Takes the same parameters as trackPurchaseSuccess plus failReason. This and the loading-done
     * event are the only ones that send fail_reason.
     */
    fun trackPurchaseFailed(
        shoppingId: String?, codeType: String?, skuType: String?, planSkuId: String?,
        abTesting: String? = null, failReason: String? = null, paymentType: String, modelType: String?
    ) {
        TrackQTManager.track(
            "purchase_failed", trackParams("code_type", codeType)
                .putNotNull("sku_type", skuType).putNotNull("plan_sku_id", planSkuId)
                .putNotNull("shopping_id", shoppingId).putNotNull("ab_testing", abTesting)
                .putNotNull("payment_type", paymentType)
                .putNotNull("fail_reason", failReason).putNotNull("buy_type", "android")
                .putNotNull("model_type", modelType)
        )
    }

    /**
     * Sends the same keys as the failure event apart from fail_reason, so the two outcomes can be
     * matched by shopping_id.
     */
    fun trackPurchaseSuccess(
        shoppingId: String?, codeType: String?, skuType: String?, planSkuId: String?,
        abTesting: String? = null, paymentType: String, modelType: String?
    ) {
        TrackQTManager.track(
            "purchase_successful", trackParams("code_type", codeType)
                .putNotNull("sku_type", skuType).putNotNull("plan_sku_id", planSkuId)
                .putNotNull("shopping_id", shoppingId).putNotNull("ab_testing", abTesting)
                .putNotNull("payment_type", paymentType)
                .putNotNull("buy_type", "android").putNotNull("model_type", modelType)
        )
    }

}
