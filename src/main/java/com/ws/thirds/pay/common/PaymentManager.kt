/*
 * Resolves a payment provider through AppRouter by path, casts it to PaymentFactory, calls
 * create() and hands the request to the resulting IPayment. Only startPay chooses among four
 * provider paths; every other method always uses the Google Play path. Each call repeats the
 * lookup and create(), and nothing is cached here. When the lookup or cast fails, most methods
 * fall back to null, an empty list or a constant flow, and waitConnect runs its success callback.
 */
package com.ws.thirds.pay.common

import router.AppRouter
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object PaymentManager {

    fun startPay(
        activity: AppCompatActivity,
        paymentMethod: @PaymentMethod String?,
        skuType: @SkuType Int,
        payloads: String,
        callback: IPayment.Callback?,
    ): Job? {
        // Any other string, including null, throws IllegalArgumentException before any lookup is
        // made.
        val factory = when(paymentMethod) {
            PaymentMethod.GOOGLE -> {
                AppRouter.getInstance().build("/pay_google/pay_google_provider").navigation() as? PaymentFactory
            }

            PaymentMethod.ALIPAY -> {
                AppRouter.getInstance().build("/pay_alipay/pay_alipay_provider").navigation() as? PaymentFactory
            }

            PaymentMethod.WECHAT  -> {
                AppRouter.getInstance().build("/pay_wechat/pay_wechat_provider").navigation() as? PaymentFactory
            }

            PaymentMethod.WSCART   -> {
                AppRouter.getInstance().build("/pay_wscart/pay_wscart_provider").navigation() as? PaymentFactory
            }

            else -> throw IllegalArgumentException("Unsupported payment method")
        }
        // A missing provider or a failed cast leaves payment null, so startPay returns null and
        // never invokes the callback.
        val payment = factory?.create()
        // Only SUBS goes to subscribe; INAPP and any other int go to pay.
        if (skuType == SkuType.SUBS) {
            return payment?.subscribe(activity, payloads, callback)
        } else {
            return payment?.pay(activity, payloads, callback)
        }
    }

    /**
     * onConnectFailed defaults to null, but onConnectSuccess has no default and must be passed
     * even when it is null.
     */
    fun waitConnect(activity: AppCompatActivity, onConnectFailed: (() -> Unit)? = null, onConnectSuccess: (() -> Unit)?) {
        val payment = (AppRouter.getInstance().build("/pay_google/pay_google_provider").navigation() as? PaymentFactory)?.create()
        if (payment != null) {
            payment.connect(activity, onConnectFailed, onConnectSuccess)
        } else {
            // With no Google provider available, callers continue as if the connection had
            // succeeded.
            onConnectSuccess?.invoke()
        }
    }



    /**
     * Returns nothing, so any query results reach the caller only through the provider.
     */
    fun querySkuDetails(context: Context, skuIds: List<String>?, isSubscription: Boolean) {
        val payment = (AppRouter.getInstance().build("/pay_google/pay_google_provider").navigation() as? PaymentFactory)?.create()
        payment?.querySkuDetails(context, skuIds, isSubscription)
    }

    suspend fun getPurchaseHistory(context: Context) : List<IPayment.PurchaseResult> {
        val factory = AppRouter.getInstance().build("/pay_google/pay_google_provider").navigation() as? PaymentFactory
        // A missing provider yields an empty list rather than null, and so does a null history at
        // the next line.
        val payment = factory?.create() ?: return emptyList()
        return payment.getPurchaseHistory(context) ?: emptyList()
    }
    fun isPurchased(context: Context, skuId: String): Flow<Boolean>{
        val factory = AppRouter.getInstance().build("/pay_google/pay_google_provider").navigation() as? PaymentFactory
        // Without a provider the flow emits false once.
        return (factory?.create()?.isPurchased(context, skuId)) ?: flowOf(false)
    }

    fun getSkuInfo(context: Context, skuId: String): Flow<IPayment.SkuInfo?> {
        val factory = AppRouter.getInstance().build("/pay_google/pay_google_provider").navigation() as? PaymentFactory
        return factory?.create()?.getSkuInfo(context, skuId) ?: flowOf(null)
    }

    suspend fun queryPurchase(context: Context, skuId: String?) : IPayment.PurchaseResult? {
        // Null or empty ids return null without touching the router.
        if(skuId.isNullOrEmpty()) return null
        val factory = AppRouter.getInstance().build("/pay_google/pay_google_provider").navigation() as? PaymentFactory
        return factory?.create()?.queryPurchase(context, skuId)
    }

    suspend fun refreshPurchases(context: Context, knownAutoConsumeSKUs: Set<String>?): List<IPayment.PurchaseResult>? {
        val factory = AppRouter.getInstance().build("/pay_google/pay_google_provider").navigation() as? PaymentFactory
        // Unlike getPurchaseHistory, this returns null rather than an empty list when there is no
        // provider.
        return factory?.create()?.refreshPurchases(context, knownAutoConsumeSKUs)
    }
}
